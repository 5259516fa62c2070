/*
 * Builds fixed sample data for the sprint report: task board rows, team rows, backlog summary
 * rows, burndown points and one summary bean. Each public method returns a new list or bean on
 * every call, so callers share no state. Dates are derived from the current time through
 * CommonUtil.createDateWithZeroTime and a shift count, so they move with the run date.
 */
package ca.renmevio.report.sprint;

import ca.renmevio.constants.TaskStatusE;
import ca.renmevio.constants.TeamMemberRoleE;
import ca.renmevio.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class JasperFactory {

	/**
	 * Each story row is followed by its tasks, which repeat its storyRowNum; taskRowNum restarts
	 * at 1 for each story.
	 */
	public static Collection<SprintTaskBoardEntryBean> generateSprintTaskBoardDatasoource() {

		List<SprintTaskBoardEntryBean> l = new ArrayList<SprintTaskBoardEntryBean>();

		l.add(createAsStory(1, "Story name", 5.));
		l.add(createAsTask(1, 1, "Long task nameeee eeeeeeeeee eeeeeeeee eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee. ", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(1, 2, "Task name", 2., "MHY", TaskStatusE.InProgress));
		l.add(createAsTask(1, 3, "Task name", 1.5, "BBB", TaskStatusE.Impeded));
		l.add(createAsTask(1, 4, "Task name", 2., "RTY", TaskStatusE.Done));

		l.add(createAsStory(2, "Story name", 3.5));
		l.add(createAsTask(2, 1, "Task name", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(2, 2, "Task name", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(2, 3, "Task name", 0.5, "VV", TaskStatusE.NotStarted));

		l.add(createAsStory(3, "Story name", 5.5));
		l.add(createAsTask(3, 1, "Task name", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(3, 2, "Task name", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(3, 3, "Task name", 0.5, "VV", TaskStatusE.NotStarted));
		l.add(createAsTask(3, 4, "Task name", 0.5, "VV", TaskStatusE.NotStarted));

		return l;
	}

	/**
	 * Story rows leave taskRowNum, taskEstimation, assignee and taskStatus null.
	 */
	private static SprintTaskBoardEntryBean createAsStory(Integer storyRowNum, String name, Double storyEstimation) {
		return new SprintTaskBoardEntryBean(storyRowNum, null, name, EntryTypeE.STORY, storyEstimation, null, null, null);
	}

	/**
	 * Task rows leave storyEstimation null.
	 */
	private static SprintTaskBoardEntryBean createAsTask(Integer storyRowNum, Integer taskRowNum, String name, Double taskEstimation, String assignee, TaskStatusE taskStatus) {
		return new SprintTaskBoardEntryBean(storyRowNum, taskRowNum, name, EntryTypeE.TASK, null, taskEstimation, assignee, taskStatus);
	}

	public static Collection<SprintTeamEntryBean> generateSprintTeamDatasoource() {

		List<SprintTeamEntryBean> l = new ArrayList<SprintTeamEntryBean>();

		// Rows 1 to 7 are developers at availability 100; rows 8 and 9 add a scrum master and a
		// product owner with zeros.
		for (int i = 1; i <= 7; i++) {// Developers
			l.add(new SprintTeamEntryBean(i, "Team Member " + i, "TGB", TeamMemberRoleE.Developer, 100, 5.5, 4.5));
		}

		l.add(new SprintTeamEntryBean(8, "Team Member 8", "TGB", TeamMemberRoleE.ScrumMaster, 0, 0d, 0d));
		l.add(new SprintTeamEntryBean(9, "Team Member 9", "TGB", TeamMemberRoleE.ProductOwner, 0, 0d, 0d));

		return l;
	}

	public static Collection<SprintBacklogSummaryEntryBean> generateSprintBacklogSummaryDataSource() {

		List<SprintBacklogSummaryEntryBean> l = new ArrayList<SprintBacklogSummaryEntryBean>();

		// Makes 14 rows; importance is 55 + 2i, so 57 for row 1 up to 83 for row 14.
		for (int i = 1; i < 15; i++) {
			l.add(new SprintBacklogSummaryEntryBean(i, "Story backlog name " + i, "Feature", 55 + i * 2, 5.5));
		}

		return l;
	}

	public static Collection<SprintBurndownEntryBean> genereateSprintBurndownDataSource() {

		List<SprintBurndownEntryBean> l = new ArrayList<SprintBurndownEntryBean>();

		final int startDateShift = -10;
		final int endDateShift = 20;
		final Date startDate = CommonUtil.createDateWithZeroTime(new Date(), startDateShift);
		final Date endDate = CommonUtil.createDateWithZeroTime(new Date(), endDateShift);

		Double maxStoryPoint = 50.5;
		Double minStoryPoint = 15.5;

		l.add(new SprintBurndownEntryBean(startDate, maxStoryPoint, startDate, maxStoryPoint));
		int dateIncrement = 2;
		// The loop runs on i, not maxStoryPoint: i takes 50, 47, ..., 17, giving 12 rows with
		// burndown dates 2, 4, ..., 24 from startDate. Each point is maxStoryPoint minus 2.5 for
		// even i or minus 1 for odd i, then maxStoryPoint drops by 2, e.g. i=50 gives 48.0 and
		// i=47 gives 47.5.
		for (int i = maxStoryPoint.intValue(); i > minStoryPoint; i -= 3) {
			l.add(new SprintBurndownEntryBean(startDate, 50.5, //
					CommonUtil.createDateWithZeroTime(startDate, dateIncrement), //
					i % 2 == 0 ? maxStoryPoint - 2.5 : maxStoryPoint - 1));
			maxStoryPoint -= 2;
			dateIncrement += 2;
		}

		// The last row ends the ideal line at 0 on endDate and leaves burndown points null.
		l.add(new SprintBurndownEntryBean(endDate, 0., endDate, null));

		return l;

	}

	public static SprintSummaryEntryBean createSprintSummaryEntryBean() {

		SprintSummaryEntryBean b = new SprintSummaryEntryBean();

		b.setProjectName("PRJ-Project name");
		b.setReleaseName("RLS-Test release name");
		b.setSprintName("SPR-ONe");

		b.setStartDate(CommonUtil.createDateWithZeroTime(new Date(), -10));
		b.setEndDate(CommonUtil.createDateWithZeroTime(new Date(), 10));

		b.setEstimatedVelocity(25.);
		b.setFocusFactor(60);

		return b;

	}
}
