/*
 * Covers the sprint Ajax actions as the admin. Save creates the sprint with a team named after it
 * and refuses an end past the release end. Concurrent saves keep their own dates. Update checks
 * the version and stores the focus factor and end date, and delete is refused while the sprint
 * holds stories.
 */
package ca.renmevio

import org.junit.Test

class SprintAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void saveCreatesTheSprintWithItsNamedTeamAndRefusesAnEndPastTheRelease() {
		def ids = app.newProjectAndRelease('Sprinting')
		def sprint = [name: 'S1', goal: 'g', startDate: 'Jan 11, 2027', endDate: 'Jan 22, 2027', 'release.id': ids.releaseId]

		assert app.json('/sprintAjax/save', sprint).success
		assert Sprint.withNewSession { Sprint.findByName('S1').team.name } == 'S1 team'

		// S2 keeps S1's start but ends after the release, so the end-date rule is the one
		// reported.
		def refused = app.json('/sprintAjax/save', sprint + [name: 'S2', endDate: 'Mar 05, 2027'])
		assert refused.error == '<li>The sprint end date must not be after the release end date [Feb 26, 2027]</li>'
	}

	@Test
	void savesAtTheSameTimeEachStoreTheirOwnDates() {
		def ids = app.newProjectAndRelease('Parallel sprints')
		AppClient.parallel(40) { i ->
			(0..<4).each { round -> app.json('/sprintAjax/save', [name: "Parallel S$i.$round", goal: 'g', startDate: "Jan ${i % 16 + 11}, 2027", endDate: "Feb ${i % 16 + 10}, 2027", 'release.id': ids.releaseId]) }
		}

		def dates = Sprint.withNewSession { (0..<40).collect { i -> (0..<4).collect { round -> Sprint.findByName("Parallel S$i.$round")?.with { [startDate, endDate] } } } }
		assert dates == (0..<40).collect { i -> [[new Date(127, 0, i % 16 + 11), new Date(127, 1, i % 16 + 10)]] * 4 }
	}

	@Test
	void updateChecksTheVersionAndDeleteIsRefusedWhileTheSprintHasStories() {
		def ids = app.newProjectAndRelease('Resized')
		def sprint = app.newSprint(ids.releaseId, 'Resized S1')
		def fields = [id: sprint.id, name: 'Resized S1', goal: 'g', focusFactor: 70, startDate: 'Jan 11, 2027', endDate: 'Jan 29, 2027',
				'release.id': ids.releaseId, 'team.id': sprint.teamId]

		assert app.json('/sprintAjax/update', fields + [version: -1]).error == 'Another user has updated this sprint while you were editing'
		assert app.json('/sprintAjax/update', fields).success
		assert Sprint.withNewSession { Sprint.get(sprint.id).with { [focusFactor, endDate] } } == [70, new Date(127, 0, 29)]

		def storyId = app.newStory(ids.releaseId, sprint.id, 'Resized story')
		// The message counts the sprint's stories, here the single one just saved.
		assert app.json('/sprintAjax/delete', [id: sprint.id]).error == 'Sprint Resized S1 can not be deleted while it has 1 stories'
		app.json('/storyAjax/delete', [id: storyId])
		assert app.json('/sprintAjax/delete', [id: sprint.id]).success
	}
}
