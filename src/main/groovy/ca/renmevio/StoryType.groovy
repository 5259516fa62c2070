/*
 * Persistent Grails entity naming a kind of story entry with its user-facing description.
 */
package ca.renmevio

import grails.persistence.Entity

@Entity
class StoryType {

    String type

    //describe the type of entry for the user
    String description

    def static mapping = {
        cache true
    }

    static constraints = {
        type blank: false
        description nullable: false, blank: false, maxSize: 280
    }

    /**
     * Renders just the type name and leaves out the description.
     */
    @Override
    public String toString() {
        "${type}"
    }
}
