<div class="fieldcontain required"><label><g:message code="secUser.role.label"/></label>
<g:if test="${secUserInstance && secUserInstance.username == loggedInUserUsername}">
	<g:message code="${secUserInstance.secUserSecRoles?.sort()?.getAt(0)?.secRole?.authority}"/><g:hiddenField name="secRole.id" value="${secRoleId}"/>
</g:if>
<g:else>
	<g:select name="secRole.id" from="${ca.renmevio.auth.SecRole.list()}" optionKey="id" optionValue="${{ message(code: it.authority) }}" value="${secRoleId}"/>
</g:else>
</div>
