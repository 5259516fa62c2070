/*
 * Seven constants; valueOf must match exact spelling, MEMEBERSHIP_IDS included.
 */
package ca.renmevio.filters;

public enum IdSetNameE {
	PROJECT_IDS, RELEASE_IDS, SPRINT_IDS, STORY_IDS, TASK_IDS, TEAM_IDS, MEMEBERSHIP_IDS
}
