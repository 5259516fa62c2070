/*
 * Checks a plain user's project list. It must show only the enabled projects linked to that user,
 * in the order last asked for, and read a loosely written order. Deleting a project the user is
 * not linked to must be refused for both Ajax and plain requests, and the row must remain.
 */
package ca.renmevio

import ca.renmevio.auth.SecUser
import ca.renmevio.constants.SecRoleE
import org.junit.Test

class ProjectControllerTest {

	@Test
	void aUserSeesOnlyItsEnabledProjectsInTheRememberedOrderAndCanNotTouchOthers() {
		AppClient.newUser('paula', 'pw', SecRoleE.ROLE_USER)
		def admin = new AppClient().asAdmin()
		def userId = SecUser.withNewSession { SecUser.findByUsername('paula').id }
		def ids = ['Alpha linked', 'Beta linked', 'Gamma disabled', 'Delta other'].collectEntries { name ->
			def saved = admin.json('/projectAjax/save', [name: name, description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 26, 2027',
					enabled: !name.contains('disabled'), _enabled: ''])
			[(name): (saved.changedItemId =~ /\d+$/)[0] as Long]
		}
		['Alpha linked', 'Beta linked', 'Gamma disabled'].each {
			assert admin.json('/projectSecUserAjax/save', ['project.id': ids[it], 'secUser.id': userId]).success
		}

		def app = new AppClient()
		app.signIn('paula', 'pw')
		def headers = { params -> (app.send('GET', '/project/list', params, false).text =~ /<h2>([^<]*)/).collect { it[1] } }
		assert headers([order: 'desc']) == ['Beta linked', 'Alpha linked']
		// With no order given, the descending order set just before is kept.
		assert headers([:]) == ['Beta linked', 'Alpha linked']
		// Surrounding spaces and capitals are still read as ascending.
		assert headers([order: ' ASC ']) == ['Alpha linked', 'Beta linked']

		assert app.json('/projectAjax/delete', [id: ids['Delta other']]).error == "<li>Cannot delete Project with id [${ids['Delta other']}]. Please refresh the page.</li>"
		assert app.send('POST', '/projectAjax/delete', [id: ids['Delta other']], false).location.endsWith('/login/denied')
		assert Project.withNewSession { Project.get(ids['Delta other']) }
	}
}
