/*
 * Renders a sprint's team as HTML table rows, showing each member's name, initials and role, plus
 * availability, assigned story points and velocity for developers only. run() writes the static
 * HTML parts in a fixed order, interleaved with tag calls and printed expressions. It sets
 * sprintLengthInDays and focusFactor once, then reads them by name for every membership. For each
 * membership, velocity comes from CommonUtil and assigned points are looked up by team member id.
 */
import ca.renmevio.utils.CommonUtil

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_sprint_templates_sprintTeamDetail_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/sprint/templates/_sprintTeamDetail.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
invokeTag('set','g',23,['var':("sprintLengthInDays"),'value':(sprintInstance?.getNumberOfWorkingDays())],-1)
printHtmlPart(1)
invokeTag('set','g',24,['var':("focusFactor"),'value':(sprintInstance?.focusFactor)],-1)
printHtmlPart(2)
// The counter gives alternating row classes and 1-based row numbers; index 0 gives 'even' and row
// 1.
int index = 0
for( membershipInstance in (sprintInstance?.team?.memberships) ) {
printHtmlPart(3)
invokeTag('set','g',27,['var':("memberVelocity"),'value':(CommonUtil.calculateTeamMemberVelocity(sprintLengthInDays, membershipInstance?.availability, focusFactor))],-1)
printHtmlPart(3)
invokeTag('set','g',28,['var':("assignedPoints"),'value':(sprintInstance?.teamMemberAssignedStoryPointsMap?.get(membershipInstance?.teamMember?.id))],-1)
printHtmlPart(3)
// The role is matched by its name string, so members in any other role get empty cells.
invokeTag('set','g',29,['var':("isDeveloper"),'value':(membershipInstance?.teamMemberRole?.name == 'Developer')],-1)
printHtmlPart(4)
expressionOut.print(index % 2 == 0 ? 'even' : 'odd')
printHtmlPart(5)
expressionOut.print(index + 1)
printHtmlPart(6)
expressionOut.print(fieldValue(bean: membershipInstance?.teamMember, field: 'firstName'))
printHtmlPart(7)
expressionOut.print(fieldValue(bean: membershipInstance?.teamMember, field: 'secondName'))
printHtmlPart(8)
expressionOut.print(fieldValue(bean: membershipInstance?.teamMember, field: 'initials'))
printHtmlPart(9)
expressionOut.print(fieldValue(bean: membershipInstance, field: 'teamMemberRole'))
printHtmlPart(10)
if(isDeveloper) {
expressionOut.print(fieldValue(bean: membershipInstance, field: 'availability'))
}
printHtmlPart(11)
if(isDeveloper) {
printHtmlPart(12)
// Null or zero points fall to part 14 instead of a formatted number.
if(assignedPoints) {
printHtmlPart(13)
invokeTag('formatNumber','g',57,['number':(assignedPoints),'format':("##.##")],-1)
printHtmlPart(12)
}
else {
printHtmlPart(14)
}
printHtmlPart(15)
}
printHtmlPart(10)
if(isDeveloper) {
invokeTag('formatNumber','g',64,['number':(memberVelocity),'format':("##.#")],-1)
}
printHtmlPart(16)
// A warning icon appears only when a developer's assigned points exceed velocity; for example, 12
// points against 9.5 shows both numbers in the icon's title message.
if( isDeveloper && ( assignedPoints) > memberVelocity ) {
printHtmlPart(12)
invokeTag('img','g',70,['dir':("images/skin"),'id':("velocityExeedImageId"),'file':("exclamation.png"),'height':("12px;"),'title':(message(code: 'assigned.story.points.exeed.team.member.velocity', args: [assignedPoints, memberVelocity]))],-1)
printHtmlPart(15)
}
printHtmlPart(17)
index++
}
printHtmlPart(18)
}
public static final Map JSP_TAGS = new HashMap()
/**
 * Every instance shares the same static tag map.
 */
protected void init() {
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1481304619093L
public static final String EXPRESSION_CODEC = 'none'
public static final String STATIC_CODEC = 'none'
public static final String OUT_CODEC = 'none'
public static final String TAGLIB_CODEC = 'none'
}
