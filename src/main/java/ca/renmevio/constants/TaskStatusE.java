/*
 * Four task states, ordered NotStarted first through Done last.
 */
package ca.renmevio.constants;

public enum TaskStatusE {
	NotStarted,
	InProgress,
	Impeded,
	Done;
}
