/*
 * Handles AJAX create, update and delete of Project records, and answers each with a JSON map
 * holding either an "error" or a "success" key. save and update first run
 * CommonUtil.parseStartEndDateParams on the request params with the "MMM dd, yyyy" formatter, then
 * bind params onto a Project and flush it. Validation errors come back as a string of li items. On
 * success, changedItemId is "projectItem_" plus the record id, for example projectItem_42. Every
 * branch logs its result at info level before rendering it.
 */
package ca.renmevio

import ca.renmevio.utils.CommonUtil

import grails.converters.JSON

import java.text.SimpleDateFormat

import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class ProjectAjaxController extends BaseController {

    /**
     * Grails turns away requests to these three actions that are not POST.
     */
    static allowedMethods = [save: "POST", update: "POST", delete: "POST"]

    // Grails makes a controller per request, so no two requests share this formatter.
    SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy",Locale.US)

    def save() {
        def result = null
        // This runs before new Project(params), so whatever it changes in params is what gets
        // bound.
        CommonUtil.parseStartEndDateParams(params, sdf)
        def projectInstance = new Project(params)
        // Flushing writes the insert now, so the id used in changedItemId is assigned when save
        // succeeds.
        if (!projectInstance.save(flush: true)) {
            def errors = new StringBuilder()
            projectInstance.errors.allErrors.each{
                // Each validation error is turned into message text through messageSource and
                // wrapped in an li tag.
                errors.append('<li>').append(messageSource?.getMessage(it, null)).append('</li>')
            }
            result = [ "error": errors.toString() ]
            log.info("Return JSON result: $result")
            render result as JSON
            return
        }
        result = [ "success": "success", "changedItemId": "projectItem_" + projectInstance.id ]
        log.info("Return JSON result: $result")
        render result as JSON
    }

    def update() {
        CommonUtil.parseStartEndDateParams(params, sdf)
        def projectInstance = Project.get(params.id)
        def result = null
        if (!projectInstance) {
            result = [ "error": message(code: 'default.not.found.message', args: [message(code: 'project.label', default: 'Project'), params.id]) ]
            log.info("Return JSON result: $result")
            render result as JSON
            return
        }

        // Reject the update if the stored record is newer than the submitted version
        if (params.version) {
            def version = params.version.toLong()
            // Stored version 5 with submitted 4 is rejected; a submitted 5 or higher goes on to
            // binding.
            if (projectInstance.version > version) {
                result = [ "error": message(code: 'ca.renmevio.Project.version.conflict.error', null) ]
                log.info("Return JSON result: $result")
                render result as JSON
                return
            }
        }
        // Binding happens only after the existence and version checks, so a rejected request
        // leaves the loaded instance unchanged.
        projectInstance.properties = params
        if (!projectInstance.save(flush: true)) {
            def errors = new StringBuilder()
            projectInstance.errors.allErrors.each {
                log.error(it)
                errors.append('<li>').append(messageSource.getMessage(it, null)).append('</li>')
            }
            result = [ "error": errors.toString() ]
            log.info("Return JSON result: $result")
            render result as JSON
            return
        }
        result = [ "success": "success", "changedItemId": "projectItem_" + projectInstance.id ]
        log.info("Return JSON result: $result")
        render result as JSON
    }
    
    def delete() {
        def result = null
        def projectInstance = Project.get(params.id)
        if (!projectInstance) {
            result = [ "error": message(code: 'default.not.found.message', args: [message(code: 'project.label', default: 'Project'), params.id]) ]
            log.info("Return JSON result: $result")
            render result as JSON
            return
        }

        try {
            // Flushing runs the delete now, so a constraint failure is raised inside this try.
            projectInstance.delete(flush: true)
            result = [ "success": "success" ]
            log.info("Return JSON result: $result")
            render result as JSON
        }
        catch (DataIntegrityViolationException e) {
            // This message names the project by its name, while the not-found message uses the
            // submitted id.
            result = [ "error": message(code: 'default.not.deleted.message', args: [message(code: 'project.label', default: 'Project'), projectInstance.name]) ]
            log.info("Return JSON result: $result")
            render result as JSON
        }
    }
}
