<ul class="errors" id="createSecUserError"></ul>
<g:formRemote name="createSecUser" url="[controller: 'secUserAjax', action: 'save']" onSuccess="ajaxParseResult(data,'createSecUserError')">
	<g:render template="/secUser/formSecUserTeamMember"/>
	<g:render template="/secUser/form" model="[editMode: 'new']"/>
	<g:render template="/secUser/formSecUserRole" model="[editMode: 0]"/>
	<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
</g:formRemote>
