/*
 * Turns a Sprint's stories, tasks, burndown map and team memberships into report beans, mostly as
 * flat lists of rows. Each public method reads one part of the sprint and builds a new list or
 * bean from it. The private helpers shape a single story or task into a row. Row numbers start at
 * 1. On the task board, task numbers restart under each story, so a story number and a task number
 * together locate a task row.
 */
package ca.renmevio.utils

import ca.renmevio.Membership
import ca.renmevio.Sprint
import ca.renmevio.Story
import ca.renmevio.Task
import ca.renmevio.constants.TaskStatusE
import ca.renmevio.constants.TeamMemberRoleE
import ca.renmevio.report.sprint.EntryTypeE
import ca.renmevio.report.sprint.SprintBacklogSummaryEntryBean
import ca.renmevio.report.sprint.SprintBurndownEntryBean
import ca.renmevio.report.sprint.SprintSummaryEntryBean
import ca.renmevio.report.sprint.SprintTaskBoardEntryBean
import ca.renmevio.report.sprint.SprintTeamEntryBean

import org.apache.commons.logging.Log
import org.apache.commons.logging.LogFactory

/**
 * Utility class which contains methods to convert entities into report backing
 * beans.  They also take care of converting backing bean enums into string
 * values.
 */
public class ReportConversionUtil {
	
	static String fsep = System.getProperty("file.separator")
	private static Log log = LogFactory.getLog("ca.renmevio.utils.ReportConversionUtil")
	
	/**
	 * Converts list of stories from a sprint into task board data source.
	 * 
	 * @param sprint Sprint with stories and tasks.
	 * 
	 * @return List of sprint task board report beans.
	 */
	public static Collection<SprintTaskBoardEntryBean> generateSprintTaskBoardDatasoource(Sprint sprint) {
		List l = new ArrayList()
		
		// Groovy truth treats a null or empty story collection as false, which yields an empty
		// list.
		if (sprint.stories) {
			int storyIndex = 1
			for (Story story in sprint.stories) {
				// The story row goes in before its tasks, so the list interleaves rows like story
				// 1, task 1.1, task 1.2, story 2.
				l.add(sprintTaskBoardEntryBeanAsStory(storyIndex, story))
				
				if (story.tasks) {
					// Task numbering restarts at 1 for every story.
					int taskIndex = 1
					for (Task task in story.tasks) {
						l.add(sprintTaskBoardEntryBeanAsTask(storyIndex, taskIndex, task))
						taskIndex++
					}
				}
				
				storyIndex++
			}
		}
		
		return l
	}

	/**
	 * Converts list of stories from a sprint into story backlog datasource.
	 * 
	 * @param sprint Sprint with stories.
	 * 
	 * @return List of sprint story backlog report beans.
	 */
	public static Collection<SprintBacklogSummaryEntryBean> generateSprintBacklogSummaryDataSource(Sprint sprint) {
		List l = new ArrayList()
		
		int index = 1
		for (Story story in sprint.stories) {
			// The backlog summary has story rows only, numbered in the collection's iteration
			// order.
			l.add(storyAsSprintBacklogSummaryEntryBean(index, story))
			index++
		}
		
		return l
	}
	
	/**
	 * Converts sprint burndown data map into report bean data source.
	 * 
	 * @param sprint Sprint with the burndown map.
	 * 
	 * @return List of sprint burndown report beans.
	 */
	public static Collection<SprintBurndownEntryBean> genereateSprintBurndownDataSource(Sprint sprint) {
		List l = new ArrayList()
		
		TreeMap burnDownMap = sprint.burnDownMap
		
		// The map must hold at least a start and an end entry; with fewer entries the result is an
		// empty list.
		if (burnDownMap && burnDownMap.size() >= 2) {
			Date currentDate = CommonUtil.createDateWithZeroTime(new Date(), 0)
			
			// pollFirstEntry and pollLastEntry remove both ends from this map, so the loop below
			// sees only the interior dates. Entries come out in key order because the map is a
			// TreeMap.
			Map.Entry firstEntry = burnDownMap.pollFirstEntry()
			Map.Entry lastEntry = burnDownMap.pollLastEntry()
						
			// Every row repeats the first entry's key and value as its first two arguments. The
			// opening row pairs the first entry with itself.
			l.add(new SprintBurndownEntryBean(
				firstEntry.getKey(),
				firstEntry.getValue(),
				firstEntry.getKey(),
				firstEntry.getValue()))
			
			for (Map.Entry entry in burnDownMap) {
				// Only dates up to today, with time zeroed, get a row. For example, with five
				// dated entries and today falling on the third date, the interior rows are the
				// second and third dates.
				if (entry.getKey().compareTo(currentDate) <= 0) {
					l.add(new SprintBurndownEntryBean(
						firstEntry.getKey(),
						firstEntry.getValue(),
						entry.getKey(),
						entry.getValue()))
				}
			}
			
			// A size of 1 means no interior date was on or before today, as always happens when
			// the map held exactly two entries. The end row then carries 0.0 in both value slots.
			if (l.size() == 1) {
				l.add(new SprintBurndownEntryBean(
					lastEntry.getKey(),
					0.0d,
					lastEntry.getKey(),
					0.0d))
			} else if (lastEntry.getKey().compareTo(currentDate) > 0) {
				l.add(new SprintBurndownEntryBean(
					lastEntry.getKey(),
					0.0d,
					lastEntry.getKey(),
					null))
			} else {
				l.add(new SprintBurndownEntryBean(
					lastEntry.getKey(),
					0.0d,
					lastEntry.getKey(),
					lastEntry.getValue()))
			}
		}
		
		return l
	}
	
	/**
	 * Creates SprintSummaryEntryBean report backing bean.
	 * 
	 * @param sprint Sprint with all summary information.
	 * 
	 * @return Filled SprintSummaryEntryBean.
	 */
	public static SprintSummaryEntryBean createSprintSummaryEntryBean(Sprint sprint) {
		SprintSummaryEntryBean sseb = new SprintSummaryEntryBean()
		
		sseb.setProjectName(sprint.release.project.name)
		sseb.setReleaseName(sprint.release.name)
		sseb.setSprintName(sprint.name)
		sseb.setStartDate(sprint.startDate)
		sseb.setEndDate(sprint.endDate)
		sseb.setEstimatedVelocity(sprint.estimatedVelocity)
		sseb.setSprintEstimation(sprint.sprintEstimation)
		sseb.setFocusFactor(sprint.focusFactor)
		
		return sseb
	}

	/**
	 * Converts sprint team information into datasource.
	 * 
	 * @param sprint Sprint with information.
	 * 
	 * @return List of SprintTeamEntryBean report beans.
	 */
	public static Collection<SprintTeamEntryBean> generateSprintTeamDatasoource(Sprint sprint) {
		List l = new ArrayList()
		
		SprintTeamEntryBean strb = null
		
		// The sprint length in days is the size of the sprint's timeline. Both it and the focus
		// factor are the same for every member's velocity.
		final int splintLenghInDays = sprint.sprintTimeLine.size()
		final int focusFactor = sprint.focusFactor
		
		int rowNum = 1
		// Safe navigation means a null team produces no rows.
		for (Membership membership in sprint.team?.memberships) {
			strb = new SprintTeamEntryBean()
			
			strb.setRowNum(rowNum)
			strb.setTeamMemeberFullName(membership.teamMember.firstName + " " + membership.teamMember.secondName)
			strb.setTeamMemberInitials(membership.teamMember.initials)
			// The membership role is matched by name to the report enum. valueOf throws
			// IllegalArgumentException when no constant has that name.
			strb.setTeamMemberRole(TeamMemberRoleE.valueOf(membership.teamMemberRole.toString()))
			strb.setAvailability(membership.availability)
			// Assigned points are looked up by the team member's id. A member absent from the map
			// gets null.
			strb.setAssignedStoryPoints(sprint.teamMemberAssignedStoryPointsMap.get(membership.teamMember.id))
			strb.setTeamMemberVelocity(
				CommonUtil.calculateTeamMemberVelocity(
					splintLenghInDays,
					membership.availability,
					focusFactor))
			
			l.add(strb)
			
			rowNum++
		}
		
		return l
	}

	/**
	 * Converts Story into SprintBacklogSummaryEntryBean.
	 * 
	 * @param index Index to be used as a row number.
	 * @param story Story to be converted.
	 * 
	 * @return Filled SprintBacklogSummaryEntryBean report bean.
	 */
	private static SprintBacklogSummaryEntryBean storyAsSprintBacklogSummaryEntryBean(int index, Story story) {
		return new SprintBacklogSummaryEntryBean(
			index,
			story.name,
			story.storyType.toString(),
			story.importance,
			story.estimate)
	}

	/**
	 * Converts Story into SprintTaskBoardEntryBean ignoring any includded tasks.
	 * 
	 * @param storyRowNum Index to be used as a row number.
	 * @param story Story to be converted.
	 * 
	 * @return Filled SprintTaskBoardEntryBean report bean.
	 */
	private static SprintTaskBoardEntryBean sprintTaskBoardEntryBeanAsStory(Integer storyRowNum, Story story) {
		return new SprintTaskBoardEntryBean(
			storyRowNum,
			null, 
			story.name,
			EntryTypeE.STORY,
			story.estimate,
			null,
			null,
			null)
	}

	/**
	 * Converts Task into SprintTaskBoardEntryBean.
	 * 
	 * @param storyRowNum Row number of the story the task belongs to.
	 * @param taskRowNum Index to be used as a task row number.
	 * @param task Task to be converted.
	 * 
	 * @return Filled SprintTaskBoardEntryBean report bean.
	 */
	private static SprintTaskBoardEntryBean sprintTaskBoardEntryBeanAsTask(Integer storyRowNum, Integer taskRowNum, Task task) {
		return new SprintTaskBoardEntryBean(
			storyRowNum,
			taskRowNum,
			task.name,
			EntryTypeE.TASK,
			null,
			task.estimate,
			task.teamMember?.initials,
			TaskStatusE.valueOf(task.taskStatus?.name))
	}

}
