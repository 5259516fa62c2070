/*
 * Holds one sprint summary row as a mutable bean; plain getters and setters read and write its
 * eight fields with no checks or derived values.
 */
package ca.renmevio.report.sprint;

import java.util.Date;

/**
 * The sprint summary row: names, dates, estimated velocity, sprint estimation and focus factor.
 */
public class SprintSummaryEntryBean {

	/**
	 * With no access modifier, these fields can also be written directly by other classes in this
	 * package, bypassing the setters.
	 */
	String projectName;
	String releaseName;
	String sprintName;
	Date startDate;
	Date endDate;
	/**
	 * These three boxed values stay null until set, so unboxing one without a null check throws
	 * NullPointerException.
	 */
	Double estimatedVelocity;
	Double sprintEstimation;
	Integer focusFactor;

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getReleaseName() {
		return releaseName;
	}

	public void setReleaseName(String releaseName) {
		this.releaseName = releaseName;
	}

	public String getSprintName() {
		return sprintName;
	}

	public void setSprintName(String sprintName) {
		this.sprintName = sprintName;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Keeps the caller's Date object itself, so later changes to it alter this row; the getters
	 * likewise hand back the stored object.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Double getEstimatedVelocity() {
		return estimatedVelocity;
	}

	public void setEstimatedVelocity(Double estimatedVelocity) {
		this.estimatedVelocity = estimatedVelocity;
	}

	public Double getSprintEstimation() {
		return sprintEstimation;
	}

	public void setSprintEstimation(Double sprintEstimation) {
		this.sprintEstimation = sprintEstimation;
	}

	public Integer getFocusFactor() {
		return focusFactor;
	}

	public void setFocusFactor(Integer focusFactor) {
		this.focusFactor = focusFactor;
	}
}
