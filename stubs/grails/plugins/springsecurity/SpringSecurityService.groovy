/*
 * Stand-in for the spring-security-core Grails plugin's springSecurityService, which no registry
 * serves: only the members this project calls. The signed-in user comes from the Spring Security
 * context; passwords are encoded with Spring Security's SHA-256 encoder.
 */
package grails.plugins.springsecurity

import ca.renmevio.auth.SecUser
import org.springframework.security.authentication.encoding.ShaPasswordEncoder
import org.springframework.security.core.context.SecurityContextHolder

class SpringSecurityService {

	static transactional = false

	def passwordEncoder = new ShaPasswordEncoder(256)

	SecUser getCurrentUser() {
		def authentication = SecurityContextHolder.context?.authentication
		authentication?.authenticated ? SecUser.findByUsername(authentication.name) : null
	}

	String encodePassword(String password) {
		passwordEncoder.encodePassword(password, null)
	}
}
