/*
 * Holds one task board row that is either a story or a task, told apart by entryType. Story rows
 * set storyRowNum and storyEstimation; task rows set storyRowNum, taskRowNum, taskEstimation,
 * assignee and taskStatus, linking back to their story through storyRowNum. Nothing enforces this
 * split: JasperFactory's helpers pass null for the fields a row type does not use.
 */
package ca.renmevio.report.sprint;

import ca.renmevio.constants.TaskStatusE;

public class SprintTaskBoardEntryBean {

	Integer storyRowNum;
	Integer taskRowNum;
	String name;
	EntryTypeE entryType;
	Double storyEstimation;
	Double taskEstimation;
	String assignee;
	TaskStatusE taskStatus;

	public SprintTaskBoardEntryBean() {
	}

	/**
	 * Arguments follow field order with no validation, so a STORY row carrying task fields is
	 * accepted as given.
	 */
	public SprintTaskBoardEntryBean(Integer storyRowNum, Integer taskRowNum, String name, EntryTypeE entryType, Double storyEstimation, Double taskEstimation, String assignee, TaskStatusE taskStatus) {
		this.storyRowNum = storyRowNum;
		this.taskRowNum = taskRowNum;
		this.name = name;
		this.entryType = entryType;
		this.storyEstimation = storyEstimation;
		this.taskEstimation = taskEstimation;
		this.assignee = assignee;
		this.taskStatus = taskStatus;
	}

	public Integer getStoryRowNum() {
		return storyRowNum;
	}

	/**
	 * The parameter is named rowNum but it sets storyRowNum, the link to the owning story, not a
	 * task number.
	 */
	public void setStoryRowNum(Integer rowNum) {
		this.storyRowNum = rowNum;
	}

	public Integer getTaskRowNum() {
		return taskRowNum;
	}

	public void setTaskRowNum(Integer taskRowNum) {
		this.taskRowNum = taskRowNum;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EntryTypeE getEntryType() {
		return entryType;
	}

	public void setEntryType(EntryTypeE entryType) {
		this.entryType = entryType;
	}

	public Double getStoryEstimation() {
		return storyEstimation;
	}

	public void setStoryEstimation(Double storyEstimation) {
		this.storyEstimation = storyEstimation;
	}

	public Double getTaskEstimation() {
		return taskEstimation;
	}

	public void setTaskEstimation(Double taskEstimation) {
		this.taskEstimation = taskEstimation;
	}

	public String getAssignee() {
		return assignee;
	}

	public void setAssignee(String assignee) {
		this.assignee = assignee;
	}

	public TaskStatusE getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(TaskStatusE taskStatus) {
		this.taskStatus = taskStatus;
	}

}
