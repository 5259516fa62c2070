/*
 * Stand-in for the spring-security-core Grails plugin's SpringSecurityUtils, which no registry
 * serves: only the members this project calls. Roles are read from the Spring Security context.
 */
package org.codehaus.groovy.grails.plugins.springsecurity

import org.springframework.security.core.context.SecurityContextHolder

class SpringSecurityUtils {

	static ConfigObject securityConfig = new ConfigSlurper().parse("logout { filterProcessesUrl = '/j_spring_security_logout' }")

	static boolean ifAllGranted(String roles) {
		def granted = SecurityContextHolder.context?.authentication?.authorities*.authority ?: []
		roles.split(',')*.trim().every { granted.contains(it) }
	}
}
