/*
 * Handles AJAX create, update and delete of Membership records, answering every outcome with a
 * JSON map instead of a page. Each action loads or binds a Membership from request params and
 * persists with flush, so database errors surface within the action. It then renders a success map
 * or an error map carrying a localized message. Validation failures are rendered by
 * renderValidationErrorsAsJson from BaseController.
 */
package ca.renmevio

import grails.converters.JSON
import org.springframework.dao.DataIntegrityViolationException

/**
 * The controller for JSON Membership operations.
 */
@grails.artefact.Artefact("Controller")
class MembershipAjaxController extends BaseController {

    def save() {
        def result = null

        def membershipInstance = new Membership(params)

        if (!membershipInstance.save(flush: true)) {
            renderValidationErrorsAsJson(membershipInstance.errors)
            return
        }

        // With team.id 5 and new id 12 this yields 'menu_releaseTeamMemberItem_5' and
        // 'releaseTeamMemberItem_5_12'; a missing team.id becomes the text "null" in both.
        result = [
                'success': 'success',
                'openItemsIds': 'menu_releaseTeamMemberItem_' + params['team.id'],
                'changedItemId': 'releaseTeamMemberItem_' + params['team.id'] + '_' + membershipInstance.id
        ]

        log.info("Return JSON result: ${result}")
        render result as JSON
    }

    def update() {
        def result = null

        def membershipInstance = Membership.get(params.id)
        if (!membershipInstance) {
            result = [error: message(code: 'default.not.found.message', args: [message(code: 'membership.label', default: 'Membership'), params.id])]
            log.info("Return JSON result: ${result}")
            render result as JSON
            return
        }

        // Optimistic locking: a stored version newer than the client's means someone else saved
        // first, so the update is rejected before any binding; omitting version skips the check.
        if (params.version) {
            def version = params.version.toLong()
            if (membershipInstance.version > version) {
                result = [error: message([code: 'ca.renmevio.Membership.version.conflict.error'], null)]
                log.info("Return JSON result: ${result}")
                render result as JSON
                return
            }
        }
        // Binding happens only after the version check, so a rejected request leaves the instance
        // untouched.
        membershipInstance.properties = params

        if (!membershipInstance.save(flush: true)) {
            renderValidationErrorsAsJson(membershipInstance.errors)
            return
        }

        result = [
                'success': 'success',
                'changedItemId': 'releaseTeamMemberItem_' + params['team.id'] + '_' + membershipInstance.id
        ]

        log.info("Return JSON result: ${result}")
        render result as JSON
    }

    def delete() {
        def result = null

        def membershipInstance = Membership.get(params.id)
        if (!membershipInstance) {
            result = [error: message(code: 'default.not.found.message', args: [message(code: 'membership.label', default: 'Membership'), params.id])]
            log.info("Return JSON result: ${result}")
            render result as JSON
            return
        }
        try {
            membershipInstance.delete(flush: true)

            result = [success: 'success']

            log.info("Return JSON result: ${result}")
            render result as JSON
        }
        catch (DataIntegrityViolationException e) {
            result = [error: message(code: 'default.not.deleted.message', args: [message(code: 'membership.label', default: 'Membership'), membershipInstance?.team?.name + ', ' + membershipInstance?.teamMember?.email])]
            log.info("Return JSON result: ${result}")
            render result as JSON
            return
        }
    }

}
