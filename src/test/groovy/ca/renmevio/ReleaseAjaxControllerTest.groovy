/*
 * Tests the release Ajax actions as the admin. Update keeps the start between the project start
 * and the first sprint start, and checks the version. Concurrent saves keep their own dates.
 * Sprints are listed newest first. Delete is refused while the release has stories.
 */
package ca.renmevio

import groovy.json.JsonSlurper
import org.junit.Test

class ReleaseAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void updateKeepsTheReleaseAroundItsSprintsAndInsideItsProject() {
		def ids = app.newProjectAndRelease('Bounded')
		// The sprint starts a week into the release, which leaves room to move the release start
		// up to the sprint start but not past it.
		app.newSprint(ids.releaseId, 'Bounded S1', 'Jan 18, 2027', 'Jan 29, 2027')
		def release = [id: ids.releaseId, 'project.id': ids.projectId, name: 'Bounded release', description: 'd', startDate: 'Jan 11, 2027', endDate: 'Feb 26, 2027']

		assert app.json('/releaseAjax/update', release + [startDate: 'Jan 02, 2027']).error ==
				'<li>The release start date must not be before the project start date [Jan 04, 2027]</li>'
		assert app.json('/releaseAjax/update', release + [startDate: 'Jan 25, 2027']).error ==
				'<li>The release start date must not be after its first sprint start date [Jan 18, 2027]</li>'
		assert app.json('/releaseAjax/update', release + [version: -1]).error == 'Another user has updated this release while you were editing'
		// A start on the same day as the first sprint passes, so that bound is inclusive.
		assert app.json('/releaseAjax/update', release + [startDate: 'Jan 18, 2027']).success
		assert Release.withNewSession { Release.get(ids.releaseId).startDate } == new Date(127, 0, 18)
	}

	@Test
	void savesAtTheSameTimeEachStoreTheirOwnDates() {
		def ids = app.newProjectAndRelease('Parallel releases')
		AppClient.parallel(40) { i ->
			(0..<4).each { round -> app.json('/releaseAjax/save', ['project.id': ids.projectId, name: "Parallel R$i.$round", description: 'd', startDate: "Jan ${i % 28 + 4}, 2027", endDate: "Feb ${i % 28 + 1}, 2027"]) }
		}

		def dates = Release.withNewSession { (0..<40).collect { i -> (0..<4).collect { round -> Release.findByName("Parallel R$i.$round")?.with { [startDate, endDate] } } } }
		assert dates == (0..<40).collect { i -> [[new Date(127, 0, i % 28 + 4), new Date(127, 1, i % 28 + 1)]] * 4 }
	}

	@Test
	void sprintsComeNewestFirstAndDeleteWaitsUntilTheStoriesAreGone() {
		def ids = app.newProjectAndRelease('Listed')
		def first = app.newSprint(ids.releaseId, 'Listed S1', 'Jan 11, 2027', 'Jan 22, 2027')
		app.newSprint(ids.releaseId, 'Listed S2', 'Jan 25, 2027', 'Feb 05, 2027')

		// Sent with the Ajax header, the answer is a JSON array of the release's sprints.
		def sprints = new JsonSlurper().parseText(app.send('GET', '/releaseAjax/ajaxGetSprintsByReleaseId', [id: ids.releaseId]).text)
		assert sprints*.name == ['Listed S2', 'Listed S1']

		def storyId = app.newStory(ids.releaseId, first.id, 'Listed story')
		// The refusal names the release; once its only story is deleted, the same delete succeeds.
		assert app.json('/releaseAjax/delete', [id: ids.releaseId]).error == 'Release Listed release can not be deleted while it has stories'
		assert app.json('/storyAjax/delete', [id: storyId]).success
		assert app.json('/releaseAjax/delete', [id: ids.releaseId]).success
		assert !Release.withNewSession { Release.get(ids.releaseId) }
	}
}
