/*
 * After the secUser list action runs, gathers project ids from the model into a session set and
 * hands the model's item ids to a helper.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class SecUserAuthFilters extends BaseAuthFilter {

	def filters = {
		
		secUserList(controller:"secUser", action:"list") {
			after = {Map model ->
				if (model?.projectInstanseList) {
					Set<Long> projectIdSet = new HashSet<Long>()
					model.projectInstanseList.each {project ->
						projectIdSet.add(Long.valueOf(project.id))
					}
					CommonFilterUtils.populateItemsIdsToRequest(model, params)
					// Replaces any earlier set under this key on each list render.
					session[IdSetNameE.PROJECT_IDS.toString()] = projectIdSet
					projectIdSet
				} else {
					// An empty or missing projectInstanseList leaves the session untouched.
					return null
				}
			}
		}
	}
}
