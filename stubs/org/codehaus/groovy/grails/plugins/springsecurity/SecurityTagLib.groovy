/*
 * Stand-in for the spring-security-core Grails plugin's `sec` tag library, which no registry
 * serves: only the tags the pages call, read from the Spring Security context.
 */
package org.codehaus.groovy.grails.plugins.springsecurity

import org.springframework.security.core.context.SecurityContextHolder

@grails.artefact.Artefact("TagLib")
class SecurityTagLib {

	static namespace = 'sec'

	def ifAllGranted = { attrs, body ->
		if (SpringSecurityUtils.ifAllGranted(attrs.roles)) {
			out << body()
		}
	}

	def username = { attrs ->
		out << (SecurityContextHolder.context?.authentication?.name ?: '').encodeAsHTML()
	}
}
