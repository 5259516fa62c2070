/*
 * Defines a story in a release, with its tasks, an optional sprint, an importance from 1 to 100
 * and a unique name per release. The domain settings load tasks eagerly. The transient estimate is
 * rebuilt after each load as the sum of its task estimates. Stories sort with sprintless stories
 * first. Sprinted stories follow, later sprint start first, then sprint name ignoring case. Within
 * a sprint they go by importance, highest first, then name.
 */
package ca.renmevio

@grails.persistence.Entity
class Story implements Comparable {

	/**
	 * Rank for a story without a sprint; a story with a sprint ranks 0.
	 */
	private static def SPRINT_DOES_NOT_EXIST_RANK = 100

	Release release
	String name
	String description
	String howToDemo
	Integer importance = 50
	StoryType storyType
	Sprint sprint
	SortedSet tasks

	// Transient field.
	Double estimate = new BigDecimal('0.0')

	static def belongsTo = Release
	static def hasMany = [ tasks: Task ]
	static def transients = ['estimate']
	
	static def mapping = {
		tasks cache:false, lazy:false
		storyType fetch:'join'
	}
	
    static def constraints = {
		name(nullable:false, blank:false, maxSize:255)
		description(nullable:false, blank:false, maxSize:1000)
		storyType(nullable:false)
		importance(nullable:false, range:1..100)
		howToDemo(nullable:false, blank:false, maxSize:1000)
		tasks(nullable:true)
		sprint(nullable:true)
		name(unique:'release')
    }
	
	/**
	 * The estimate is not persisted, so it is rebuilt from the loaded tasks.
	 */
	def afterLoad() {
		return this.calculateEstimate()
	}
	
	int compareTo(Object other) {
		
		def ret = 0
		
		if (!other?.is(this)) {
			
			// Try to sort by sprint, if sprints exist.
			
			def thisRank = 0
			def otherRank = 0
			
			// Stories without a sprint get the higher rank.
			thisRank += this.getSprintRank(this)
			otherRank += this.getSprintRank(other)
			
			if (thisRank == otherRank) {
				
				if (thisRank == SPRINT_DOES_NOT_EXIST_RANK) { // Neither has a sprint.
					ret = this.compareByPriorityAndName(other)
				} else { // Both have sprints.
					ret = this.compareBySprint(other)
				}
				
			} else { // If one Story has a sprint, but not the other...
				
				// Reversed order: a sprintless story (100) against a sprinted one (0) gives
				// 0.compareTo(100) = -1, so sprintless stories come first.
				ret = otherRank.compareTo(thisRank)
				log.debug("Compared by Sprint existence: ${ret}")
				
			}
		}
		
		return ret
		
	}
	
	private int compareBySprint(Object other) {
		
		def ret = 0
		
		if (sprint.name.equals(other.sprint.name)) { // Same Sprint.
			ret = this.compareByPriorityAndName(other)
		} else if (0 == other?.sprint?.startDate.compareTo(sprint.startDate)) { // Same date, sort by Sprint name.
			ret = sprint.name.compareToIgnoreCase(other.sprint.name)
			log.debug("Compared by Sprint name: ${ret}")
		} else {
			// Reversed, so a later-starting sprint sorts first.
			ret = other?.sprint.startDate.compareTo(sprint.startDate)
			log.debug("Compared by Sprint date: ${ret}")
		}
		
		return ret
		
	}
	
	private int compareByPriorityAndName(Object other) {
		
		def ret = 0
		
		if (other.importance.compareTo(importance) == 0) {
			// Same importance, so sort by name.
			ret = name.compareToIgnoreCase(other.name)
			log.debug("Compared by Story name: ${ret}")
		} else {
			// Reversed, so importance 80 sorts before 50.
			ret = other.importance.compareTo(importance)
			log.debug("Compared by Story importance: ${ret}")
		}
		
		return ret
		
	}
	
	private int getSprintRank(Story story) {
		
		int sprintRank = 0
		 
		if (!(story?.sprint)) {
			sprintRank = SPRINT_DOES_NOT_EXIST_RANK
		}
		
		return sprintRank
		 
	}
	
	def calculateEstimate() {
		// Reset to zero first so repeated calls never add onto an earlier total.
		estimate = new BigDecimal('0.0')
		
		if (tasks) {
			
			log.debug("Story contains ${tasks.size()} tasks.")
			
			tasks.each { 
		  
				estimate += it.estimate
			
			}
			
			log.debug("Calculated estimate: ${estimate}")
		
		} else {
			
			return null
			
		}
		
	}
	
	String toString() {
		
		return "${name}" +
			", estimate: ${estimate}"
		
	}

}
