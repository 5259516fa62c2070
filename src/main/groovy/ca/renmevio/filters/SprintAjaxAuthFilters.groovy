/*
 * Runs the inherited doFilterRequest before each sprintAjax action, passing the request parameter
 * and id set to check.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class SprintAjaxAuthFilters extends BaseAuthFilter {
	def filters = {
	    sprintAjaxUpdateDelete(controller: 'sprintAjax', action: '*', actionExclude: 'save') {
			before = {
				doFilterRequest.call(owner, 'id', IdSetNameE.SPRINT_IDS, 'Sprint')
			}
	    }
	    sprintAjaxSave(controller: 'sprintAjax', action: 'save') {
		before = {
			doFilterRequest.call(owner, 'release.id', IdSetNameE.RELEASE_IDS, 'Sprint')
		}
	    }
	}
}
