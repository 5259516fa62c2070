/*
 * Release is a persisted entity owned by a Project that holds sorted sets of stories and sprints.
 * Its date validators keep the start on or after the project's start and the end on or before the
 * project's end. They also keep the range covering every sprint in the release. Before validation,
 * beforeValidate loads the earliest sprint start and the latest sprint end into two transient
 * fields for the validators to read. compareTo decides the order of releases inside sorted sets.
 */
package ca.renmevio

import ca.renmevio.constants.MiscStrConstantsE
import grails.persistence.Entity

@Entity
class Release implements Comparable {
    String name = 'RLS-'
    String description
    Date startDate
    Date endDate
    SortedSet stories
    SortedSet sprints
    Project project

    Date sprintMinStartDate
    Date sprintMaxEndDate

    /**
     * These fields are not persisted and are only filled by beforeValidate, so the sprint checks
     * are skipped when they are null.
     */
    static transients = ['sprintMinStartDate', 'sprintMaxEndDate']

    static belongsTo = Project
    static hasMany = [stories: Story, sprints: Sprint]

    static mapping = {
        table('releases')
    }

    static constraints = {
        name blank: false, nullable: false, maxSize: 255
        name unique: 'project'
        description nullable: false, blank:false, maxSize: 280
        startDate nullable: false, validator: { startDate, obj ->
            if (startDate < obj.project.startDate) {
                // A validator returns a list of a message code and a formatted date argument on
                // failure, and returns nothing when the value is valid.
                return ['ca.renmevio.Release.startDateLessThanProjectStartDate.validator.error',
                        obj.project.startDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
            } else if (obj.sprintMinStartDate && (startDate > obj.sprintMinStartDate)) {
                return ['ca.renmevio.Release.startDateGreaterThanMinSprintStartDate.validator.error',
                        obj.sprintMinStartDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
            }
        }
        endDate nullable: false, validator: {endDate, obj ->
            if (endDate < obj.startDate) {
                return ['ca.renmevio.Release.endDateGreaterThanStartDate.validator.error',
                        obj.startDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString()) ]
            } else if (endDate > obj.project.endDate) {
                return ['ca.renmevio.Release.endDateLessThanProjectEndDate.validator.error',
                        obj.project.endDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
            } else if (obj.sprintMaxEndDate && (endDate < obj.sprintMaxEndDate)) {
                return ['ca.renmevio.Release.endDateLessThanMaxSprintEndDate.validator.error',
                        obj.sprintMaxEndDate.format(MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString())]
            }
        }

        sprints nullable: true, lazy: false
        stories nullable: true, lazy: false
    }

    def beforeValidate() {
		// The sprint query runs only when a date changed, so the transient bounds stay unset
		// otherwise.
		if (isDirty('startDate') || isDirty('endDate')) {
            def rezMinMaxSprintDatesArr = Sprint.executeQuery(
                "SELECT MIN(s.startDate), MAX(s.endDate) FROM Sprint s WHERE s.release = :release", [release: this])
            // An aggregate query with no matching sprints still returns one row of nulls, which
            // leaves both bounds unset.
            if (rezMinMaxSprintDatesArr[0][0] != null && rezMinMaxSprintDatesArr[0][1] != null) {
                // Copy the query results into new Date instances
                sprintMinStartDate = new Date(rezMinMaxSprintDatesArr[0][0].getTime())
                sprintMaxEndDate = new Date(rezMinMaxSprintDatesArr[0][1].getTime())
            }
            log.info "sprintMinStartDate: " + sprintMinStartDate + ", sprintMaxEndDate: " + sprintMaxEndDate
        }
    }

    public List getAllReleaseTeams() {
        List releaseTeamsList = new ArrayList()
        if (this.sprints) {
            this.sprints.each {
                // Sprints with no team are skipped, and a team used by several sprints is added
                // once per sprint.
                if (it.team) releaseTeamsList.add(it.team)
            }
        }
        log.debug 'Return relesase team lisl, size': releaseTeamsList.size()
        return releaseTeamsList
    }

    public int compareTo(def other) {
        def ret = 0
        if (!other?.is(this)) {
            // This never returns 0 for distinct releases, so equal start dates are both kept, in
            // the same order from either side: by id, then by identity for unsaved releases. If
            // this release starts on Jan 1 and the other starts on Feb 1, the result is 1, so
            // later releases sort first.
            ret = (other?.startDate <=> this.startDate) ?: (other?.id <=> this.id) ?: (System.identityHashCode(other) <=> System.identityHashCode(this))
        }
        return ret
    }


    public String toString() { "${name}" }

}
