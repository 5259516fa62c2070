/*
 * Builds a release with two sprints, four stories, a task and a membership, then reads the show
 * page. The backlog must list the sprintless story first, then the later sprint's story, then the
 * earlier sprint's stories by falling importance. The page must also show the task row and the
 * sprint team.
 */
package ca.renmevio

import org.junit.Test

class ReleaseControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void showListsTheBacklogSprintlessFirstThenLaterSprintsThenByImportanceAndTheTeams() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Shown')
		def early = app.newSprint(ids.releaseId, 'Shown S1', 'Jan 11, 2027', 'Jan 22, 2027')
		def late = app.newSprint(ids.releaseId, 'Shown S2', 'Jan 25, 2027', 'Feb 05, 2027')
		// newStory always saves importance 50, so each story is updated right after to its own
		// importance.
		def story = { name, sprintId, importance ->
			def id = app.newStory(ids.releaseId, sprintId, name)
			app.json('/storyAjax/update', [id: id, 'release.id': ids.releaseId, 'sprint.id': sprintId, name: name, description: 'd',
					'storyType.id': refs.storyType, importance: importance, howToDemo: 'demo'])
			id
		}
		// The string 'null' leaves Unplanned without a sprint.
		def order = [story('Minor', early.id, 20), story('Major', early.id, 90), story('Later', late.id, 10), story('Unplanned', 'null', 5)]
		app.newTask(ids.releaseId, order[1], 'Major task', refs.admin)
		app.json('/membershipAjax/save', ['team.id': early.teamId, 'teamMember.id': refs.admin, 'teamMemberRole.id': refs.developer, availability: 80])

		def page = app.send('GET', "/release/show/$ids.releaseId", [:], false).text
		assert (page =~ /id="storyTrId_(\d+)"/).collect { it[1] as Long } == [order[3], order[2], order[1], order[0]]
		assert page =~ /id="taskRow_${order[1]}_\d+_NotStarted"/
		assert page.contains('Shown S1 team') && page.contains("id=\"releaseTeamMemberItem_${early.teamId}_")
	}
}
