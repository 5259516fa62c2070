/*
 * Renders the project update modal, with a delete form added only for ROLE_ADMIN users. The
 * isGuestUser flag starts false and turns true only when the ROLE_GUEST check renders its body.
 * The flag then picks between a disabled save button and a real update submit. The update form
 * posts over Ajax to projectAjax update with the hidden id and version plus the shared project
 * form template. Both forms take ids ending in divIdSuffix and pass results to ajaxParseResult,
 * aimed at the matching projectError element.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_project_templates_updateProjectModal_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/project/templates/_updateProjectModal.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
// The default has to be set first, since the guest check below can only switch the flag to true.
invokeTag('set','g',1,['var':("isGuestUser"),'value':(false)],-1)
printHtmlPart(0)
// The closure is registered as body 1 and runs only if the ifAllGranted call that takes index 1
// renders its body.
createTagBody(1, {->
printHtmlPart(1)
invokeTag('set','g',3,['var':("isGuestUser"),'value':(true)],-1)
printHtmlPart(0)
})
invokeTag('ifAllGranted','sec',4,['roles':("ROLE_GUEST")],1)
printHtmlPart(2)
expressionOut.print(divIdSuffix)
printHtmlPart(3)
expressionOut.print(divIdSuffix)
printHtmlPart(4)
createTagBody(1, {->
printHtmlPart(5)
invokeTag('hiddenField','g',10,['name':("id"),'value':(projectInstance?.id)],-1)
printHtmlPart(5)
invokeTag('hiddenField','g',11,['name':("version"),'value':(projectInstance?.version)],-1)
printHtmlPart(6)
invokeTag('render','g',13,['template':("/project/form"),'model':([projectInstance:projectInstance])],-1)
printHtmlPart(7)
// Guests get a button that is disabled and has no action, so this form offers them no working
// submit.
if(true && (isGuestUser)) {
printHtmlPart(8)
invokeTag('actionSubmit','g',17,['class':("save-disabled"),'disabled':("true"),'title':(message(code: 'default.title.guest.disabled')),'value':(message(code: 'default.button.update.label', 'default': 'Update'))],-1)
printHtmlPart(9)
}
else {
printHtmlPart(8)
invokeTag('actionSubmit','g',20,['action':("update"),'class':("edit"),'value':(message(code: 'default.button.update.label', 'default': 'Update'))],-1)
printHtmlPart(9)
}
printHtmlPart(10)
})
invokeTag('formRemote','g',23,['id':("updateProject_${divIdSuffix}"),'name':("updateProject"),'url':([controller:'projectAjax', action:'update']),'onSuccess':("ajaxParseResult(data,'projectError_${divIdSuffix}')")],1)
printHtmlPart(1)
createTagBody(1, {->
printHtmlPart(5)
// Body 2 is nested inside body 1, so the delete form is emitted only when the ROLE_ADMIN check
// passes.
createTagBody(2, {->
printHtmlPart(9)
invokeTag('hiddenField','g',26,['name':("id"),'value':(projectInstance?.id)],-1)
printHtmlPart(9)
invokeTag('hiddenField','g',27,['name':("name"),'value':(projectInstance?.name)],-1)
printHtmlPart(9)
invokeTag('hiddenField','g',28,['name':("version"),'value':(projectInstance?.version)],-1)
printHtmlPart(11)
// The onclick calls deleteConfirm with this form's suffixed id and the localized title and
// message, and formnovalidate skips browser validation.
invokeTag('actionSubmit','g',37,['class':("delete"),'action':("delete"),'value':(message(code: 'default.button.delete.label', 'default': 'Delete')),'formnovalidate':(""),'onclick':("javascript: deleteConfirm('#deleteProject_${divIdSuffix}',\n\t\t\t\t\t'${message(code: 'project.delete.confirm.title', 'default': 'Delete project confirmation')}',\n\t\t\t\t\t'${message(code: 'project.delete.confirm.message', 'default': 'All project data will be deleted and could not be recovered. Are you sure?')}'\n\t\t\t\t);")],-1)
printHtmlPart(12)
})
invokeTag('formRemote','g',40,['id':("deleteProject_${divIdSuffix}"),'name':("deleteProject"),'url':([controller:'projectAjax', action:'delete']),'onSuccess':("ajaxParseResult(data,'projectError_${divIdSuffix}')")],2)
printHtmlPart(1)
})
invokeTag('ifAllGranted','sec',41,['roles':("ROLE_ADMIN")],1)
printHtmlPart(13)
}
public static final Map JSP_TAGS = new HashMap()
/**
 * jspTags is pointed at the shared static map, which this class never fills.
 */
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1419459932000L
public static final String EXPRESSION_CODEC = "none"
public static final String STATIC_CODEC = "none"
public static final String OUT_CODEC = "none"
public static final String TAGLIB_CODEC = "none"
}
