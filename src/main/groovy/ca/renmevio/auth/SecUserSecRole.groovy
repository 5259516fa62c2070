/*
 * Persistent link between a SecUser and a SecRole; the pair is the key, so a user holds a role
 * once.
 */
package ca.renmevio.auth

import grails.persistence.Entity

@Entity
class SecUserSecRole implements Serializable, Comparable {

	SecUser secUser
	SecRole secRole

	static belongsTo = [secUser: SecUser]

	static mapping = {
		id composite: ['secRole', 'secUser']
		version false
	}

	static SecUserSecRole create(SecUser secUser, SecRole secRole, boolean flush = false) {
		new SecUserSecRole(secUser: secUser, secRole: secRole).save(flush: flush, insert: true)
	}

	static void removeAll(SecUser secUser) {
		executeUpdate 'DELETE FROM SecUserSecRole WHERE secUser=:secUser', [secUser: secUser]
	}

	// Orders by role authority, so the first link after sort() is the lowest authority name
	int compareTo(Object other) {
		secRole?.authority <=> other?.secRole?.authority
	}

	boolean equals(Object other) {
		other instanceof SecUserSecRole && other.secUser?.id == secUser?.id && other.secRole?.id == secRole?.id
	}

	int hashCode() {
		Objects.hash(secUser?.id, secRole?.id)
	}
}
