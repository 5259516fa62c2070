/*
 * After the project list action, gathers the ids of the listed projects, their releases and those
 * releases' sprints into sets stored in the session under IdSetNameE keys.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class ProjectAuthFilters extends BaseAuthFilter{

	def filters = {
		projectControllerList(controller: 'project', action: 'list') {
			// Reads the action's model; a missing or empty project list skips this, leaving
			// earlier session sets unchanged.
			after = { Map model ->
				if (model?.projectInstanceList) {
					// Populate project, release, sprint id Sets
					Set<Long> projectIdSet = new HashSet<Long>()
					Set<Long> releaseIdSet = new HashSet<Long>()
					Set<Long> sprintIdSet = new HashSet<Long>()
					
					model.projectInstanceList.each { project ->
						projectIdSet.add(Long.valueOf(project.id))
						if (project.releases) {
							project.releases.each { release ->
								releaseIdSet.add(Long.valueOf(release.id))
								if (release.sprints) {
									release.sprints.each { sprint ->
										sprintIdSet.add(Long.valueOf(sprint.id))
									}
								}
							}
						}
					}
					// Set session variables
					session[IdSetNameE.PROJECT_IDS.toString()] = projectIdSet
					session[IdSetNameE.RELEASE_IDS.toString()] = releaseIdSet
					session[IdSetNameE.SPRINT_IDS.toString()] = sprintIdSet
				}
			}
		}
	}
}
