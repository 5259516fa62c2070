<details class="modal" id="updateMembershipModal_${suffix}"><summary>Membership</summary>
<ul class="errors" id="updateMembershipError_${suffix}"></ul>
<g:formRemote name="updateMembership" url="[controller: 'membershipAjax', action: 'update']" onSuccess="ajaxParseResult(data,'updateMembershipError_${suffix}')">
	<g:hiddenField name="id" value="${membershipInstance.id}"/>
	<g:hiddenField name="version" value="${membershipInstance.version}"/>
	<g:render template="/membership/form" model="[teamInstance: membershipInstance.team, membershipInstance: membershipInstance]"/>
	<div class="buttons"><g:submitButton name="update" class="edit" value="${message(code: 'default.button.update.label', default: 'Update')}"/></div>
</g:formRemote>
<g:formRemote name="deleteMembership" url="[controller: 'membershipAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'updateMembershipError_${suffix}')">
	<g:hiddenField name="id" value="${membershipInstance.id}"/>
	<div class="buttons"><g:submitButton name="delete" class="delete" value="${message(code: 'default.button.delete.label', default: 'Delete')}"/></div>
</g:formRemote>
</details>
