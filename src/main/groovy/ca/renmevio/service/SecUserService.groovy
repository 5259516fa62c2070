package ca.renmevio.service

import ca.renmevio.auth.SecRole
import ca.renmevio.auth.SecUser
import ca.renmevio.auth.SecUserSecRole

@grails.artefact.Artefact("Service")
class SecUserService {
	def messageSource
	/**
	 * With Grails service transactions on, each RuntimeException thrown below rolls back the saves
	 * already made in the same call.
	 */
	static transactional = true
	
	/**
	 * Saves the team member, then the user, then the user's role link, and returns the same
	 * secUser; validation messages are appended to errors as list items before each failure is
	 * thrown.
	 */
	def txSaveOrUpdateSecUserAndTeamMember(SecUser secUser, SecRole secRole, StringBuilder errors) {
		if(!secUser.teamMember.save()) { 
			// Each validation error is turned into text through messageSource, with the null-safe
			// call used in case it is unset.
			secUser.teamMember.errors.allErrors.each { error ->
				errors.append("<li>").append(messageSource?.getMessage(error, null)).append("</li>")
				log.error "teamMemberInstance error: " + error
			}
			throw new RuntimeException("Cannot save secUser.teamMember: " + secUser + ", " + secUser?.teamMember)
		}

		if(!secUser.save()) {
			secUser.errors.allErrors.each { error -> 
				errors.append("<li>").append(messageSource?.getMessage(error, null)).append("</li>")
				log.error "secUserInstance error: " + error
			}
			throw new RuntimeException("Cannot save secUser: " + secUser)
		}

		// When the user already holds exactly this role, nothing is removed or created.
		SecUserSecRole existingSecUserRole = SecUserSecRole.findBySecUserAndSecRole(secUser, secRole)
		if(!existingSecUserRole) {
			// replace any previous role assignment of this user with the given role
			SecUserSecRole.removeAll(secUser)
			SecUserSecRole secUserSecRoleInstance = new SecUserSecRole(secUser: secUser, secRole: secRole)
			if(!secUserSecRoleInstance.save(insert: true)) {
				secUserSecRoleInstance.errors.allErrors.each { error -> 
					errors.append("<li>").append(messageSource?.getMessage(error, null)).append("</li>")
					log.error "secUserSecRoleInstance error: " + error
				}
				throw new RuntimeException("Cannot save SecUserSecRole, secUser: " + secUser + ", sercRole: " + secRole)
			}
		}
		secUser
	}
}
