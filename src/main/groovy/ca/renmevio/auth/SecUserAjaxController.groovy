/*
 * Handles AJAX requests that create or edit a security user together with its linked team member,
 * and always replies with JSON: either an error message or a success marker plus a changedItemId
 * of the form secUser_<id>. Both actions bind request params onto a SecUser and a TeamMember,
 * attach the member to the user, look up the role from "secRole.id", and pass all three with an
 * errors StringBuilder to secUserService. If that call throws, whatever text the service left in
 * the builder becomes the error reply.
 */
package ca.renmevio.auth

import ca.renmevio.TeamMember
import grails.converters.JSON

@grails.artefact.Artefact("Controller")
class SecUserAjaxController {

	def secUserService
	
	/**
	 * Grails refuses save and update requests that are not POST.
	 */
	static allowedMethods = [save: "POST", update: "POST", delete: "POST"]

	def save() {
		def result = null
		def secUserInstance = new SecUser(params)
		def teamMemberInstance = new TeamMember(params)
		// The role is null when "secRole.id" is absent or matches no row, and it is passed on
		// unchanged.
		def secRoleInstance = SecRole.get(params.get("secRole.id"))
		secUserInstance.teamMember = teamMemberInstance
		def errors = new StringBuilder()
        try {
                // An exception with nothing written to errors produces an error reply holding an
                // empty string.
                secUserInstance = secUserService.txSaveOrUpdateSecUserAndTeamMember(secUserInstance, secRoleInstance, errors)
            } catch (Exception e) {
                log.error(e)
                secUserInstance.teamMember = teamMemberInstance
                result = [error: errors.toString()]
                log.info("Return JSON result: ${result}")
                render (result as JSON)
                // Returning here keeps the success reply below from being rendered as well.
                return null
            }
		result = [success:'success', changedItemId:'secUser_' + secUserInstance.id]
		log.info("Return JSON result: ${result}")
		return render (result as JSON)
	}

	def update() {
        def result = null
        // Roles are fetched eagerly along with the user.
        def secUserInstance = SecUser.findById(params.id, [fetch: [secUserSecRoles: 'eager']])
        if (!secUserInstance) {
            result = [error:message(code: 'default.not.found.message', args: [message(code: 'secUser.label', default: 'SecUser'), params.id])]
            log.info("Return JSON result: ${result}")
            render (result as JSON)
            return null
        }

        // reject the edit if the user was changed since the form was loaded
        if (params.version) {
            def version = params.version.toLong()
            // For example, a form loaded at version 3 against a stored version 4 is rejected,
            // while equal versions pass.
            if (secUserInstance.version > version) {
                result = [error:message(code: 'ca.renmevio.auth.SecUser.version.conflict.error', null)]
                log.info("Return JSON result: ${result}")
                render (result as JSON)
                return null
            }
        }

        // Safe navigation means a user with no linked member gets the not-found reply.
        def teamMemberInstance = TeamMember.get(secUserInstance.teamMember?.id)
        if (!teamMemberInstance) {
            result = [error:message(code: 'default.not.found.message', args: [message(code: 'secUser.label', default: 'TeamMember'), secUserInstance.teamMember?.id])]
            log.info("Return JSON result: ${result}")
            render (result as JSON)
            return null
        }
        
        // same stale check for the team member
        if (params["teamMember.version"]) {
            def teamMemberVersion = params["teamMember.version"].toLong()
            if (teamMemberInstance.version > teamMemberVersion) {
                result = [error:message(code: 'ca.renmevio.auth.SecUser.version.conflict.error', null)]
                log.info("Return JSON result: ${result}")
                render (result as JSON)
                return null
            }
        }

        // Params are bound only after every check passes, so rejected requests leave both loaded
        // records unchanged.
        secUserInstance.properties = params
        teamMemberInstance.properties = params
		secUserInstance.teamMember = teamMemberInstance
        def secRoleInstance = SecRole.get(params.get("secRole.id"))
		def errors = new StringBuilder()
        try {
                secUserInstance = secUserService.txSaveOrUpdateSecUserAndTeamMember(secUserInstance, secRoleInstance, errors)
            } catch (Exception e) {
                log.error(e)
                secUserInstance.teamMember = teamMemberInstance
                result = [error: errors.toString()]
                log.info("Return JSON result: ${result}") 
                render (result as JSON)
                return null
            }

        result = [success:'success', changedItemId:'secUser_' + secUserInstance.id]
        log.info("Return JSON result: ${result}")
        return render (result as JSON)
    }

}
