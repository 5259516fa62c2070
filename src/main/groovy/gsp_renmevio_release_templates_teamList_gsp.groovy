/*
 * Renders an HTML list of the teams of `releaseInstance`, one block per team. Each block has a
 * header with the team name, an AJAX form to update the team, an AJAX form to add a membership,
 * and a table of the team's memberships when it has any. The counter `i` numbers teams and `j`
 * numbers memberships within a team, and both go into element ids. Page variables set through
 * `g:set` (`wrapperClass`, `dynamicClass`, `isGuestUser`, `isDeveloper`) are read back by later
 * expressions, so each set must come before its read.
 */
import ca.renmevio.Membership

import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_release_templates_teamList_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/release/templates/_teamList.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
printHtmlPart(0)
int i = 0
// When `releaseInstance` is null the safe call yields null, which a Groovy for-in treats as empty,
// so only the surrounding markup is written.
for( teamInstance in (releaseInstance?.getAllReleaseTeams()) ) {
printHtmlPart(1)
expressionOut.print(teamInstance.id)
printHtmlPart(2)
// Shown to the user from 1, while ids below use the 0-based `i`.
expressionOut.print(i+1)
printHtmlPart(3)
invokeTag('set','g',31,['var':("wrapperClass"),'value':("labelWraper")],-1)
printHtmlPart(4)
invokeTag('set','g',32,['var':("dynamicClass"),'value':("dynamicLength")],-1)
printHtmlPart(5)
// A null `memberships` makes the safe-call `size()` null, and null > 0 is false in Groovy, so the
// team counts as empty.
if(teamInstance?.memberships?.size() > 0) {
printHtmlPart(6)
invokeTag('set','g',35,['var':("wrapperClass"),'value':("labelWraperCollapse")],-1)
printHtmlPart(6)
invokeTag('set','g',36,['var':("dynamicClass"),'value':("dynamicLengthWithIcon")],-1)
printHtmlPart(4)
}
printHtmlPart(7)
expressionOut.print(wrapperClass)
printHtmlPart(8)
expressionOut.print(dynamicClass)
printHtmlPart(9)
expressionOut.print(i)
printHtmlPart(10)
expressionOut.print(fieldValue(bean: teamInstance, field: 'name'))
printHtmlPart(11)
expressionOut.print(fieldValue(bean: teamInstance, field: 'name'))
printHtmlPart(12)
if(teamInstance?.memberships?.size() > 0) {
printHtmlPart(13)
expressionOut.print(teamInstance.id)
printHtmlPart(14)
invokeTag('message','g',46,['code':("release.releaseteams.showmember.title"),'args':([fieldValue(bean: teamInstance, field: 'name')])],-1)
printHtmlPart(15)
expressionOut.print(teamInstance.id)
printHtmlPart(16)
}
printHtmlPart(5)
// Reset for every team so that only the `sec:ifAllGranted` body below can turn it true.
invokeTag('set','g',49,['var':("isGuestUser"),'value':(false)],-1)
printHtmlPart(4)
createTagBody(2, {->
printHtmlPart(6)
invokeTag('set','g',51,['var':("isGuestUser"),'value':(true)],-1)
printHtmlPart(4)
})
// Writes body 2, the closure above that sets `isGuestUser` to true, only when the user holds
// `ROLE_GUEST`.
invokeTag('ifAllGranted','sec',51,['roles':("ROLE_GUEST")],2)
printHtmlPart(17)
expressionOut.print(i)
printHtmlPart(18)
expressionOut.print(i)
printHtmlPart(19)
createTagBody(2, {->
printHtmlPart(20)
invokeTag('hiddenField','g',56,['name':("id"),'value':(teamInstance?.id)],-1)
printHtmlPart(20)
invokeTag('hiddenField','g',57,['name':("version"),'value':(teamInstance?.version)],-1)
printHtmlPart(21)
invokeTag('render','g',59,['template':("/team/form"),'model':([teamInstance: teamInstance, releaseInstance: releaseInstance])],-1)
printHtmlPart(22)
// Guests get a disabled button with a guest tooltip and no action; all other users submit to the
// update action.
if(true && (isGuestUser)) {
printHtmlPart(23)
invokeTag('actionSubmit','g',64,['class':("edit-disabled"),'disabled':("true"),'title':(message(code: 'default.title.guest.disabled')),'value':(message(code: 'default.button.update.label', default: 'Update'))],-1)
printHtmlPart(24)
}
else {
printHtmlPart(23)
invokeTag('actionSubmit','g',67,['action':("update"),'class':("edit"),'value':(message(code: 'default.button.update.label', default: 'Update'))],-1)
printHtmlPart(24)
}
printHtmlPart(25)
})
// The GString is filled in per team, so the third team (`i` = 2) reports results into
// `teamError_2`.
invokeTag('formRemote','g',69,['id':("updateTeam"),'name':("updateTeam"),'url':([controller: 'teamAjax', action: 'update']),'onSuccess':("ajaxParseResult(data,'teamError_${i}')")],2)
printHtmlPart(26)
expressionOut.print(teamInstance?.getTeamSize())
printHtmlPart(27)
expressionOut.print(i)
printHtmlPart(28)
invokeTag('img','g',82,['dir':("images"),'file':("transparent.gif"),'width':("15px;")],-1)
printHtmlPart(29)
// Recomputed in the same way before the membership form, which repeats the guest check.
invokeTag('set','g',84,['var':("isGuestUser"),'value':(false)],-1)
printHtmlPart(6)
createTagBody(2, {->
printHtmlPart(20)
invokeTag('set','g',86,['var':("isGuestUser"),'value':(true)],-1)
printHtmlPart(6)
})
invokeTag('ifAllGranted','sec',86,['roles':("ROLE_GUEST")],2)
printHtmlPart(30)
expressionOut.print(i)
printHtmlPart(31)
expressionOut.print(i)
printHtmlPart(32)
createTagBody(2, {->
printHtmlPart(33)
// A fresh, unsaved `Membership` is the model, so the create form starts empty.
invokeTag('render','g',92,['template':("/membership/form"),'model':([teamInstance: teamInstance, membershipInstance: new Membership()])],-1)
printHtmlPart(34)
if(true && (isGuestUser)) {
printHtmlPart(35)
invokeTag('submitButton','g',97,['name':("create"),'class':("save-disabled"),'disabled':("true"),'title':(message(code: 'default.title.guest.disabled')),'value':(message(code: 'default.button.create.label', default: 'Create'))],-1)
printHtmlPart(23)
}
else {
printHtmlPart(35)
invokeTag('submitButton','g',100,['name':("create"),'class':("save"),'value':(message(code: 'default.button.create.label', default: 'Create'))],-1)
printHtmlPart(23)
}
printHtmlPart(36)
})
invokeTag('formRemote','g',102,['id':("createMembership"),'name':("createMembership"),'url':([controller: 'membershipAjax', action: 'save']),'onSuccess':("ajaxParseResult(data,'membershipError_${i}')")],2)
printHtmlPart(37)
if(teamInstance?.memberships?.size() > 0) {
printHtmlPart(4)
int j = 0
for( membershipInstance in (teamInstance?.memberships) ) {
printHtmlPart(6)
invokeTag('set','g',111,['var':("isDeveloper"),'value':(membershipInstance?.teamMemberRole?.name == 'Developer')],-1)
printHtmlPart(38)
expressionOut.print(teamInstance.id)
printHtmlPart(39)
expressionOut.print(membershipInstance.id)
printHtmlPart(40)
// Stripes rows: `j` = 0 gives 'even' and `j` = 1 gives 'odd'.
expressionOut.print(j%2==0?'even':'odd')
printHtmlPart(41)
expressionOut.print(i)
printHtmlPart(39)
expressionOut.print(j)
printHtmlPart(42)
expressionOut.print(membershipInstance?.teamMember?.secondName)
printHtmlPart(43)
expressionOut.print(membershipInstance?.teamMember?.firstName)
printHtmlPart(44)
expressionOut.print(i)
printHtmlPart(39)
expressionOut.print(j)
printHtmlPart(45)
expressionOut.print(i)
printHtmlPart(39)
expressionOut.print(j)
printHtmlPart(46)
// The suffix keeps the ids of each modal unique, e.g. the first member of the second team gets
// "1_0".
invokeTag('render','g',127,['template':("/membership/templates/membershipUpdateModal"),'model':([membershipInstance: membershipInstance, updateFlag: "true", suffix: "${i}_${j}"])],-1)
printHtmlPart(47)
expressionOut.print(membershipInstance?.teamMember?.initials)
printHtmlPart(48)
expressionOut.print(membershipInstance?.teamMemberRole?.name)
printHtmlPart(48)
if(true && (isDeveloper)) {
expressionOut.print(fieldValue(bean: membershipInstance, field: 'availability'))
}
printHtmlPart(49)
j++
}
printHtmlPart(50)
}
printHtmlPart(51)
// Incremented only at the end of the body, so every id in a team block shares the same `i`.
i++
}
printHtmlPart(52)
}
public static final Map JSP_TAGS = new HashMap()
/**
 * Hands the page the shared, empty `JSP_TAGS` map.
 */
protected void init() {
this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
public static final long LAST_MODIFIED = 1481304611469L
/**
 * Expressions written through `expressionOut` are HTML-encoded, while the static parts and tag
 * output use no codec.
 */
public static final String EXPRESSION_CODEC = 'html'
public static final String STATIC_CODEC = 'none'
public static final String OUT_CODEC = 'none'
public static final String TAGLIB_CODEC = 'none'
}
