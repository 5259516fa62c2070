/*
 * Checks the team update endpoint as admin: version -1 is refused as stale, a request with no
 * version renames the team, and a fresh session reads the new name back.
 */
package ca.renmevio

import org.junit.Test

class TeamAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void updateRenamesTheTeamUnlessTheVersionIsStale() {
		def ids = app.newProjectAndRelease('Renamed')
		def sprint = app.newSprint(ids.releaseId, 'Renamed S1')

		assert app.json('/teamAjax/update', [id: sprint.teamId, version: -1, name: 'Old', description: 'd']).error == 'Another user has updated this team while you were editing'
		assert app.json('/teamAjax/update', [id: sprint.teamId, name: 'Checkout crew', description: 'd']).success
		assert Team.withNewSession { Team.get(sprint.teamId).name } == 'Checkout crew'
	}
}
