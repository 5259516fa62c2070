/*
 * Grails domain entity for a named task status with a description, cached and printed as its name.
 */
package ca.renmevio

import grails.persistence.Entity

@Entity
class TaskStatus {

    String name
    String description

    static constraints = {
        name blank: false
        description nullable: false, maxSize: 280
    }

    static mapping = {
        cache true
    }

    @Override
    String toString() {
        return "${name}"
    }

}
