/*
 * Creates and deletes ProjectSecUser records for AJAX callers, answering each outcome with a JSON
 * map instead of a view. Both actions flush at once so database failures surface inside the
 * action, and each reply holds either a success key or an error key with a localized message.
 */
package ca.renmevio

import grails.converters.JSON
import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class ProjectSecUserAjaxController extends BaseController {

    static allowedMethods = [save: "POST", update: "POST", delete: "POST"]

    def save() {

        log.info params

        def result = null

        def projectSecUserInstance = new ProjectSecUser(params)
        // A failed save returns a falsy value, so this branch builds one HTML list item per
        // validation error.
        if (!projectSecUserInstance.save(flush: true)) {

            def errors = new StringBuilder()
            projectSecUserInstance.errors.allErrors.each {
                errors.append('<li>').append(messageSource?.getMessage(it, null)).append('</li>')
            }

           result =  [error: errors.toString()]

           log.info "Return JSON result: ${result}"

           render result as JSON

           return
        }

        // For project.id 5 and new id 12 this yields menu_projectSecUsers_5 and
        // projectSecUsers_5_12, naming the menu to expand and the entry that changed.
        result = [success: "success",
                  openItemsIds: 'menu_projectSecUsers_' + params['project.id'],
                  changedItemId: 'projectSecUsers_' + params['project.id'] + '_' + projectSecUserInstance.id]

        log.info "Return JSON result: ${result}"

        render result as JSON
    }

    def delete() {

        def result = null

        def projectSecUserInstance = ProjectSecUser.get(params.id)
        if (!projectSecUserInstance) {
            result = [error: message(code: 'default.not.found.message', args: [message(code: 'projectSecUser.label', default: 'ProjectSecUser'), params.id])]

            log.info "Return JSON result: ${result}"

            render result as JSON

            return
        }

        try {
            // Flushing makes a constraint violation throw inside this try, so the catch can name
            // the project and username that were kept.
            projectSecUserInstance.delete(flush: true)

            result = [success: "success"]

            log.info "Return JSON result: ${result}"

            render result as JSON

        } catch (DataIntegrityViolationException e) {

            result = [error: message(code: 'default.not.deleted.message', args: [message(code: 'projectSecUser.label', default: 'ProjectSecUser'), (projectSecUserInstance?.project?.name + ', ' + projectSecUserInstance?.secUser?.username)])]

            log.info "Return JSON result: ${result}"

            render result as JSON

            return
        }

    }
}
