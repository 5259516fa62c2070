/*
 * Holds one team row for the sprint report: member name, initials, role, availability, assigned
 * story points and velocity. The two Double getters round through df to one fractional digit and
 * parse the text back, so readers see rounded values while the fields keep full precision. Null
 * values pass through unchanged.
 */
package ca.renmevio.report.sprint;

import ca.renmevio.constants.TeamMemberRoleE;

import java.text.DecimalFormat;

public class SprintTeamEntryBean {

	/**
	 * Each bean has its own formatter, as DecimalFormat is not thread-safe and reports may be filled
	 * at the same time. It keeps at most one fractional digit, e.g. 4.56 becomes "4.6". The pattern
	 * has no grouping, so 1234.5 stays "1234.5" with no thousands comma.
	 */
	DecimalFormat df = new DecimalFormat("###.#");

	Integer rowNum;
	String teamMemeberFullName;
	String teamMemberInitials;
	TeamMemberRoleE teamMemberRole;
	/**
	 * A whole number; JasperFactory uses 100 for developers and 0 for the other roles.
	 */
	Integer availability;
	Double assignedStoryPoints;
	Double teamMemberVelocity;

	public SprintTeamEntryBean() {
	}

	public SprintTeamEntryBean(Integer rowNum, String teamMemeberFullName, String teamMemberInitials, TeamMemberRoleE teamMemberRole, Integer availability, Double assignedStoryPoints, Double teamMemberVelocity) {
		this.rowNum = rowNum;
		this.teamMemeberFullName = teamMemeberFullName;
		this.teamMemberInitials = teamMemberInitials;
		this.teamMemberRole = teamMemberRole;
		this.availability = availability;
		this.assignedStoryPoints = assignedStoryPoints;
		this.teamMemberVelocity = teamMemberVelocity;
	}

	public Integer getRowNum() {
		return rowNum;
	}

	public void setRowNum(Integer rowNum) {
		this.rowNum = rowNum;
	}

	public String getTeamMemeberFullName() {
		return teamMemeberFullName;
	}

	public void setTeamMemeberFullName(String teamMemeberFullName) {
		this.teamMemeberFullName = teamMemeberFullName;
	}

	public String getTeamMemberInitials() {
		return teamMemberInitials;
	}

	public void setTeamMemberInitials(String teamMemberInitials) {
		this.teamMemberInitials = teamMemberInitials;
	}

	public TeamMemberRoleE getTeamMemberRole() {
		return teamMemberRole;
	}

	public void setTeamMemberRole(TeamMemberRoleE teamMemberRole) {
		this.teamMemberRole = teamMemberRole;
	}

	public Integer getAvailability() {
		return availability;
	}

	public void setAvailability(Integer availability) {
		this.availability = availability;
	}

	public Double getAssignedStoryPoints() {
		// format can emit a comma as decimal separator under some default locales; swapping it for
		// a dot lets Double.valueOf parse the text, e.g. "5,5" becomes 5.5.
		return null != assignedStoryPoints ? Double.valueOf(df.format(assignedStoryPoints).replaceAll(",", ".")) : assignedStoryPoints;
	}

	public void setAssignedStoryPoints(Double assignedStoryPoints) {
		this.assignedStoryPoints = assignedStoryPoints;
	}

	public Double getTeamMemberVelocity() {
		// Same rounding as getAssignedStoryPoints, e.g. 4.5 stays 4.5 and 4.54 reads back as 4.5.
		return null != teamMemberVelocity ? Double.valueOf(df.format(teamMemberVelocity).replaceAll(",", ".")) : teamMemberVelocity;
	}

	public void setTeamMemberVelocity(Double teamMemberVelocity) {
		this.teamMemberVelocity = teamMemberVelocity;
	}

}
