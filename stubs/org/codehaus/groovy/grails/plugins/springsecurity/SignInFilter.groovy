/*
 * Stand-in for the spring-security-core Grails plugin's request filters, which no registry serves.
 * It keeps the Spring Security context in the HTTP session, signs users in at
 * /j_spring_security_check through Spring Security's DaoAuthenticationProvider (SecUser rows, the
 * password as springSecurityService encodes it, the enabled, locked and expired flags), signs them
 * out at the logout URL, and sends every other request without a signed-in user to the sign-in form.
 */
package org.codehaus.groovy.grails.plugins.springsecurity

import ca.renmevio.auth.SecUser
import grails.util.Holders
import javax.servlet.Filter
import javax.servlet.FilterChain
import javax.servlet.FilterConfig
import javax.servlet.ServletRequest
import javax.servlet.ServletResponse
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.authentication.dao.DaoAuthenticationProvider
import org.springframework.security.core.AuthenticationException
import org.springframework.security.core.authority.SimpleGrantedAuthority
import org.springframework.security.core.context.SecurityContextHolder
import org.springframework.security.core.userdetails.User
import org.springframework.security.core.userdetails.UserDetails
import org.springframework.security.core.userdetails.UserDetailsService
import org.springframework.security.core.userdetails.UsernameNotFoundException

class SignInFilter implements Filter {

	static final String CONTEXT_KEY = 'SPRING_SECURITY_CONTEXT'
	static final String CHECK_URL = '/j_spring_security_check'
	static final String LOGIN_URL = '/login/auth'

	DaoAuthenticationProvider provider

	void init(FilterConfig filterConfig) {
		// checks passwords with the encoder that springSecurityService encodes them with
		provider = new DaoAuthenticationProvider(passwordEncoder: Holders.applicationContext.getBean('springSecurityService').passwordEncoder,
				userDetailsService: { String username -> loadUser(username) } as UserDetailsService)
	}

	static UserDetails loadUser(String username) {
		SecUser.withTransaction {
			SecUser secUser = SecUser.findByUsername(username)
			if (!secUser) throw new UsernameNotFoundException(username)
			new User(secUser.username, secUser.password, secUser.enabled, !secUser.accountExpired,
					!secUser.passwordExpired, !secUser.accountLocked,
					secUser.authorities.collect { new SimpleGrantedAuthority(it.authority) })
		}
	}

	void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) {
		HttpServletRequest request = (HttpServletRequest) req
		HttpServletResponse response = (HttpServletResponse) res
		String path = request.requestURI.substring(request.contextPath.length())
		def context = request.getSession(false)?.getAttribute(CONTEXT_KEY)
		SecurityContextHolder.context = context ?: SecurityContextHolder.createEmptyContext()
		try {
			// Here any HTTP method signs in, while the plugin's authentication filter by default
			// accepts only POST.
			if (path == CHECK_URL) {
				signIn(request, response)
			} else if (path == SpringSecurityUtils.securityConfig.logout.filterProcessesUrl) {
				request.getSession(false)?.invalidate()
				response.sendRedirect(request.contextPath + '/')
			} else if (context?.authentication || path == LOGIN_URL || path ==~ '/(css|js|images)/.*') {
				chain.doFilter(req, res)
			} else if (request.getHeader('X-Requested-With') == 'XMLHttpRequest') {
				// An unauthenticated Ajax request gets a bare 401 here, while the plugin's entry
				// point redirects it to its Ajax login URL.
				response.sendError(HttpServletResponse.SC_UNAUTHORIZED)
			} else {
				response.sendRedirect(request.contextPath + LOGIN_URL)
			}
		} finally {
			SecurityContextHolder.clearContext()
		}
	}

	void signIn(HttpServletRequest request, HttpServletResponse response) {
		try {
			SecurityContextHolder.context.authentication = provider.authenticate(new UsernamePasswordAuthenticationToken(
					request.getParameter('j_username'), request.getParameter('j_password')))
			request.getSession(false)?.invalidate()
			request.session.setAttribute(CONTEXT_KEY, SecurityContextHolder.context)
			response.sendRedirect(request.contextPath + '/')
		} catch (AuthenticationException e) {
			// A failed sign-in goes straight back to the form with login_error=1, while the plugin
			// by default sends it to /login/authfail first.
			response.sendRedirect(request.contextPath + LOGIN_URL + '?login_error=1')
		}
	}

	void destroy() {
	}
}
