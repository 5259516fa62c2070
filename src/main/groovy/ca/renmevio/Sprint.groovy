/*
 * Grails domain class for a sprint inside a release, with its stories, tasks and team; after each
 * load it fills the transient planning fields from those associations. afterLoad must run its
 * steps in order: story estimation first, because every timeline entry copies it; then the weekday
 * timeline, whose size gives the working days for velocity; and only when both estimation and
 * velocity are positive, the burndown and per-member load maps. Constraints check the sprint dates
 * against the release, and compareTo sorts sprints by start date.
 */
package ca.renmevio

import ca.renmevio.utils.CommonUtil

import ca.renmevio.constants.MiscStrConstantsE
import ca.renmevio.constants.TaskStatusE

@grails.persistence.Entity
class Sprint implements Comparable {
    
    static hasMany = [stories: Story]
    static belongsTo = Release
    SortedSet stories

    /**
     * These fields are not persisted; afterLoad rebuilds them on every load.
     */
    static transients = ['estimatedVelocity', 'sprintEstimation','sprintTimeLine', 'burnDownMap', 'teamMemberAssignedStoryPointsMap']

    static mapping = {
        stories cache: false
        //fetch team eagerly, and lazily fetch the rest      
        team fetch: "join"
    }

    Release release
    String goal
    String name = "SPR-"
    Date startDate
    Date endDate
    Team team

    /**
     * Percentage of developer availability counted as productive; the constraints keep it within
     * 1..100.
     */
    Integer focusFactor = 50
    
    Double estimatedVelocity = 0.0
    Double sprintEstimation = 0.0

    /**
     * TreeMap keeps dates ascending, and buildBurndown relies on that order for its running total.
     */
    TreeMap <Date, Double> sprintTimeLine = new TreeMap<Date, Double>()
    TreeMap <Date, Double> burnDownMap = new TreeMap<Date, Double>()
    TreeMap <Long, Double> teamMemberAssignedStoryPointsMap = new TreeMap<Long, Double>()

    //hooks
    def afterLoad() {
	// Must come first: buildSprintInitialBurnDownMap writes sprintEstimation into every timeline
	// entry.
	calculateSprintEstimation()
	this.buildSprintInitialBurnDownMap()
	calculateSprintVelocity()
	// With no estimation or zero velocity, the burndown stays at its initial empty maps and the
	// member load map is not rebuilt.
	if ( sprintEstimation > 0 && estimatedVelocity > 0) {
	    this.burnDownMap = buildBurndown()
	    return buildTeamMemberLoadMap()
	} 
    }

    def buildBurndown() {
	
	TreeMap <Date, Double> completedTasksTimeLine = buildCompletedTasksTimeLine()
	TreeMap <Date, Double> burnDownMap = new TreeMap<Date, Double>()
	if (sprintTimeLine) {
	    //adding initial burn down
	    burnDownMap.putAll(sprintTimeLine)
	
	    if (completedTasksTimeLine!= null && completedTasksTimeLine.size() > 0) {
		//populating the bern down data aggregating task estimation
		double burnDownProgres = sprintEstimation
		
		 // Running total over the days in order: with estimation 20 and 5 points done on the
		 // second day, the values are 20, 20, 15, 15 and so on. Done work counts only when its
		 // date key equals a timeline key exactly.
		 for (Map.Entry e in burnDownMap) {
		     if (completedTasksTimeLine.containsKey(e.getKey())) {
			 burnDownProgres -= completedTasksTimeLine.get(e.getKey())
		     }
		    e.setValue(burnDownProgres)
		 }
	    }
	}
	burnDownMap.each {
	    log.debug([burnDownEntry: it])
	}
	
	//sets burndown map
	this.burnDownMap = burnDownMap
	burnDownMap
    }

    def buildCompletedTasksTimeLine() {
	
	def allTasks = getAllSprintTasks()
	
	TreeMap <Date, Double> completedTasksTimeLineMap = new TreeMap<Date, Double>()
	if (allTasks) {
	    allTasks.each {
		double comletedTasksEstimationForTheDate = 0.0
		if (it.taskStatus.name == TaskStatusE.Done.name()) {
		    log.debug("Done task id:" + it.id + ", endDate: " + it.endDate + ", esimation: " + it.estimate)
		    // Done estimates are grouped under the date CommonUtil derives from the task's end
		    // date, so several tasks ending on one day add together.
		    Date taskEndDate = CommonUtil.createDateWithZeroTime(it.endDate, 0)
		    // A stored sum of zero is falsy here, but the else branch then gives the same result.
		    if (completedTasksTimeLineMap.get(taskEndDate)){
			comletedTasksEstimationForTheDate = completedTasksTimeLineMap.get(taskEndDate) + it.estimate
		    } else {
			comletedTasksEstimationForTheDate = it.estimate
		    }
		    
		    completedTasksTimeLineMap.put(taskEndDate, comletedTasksEstimationForTheDate)
		}
	    }
	}
	
	completedTasksTimeLineMap.each {
	    log.debug(["Done task map entry":it])
	}
	
	completedTasksTimeLineMap
    }

    def buildTeamMemberLoadMap() {
	//assigned story points to team members
	TreeMap <Long, Double> teamMemberAssignedStoryPointsMap = new TreeMap<Long, Double>()
	
	def allTasks = getAllSprintTasks()
	if (allTasks && allTasks.size() > 0)  {
	    allTasks.each {task ->
		double tasksEstimation = 0.0
		// Tasks without a team member are skipped; the rest are summed by member id, so tasks of 3
		// and 2 for member 7 give 7 → 5.0.
		if(task.teamMember) {
		    if (teamMemberAssignedStoryPointsMap.containsKey(task.teamMember.id)) {
			tasksEstimation = teamMemberAssignedStoryPointsMap.get(task.teamMember.id) + task.estimate
		    } else {
			tasksEstimation = task.estimate
		    }
		    teamMemberAssignedStoryPointsMap.put(task.teamMember.id, tasksEstimation)
		}
	    }
	}
	
	this.teamMemberAssignedStoryPointsMap = teamMemberAssignedStoryPointsMap
    }

    def getAllSprintTasks() {
	List allTasks = []
	
	if (stories == null || stories.size() <= 0 ) {
	    log.debug("Return empty collection, no stories in current Sprint")
	} else {
	    stories.each {
		if (it.tasks && it.tasks.size() > 0) {
		    // Appends the story's tasks to a new combined list; stories without tasks add nothing.
		    allTasks += it.tasks
		}
	    }
	    allTasks.each {
		log.debug(it)
	    }
	}
	
	allTasks
    }

    def calculateSprintEstimation() {
	// Reset so repeated calls do not add to an earlier total.
	sprintEstimation = 0.0
	if (stories && stories.size() > 0) {
	    this.stories.each {
		sprintEstimation += it.estimate
	    }	  
	}
	
	log.debug("sprintEstimation: " + sprintEstimation)
    }

    def calculateSprintVelocity() {
	final int numberOfSprintWorkingDays = getNumberOfWorkingDays()
	final int teamDevelopersAvailabilityTotal = team ? team.teamDevelopersAvailabilityTotal() : 0
	log.debug("numberOfSprintWorkingDays: " + numberOfSprintWorkingDays)
	log.debug("teamDevelopersAvailabilityTotal: " + teamDevelopersAvailabilityTotal)
	log.debug("focusFactor: " + focusFactor)
	// Dividing ints with / in Groovy gives a decimal, so 10 working days, availability total 400
	// and focus 50 give 10 × 4.0 × 0.5 = 20.0. Without a team, velocity is 0.
	estimatedVelocity = numberOfSprintWorkingDays * (double) ( teamDevelopersAvailabilityTotal / 100 ) * (double) ( focusFactor / 100 )
	log.debug("estimatedVelocity: " + estimatedVelocity)
    }

    // returns the number of working days in the sprint time line, not counting
    // its first entry; zero if the time line has no more than one entry
    int getNumberOfWorkingDays() {
	int numberOfSprintWorkingDays = 0
	if (sprintTimeLine && sprintTimeLine.size() > 1) {
	    //less by 1 so the day before the sprint start is not counted
	    numberOfSprintWorkingDays =  sprintTimeLine.size() - 1
	}
	
	numberOfSprintWorkingDays
    }

    def buildSprintInitialBurnDownMap(){
	TreeMap <Date, Double> initialBurnDownMap = new TreeMap<Date, Double>()
	// Missing dates, or a start not before the end, leave the timeline empty, which gives zero
	// working days.
	if ( startDate != null &&  endDate != null && startDate.before(endDate)) {
	    Calendar startDateCal = Calendar.getInstance()
	    startDateCal.setTime(startDate)
	    
	    Calendar endtDateCal = Calendar.getInstance()
	    endtDateCal.setTime(endDate)
	    
	    //set start line of the burn down to be one day befor sprint starts
	    initialBurnDownMap.put(CommonUtil.createDateWithZeroTime(startDate, -1), this.sprintEstimation)
	    
	    // weekdays only, from start date up to and including end date
	    while (startDateCal.compareTo( endtDateCal) <= 0) {
		// A sprint from a Friday to the next Tuesday gives the day before the start plus Friday,
		// Monday and Tuesday: four entries and three working days.
		int dayOfTheWeek = startDateCal.get(Calendar.DAY_OF_WEEK)

		if ((dayOfTheWeek != Calendar.SUNDAY ) && (dayOfTheWeek != Calendar.SATURDAY )) {
		    initialBurnDownMap.put(startDateCal.getTime(), sprintEstimation )
		    log.debug("Sprint date added to the list: " +  startDateCal.getTime())
		}
		startDateCal.add(Calendar.DAY_OF_MONTH, 1)
	    }
	}

	this.sprintTimeLine = initialBurnDownMap
	initialBurnDownMap
    }

    static constraints = {
	name nullable:false, blank: false, maxSize: 250, unique: 'release'
	goal nullable:false, blank: false, maxSize: 280
	startDate nullable:false, validator: { startDate, obj ->
	    if (startDate < obj.release.startDate) {
		return ["ca.renmevio.Sprint.startDateGreaterThanReleaseStartDate.validator.error", obj.release.startDate.format( MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString() )]
	    }
	    return null        
	}
	endDate nullable:false, validator: { endDate, obj ->
	    def ret = null
	    // An end date equal to the start date passes this check.
	    if (endDate < obj.startDate) {
		ret = ["ca.renmevio.Sprint.endDateGreaterThanStartDate.validator.error", obj.startDate.format( MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString() )]
	    } else if (endDate > obj.release.endDate) {
		ret = ["ca.renmevio.Sprint.endDateLessThanReleaseEndDate.validator.error", obj.release.endDate.format( MiscStrConstantsE.VALIDATION_ERR_MSG_DATE_FORMAT.toString() )]
	    }
	    return ret
	}
	focusFactor nullable:false, range:1..100
	release nullable:false
	stories nullable:true
	//once a team is associated, the user can not remove it
	team unique:true,  nullable:false
    }

    //orders by start date, a sprint with a later start date comes first
    int compareTo( def other ) {
	def ret = 0
	if( ! other?.is( this ) ) {
            // Returns 1 when the other sprint starts on the same day or later, so later-starting
            // sprints sort first.
            ret = other?.startDate?.compareTo( startDate ) >= 0 ? 1 : -1
        }
        ret
    }

    @Override
    public String toString() {
	return "${name}"
    }
}
