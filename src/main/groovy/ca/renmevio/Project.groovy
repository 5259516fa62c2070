/*
 * Grails domain entity for a project that owns releases and user links, and whose own date range
 * must enclose the dates of all its releases. When either date has changed, beforeValidate queries
 * the earliest release start and latest release end into transient fields, which the startDate and
 * endDate validators then read. Two helper getters flatten the linked user ids and count sprints
 * across releases.
 */
package ca.renmevio

import grails.persistence.Entity
import ca.renmevio.constants.MiscStrConstantsE

@Entity
class Project {
    String name = 'PRJ-'
    Date startDate
    Date endDate
    String description
    boolean enabled = true
    SortedSet releases
    SortedSet projectSecUsers
    Date releaseMinStartDate
    Date releaseMaxEndDate

    /**
     * Not persisted; beforeValidate fills these only for the current validation pass.
     */
    static transients = ['releaseMinStartDate', 'releaseMaxEndDate']

    static hasMany = [releases: Release, projectSecUsers: ProjectSecUser]

    static constraints = {
        name(blank: false, nullable: false, unique: true, maxSize: 255)
        startDate nullable: false,
                validator: {startDate, project ->
                    if (project.releaseMinStartDate && startDate > project.releaseMinStartDate)
                        // The error is a message code plus the formatted earliest release date as
                        // its argument.
                        return ['ca.renmevio.Project.startDateIsGreaterThanMinReleaseDate.validator.error', project.releaseMinStartDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
                    return null
                }
        endDate nullable: false,
                validator: {endDate, project ->
                    def ret = null
                    // An endDate equal to startDate also fails; this check runs first, so the
                    // release bound is only reported when the ordering itself is valid.
                    if (endDate <= project.startDate)
                        ret = ['ca.renmevio.Project.endDateGreaterThanStartDate.validator.error', project.startDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
                    else if (project.releaseMaxEndDate && endDate < project.releaseMaxEndDate)
                        ret = ['ca.renmevio.Project.endDateLessThanMaxReleaseEndDate.validator.error', project.releaseMaxEndDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
                    return ret
                }
        description(nullable: false, blank: false, maxSize: 280)
        releases(nullable: true)
        projectSecUsers(nullable: true)
    }

    static mapping = {
        projectSecUsers lazy: false
    }

    /**
     * Before a validate and save operation
     */
    def beforeValidate() {

        // With unchanged dates the query is skipped, the transient fields stay null and the
        // release checks in the validators pass.
        if (isDirty('startDate') || isDirty('endDate')) {

            // retrieve the minimum start Date found in the Releases and the maximum End Date, if any
            def rezMinMaxReleaseDatesArr = Release.executeQuery("SELECT MIN(r.startDate), MAX(r.endDate) FROM Release r WHERE r.project = :project",
                    [project: this])

            // A project without releases yields null aggregates, so the fields keep their previous
            // values.
            if (rezMinMaxReleaseDatesArr[0][0] != null && rezMinMaxReleaseDatesArr[0][1] != null) {
                releaseMinStartDate = new Date(rezMinMaxReleaseDatesArr[0][0].getTime())
                releaseMaxEndDate = new Date(rezMinMaxReleaseDatesArr[0][1].getTime())
            }
            log.debug("releaseMinStartDate: " + releaseMinStartDate + ", releaseMaxEndDate: " + releaseMaxEndDate)
        }
    }

    List getProjectSecUserIds() {
        List<Long> secUserIdList = new ArrayList<Long>()
        if (projectSecUsers) {
            // Gives ids in the sorted set's order.
            secUserIdList = projectSecUsers.collect {
                it.secUser.id
            }
        }
        return secUserIdList
    }

    int getNumberOfSprints() {
        Integer numberOfSprints = 0
        if (releases) {
            releases.each {
                if (it.sprints) {
                    // Example: releases with 2 and 3 sprints give 5; a release with null or empty
                    // sprints adds nothing.
                    numberOfSprints = numberOfSprints + it.sprints.size()
                }
            }
        }
        return numberOfSprints
    }

    String toString() {
        "${name}"
    }
}
