<div class="fieldcontain required"><label><g:message code="secUser.firstname.label"/></label><g:textField name="firstName" required="" value="${secUserInstance?.teamMember?.firstName}"/></div>
<div class="fieldcontain required"><label><g:message code="secUser.secondname.label"/></label><g:textField name="secondName" required="" value="${secUserInstance?.teamMember?.secondName}"/></div>
<div class="fieldcontain required"><label><g:message code="secUser.inl.title"/></label><g:textField name="initials" required="" value="${secUserInstance?.teamMember?.initials}"/></div>
<div class="fieldcontain"><label><g:message code="secUser.email.label"/></label><g:textField name="email" value="${secUserInstance?.teamMember?.email}"/></div>
