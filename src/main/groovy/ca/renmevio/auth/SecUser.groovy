/*
 * A persisted login account tied to a team member, holding the account flags a security framework
 * checks. Passwords are encoded by the injected springSecurityService in the insert hook, and in
 * the update hook only when the password changed. Roles are read from join records on each call,
 * and the non-admin lists come from a query over those join records, optionally minus given ids.
 */
package ca.renmevio.auth

import ca.renmevio.TeamMember
import ca.renmevio.constants.SecRoleE
import grails.persistence.Entity

@Entity
class SecUser {
	
	transient springSecurityService

	String username
	String password
	TeamMember teamMember
	boolean enabled = true
	boolean accountExpired
	boolean accountLocked
	boolean passwordExpired

	static hasMany = [
		secUserSecRoles: SecUserSecRole
	]
	
	static constraints = {
		username nullable: false, blank: false, maxSize: 125, unique: true
		password nullable: false, blank: false, maxSize: 100
		teamMember nullable: false, lazy: false
	}

	static mapping = {
		password column: '`password`'
		secUserSecRoles lazy: false
	}

	/**
	 * Each call runs a fresh query, and collecting into a Set drops duplicate roles.
	 */
	Set<SecRole> getAuthorities() {
		SecUserSecRole.findAllBySecUser(this).collect { it.secRole } as Set
	}

	def beforeInsert() {
		encodePassword()
	}

	def beforeUpdate() {
		// Encoding only a changed password keeps an already encoded value from being encoded
		// again.
		if (isDirty('password')) {
			encodePassword()
		}
	}

	protected boolean isAdminUser() {
		boolean result = false

		// Only one of the user's role records is checked here.
		SecUserSecRole role = SecUserSecRole.findBySecUser(this)
		
		if (role)
			result = role?.getSecRole()?.authority.equals(SecRoleE.ROLE_ADMIN.name())
		
		return result
	}
	
	protected boolean isUser() {
		boolean result = false

		SecUserSecRole role = SecUserSecRole.findBySecUser(this)
			
		if (role)
			result = role?.getSecRole()?.authority.equals(SecRoleE.ROLE_USER.name())
		
		return result
	}
	
	static List getAllNonAdminSecUsers(List<Long> secUserIdsToFilter) {
		List result = new ArrayList()
		
		def nonAdminSecUsers =  getAllNonAdminSecUsers()
		
		// A null or empty id list returns the unfiltered list; with ids [3], the user with id 3 is
		// dropped.
		if (secUserIdsToFilter) {
			nonAdminSecUsers.each { secUser ->
				if (!secUserIdsToFilter.contains(secUser.id))
					result.add(secUser)
			}
		} else {
			result = nonAdminSecUsers
		}
		
		return result
	}
	
	static List getAllNonAdminSecUsers() {
		def result = new ArrayList()
		
		SecRole adminSecRole = SecRole.findByAuthority(SecRoleE.ROLE_ADMIN.name())

		def query = SecUser.where {
			secUserSecRoles {
				// This matches users who have at least one role record whose role is not the admin
				// role; those who also hold the admin role are dropped from the list below.
				ne("secRole", adminSecRole)
			}
		}
		def nonAdminSecUsers = query.list(sort: "username").findAll { !(adminSecRole in it.secUserSecRoles*.secRole) }
		
		// An empty query result leaves the new empty list as the result.
		if (nonAdminSecUsers) 
			result = nonAdminSecUsers
		
		return result
	}
	
	protected void encodePassword() {
		password = springSecurityService.encodePassword(password)
	}

	String toString() {
		"${username}"
	}
}
