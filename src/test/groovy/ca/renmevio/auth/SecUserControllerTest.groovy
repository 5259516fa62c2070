/*
 * Reads usernames off the admin page. The default order is ascending by username. Clicking a
 * header reverses it, and later requests without parameters keep that order. A user with no role
 * links is still listed.
 */
package ca.renmevio.auth

import ca.renmevio.AppClient
import ca.renmevio.constants.SecRoleE
import org.junit.Test

class SecUserControllerTest {

	@Test
	void theAdminPageSortsUsersByTheClickedHeaderAndRemembersIt() {
		AppClient.newUser('zed', 'pw', SecRoleE.ROLE_USER)
		AppClient.newUser('abe', 'pw', SecRoleE.ROLE_USER)
		def app = new AppClient().asAdmin()
		def usernames = { params -> (app.send('GET', '/admin', params, false).text =~ /id="secUserName_\d+">([^<]*)/).collect { it[1] } }

		def byName = usernames([:])
		// sort(false) returns a sorted copy and leaves byName untouched for the comparison.
		assert byName == byName.sort(false)
		def descending = usernames([sort: 'username', order: 'desc'])
		assert descending == byName.reverse()
		assert usernames([:]) == descending
		assert app.send('GET', '/admin', [:], false).text.contains('<th class="sorted desc"><a href="/admin?sort=username&amp;order=asc">')
	}

	@Test
	void theAdminPageListsAUserWithoutRoleLinks() {
		AppClient.newUser('norole', 'pw', SecRoleE.ROLE_USER)
		SecUserSecRole.withNewTransaction { SecUserSecRole.removeAll(SecUser.findByUsername('norole')) }

		def page = new AppClient().asAdmin().send('GET', '/admin', [:], false)
		assert page.status == 200
		assert page.text.contains('>norole<')
	}
}
