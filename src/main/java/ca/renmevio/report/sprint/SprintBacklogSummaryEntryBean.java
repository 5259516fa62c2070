/*
 * Plain bean for one backlog summary row: row number, story name, story type, importance and
 * estimation, all nullable wrapper or String fields. storyType is free text, not a StoryTypeE.
 * Fields are package-private, so same-package code can set them without the setters, and the
 * no-arg constructor with get/set pairs exposes each property by its field name.
 */
package ca.renmevio.report.sprint;

public class SprintBacklogSummaryEntryBean {

	Integer rowNum;
	String storyName;
	String storyType;
	Integer importance;
	Double estimation;

	public SprintBacklogSummaryEntryBean() {
	}

	public SprintBacklogSummaryEntryBean(Integer rowNum, String storyName, String storyType, Integer importance, Double estimation) {
		this.rowNum = rowNum;
		this.storyName = storyName;
		this.storyType = storyType;
		this.importance = importance;
		this.estimation = estimation;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public String getStoryName() {
		return storyName;
	}

	public void setStoryName(String storyName) {
		this.storyName = storyName;
	}

	public String getStoryType() {
		return storyType;
	}

	public void setStoryType(String storyType) {
		this.storyType = storyType;
	}

	public Integer getImportance() {
		return importance;
	}

	public void setImportance(Integer importance) {
		this.importance = importance;
	}

	public Double getEstimation() {
		return estimation;
	}

	public void setEstimation(Double estimation) {
		this.estimation = estimation;
	}
}
