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

		def refused = app.json('/sprintAjax/save', sprint + [name: 'S2', endDate: 'Mar 05, 2027'])
		assert refused.error == '<li>The sprint end date must not be after the release end date [Feb 26, 2027]</li>'
	}
}
