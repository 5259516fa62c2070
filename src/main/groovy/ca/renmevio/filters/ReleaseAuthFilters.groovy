package ca.renmevio.filters

/**
 * Authorization filter for the release show page that records the IDs of items reachable from the
 * shown release.
 */
@grails.artefact.Artefact("Filters")
class ReleaseAuthFilters extends BaseAuthFilter {

	def filters = {
		releaseControllerShow(controller: 'release', action: 'show') {
			// Runs before the action, passing the request's 'id' parameter name and the release ID
			// set name to the inherited doFilterRequest closure.
			before = {
				doFilterRequest.call(owner, 'id', IdSetNameE.RELEASE_IDS, 'Release')
			}
			// Runs after the action and rebuilds the child ID sets, so each session set is
			// replaced and never merged with earlier values.
			after = { Map model ->
				Set sprintIdSet = new HashSet<Long>()
				Set storyIdSet = new HashSet<Long>()
				Set taskIdSet = new HashSet<Long>()
				Set teamIdSet = new HashSet<Long>()
				Set membershipIdSet = new HashSet<Long>()

				if (model) { // even if there is no model we will still place values (empty sets)
							 // into the session so if there is a filter on this request, it will get cleared.
					if (model.releaseInstance?.sprints) {
						// Long.valueOf gives every set the same element type, and the HashSet
						// drops duplicate IDs.
						model.releaseInstance?.sprints.each { sprint ->
							sprintIdSet.add(Long.valueOf(sprint.id))
						}
					}
					if (model.releaseInstance?.stories) {
						model.releaseInstance?.stories.each { story ->
							storyIdSet.add(Long.valueOf(story.id))
							// Task IDs are collected only through this release's stories.
							if (story.tasks) {
								story.tasks.each { task ->
									taskIdSet.add(Long.valueOf(task.id))
								}
							}
						}
					}
					// Team IDs come from getAllReleaseTeams(), and membership IDs are collected
					// per team.
					if (model.releaseInstance?.getAllReleaseTeams()) {
						model.releaseInstance?.getAllReleaseTeams().each { team ->
							teamIdSet.add(Long.valueOf(team.id))
							if (team.memberships) {
								team.memberships.each { memebership ->
									membershipIdSet.add(Long.valueOf(memebership.id))
								}
							}
						}
					}

					// add this models list of items to the request parameter
					CommonFilterUtils.populateItemsIdsToRequest(model, params)
				}

				// Add this set of sprintIds to the session.
				session[IdSetNameE.SPRINT_IDS.toString()] = sprintIdSet

				// Add this set of storyIds to the session.
				session[IdSetNameE.STORY_IDS.toString()] = storyIdSet

				// Add this set of taskIds to the session.
				session[IdSetNameE.TASK_IDS.toString()] = taskIdSet

				// Add this set of teamIds to the session.
				session[IdSetNameE.TEAM_IDS.toString()] = teamIdSet

				// Add this set of membershipIds to the session.
				session[IdSetNameE.MEMEBERSHIP_IDS.toString()] = membershipIdSet
			}

		}
	}
}
