/*
 * Grails filters for the sprint report and show actions: before each one, the inherited
 * doFilterRequest closure gets the request's 'id' parameter and the sprint id-set name, and after
 * show, the ids of the shown sprint's stories and tasks go into the session.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class SprintAuthFilters extends BaseAuthFilter {

	def filters = {

		sprintControllerCreateReport(controller: 'sprint', action: 'createReportNoJasperController') {
			before = {
				doFilterRequest.call(owner, 'id', IdSetNameE.SPRINT_IDS, 'Sprint')
			}
		}

		sprintControllerShow(controller: 'sprint', action: 'show') {
			before = {
				doFilterRequest.call(owner, 'id', IdSetNameE.SPRINT_IDS, 'Sprint')
			}

			// Both session sets are replaced on every show, even with a null model or no stories,
			// so they then end up empty.
			after = { Map model ->
				Set<Long> storyIdSet = new HashSet()
				Set<Long> taskIdSet = new HashSet()

				if(model && model.sprintInstance?.stories) {
					model.sprintInstance?.stories.each { story ->
						storyIdSet.add(Long.valueOf(story.id))

						if(story.tasks) {
							story.tasks.each { task ->
								taskIdSet.add(Long.valueOf(task.id))
							}
						}
					}
				}

				// Store the id sets in the session
				session[IdSetNameE.STORY_IDS.toString()] = storyIdSet
				session[IdSetNameE.TASK_IDS.toString()] = taskIdSet
			}
		}
	}
}
