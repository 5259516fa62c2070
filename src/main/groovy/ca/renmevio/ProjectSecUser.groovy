/*
 * Joins a SecUser to a Project as a persisted link owned by that project, so links sort by
 * username.
 */
package ca.renmevio

import ca.renmevio.auth.SecUser

import grails.persistence.Entity

@Entity
class ProjectSecUser implements Comparable {

    Project                  project
    SecUser                  secUser

    /**
     * Project owns this link, so GORM cascades saves and deletes from the project to it.
     */
    static belongsTo = Project

    /**
     * A user can be linked to a given project only once.
     */
    static constraints = {
        project(nullable: false, lazy: false)
        secUser(nullable: false, lazy: false)
        secUser(unique: 'project')
    }

    // Orders by username, ignoring case; only the same instance compares as equal
    int compareTo(Object other) {
        def ret = 0
        if (!other?.is(this)) {
            // Equal usernames still give 1, so "alice" against "Alice" returns 1 either way.
            ret = secUser.username.compareToIgnoreCase(other?.secUser?.username) >= 0 ? 1 : -1
        }
        return ret
    }

    String toString() {
        "ca.renmevio.ProjectSecUser : ${id ? id : '(unsaved)'}"
    }

}
