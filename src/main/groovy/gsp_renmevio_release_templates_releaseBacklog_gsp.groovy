/*
 * Renders the release backlog as an HTML fragment by interleaving stored HTML parts with Grails
 * tag calls and printed expressions. It first emits the story and task modals and decides through
 * the security tag whether the viewer is a guest. It then walks releaseInstance.stories, grouping
 * stories of the same sprint under alternating row classes, and prints each story's fields plus a
 * nested task list when it has tasks. It ends with the story-lookup AJAX URL and a failure
 * message. Page variables set through g:set (className, currentSprintId, wrapperClass,
 * dynamicClass) are read back by name, so the order of those set calls carries the logic.
 */
import ca.renmevio.Story

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_release_templates_releaseBacklog_gsp extends GroovyPage {
	public static final Map JSP_TAGS = new HashMap()
	public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
	public static final long LAST_MODIFIED = 1481304611002L
	public static final String EXPRESSION_CODEC = "none"
	public static final String STATIC_CODEC = "none"
	public static final String OUT_CODEC = "none"
	public static final String TAGLIB_CODEC = "none"

	public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/release/templates/_releaseBacklog.gsp" }
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		invokeTag('message','g',10,['code':("menu.showall.label")],-1)
		printHtmlPart(1)
		invokeTag('render','g',14,['template':("/story/templates/createStoryModal")],-1)
		printHtmlPart(2)
		invokeTag('render','g',17,['template':("/task/templates/taskCreateModal")],-1)
		printHtmlPart(3)
		invokeTag('render','g',20,['template':("/task/templates/taskUpdateModal")],-1)
		printHtmlPart(4)
		// Defaults to false; the tag body defined next flips it to true only for ROLE_GUEST
		// holders, and the result feeds the storyUpdateModal model.
		invokeTag('set','g',21,['var':("isGuestUser"),'value':(false)],-1)
		printHtmlPart(5)
		// Body number 1 must be registered before the tag that consumes it with body index 1.
		createTagBody(1, {->
			printHtmlPart(6)
			invokeTag('set','g',25,['var':("isGuestUser"),'value':(true)],-1)
			printHtmlPart(7)
		})
		invokeTag('ifAllGranted','sec',26,['roles':("ROLE_GUEST")],1)
		printHtmlPart(8)
		// Makes HTML part 9 the body of the following render call.
		createClosureForHtmlPart(9, 1)
		// An unsaved blank Story serves as the modal's starting instance.
		invokeTag('render','g',34,['template':("/story/templates/storyUpdateModal"),'model':([storyInstance:new Story(), isGuestUser:isGuestUser, 'from':'fromReleaseBacklog'])],1)
		printHtmlPart(10)
		invokeTag('hiddenField','g',48,['name':("sprintSelectElementPrefix"),'value':("")],-1)
		printHtmlPart(11)
		// Starting from an empty string makes the first story always open a group, since a sprint
		// id or null never equals "".
		invokeTag('set','g',50,['var':("currentSprintId"),'value':("")],-1)
		printHtmlPart(12)
		// Zero-based story index, printed as a one-based row number and reused in each task's
		// numbering.
		int i =0
		for( storyInstance in (releaseInstance?.stories) ) {
			printHtmlPart(6)
			// Stories in sprints A, A, B, A toggle className three times, so adjacent groups
			// alternate backgrounds even when a sprint reappears later.
			if(currentSprintId != storyInstance?.sprint?.id) {
				printHtmlPart(13)
				if(className == "parentItemBgr") {
					printHtmlPart(14)
					invokeTag('set','g',57,['var':("className"),'value':("parentItemBgr2")],-1)
					printHtmlPart(13)
				}
				else {
					printHtmlPart(14)
					invokeTag('set','g',58,['var':("className"),'value':("parentItemBgr")],-1)
					printHtmlPart(13)
				}
				printHtmlPart(13)
				invokeTag('set','g',59,['var':("currentSprintId"),'value':(storyInstance?.sprint?.id)],-1)
				printHtmlPart(15)
			}
			printHtmlPart(16)
			expressionOut.print(storyInstance?.id)
			printHtmlPart(17)
			expressionOut.print(className)
			printHtmlPart(18)
			expressionOut.print(i+1)
			printHtmlPart(19)
			// Reset for every story so a previous story's collapsed styling doesn't carry over.
			invokeTag('set','g',68,['var':("wrapperClass"),'value':("labelWraper")],-1)
			printHtmlPart(20)
			invokeTag('set','g',69,['var':("dynamicClass"),'value':("dynamicLength")],-1)
			printHtmlPart(20)
			// Null-safe: a story with no task collection counts as having none.
			if(storyInstance?.tasks?.size() > 0) {
				printHtmlPart(21)
				invokeTag('set','g',72,['var':("wrapperClass"),'value':("labelWraperCollapse")],-1)
				printHtmlPart(21)
				invokeTag('set','g',74,['var':("dynamicClass"),'value':("dynamicLengthWithIcon")],-1)
				printHtmlPart(20)
			}
			printHtmlPart(22)
			expressionOut.print(wrapperClass)
			printHtmlPart(23)
			expressionOut.print(dynamicClass)
			printHtmlPart(24)
			expressionOut.print(fieldValue(bean: storyInstance, field: "name"))
			printHtmlPart(25)
			expressionOut.print(storyInstance?.id)
			printHtmlPart(26)
			expressionOut.print(storyInstance?.version)
			printHtmlPart(27)
			expressionOut.print(fieldValue(bean: storyInstance, field: "name"))
			printHtmlPart(28)
			if(storyInstance?.tasks?.size() > 0) {
				printHtmlPart(29)
				invokeTag('message','g',83,['code':("release.releasebacklog.showtask.title"),'args':([fieldValue(bean: storyInstance, field: "name")])],-1)
				printHtmlPart(30)
				expressionOut.print(storyInstance.id)
				printHtmlPart(31)
				expressionOut.print(storyInstance.id)
				printHtmlPart(32)
			}
			printHtmlPart(33)
			expressionOut.print(fieldValue(bean: storyInstance, field: "storyType"))
			printHtmlPart(34)
			if(storyInstance?.sprint) {
				printHtmlPart(35)
				invokeTag('createLink','g',93,['controller':("sprint"),'action':("show"),'params':([id:storyInstance?.sprint?.id])],-1)
				printHtmlPart(36)
				expressionOut.print(fieldValue(bean: storyInstance?.sprint, field: "name"))
				printHtmlPart(37)
				expressionOut.print(fieldValue(bean: storyInstance?.sprint, field: "name"))
				printHtmlPart(38)
			}
			printHtmlPart(39)
			expressionOut.print(fieldValue(bean: storyInstance, field: "importance"))
			printHtmlPart(40)
			expressionOut.print(fieldValue(bean: storyInstance, field: "estimate"))
			printHtmlPart(41)
			expressionOut.print(storyInstance.id)
			printHtmlPart(26)
			// Encoded for JavaScript, then HTML, so the name can sit inside an inline script
			// attribute.
			expressionOut.print(storyInstance.name?.encodeAsJavaScript()?.encodeAsHTML())
			printHtmlPart(42)
			invokeTag('img','g',108,['dir':("images"),'file':("transparent.gif"),'width':("15px;")],-1)
			printHtmlPart(43)
			if(storyInstance?.tasks?.size() > 0) {
				printHtmlPart(44)
				// Per-story task counter, so even/odd striping restarts for each story; story 3's
				// second task prints 3 and 2.
				int iTs = 0
				for( task in (storyInstance.tasks) ) {
					printHtmlPart(45)
					expressionOut.print(storyInstance.id)
					printHtmlPart(46)
					expressionOut.print(task.id)
					printHtmlPart(46)
					expressionOut.print(task.taskStatus.name)
					printHtmlPart(47)
					expressionOut.print(iTs % 2 == 0?"even":"odd")
					printHtmlPart(48)
					expressionOut.print(fieldValue(bean: task, field: "name"))
					printHtmlPart(49)
					expressionOut.print(createLink(controller:'taskAjax', action:'getTaskInstanceById'))
					printHtmlPart(50)
					expressionOut.print(task.id)
					printHtmlPart(50)
					expressionOut.print(task.version)
					printHtmlPart(51)
					expressionOut.print(i+1)
					printHtmlPart(52)
					expressionOut.print(iTs+1)
					printHtmlPart(53)
					expressionOut.print(fieldValue(bean: task, field: 'name'))
					printHtmlPart(54)
					expressionOut.print(task?.taskStatus?.name)
					printHtmlPart(55)
					expressionOut.print(task?.taskStatus?.name)
					printHtmlPart(56)
					expressionOut.print(fieldValue(bean: task, field: "estimate"))
					printHtmlPart(57)
					iTs++
				}
				printHtmlPart(58)
			}
			printHtmlPart(9)
			i++
		}
		printHtmlPart(59)
		// Endpoint the page's scripts use to fetch a story by id.
		expressionOut.print(createLink(controller:'storyAjax', action:'getStoryInstanceById'))
		printHtmlPart(60)
		expressionOut.print(message(code: 'default.ajaxcall.failed.error.message', 'default': 'Error calling service. Please try again later.'))
		printHtmlPart(61)
	}
	protected void init() {
		// Binds the shared, empty JSP tag map to this page.
		this.jspTags = JSP_TAGS
	}
}
