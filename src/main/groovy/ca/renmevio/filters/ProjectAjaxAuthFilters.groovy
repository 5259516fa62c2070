/*
 * Registers a Grails before-filter on every projectAjax action except save, which passes the
 * request's 'id' parameter, the PROJECT_IDS set name and a 'Project' label to the inherited
 * doFilterRequest.
 */
package ca.renmevio.filters

/**
 * The ProjectAjaxAuthFilters class defines security role params inspector for AJAX project requests.
 *
 * All projectAjax controller requests except save are filtered by the request 'id'
 * against the user's project ids.
 */
@grails.artefact.Artefact("Filters")
class ProjectAjaxAuthFilters extends BaseAuthFilter {

    def filters = {
        projectAjaxUpdateDelete(controller:'projectAjax', action:'*', actionExclude:'save') {
            before = {
                // checks the request 'id' against the user's project ids
                doFilterRequest.call(owner, 'id', IdSetNameE.PROJECT_IDS, 'Project')
            }
        }
    }
}
