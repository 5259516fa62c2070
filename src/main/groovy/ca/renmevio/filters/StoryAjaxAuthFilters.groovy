/*
 * Restricts the storyAjax controller to the session's project: every action except save checks the
 * 'id' parameter against the story ID set through the inherited doFilterRequest, while save checks
 * release.id and an optional sprint.id. A failed check responds with a message and returns false,
 * stopping the action.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class StoryAjaxAuthFilters extends BaseAuthFilter {

    def filters = {

        storyAjaxUpdateDelete(controller: 'storyAjax', action: '*', actionExclude:'save') {
            before = {
                doFilterRequest.call(owner, 'id', IdSetNameE.STORY_IDS, 'Story')
            }
        }

        storyAjaxSave(controller:'storyAjax', action:'save') {
            before = {
                def callAjaxController = true
                def msg = null

                // Check if given "Release.id" exists in the project domain.
                if( !CommonFilterUtils.isParamIdBelongsToProjectDomain(params['release.id'], IdSetNameE.RELEASE_IDS, session)){
                    msg = "Cannot create Story for the given Release [out or project domain], release.id: " + params['release.id']
                    callAjaxController = false
                }
                else {
                    // Check if the given "Sprint.id" exists in the project domain.
                    if( params['sprint.id'] && !params['sprint.id'].equalsIgnoreCase( "null")) {
                        if( !CommonFilterUtils.isParamIdBelongsToProjectDomain(params['sprint.id'], IdSetNameE.SPRINT_IDS, session)){
                            msg = "Cannot create Story for the given Sprint [out or project domain], sprint.id: " + params['sprint.id']
                            callAjaxController = false
                        }
                    }
                }
                if(!callAjaxController) {
                    // Responds here, since returning false below keeps the controller from
                    // running.
                    CommonFilterUtils.renderOrRedirect( owner, msg, log, request)
                }

                return callAjaxController
            }
        }
    }
}
