/*
 * Defines a cached GORM domain entity for a team role that requires a non-blank name and
 * description.
 */
package ca.renmevio

@grails.persistence.Entity
class TeamMemberRole {

    String name
    String description

    static mapping = {
        cache true
    }

    static constraints = {
        name            nullable: false, blank: false
        description     nullable: false, blank: false, maxSize: 280
    }

    String toString() {
        "${name}"
    }
}
