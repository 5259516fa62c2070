/*
 * Checks that fetching a story warns when the client's version is stale. It also checks that
 * moving a story out of its sprint puts its in-progress task back to NotStarted with no member,
 * before the story is deleted.
 */
package ca.renmevio

import org.junit.Test

class StoryAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void getWarnsOfAStaleVersionAndMovingAStoryOutOfItsSprintResetsItsTasks() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Moved')
		def sprint = app.newSprint(ids.releaseId, 'Moved S1')
		def storyId = app.newStory(ids.releaseId, sprint.id, 'Moved story')
		def taskId = app.newTask(ids.releaseId, storyId, 'Moved task', refs.admin)
		assert app.json('/taskAjax/update', [id: taskId, 'story.id': storyId, name: 'Moved task', description: 'd', estimate: 3,
				'taskStatus.id': refs.inProgress, 'teamMember.id': refs.admin]).success

		// Version 0 matches a story saved once; 7 differs from it, which the fetch reports as a
		// warning.
		def fresh = app.json('/storyAjax/getStoryInstanceById', [id: storyId, version: 0])
		assert !fresh.warning && fresh.data.sprint == [id: sprint.id, name: 'Moved S1']
		assert app.json('/storyAjax/getStoryInstanceById', [id: storyId, version: 7]).warning == 'Another user has updated this Story since you opened it'

		def story = [id: storyId, 'release.id': ids.releaseId, 'sprint.id': 'null', name: 'Moved story', description: 'd',
				'storyType.id': refs.storyType, importance: 50, howToDemo: 'demo']
		assert app.json('/storyAjax/update', story + [version: -1]).error == '<li>Another user has updated this story while you were editing</li>'
		assert app.json('/storyAjax/update', story).success
		// The task stays in the story, but the story has no sprint, the status is NotStarted again
		// and the member is cleared.
		assert Task.withNewSession { Task.get(taskId).with { [story.sprint, taskStatus.name, teamMember] } } == [null, 'NotStarted', null]

		assert app.json('/storyAjax/delete', [id: storyId]).success
		assert !Story.withNewSession { Story.get(storyId) }
	}
}
