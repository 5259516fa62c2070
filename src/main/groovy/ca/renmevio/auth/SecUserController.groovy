/*
 * The admin landing page: lists the users sorted by username or team member second name, in the
 * order last asked for (kept in the session), and the projects.
 */
package ca.renmevio.auth

import ca.renmevio.Project
import ca.renmevio.constants.SessionParamNameE

@grails.artefact.Artefact("Controller")
class SecUserController {

	static sortValues = ['username', 'teamMember.secondName']

	def list() {
		def sortParams = session[SessionParamNameE.SEC_USER_LIST_SORT_PARAMS_MAP.name()] ?: [sort: 'username', order: 'asc']
		if (params.sort in sortValues) {
			sortParams = [sort: params.sort, order: params.order == 'desc' ? 'desc' : 'asc']
			session[SessionParamNameE.SEC_USER_LIST_SORT_PARAMS_MAP.name()] = sortParams
		}
		def secUserInstanceList = SecUser.createCriteria().list {
			createAlias('teamMember', 'tm')
			order(sortParams.sort == 'username' ? 'username' : 'tm.secondName', sortParams.order)
		}
		[secUserInstanceList: secUserInstanceList, projectInstanseList: Project.list(sort: 'name')]
	}
}
