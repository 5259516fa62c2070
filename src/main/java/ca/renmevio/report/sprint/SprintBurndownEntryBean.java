/*
 * Holds one burndown chart row: an ideal-line date and points plus an actual burndown date and
 * points, kept separate so one row can carry both series. Any field may be null; JasperFactory's
 * last row leaves burndownPoints null. Accessors only store and return references, with no checks
 * or conversion.
 */
package ca.renmevio.report.sprint;

import java.util.Date;

public class SprintBurndownEntryBean {

	private Date idealDate;
	private Double idealsPoints;
	private Date burndownDate;
	private Double burndownPoints;

	public SprintBurndownEntryBean() {
	}

	public SprintBurndownEntryBean(Date idealDate, Double idealsPoints, Date burndownDate, Double burndownPoints) {
		this.idealDate = idealDate;
		this.idealsPoints = idealsPoints;
		this.burndownDate = burndownDate;
		this.burndownPoints = burndownPoints;
	}

	public Date getIdealDate() {
		return idealDate;
	}

	public void setIdealDate(Date idealDate) {
		this.idealDate = idealDate;
	}

	public Double getIdealsPoints() {
		return idealsPoints;
	}

	public void setIdealsPoints(Double idealsPoints) {
		this.idealsPoints = idealsPoints;
	}

	public Date getBurndownDate() {
		return burndownDate;
	}

	public void setBurndownDate(Date burndownDate) {
		this.burndownDate = burndownDate;
	}

	public Double getBurndownPoints() {
		return burndownPoints;
	}

	public void setBurndownPoints(Double burndownPoints) {
		this.burndownPoints = burndownPoints;
	}

}
