/*
 * Before any membershipAjax action, calls the inherited doFilterRequest with a request parameter
 * name, an id set and the label "Membership", picking the parameter and set by action.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class MembershipAjaxAuthFilters extends BaseAuthFilter {

    def filters = {
        membershipAjaxUpdateDelete(controller: 'membershipAjax', action: '*', actionExclude: 'save') {
            // Every action except save is checked by its own id against the membership id set.
            before = { doFilterRequest.call(owner, 'id', IdSetNameE.MEMEBERSHIP_IDS, "Membership") }
        }
        membershipAjaxSave(controller: 'membershipAjax', action: 'save') {
            // Save has no membership id yet, so the team.id parameter is checked against the team
            // id set.
            before = { doFilterRequest.call(owner, 'team.id', IdSetNameE.TEAM_IDS, "Membership") }
        }
    }

}
