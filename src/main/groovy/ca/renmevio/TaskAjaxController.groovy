/*
 * Serves AJAX requests for tasks, answering each action with a JSON map that holds either an error
 * or warning message, or data and success fields. getTaskInstanceById loads a task and flattens
 * its story, status and team member into nested maps. save and update bind request params onto a
 * Task and flush it, joining any validation errors into HTML list items. On success they return
 * page element ids built from the story id, task id and status name. update first rejects stale
 * versions and status changes on unassigned tasks, and delete reports a constraint violation as an
 * error message.
 */
package ca.renmevio

import ca.renmevio.constants.TaskStatusE

import grails.converters.JSON

import org.springframework.dao.DataIntegrityViolationException

@grails.artefact.Artefact("Controller")
class TaskAjaxController extends BaseController {
	/**
	 * Grails applies these HTTP method limits to save, update and delete only, so
	 * getTaskInstanceById is reachable with any method.
	 */
	static allowedMethods = [save: "POST", update: "POST", delete: "POST"]
	def getTaskInstanceById() {
		// get params
		def taskId = params.id
		def version = params.version
		// result
		def response = [:]
		
		def task = Task.get(taskId)
		if( task == null ) {
			// return error result
			response = [error: message(code: 'default.not.found.message', args: [message(code: 'task.label', default: 'Task'), taskId]) + '<br>' + message(code: 'default.not.found.suggestion.refresh.message', default: 'Please refresh page.')]
			render response as JSON
			return
		}
		// The versions are compared as strings, so stored 3 matches param "3", while a missing
		// version param never matches. The warning still comes back with the data rather than
		// replacing it.
		if( task.version.toString() != version ) {
			// add warning
			response = [warning: message(code: 'default.optimistic.locking.notification', args: [message(code: 'task.label', default: 'Task')] )]
		}
		
		def story = [
			id: task?.story?.id,
			name: task?.story?.name
		]
		
		def taskStatus = [
			id: task.taskStatus?.id,
			name: task?.taskStatus?.name
		]
		
		def teamMember = [
			id: task?.teamMember?.id, 
			name: task?.teamMember ? task?.teamMember.toString() : message(code: 'form.task.notassigned.label', default: 'Not Assigned')
		]
		
		def result = [
			id: task?.id,
			name: task?.name,
			version: task?.version,
			description: task?.description,
			story: story,
			estimate: task?.estimate,
			taskStatus: taskStatus,
			teamMember: teamMember,
		] 
		response['data'] = result
		log.info( "Return JSON result: $response" )  // debug info
		render response as JSON
	}
	
	def save() {
		def result = null
		def taskInstance = new Task(params)
		if( !taskInstance.save(flush: true) ) {
			def errors = new StringBuilder()
			// construct error message
			taskInstance.errors.allErrors.each {
				errors.append('<li>')
				errors.append(messageSource?.getMessage(it, null))
				errors.append('</li>')
			}
			result = [error: errors.toString()]
		} else {
			// With story.id 5 and new task id 12, this gives openItemsIds "menu_taskRow_5" and
			// changedItemId "taskRow_5_12_" followed by the status name.
			result = [success: 'success', openItemsIds: 'menu_taskRow_' + params['story.id'], changedItemId: 'taskRow_' + params['story.id'] + '_' + taskInstance.id + '_' + taskInstance.taskStatus.name]
		}
		log.info( "Return JSON result: $result" )  // debug info
		render result as JSON
	}
	
	def update() {
		def result = null
		def taskInstance = Task.get(params.id)
		if (!taskInstance) {
			result = [error: message(code: 'default.not.found.message', args: [message(code: 'task.label', default: 'Task'), params.id])]
			log.info( "Return JSON result: $result" )  // debug info
			render result as JSON
			return
		}
	
		if (params.version) {
			def version = params.version.toLong()
			// A conflict arises only when the stored version is newer than the client's. An equal
			// or older version passes, and an absent version param skips the check.
			if (taskInstance.version > version) {
				result = [error: message(code: 'ca.renmevio.Task.version.conflict.error', null)]
				log.info( "Return JSON result: $result" )  // debug info
				render result as JSON
				return
			}
		}
		
		// check if task doesn't assigned
		if( params['teamMember.id'] == 'null' && params['taskStatus.id'] ) {
            def updatedTaskStatus = TaskStatus.findById( params.taskStatus.id )
            def status = taskInstance?.taskStatus?.id
			if( status != params.taskStatus.id.toLong() && updatedTaskStatus.name != TaskStatusE.NotStarted.name() ) {
				result = [error: message(code: 'task.update.changestatus.error', default: 'Status can not be updated for not assigned task. Please assign task for team member.')]
				log.info( "Return JSON result: $result" )  // debug info
				render result as JSON
				return
			}
		}
		
		// Binding happens after every check, so a request turned away above leaves the loaded
		// instance unchanged.
		taskInstance.properties = params

		if ( !taskInstance.save(flush: true) ) {
			def errors = new StringBuilder()
			// construct error message
			taskInstance.errors.allErrors.each {
				errors.append('<li>')
				errors.append(messageSource.getMessage(it, null))
				errors.append('</li>')
			}
			result = [error: errors.toString()]
		} else {
			result = [success: 'success', changedItemId: 'taskRow_' + params['story.id'] + '_' + taskInstance.id + '_' + taskInstance.taskStatus.name]
		}
		log.info( "Return JSON result: $result" )  // debug info
		render result as JSON
	}
	
	def delete() {
		def result = null
		def taskInstance = Task.get(params.id)
		if (!taskInstance) {
			result = [error: message(code: 'default.not.found.message', args: [message(code: 'task.label', default: 'Task'), params.id])]
			log.info( "Return JSON result: $result" )  // debug info
			render result as JSON
			return
		}

		try {
			// The flush runs the delete at once, so a constraint violation is thrown here and
			// caught below instead of surfacing after the response is rendered.
			taskInstance.delete(flush: true)
			result = [success: 'success']
			log.info( "Return JSON result: $result" )  // debug info
			render result as JSON
		} catch (DataIntegrityViolationException e) {
			result = [error: message(code: 'default.not.deleted.message', args: [message(code: 'task.label', default: 'Task'), taskInstance.name])]
			log.info( "Return JSON result: $result" )  // debug info
			render result as JSON
		}
	}
}
