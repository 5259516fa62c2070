<html>
<head><title>${sprintInstance.name?.encodeAsHTML()}</title></head>
<body>
<g:render template="/common/header"/>
<p><g:link controller="release" action="show" id="${sprintInstance.release.id}">${sprintInstance.release.name?.encodeAsHTML()}</g:link></p>
<g:render template="/sprint/templates/sprintDetail" model="[sprintInstance: sprintInstance]"/>
<g:render template="/sprint/templates/sprintBurndown" model="[sprintInstance: sprintInstance]"/>
<g:render template="/sprint/templates/sprintTeamDetail" model="[sprintInstance: sprintInstance]"/>
<details class="modal"><summary>Edit sprint</summary>
<g:formRemote name="updateSprint" url="[controller: 'sprintAjax', action: 'update']" onSuccess="ajaxParseResult(data,'sprintError_update')">
	<g:hiddenField name="id" value="${sprintInstance.id}"/>
	<g:hiddenField name="version" value="${sprintInstance.version}"/>
	<g:render template="/sprint/form" model="[sprintInstance: sprintInstance, identifier: 'update', updateFlag: true, releaseInstance: sprintInstance.release]"/>
	<div class="fieldcontain required"><label>Start date</label><g:textField name="startDate" value="${formatDate(format: 'MMM dd, yyyy', date: sprintInstance.startDate)}"/></div>
	<div class="fieldcontain required"><label>End date</label><g:textField name="endDate" value="${formatDate(format: 'MMM dd, yyyy', date: sprintInstance.endDate)}"/></div>
	<div class="buttons"><g:submitButton name="update" class="edit" value="${message(code: 'default.button.update.label', default: 'Update')}"/></div>
</g:formRemote>
<g:formRemote name="deleteSprint" url="[controller: 'sprintAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'sprintError_update')">
	<g:hiddenField name="id" value="${sprintInstance.id}"/>
	<div class="buttons"><g:submitButton name="delete" class="delete" value="${message(code: 'default.button.delete.label', default: 'Delete')}"/></div>
</g:formRemote>
</details>
</body>
</html>
