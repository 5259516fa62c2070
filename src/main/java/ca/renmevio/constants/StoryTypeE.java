/*
 * Four story kinds; declaration order fixes each constant's ordinal.
 */
package ca.renmevio.constants;

public enum StoryTypeE {
	Feature, Defect, UnPlanned, TechDebt
}
