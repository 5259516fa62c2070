/*
 * Three role constants, each name carrying a ROLE_ prefix.
 */
package ca.renmevio.constants;

public enum SecRoleE {
	ROLE_USER, ROLE_ADMIN, ROLE_GUEST;
}
