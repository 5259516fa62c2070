/*
 * Serves JSON endpoints for reading, creating, updating and deleting a Story by id. Each action
 * builds a map and renders it as JSON: an 'error' key on failure, 'success' or 'data' otherwise,
 * and a 'warning' when the client's version is stale. Error text is mostly HTML list items, so the
 * client can drop it into a list. Before an update binds the request, moving a story to another
 * sprint resets its tasks.
 */
package ca.renmevio

import grails.converters.JSON
import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class StoryAjaxController extends BaseController {
	
	/**
	 * Only save, update and delete are limited to POST, so getStoryInstanceById accepts any HTTP
	 * method.
	 */
	static allowedMethods = [save: "POST", update: "POST", delete: "POST"]
	
	def getStoryInstanceById() {
		def storyId = params.id
		def version = params.version
		
		def response = [:]
        def story = Story.get(storyId)
        if (story == null) {
            response = ['error': message(code: 'default.not.found.message', args: [message(code: 'story.label', default: 'Story'), storyId]) +
				'<br>' + message(code: 'default.not.found.suggestion.refresh.message', default: 'Please refresh page.')]
			render response as JSON
			return		
        }	
				
		// The versions are compared as strings, so a missing params.version also triggers the
		// warning. The data is still returned with it.
		if (story.version.toString() != version) {			
			response = ['warning': message(code: 'default.optimistic.locking.notification', args: [message(code: 'story.label', default: 'Story')])]			
		}
		
		// Safe navigation turns an unset release, type or sprint into an id/name pair of nulls
		// instead of failing.
		def release = ['id' : story?.release?.id, 'name' : story?.release?.name]
		def storyType = ['id' : story?.storyType?.id, 'name' : story?.storyType?.type]
		def sprint = ['id' : story?.sprint?.id, 'name' : story?.sprint?.name]
		
		def result = ['id' : story.id,				
					  'description' : story.description,
					  'howToDemo' : story.howToDemo,
					  'importance' : story.importance,
					  'name' : story.name,	
					  'version' : story.version,
					  'release' : release, 
					  'storyType' : storyType,
					  'sprint' : sprint ]
		// The response map already holds 'warning' when the version differs, so both keys reach
		// the client together.
		response.put('data', result)
		render response as JSON		
		return
	}
	
	
	def save() {
		def result = null	
		def storyInstance = new Story(params)	
		if (!storyInstance.save(flush: true)) {
			def errors = new StringBuilder()
			storyInstance.errors.allErrors.each {	
				// Each validation error is resolved through messageSource with a null locale and
				// wrapped in a list item.
				errors.append("<li>").append(messageSource?.getMessage(it, null)).append("</li>")
			}
			
			result = ['error': errors.toString()]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}
		
		// changedItemId names the table row to refresh: id 42 gives "storyTrId_42".
		result = ['success': 'success', 'changedItemId' : 'storyTrId_' + storyInstance.id]
		log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def update() {
		def result = null
		def storyInstance = Story.get(params.id)
		if (!storyInstance) {
			result = ['error': "<li>" + message(code: 'default.not.found.message', args: [message(code: 'story.label', default: 'Story'), params.id]) + "</li>"]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		if (params.version) {
			def version = params.version.toLong()
			// A conflict is reported only when the stored version is newer. Stored 3 and sent 2 is
			// rejected, while an equal or missing version passes.
			if (storyInstance.version > version) {				
				result = ['error': "<li>" + message(code: 'ca.renmevio.Story.version.conflict.error', null) + "</li>"]
				log.info("Return JSON result: ${result}")
				render result as JSON
				return
			}
		}
		
		if (storyInstance.sprint != null) {
			def storySprintId = storyInstance.sprint.getId()
			// The literal 'null' counts as no sprint, so moving a story from sprint 7 to none
			// still differs from 7. This check must run before the params are bound, which would
			// overwrite the current sprint.
			def paramSprintId = (params.sprint && params.sprint.id != 'null') ? params.sprint.id.toLong() : null
			
			if (paramSprintId != storySprintId) {
				//reassign task to notStarted task status, and no team member
				def tasks = Task.findAllByStory(storyInstance)
				tasks.each {
					it.taskStatus = TaskStatus.findByName("NotStarted")
					it.teamMember = null					
				}				
			}	
		}
		
		// Binds every matching request parameter onto the story.
		storyInstance.properties = params
		if (!storyInstance.save(flush: true)) {
			def errors = new StringBuilder()
			storyInstance.errors.allErrors.each {
				errors.append("<li>").append(messageSource.getMessage(it, null)).append("</li>")
			}

			result = ['error': errors.toString()]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}
		
		result = ['success': 'success', 'changedItemId' : 'storyTrId_' + storyInstance.id]
		log.info("Return JSON result: ${result}")
		render result as JSON
	}

	def delete() {
		def result = null
		def storyInstance = Story.get(params.id)
		if (!storyInstance) {
			result = ['error': "<li>" + message(code: 'default.not.found.message', args: [message(code: 'story.label', default: 'Story'), params.id]) + "</li>"]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}

		try {
			storyInstance.delete(flush: true)
			result = ['success': 'success']
			log.info("Return JSON result: ${result}")
			render result as JSON
		}
		catch (DataIntegrityViolationException e) {
			result = ['error': message(code: 'default.not.deleted.message', args: [message(code: 'story.label', default: 'Story'), storyInstance.name])]
			log.info("Return JSON result: ${result}")
			render result as JSON
			return
		}
	}
}
