/*
 * Stand-in for the login controller that the spring-security-core Grails plugin provides, which
 * no registry serves: the sign-in form posting to SignInFilter, and the page that refused requests
 * are sent to.
 */
package ca.renmevio.auth

import org.codehaus.groovy.grails.plugins.springsecurity.SignInFilter

@grails.artefact.Artefact("Controller")
class LoginController {

	def auth() {
		[postUrl: request.contextPath + SignInFilter.CHECK_URL, loginError: params.login_error]
	}

	def denied() {
	}
}
