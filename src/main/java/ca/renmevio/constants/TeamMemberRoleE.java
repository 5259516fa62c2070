/*
 * Three member roles, ordinals ProductOwner 0 to Developer 2.
 */
package ca.renmevio.constants;

public enum TeamMemberRoleE {
	ProductOwner,
	ScrumMaster,
	Developer
}
