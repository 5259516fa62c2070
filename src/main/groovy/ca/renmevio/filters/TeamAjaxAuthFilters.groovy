/*
 * Before each teamAjax action, calls the inherited doFilterRequest with the team id, or with the
 * sprint id when the action is save.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class TeamAjaxAuthFilters extends BaseAuthFilter {

    def filters = {
        teamAjaxUpdateDelete(controller: "teamAjax", action: "*", actionExclude: "save") {
            before = {
                doFilterRequest.call(owner, 'id', IdSetNameE.TEAM_IDS, 'Team')
            }
        }
        teamAjaxSave(controller: "teamAjax", action: "save") {
            // Save is excluded from the filter above, so this is the only filter that applies to
            // save.
            before = {
                doFilterRequest.call(owner, 'sprint.id', IdSetNameE.SPRINT_IDS, 'Team')
            }
        }
    }

}
