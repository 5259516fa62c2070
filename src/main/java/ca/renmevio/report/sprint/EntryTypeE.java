/*
 * Tells a task board row apart as story or task.
 */
package ca.renmevio.report.sprint;

public enum EntryTypeE {
	STORY, TASK;
}
