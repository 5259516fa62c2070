<html>
<head><title>Projects</title></head>
<body>
<g:render template="/common/header"/>
<h1>Projects</h1>
<p>Order: <g:link action="list" params="[order: 'asc']">A-Z</g:link> | <g:link action="list" params="[order: 'desc']">Z-A</g:link></p>
<sec:ifAllGranted roles="ROLE_ADMIN">
<details class="modal"><summary>New project</summary>
<ul class="errors" id="projectError_new"></ul>
<g:formRemote name="createProject" url="[controller: 'projectAjax', action: 'save']" onSuccess="ajaxParseResult(data,'projectError_new')">
	<g:render template="/project/form"/>
	<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
</g:formRemote>
</details>
</sec:ifAllGranted>
<g:each in="${projectInstanceList}" var="projectInstance">
<div class="project" id="projectItem_${projectInstance.id}">
<h2>${projectInstance.name?.encodeAsHTML()}<g:if test="${!projectInstance.enabled}"> (disabled)</g:if></h2>
<p>${projectInstance.description?.encodeAsHTML()}: <g:formatDate format="MMM dd, yyyy" date="${projectInstance.startDate}"/> - <g:formatDate format="MMM dd, yyyy" date="${projectInstance.endDate}"/></p>
<g:render template="/project/templates/updateProjectModal" model="[projectInstance: projectInstance, divIdSuffix: projectInstance.id]"/>
<sec:ifAllGranted roles="ROLE_ADMIN">
<details class="modal" id="projectSecUsers_${projectInstance.id}"><summary>Users (${projectInstance.projectSecUsers?.size() ?: 0})</summary>
<ul class="errors" id="projectSecUserError_${projectInstance.id}"></ul>
<g:each in="${projectInstance.projectSecUsers}" var="projectSecUserInstance">
<g:formRemote name="deleteProjectSecUser" url="[controller: 'projectSecUserAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'projectSecUserError_${projectInstance.id}')">
	${projectSecUserInstance.secUser?.username?.encodeAsHTML()}
	<g:hiddenField name="id" value="${projectSecUserInstance.id}"/>
	<g:submitButton name="delete" class="delete" value="${message(code: 'default.button.delete.label', default: 'Delete')}"/>
</g:formRemote>
</g:each>
<g:formRemote name="createProjectSecUser" url="[controller: 'projectSecUserAjax', action: 'save']" onSuccess="ajaxParseResult(data,'projectSecUserError_${projectInstance.id}')">
	<g:hiddenField name="project.id" value="${projectInstance.id}"/>
	<g:select name="secUser.id" from="${ca.renmevio.auth.SecUser.list()}" optionKey="id" optionValue="username"/>
	<g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/>
</g:formRemote>
</details>
</sec:ifAllGranted>
<table class="releases">
<thead><tr><th>Release</th><th>Start date</th><th>End date</th><th>Sprints</th><th></th></tr></thead>
<tbody>
<g:each in="${projectInstance.releases}" var="releaseInstance">
<tr id="projID_${projectInstance.id}_relID_${releaseInstance.id}">
<td><g:link controller="release" action="show" id="${releaseInstance.id}">${releaseInstance.name?.encodeAsHTML()}</g:link></td>
<td><g:formatDate format="MMM dd, yyyy" date="${releaseInstance.startDate}"/></td>
<td><g:formatDate format="MMM dd, yyyy" date="${releaseInstance.endDate}"/></td>
<td>
	<g:each in="${releaseInstance.sprints}" var="sprintInstance">
	<div id="releaseSpirntTrId_${sprintInstance.id}"><g:link controller="sprint" action="show" id="${sprintInstance.id}">${sprintInstance.name?.encodeAsHTML()}</g:link>
	(<g:link controller="sprint" action="createReportNoJasperController" id="${sprintInstance.id}" params="[_format: 'PDF', _file: 'RPT_SPRINT']">PDF</g:link>)</div>
	</g:each>
	<details class="modal"><summary>New sprint</summary>
	<ul class="errors" id="sprintError_new_${releaseInstance.id}"></ul>
	<g:formRemote name="createSprint" url="[controller: 'sprintAjax', action: 'save']" onSuccess="ajaxParseResult(data,'sprintError_new_${releaseInstance.id}')">
		<g:hiddenField name="release.id" value="${releaseInstance.id}"/>
		<div class="fieldcontain required"><label>Name</label><g:textField name="name" required="" value=""/></div>
		<div class="fieldcontain required"><label>Goal</label><g:textArea name="goal" required="" rows="2" cols="40" value=""/></div>
		<div class="fieldcontain required"><label>Start date</label><g:textField name="startDate" placeholder="Jan 11, 2027" value=""/></div>
		<div class="fieldcontain required"><label>End date</label><g:textField name="endDate" placeholder="Jan 22, 2027" value=""/></div>
		<div class="fieldcontain required"><label>Focus factor</label><g:field type="number" name="focusFactor" value="50"/></div>
		<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
	</g:formRemote>
	</details>
</td>
<td>
	<details class="modal"><summary>Edit</summary>
	<ul class="errors" id="releaseError_${releaseInstance.id}"></ul>
	<g:formRemote name="updateRelease" url="[controller: 'releaseAjax', action: 'update']" onSuccess="ajaxParseResult(data,'releaseError_${releaseInstance.id}')">
		<g:hiddenField name="id" value="${releaseInstance.id}"/>
		<g:hiddenField name="version" value="${releaseInstance.version}"/>
		<g:render template="/release/form" model="[projectInstance: projectInstance, releaseInstance: releaseInstance]"/>
		<div class="buttons"><g:submitButton name="update" class="edit" value="${message(code: 'default.button.update.label', default: 'Update')}"/></div>
	</g:formRemote>
	<g:formRemote name="deleteRelease" url="[controller: 'releaseAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'releaseError_${releaseInstance.id}')">
		<g:hiddenField name="id" value="${releaseInstance.id}"/>
		<div class="buttons"><g:submitButton name="delete" class="delete" value="${message(code: 'default.button.delete.label', default: 'Delete')}"/></div>
	</g:formRemote>
	</details>
</td>
</tr>
</g:each>
</tbody>
</table>
<details class="modal"><summary>New release</summary>
<ul class="errors" id="releaseError_new_${projectInstance.id}"></ul>
<g:formRemote name="createRelease" url="[controller: 'releaseAjax', action: 'save']" onSuccess="ajaxParseResult(data,'releaseError_new_${projectInstance.id}')">
	<g:render template="/release/form" model="[projectInstance: projectInstance, releaseInstance: null]"/>
	<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
</g:formRemote>
</details>
</div>
</g:each>
</body>
</html>
