/*
 * Updates a Team from request parameters and answers every outcome as a JSON map, either an error
 * or a success. It goes through four steps in order: look the team up, check the version, bind and
 * save, then reply.
 */
package ca.renmevio

import grails.converters.JSON

/**
 * Ajax responsive views for Team.
 *
 */
@grails.artefact.Artefact("Controller")
class TeamAjaxController extends BaseController {
    
    def update() {
        def result = null
        def teamInstance = Team.get(params.id)
        
        if(!teamInstance){
            result = [error: message(code:'default.not.found.message', args: [message(code:'team.label', default: 'Team'), params.id])]
            log.info("Return JSON result: ${result}")
            render result as JSON
            return
        }
        
        // reject the update if the stored version is newer than the submitted one
        if (params.version) {
            def version = params.version.toLong()
            // Only a stored version newer than the submitted one is rejected; stored 3 against
            // submitted 2 conflicts, while equal versions go through.
            if (teamInstance.version > version) {
                result = [error: message(code:"ca.renmevio.Team.version.conflict.error", null)]
                log.info("Return JSON result: ${result}")
                render result as JSON
                return
            }
        }
        // Binding runs only after the version check, so a stale submission never changes the
        // instance.
        teamInstance.properties = params
        
        if(!teamInstance.save(flush:true)){
            // Each validation error is resolved through messageSource into an li fragment, and
            // they are concatenated into one string.
            def errors = new StringBuilder()
            teamInstance.errors.allErrors.each {error->
                log.error(error)
                errors.append('<li>')
                errors.append(messageSource.getMessage(error,null))
                errors.append('</li>')
                
            }
            result = [error: errors.toString()]
            log.info("Return JSON result: ${result}")
            render result as JSON
            return
        }
        
        // changedItemId joins the releaseTeamTrId_ prefix with the team id, so id 7 gives
        // releaseTeamTrId_7.
        result = [success: 'success', changedItemId: 'releaseTeamTrId_'+teamInstance.id]
        log.info("Return JSON result: ${result}")
        render result as JSON
    }
}
