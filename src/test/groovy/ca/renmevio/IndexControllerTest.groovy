/*
 * Checks the landing redirects over HTTP. An anonymous visitor is sent to the sign-in form, and a
 * wrong password returns there with an error flag. A user lands on the project list and the admin
 * on /admin. Logging out brings back the sign-in redirect.
 */
package ca.renmevio

import ca.renmevio.constants.SecRoleE
import org.junit.Test

class IndexControllerTest {

	@Test
	void signedInUsersLandByRoleAndOthersGoToTheSignInForm() {
		AppClient.newUser('dora', 'dora-pw', SecRoleE.ROLE_USER)
		def app = new AppClient()
		assert app.send('GET', '/', [:], false).location.endsWith('/login/auth')
		assert app.signIn('dora', 'wrong').endsWith('/login/auth?login_error=1')

		assert app.signIn('dora', 'dora-pw').endsWith('/')
		assert app.send('GET', '/', [:], false).location.endsWith('/project/list')
		assert new AppClient().asAdmin().send('GET', '/', [:], false).location.endsWith('/admin')

		assert app.send('GET', '/logout', [:], false).location.endsWith('/j_spring_security_logout')
		app.send('GET', '/j_spring_security_logout', [:], false)
		assert app.send('GET', '/', [:], false).location.endsWith('/login/auth')
	}
}
