/*
 * Handles AJAX create, edit and delete requests for Sprint records, and every outcome handled here
 * renders a JSON map holding either a success key or an error key. Create and edit first convert
 * the start and end date parameters with the shared formatter, then bind the request parameters
 * onto a Sprint. Create also attaches a new Team, named after the sprint, to the sprint before the
 * flushed save. Edit refuses stale data by comparing the submitted version with the stored one.
 */
package ca.renmevio

import ca.renmevio.utils.CommonUtil
import grails.converters.JSON
import java.text.SimpleDateFormat
import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class SprintAjaxController extends BaseController {

	// Grails makes a controller per request, so no two requests share this formatter.
	SimpleDateFormat sdf = new SimpleDateFormat('MMM dd, yyyy', Locale.US)

	/**
	 * Grails rejects other HTTP methods for these actions before they run.
	 */
	static allowedMethods = [save: "POST", update: "POST", delete: "POST"]

	def sprintService

	def save() {
		def result = null
		// Runs before binding, so the new Sprint sees whatever this call puts into params.
		CommonUtil.parseStartEndDateParams(params, sdf)
		def sprintInstance = new Sprint(params)
		def teamInstance = new Team()
		teamInstance.release = sprintInstance.release
                teamInstance.name = message(code: "sprint.team.name.default.name", args:[sprintInstance.name])
                teamInstance.description = message(code: "sprint.team.name.default.description")
		
		sprintInstance.team = teamInstance
		if(!sprintInstance.save(flush: true)) {
			def errors = new StringBuilder()
			// errors on the team's fields are only logged, not shown to the user
			sprintInstance.errors.allErrors.each {
				// A Groovy Matcher is true when find() succeeds, so any field starting with "team"
				// is skipped here.
				if( !(it.field =~ '^team.*')){
					errors.append('<li>').append(messageSource?.getMessage(it, null)).append('</li>')
					log.error(it.field)
				} else {
					log.error("Sprint team error:" + it)
				}
			}
			result = ["error" : errors.toString()]
                        log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		// The id is appended to a fixed prefix, so id 7 gives releaseSpirntTrId_7.
		result = [success: "success", changedItemId: "releaseSpirntTrId_" + sprintInstance.id]
                log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def update() {
		def result = null
		CommonUtil.parseStartEndDateParams(params, sdf)
		def sprintInstance = Sprint.get(params.id)
		if (!sprintInstance) {
			result = ["error" : message(code: 'default.not.found.message', args: [message(code: 'story.label', default: 'Story'), params.id])]
                        log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		// Without a version parameter, the conflict check is skipped.
		if (params.version) {
			def version = params.version.toLong()
			// A stored version of 3 against a submitted 2 is a conflict. Equal versions pass.
			if (sprintInstance.version > version) {
				result = ["error" : message(code: 'ca.renmevio.Sprint.version.conflict.error', null)]
                                log.info("Return JSON result: ${result}")
				render result as JSON
				return
			}
		}
		// Binding comes after the version check, so stale input never reaches the instance.
		sprintInstance.properties = params
		if (!sprintInstance.save(flush: true)) {
			def errors = new StringBuilder()
			sprintInstance.errors.allErrors.each {
				errors.append('<li>').append(messageSource.getMessage(it, null)).append('</li>')
			}
			result = ["error" : errors.toString()]
                        log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}
		result = [success: "success", changedItemId: "releaseSpirntTrId_" + sprintInstance.id]
                log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def delete() {
		def result = null
		def sprintInstance = Sprint.get(params.id)
		if (!sprintInstance) {
			result = ["error" : message(code: 'default.not.found.message', args: [message(code: 'sprint.label', default: 'Sprint'), params.id])]
                        log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		try {
			sprintInstance.delete(flush: true)
			result = [success: "success"]
                        log.info("Return JSON result: ${result}")
			render result as JSON
		}
		catch (DataIntegrityViolationException e) {
			// The size call uses ?. so that a null stories collection yields a null count instead
			// of throwing.
			result = ["error" : message(code: 'sprint.cannot.be.deleted.message', args:[sprintInstance.name, sprintInstance.stories?.size()])]
                        log.info("Return JSON result: ${result}")
			render result as JSON
		}
	}

}
