/*
 * Stores a team member's place on a team under a role, with an availability percentage that
 * defaults to 100. Its constraints allow only one membership per member, team and role, and its
 * comparison sorts by role and then by second name.
 */
package ca.renmevio

import grails.persistence.Entity

@Entity
class Membership implements Comparable {

    static belongsTo = Team

    Team team
    TeamMember teamMember
    TeamMemberRole teamMemberRole
    Integer availability = 100

    /**
     * Join fetching loads the member and role in the same query as the membership.
     */
    static mapping = {
        teamMember fetch: 'join'
        teamMemberRole fetch: 'join'
    }

    static constraints = {
        team(nullable: false)
        teamMemberRole(nullable: false)
        availability(nullable: false, range: 0..100)
        teamMember(nullable: false)
        teamMember(unique: ['team', 'teamMemberRole'])
    }

    // Orders by role name, then by team member second name; only the same instance compares as 0
    int compareTo(def other) {
        def ret = 0
        if (!other?.is(this)) {
            def compareRez = teamMemberRole?.name.compareToIgnoreCase(other?.teamMemberRole?.name)
            if (compareRez == 0) {
                compareRez = teamMember.secondName.compareToIgnoreCase(other?.teamMember.secondName)
            }
            // Equal names give 1, not 0, so two distinct memberships that both have role "Dev" and
            // second name "Lee" both stay in a sorted set.
            ret = (compareRez >= 0) ? 1 : -1
        }
        ret
    }

    @Override
    String toString() {
        return "Team: ${team?.name}, Team member: ${teamMember?.email}, Role: ${teamMemberRole}, availability: ${availability}%"
    }
}
