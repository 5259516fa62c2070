/*
 * Grails controller whose only action sends the browser on to the logout filter's URL.
 */
package ca.renmevio.auth

import org.codehaus.groovy.grails.plugins.springsecurity.SpringSecurityUtils

/**
 * Redirects to the logout URL from the Spring Security configuration.
 */
@grails.artefact.Artefact("Controller")
class LogoutController {
    /**
     * The URL is looked up on each call, so this action holds no logout path of its own.
     */
    def index = {
        redirect uri: SpringSecurityUtils.securityConfig.logout.filterProcessesUrl
    }
}
