/*
 * Models a named team in a release, owned by a sprint, whose people are linked through a sorted
 * set of Membership records. Teams sort by name, ignoring case. The helper methods walk the
 * memberships to list members, pick those whose role is Developer, count distinct member emails or
 * sum developer availability.
 */
package ca.renmevio

import ca.renmevio.constants.TeamMemberRoleE

@grails.persistence.Entity
class Team implements Comparable {
    Release release
    Sprint sprint

    String name
    String description
    SortedSet memberships

    static hasMany = [memberships : Membership]
    /**
     * A team name must be unique within its release.
     */
    static constraints = {
        name(nullable: false, blank:false, maxSize:255, unique: 'release')
        description(nullable: false, blank:false, maxSize:280)
        memberships(nullable: true)
    }

    static mapping = {
        memberships cache:false, lazy:false
    }

    static belongsTo = Sprint    // tells grails that this is 'owned' by sprint

    @Override
    String toString() {
        return  "${name}"
    }

    int compareTo(obj) {
        def ret = 0
        // Only the same instance compares as 0; distinct teams with equal names (ignoring case)
        // give 1, so a sorted set keeps both.
        if (!obj?.is(this))
            ret = name.compareToIgnoreCase(obj?.name) >= 0 ? 1 : -1
        ret
    }

    def teamMembers() {
        memberships.collect { it.teamMember }
    }

    def teamDevelopers() {
        List developers = new ArrayList()
        if (memberships) {
            memberships.each { membership ->
                    if (membership.teamMemberRole.name.matches(TeamMemberRoleE.Developer.name())) {
                            developers.add(membership?.teamMember)
                    }
            }
        }
        developers
    }

    def getTeamSize() {
        // A set of emails counts a person once even with several memberships; members without an
        // email are not counted.
        Set teamMemberSet = new HashSet()
        if (memberships) {
            memberships.each { membership ->
                if (membership?.teamMember?.email) {
                    teamMemberSet.add(membership?.teamMember?.email)
                }
            }
        }
        teamMemberSet.size()
    }

    // total of all developer availabilities
    int teamDevelopersAvailabilityTotal() {
        Integer availabilityTotal = 0
        if (memberships) {
            memberships.each { membership ->
                if (membership.teamMemberRole.name.matches(TeamMemberRoleE.Developer.name())) {
                    // For example, developers with availabilities 3 and 5 give 8; no memberships
                    // gives 0.
                    availabilityTotal = availabilityTotal + membership.availability
                }
            }
        }
        availabilityTotal
    }
}
