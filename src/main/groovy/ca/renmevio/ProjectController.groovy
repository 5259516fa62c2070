/*
 * Lists projects sorted by name, in an order taken from the request or remembered in the session.
 * Admin users get every project; others get only enabled projects linked to them through
 * ProjectSecUser rows.
 */
package ca.renmevio

import ca.renmevio.auth.SecUser
import ca.renmevio.constants.SessionParamNameE

@grails.artefact.Artefact("Controller")
class ProjectController {
	static allowedMethods = [save: 'POST', update: 'POST', delete: 'POST']
	def springSecurityService
	static orderValues = ['asc','desc']

    def list() {
		def projectList = new ArrayList()
		params.put('sort', 'name')
		// Runs before either query, since both read the order from params.
		params.put('order', getOrderParam(params))

		SecUser currentSecUser = springSecurityService.currentUser
		
        if(currentSecUser.isAdminUser()){
			projectList = Project.list(params)
		} else {
			projectList = getEnabledProjectsForSecUser(currentSecUser, params)
		}

		log.info("Return projectInstanseList, size: ${projectList.size()}")
        [projectInstanceList: projectList]
    }
	
	def getEnabledProjectsForSecUser(SecUser currentSecUser,params){
		def projectList = new ArrayList()
		def projectSecUsers = ProjectSecUser.createCriteria().list(){
			createAlias("project", "prj")
			and{
				eq('secUser', currentSecUser)
	            eq("prj.enabled", Boolean.TRUE)
			}
			order("prj.name", params["order"])
		}

		if(projectSecUsers){
			// A null or empty result keeps the empty list, so the view always receives a list.
			projectList =  projectSecUsers.collect{it.project}
		}
		return projectList
	}
	
	String getOrderParam(params){
		String order = params['order']
		
		// For example, " DESC " becomes "desc" and is stored, while "up" falls back to the session
		// value, else "asc".
		if(order && order.trim().length() > 0 && orderValues.contains(order.trim().toLowerCase())){
			order = order.trim().toLowerCase()
			session[SessionParamNameE.PROJECT_LIST_ORDER.name()] = order
		} else if(session[SessionParamNameE.PROJECT_LIST_ORDER.name()]){
			order = session[SessionParamNameE.PROJECT_LIST_ORDER.name()]
		}else{
			order = 'asc'
			session[SessionParamNameE.PROJECT_LIST_ORDER.name()] = order
		}
		return order
	}
}
