/*
 * Persistent role entity identified by a unique, non-blank authority string.
 */
package ca.renmevio.auth

import grails.persistence.Entity

@Entity
class SecRole {

	String authority

	/**
	 * Enables second-level caching for role records.
	 */
	static mapping = {
		cache true
	}

	static constraints = {
		authority blank: false, unique: true
	}
}
