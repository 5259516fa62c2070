/*
 * Renders a table of security users with two sortable column headers, and gives each user an
 * inline edit form that is submitted by AJAX. `run` writes fixed HTML parts between tag calls and
 * printed expressions. Sort state comes from a map stored in the session under a key from
 * SessionParamNameE; it sets each header's next sort direction and its CSS class. The page then
 * walks `secUserInstanceList` from the model, using a counter for row striping, numbering and
 * per-row ids. Variables created by the `set` tag are later read as plain names, so each `set`
 * must run before its first use.
 */
import ca.renmevio.constants.SessionParamNameE

class gsp_renmevio_secUser_templates_secUserList_gsp extends org.codehaus.groovy.grails.web.pages.GroovyPage {
	public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/secUser/templates/_secUserList.gsp" }
	public Object run() {
		Writer out = getOut()
		Writer expressionOut = getExpressionOut()
		registerSitemeshPreprocessMode()
		printHtmlPart(0)
		printHtmlPart(1)
		invokeTag('javascript','g',4,['src':("pwdGenerator.js")],-1)
		printHtmlPart(2)
		invokeTag('message','g',53,['code':("secUser.header.label"),'default':("USERS")],-1)
		printHtmlPart(3)
		invokeTag('message','g',55,['code':("secUser.newuser.title"),'default':("New User")],-1)
		printHtmlPart(4)
		invokeTag('message','g',56,['code':("secUser.newuser.label"),'default':("New User")],-1)
		printHtmlPart(5)
		invokeTag('render','g',61,['template':("templates/createSecUserModal")],-1)
		printHtmlPart(6)
		// Defaults: both columns sort ascending on their next click and neither is marked as
		// sorted. The branches below may override these values.
		invokeTag('set','g',64,['var':("sortUsersByUsernameOrder"),'value':("asc")],-1)
		printHtmlPart(7)
		invokeTag('set','g',65,['var':("sortUsersBySecondNameOrder"),'value':("asc")],-1)
		printHtmlPart(8)
		invokeTag('set','g',68,['var':("sortableUserNameClass"),'value':("")],-1)
		printHtmlPart(7)
		invokeTag('set','g',69,['var':("sortableSecondNameClass"),'value':("")],-1)
		printHtmlPart(9)
		// Only a non-empty session map passes this Groovy truth test. A missing or empty map falls
		// to the else branch, which treats the list as sorted by username ascending.
		if(true && (session[SessionParamNameE.SEC_USER_LIST_SORT_PARAMS_MAP.name()])) {
			printHtmlPart(10)
			invokeTag('set','g',73,['var':("secUserSortingParamMap"),'value':(session[SessionParamNameE.SEC_USER_LIST_SORT_PARAMS_MAP.name()])],-1)
			printHtmlPart(10)
			// If the current order is asc, the header link switches to desc; any other order keeps
			// asc, so repeated clicks toggle the direction. Example: sort=username and order=asc
			// give a link order of desc and the class "sorted asc". A sort key matching neither
			// column leaves both defaults unchanged.
			if(true && (secUserSortingParamMap['sort'] == "username")) {
				printHtmlPart(11)
				if(true && (secUserSortingParamMap['order']=="asc")) {
					printHtmlPart(12)
					invokeTag('set','g',76,['var':("sortUsersByUsernameOrder"),'value':("desc")],-1)
					printHtmlPart(11)
				}
				printHtmlPart(11)
				invokeTag('set','g',78,['var':("sortableUserNameClass"),'value':("sorted ${secUserSortingParamMap['order']}")],-1)
				printHtmlPart(10)
			}
			else if(true && (secUserSortingParamMap['sort'] == "teamMember.secondName")) {
				printHtmlPart(11)
				if(true && (secUserSortingParamMap['order']=="asc")) {
					printHtmlPart(12)
					invokeTag('set','g',82,['var':("sortUsersBySecondNameOrder"),'value':("desc")],-1)
					printHtmlPart(11)
				}
				printHtmlPart(11)
				invokeTag('set','g',84,['var':("sortableSecondNameClass"),'value':("sorted ${secUserSortingParamMap['order']}")],-1)
				printHtmlPart(10)
			}
			printHtmlPart(7)
		}
		else {
			// With no stored sort, username is marked as "sorted asc" and its next click sorts
			// descending.
			printHtmlPart(13)
			invokeTag('set','g',89,['var':("sortUsersByUsernameOrder"),'value':("desc")],-1)
			printHtmlPart(10)
			invokeTag('set','g',90,['var':("sortableUserNameClass"),'value':("sorted asc")],-1)
			printHtmlPart(7)
		}
		printHtmlPart(14)
		// The class strings are HTML-encoded here. The order values printed after each link are
		// printed raw, but the code above only ever sets them to asc or desc.
		expressionOut.print(sortableUserNameClass?.encodeAsHTML())
		printHtmlPart(15)
		expressionOut.print(createLink(uri: '/admin'))
		printHtmlPart(16)
		expressionOut.print(sortUsersByUsernameOrder)
		printHtmlPart(17)
		expressionOut.print(message(code: 'secUser.username.label', default: 'User name'))
		printHtmlPart(18)
		expressionOut.print(sortableSecondNameClass?.encodeAsHTML())
		printHtmlPart(15)
		expressionOut.print(createLink(uri: '/admin'))
		printHtmlPart(19)
		expressionOut.print(sortUsersBySecondNameOrder)
		printHtmlPart(17)
		expressionOut.print(message(code: 'secUser.secondname.label', default: 'Second Name'))
		printHtmlPart(20)
		expressionOut.print(message(code: 'secUser.firstname.label', default: 'First Name'))
		printHtmlPart(21)
		expressionOut.print(message(code: 'secUser.inl.title', default: 'Initials'))
		printHtmlPart(17)
		expressionOut.print(message(code: 'secUser.inl.label', default: 'INL'))
		printHtmlPart(22)
		invokeTag('message','g',105,['code':("secUser.role.label"),'default':("Role")],-1)
		printHtmlPart(23)
		invokeTag('message','g',106,['code':("secUser.email.label"),'default':("e-mail")],-1)
		printHtmlPart(24)
		// Body closure 1 captures the output of `sec:username` as the value of
		// `loggedInUserUsername`. That value is later passed as a string to the role form
		// template.
		createTagBody(1, {->
			invokeTag('username','sec',110,[:],-1)
		})
		invokeTag('set','g',110,['var':("loggedInUserUsername")],1)
		printHtmlPart(11)
		// `i` starts at 0 and increases once per user. Rows alternate even/odd starting with even,
		// show `i + 1` as the row number, and use `i` in ids such as `secUserUpdateForm_0` and
		// `updateSecUserError_0`.
		Integer i = 0
		for( secUserInstance in (secUserInstanceList) ) {
			printHtmlPart(12)
			invokeTag('set','g',112,['var':("teamMemberInstance"),'value':(secUserInstance?.teamMember)],-1)
			printHtmlPart(25)
			expressionOut.print(secUserInstance.id)
			printHtmlPart(26)
			expressionOut.print((i % 2 == 0) ? 'even' : 'odd')
			printHtmlPart(27)
			expressionOut.print(i + 1)
			printHtmlPart(28)
			invokeTag('message','g',116,['code':("secUser.edituser.title"),'default':("Edit user:")],-1)
			printHtmlPart(29)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "firstName"))
			printHtmlPart(29)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "secondName"))
			printHtmlPart(30)
			expressionOut.print(i)
			printHtmlPart(31)
			expressionOut.print(fieldValue(bean: secUserInstance, field: "username"))
			printHtmlPart(32)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "secondName"))
			printHtmlPart(33)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "secondName"))
			printHtmlPart(34)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "firstName"))
			printHtmlPart(33)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "firstName"))
			printHtmlPart(35)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "initials"))
			printHtmlPart(36)
			// The role list is written only when the user has a non-empty role collection. Each
			// role's authority is used as a message code, so its label comes from the message
			// bundle.
			if(true && (secUserInstance?.secUserSecRoles)) {
				printHtmlPart(37)
				for( secUserSecRolesInstance in (secUserInstance?.secUserSecRoles) ) {
					printHtmlPart(38)
					invokeTag('message','g',146,['code':(secUserSecRolesInstance.secRole?.authority)],-1)
					printHtmlPart(39)
				}
				printHtmlPart(40)
			}
			printHtmlPart(41)
			expressionOut.print(fieldValue(bean: teamMemberInstance, field: "email"))
			printHtmlPart(33)
			expressionOut.print(teamMemberInstance?.email?.encodeAsHTML())
			printHtmlPart(42)
			expressionOut.print(i)
			printHtmlPart(43)
			expressionOut.print(i)
			printHtmlPart(44)
			// Body closure 2 is the content of the row's form. It submits the user id together
			// with the user and team member versions, followed by the team member, user and role
			// sub-forms.
			createTagBody(2, {->
				printHtmlPart(40)
				invokeTag('hiddenField','g',162,['name':("id"),'value':(secUserInstance?.id)],-1)
				printHtmlPart(40)
				invokeTag('hiddenField','g',163,['name':("version"),'value':(secUserInstance?.version)],-1)
				printHtmlPart(40)
				invokeTag('hiddenField','g',164,['name':("teamMember.version"),'value':(secUserInstance?.teamMember?.version)],-1)
				printHtmlPart(45)
				invokeTag('render','g',166,['template':("formSecUserTeamMember"),'model':([secUserInstance:secUserInstance])],-1)
				printHtmlPart(39)
				invokeTag('render','g',167,['template':("form"),'model':([editMode:i, secUserInstance:secUserInstance])],-1)
				printHtmlPart(46)
				// `secRoleId` is the id of the role on the first entry after sorting the user's
				// role links, or null for a user with none. This template gets `editMode` 1, while
				// the user form above gets `i`.
				invokeTag('render','g',170,['template':("formSecUserRole"),'model':([editMode:1, loggedInUserUsername:loggedInUserUsername.toString(), secUserInstance:secUserInstance, secRoleId:secUserInstance?.secUserSecRoles?.sort()?.getAt(0)?.secRole?.id])],-1)
				printHtmlPart(47)
				invokeTag('actionSubmit','g',174,['class':("edit"),'action':("update"),'value':(message(code: 'default.button.update.label', default: 'Update'))],-1)
				printHtmlPart(48)
			})
			// The `formRemote` tag wraps body 2 and posts to the update action of `secUserAjax`.
			// On success it passes the response and this row's error element id to
			// `ajaxParseResult`.
			invokeTag('formRemote','g',177,['id':("secUserUpdateForm_${i}"),'name':("secUserUpdate"),'action':("update"),'url':([controller: 'secUserAjax', action:'update']),'onSuccess':("ajaxParseResult(data,'updateSecUserError_${i}')")],2)
			printHtmlPart(49)
			i++
		}
		printHtmlPart(50)
	}
	/**
	 * An empty shared map, assigned in `init` as this page's JSP tag table.
	 */
	public static final Map JSP_TAGS = new HashMap()
	protected void init() {
		this.jspTags = JSP_TAGS
	}
	/**
	 * Every codec is "none", so escaping relies on the explicit `encodeAsHTML` and tag calls
	 * above.
	 */
	public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
	public static final long LAST_MODIFIED = 1481304614886L
	public static final String EXPRESSION_CODEC = "none"
	public static final String STATIC_CODEC = "none"
	public static final String OUT_CODEC = "none"
	public static final String TAGLIB_CODEC = "none"
}
