/*
 * Handles AJAX creation, update and deletion of Release records, plus a closure that lists a
 * release's sprints. Every action answers with a JSON map holding either an error string or a
 * success flag. save and update first pass params through CommonUtil with the date formatter, then
 * bind params onto a Release and flush. Validation failures become an HTML list of resolved
 * messages.
 */
package ca.renmevio

import ca.renmevio.utils.CommonUtil
import grails.converters.JSON
import java.text.SimpleDateFormat
import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class ReleaseAjaxController extends BaseController {
	
	/**
	 * Grails rejects any other HTTP method on these three actions.
	 */
	static allowedMethods = [save: "POST", update: "POST", delete: "POST"]
	
	// Grails makes a controller per request, so no two requests share this formatter.
	SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy", Locale.US)
	
	/**
	 * Get sprints for release by release id, newest start date first
	 */
	def ajaxGetSprintsByReleaseId = {
		def result = null
		def releaseId = params.id
		result = Sprint.findAllByRelease(Release.findById(releaseId), [sort: "startDate", order: "desc"])
		
		log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def save() {
		def result = null
		
		// Runs before new Release(params), so binding reads whatever this call leaves in params.
		CommonUtil.parseStartEndDateParams(params, sdf)
		
		def releaseInstance = new Release(params)
		if (!releaseInstance.save(flush: true)) {
			def errors = new StringBuilder()
			releaseInstance.errors.allErrors.each { error ->
				errors.append("<li>").append(messageSource?.getMessage(error, null)).append("</li>")
			}
			
			result = [error: errors.toString()]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}
		
		// For example, project.id 3 and new release id 7 give openItemsIds "menu_projID_3" and
		// changedItemId "projID_3_relID_7".
		result = [
			success: "success",
			openItemsIds: "menu_projID_" + params["project.id"],
			changedItemId: "projID_" + params["project.id"] + "_relID_" + releaseInstance?.id
		]
		
		log.info("Return JSON result: ${result}")
		render result as JSON
	}
	
	def update() {
		CommonUtil.parseStartEndDateParams(params, sdf)
		def releaseInstance = Release.get(params.id)
		
		def result = null
		
		if (!releaseInstance) {
			result = [error: message(code: 'default.not.found.message', args: [message(code: 'release.label', default: 'Release'), params.id])]
			render result as JSON
			log.info("Return JSON result: ${result}")
			return
		}
		// Optimistic-lock check: if the stored version is 5 and the client sent 4, the update is
		// refused. A sent version of 5 proceeds, and a missing version skips the check.
		if (params.version) {
			def version = params.version.toLong()
			if (releaseInstance.version > version) {
				result = [error: message(code: "ca.renmevio.Release.version.conflict.error", null)]
				log.info("Return JSON result: ${result}")
				render result as JSON
				return
			}
		}

		// Binding happens only after the existence and version checks pass.
		releaseInstance.properties = params

		if (!releaseInstance.save(flush: true)) {
			def errors = new StringBuilder()
			releaseInstance.errors.allErrors.each { error ->
				log.error(error)
				errors.append("<li>").append(messageSource.getMessage(error, null)).append("</li>")
			}

			result = [error: errors.toString()]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		result = [
			success: "success",
			changedItemId: "projID_"+params["project.id"]+"_relID_"+releaseInstance?.id
		]
		
		log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def delete() {
		def result = null
		def releaseInstance = Release.get(params.id)
		if (!releaseInstance) {
			result = [error: message(code: 'default.not.found.message', args: [message(code: 'release.label', default: 'Release'), params.id])]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		try {
			// Any non-empty stories collection blocks deletion, while an empty or null one passes
			// by Groovy truth.
			if (releaseInstance.stories) {
				result = [error: message(code: "release.cannot.be.deleted.message", args: [releaseInstance?.name])]
				log.info("Return JSON result: ${result}")
				render result as JSON
				return
			}
			releaseInstance.delete(flush: true)
			
			result = [success: "success"]
			log.info("Return JSON result: ${result}")
			render result as JSON
		}
		catch (DataIntegrityViolationException e) {
			// The flushing delete surfaces constraint failures here, and they are reported with
			// the same message as the stories case.
			result = [error: message(code: "release.cannot.be.deleted.message", args: [releaseInstance?.name])]
			log.info("Return JSON result: ${result}")
			render result as JSON
		}
	}
}
