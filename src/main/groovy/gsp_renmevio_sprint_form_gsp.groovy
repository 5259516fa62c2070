/*
 * Renders the sprint form fragment for a sprintInstance taken from the page model, interleaving
 * fixed HTML parts with per-field output. Each field follows the same sequence: an error marker
 * from hasErrors, a localized label from g:message, then an input or a read-only value. Name, goal
 * and focus factor are editable, while dates, estimated velocity and sprint estimation are only
 * displayed. The team is shown as text and carried in a hidden team.id. updateFlag decides whether
 * stories can be picked and whether the release is chosen from a select or fixed.
 */
import ca.renmevio.Release
import ca.renmevio.Story

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_sprint_form_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/sprint/_form.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
// identifier comes from the page model and is printed into the markup here and before each date
// field.
expressionOut.print(identifier)
printHtmlPart(1)
expressionOut.print(identifier)
printHtmlPart(2)
// hasErrors yields the text 'error' only when this field failed validation, so the wrapper gets an
// error style; otherwise it prints nothing.
expressionOut.print(hasErrors(bean: sprintInstance, field: 'name', 'error'))
printHtmlPart(3)
invokeTag('message','g',17,['code':("sprint.name.label"),'default':("Name")],-1)
printHtmlPart(4)
// The safe navigation leaves the box empty when there is no sprintInstance, as on a fresh create.
invokeTag('textField','g',20,['name':("name"),'required':(""),'value':(sprintInstance?.name)],-1)
printHtmlPart(5)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'goal', 'error'))
printHtmlPart(6)
invokeTag('message','g',25,['code':("sprint.goal.label"),'default':("Goal")],-1)
printHtmlPart(7)
invokeTag('textArea','g',28,['name':("goal"),'required':(""),'value':(sprintInstance?.goal),'rows':("4"),'cols':("100")],-1)
printHtmlPart(5)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'startDate', 'error'))
printHtmlPart(8)
invokeTag('message','g',33,['code':("sprint.startDate.label"),'default':("Start Date")],-1)
printHtmlPart(9)
expressionOut.print(identifier)
printHtmlPart(10)
// Dates are printed as text, not as inputs; a start of 5 March 2016 shows as Mar 05, 2016.
invokeTag('formatDate','g',36,['format':("MMM dd, yyyy"),'date':(sprintInstance?.startDate)],-1)
printHtmlPart(11)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'endDate', 'error'))
printHtmlPart(12)
invokeTag('message','g',41,['code':("sprint.endDate.label"),'default':("End Date")],-1)
printHtmlPart(13)
expressionOut.print(identifier)
printHtmlPart(10)
invokeTag('formatDate','g',44,['format':("MMM dd, yyyy"),'date':(sprintInstance?.endDate)],-1)
printHtmlPart(14)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'focusFactor', 'error'))
printHtmlPart(15)
invokeTag('message','g',49,['code':("sprint.focusFactor.label"),'default':("Focus Factor")],-1)
printHtmlPart(4)
// fieldValue formats the number through the bean, so a value rejected by validation is shown again
// as typed.
invokeTag('field','g',52,['type':("number"),'name':("focusFactor"),'required':(""),'value':(fieldValue(bean: sprintInstance, field: 'focusFactor'))],-1)
printHtmlPart(5)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'estimatedVelocity', 'error'))
printHtmlPart(16)
invokeTag('message','g',57,['code':("sprint.estimatedVelocity.label"),'default':("Estitmated Velocity")],-1)
printHtmlPart(17)
// Estimated velocity and sprint estimation are output only and are never submitted from this form.
invokeTag('fieldValue','g',59,['bean':(sprintInstance),'field':("estimatedVelocity")],-1)
printHtmlPart(5)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'sprintEstimation', 'error'))
printHtmlPart(18)
invokeTag('message','g',64,['code':("sprint.sprintEstimation.label"),'default':("Sprint Estimation")],-1)
printHtmlPart(17)
invokeTag('fieldValue','g',66,['bean':(sprintInstance),'field':("sprintEstimation")],-1)
printHtmlPart(19)
// Stories can only be chosen when the sprint is not being updated
if (true && (!updateFlag)) {
printHtmlPart(20)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'stories', 'error'))
printHtmlPart(21)
invokeTag('message','g',72,['code':("sprint.stories.label"),'default':("Stories")],-1)
printHtmlPart(17)
// Every story is offered, and the spread over stories preselects the ids already in the sprint.
invokeTag('select','g',74,['name':("stories"),'from':(Story.list()),'multiple':("multiple"),'optionKey':("id"),'size':("5"),'value':(sprintInstance?.stories*.id),'class':("many-to-many")],-1)
printHtmlPart(22)
}
printHtmlPart(23)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'team', 'error'))
printHtmlPart(24)
invokeTag('message','g',80,['code':("sprint.team.label"),'default':("Team")],-1)
printHtmlPart(25)
// Expression output uses no codec, so the team text is escaped explicitly here.
expressionOut.print(sprintInstance?.team?.encodeAsHTML())
printHtmlPart(26)
// The team is not editable; this hidden id lets it bind again on submit.
invokeTag('hiddenField','g',84,['name':("team.id"),'value':(sprintInstance?.team?.id)],-1)
printHtmlPart(5)
expressionOut.print(hasErrors(bean: sprintInstance, field: 'release', 'error'))
printHtmlPart(27)
invokeTag('message','g',89,['code':("sprint.release.label"),'default':("Release")],-1)
printHtmlPart(4)
// On update the release is fixed and passed on as a hidden field
if (true && (updateFlag)) {
printHtmlPart(28)
expressionOut.print(releaseInstance?.name?.encodeAsHTML())
printHtmlPart(29)
invokeTag('hiddenField','g',94,['name':("release.id"),'value':(sprintInstance?.release?.id)],-1)
printHtmlPart(30)
}
else {
printHtmlPart(31)
// Offers every release, preselecting the sprint's current one by id.
invokeTag('select','g',97,['id':("release"),'name':("release.id"),'from':(Release.list()),'optionKey':("id"),'required':(""),'value':(sprintInstance?.release?.id),'class':("many-to-one")],-1)
printHtmlPart(30)
}
printHtmlPart(19)
}
/**
 * Points the page at the shared, empty JSP tag map.
 */
protected void init() {
this.jspTags = JSP_TAGS
}
public static final Map JSP_TAGS = new HashMap()
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1481304616431L
/**
 * With every codec set to 'none', nothing printed is escaped unless the call asks for it, as with
 * encodeAsHTML above.
 */
public static final String EXPRESSION_CODEC = 'none'
public static final String STATIC_CODEC = 'none'
public static final String OUT_CODEC = 'none'
public static final String TAGLIB_CODEC = 'none'
}
