<div class="fieldcontain required"><label><g:message code="secUser.username.label"/></label><g:textField name="username" required="" value="${secUserInstance?.username}"/></div>
<div class="fieldcontain required"><label>Password</label><g:passwordField name="password" id="password_${editMode}" required="" value="${secUserInstance?.password}"/>
	<input type="button" value="Generate" onclick="generatePassword('password_${editMode}')"/></div>
<div class="fieldcontain"><label>Enabled</label><g:checkBox name="enabled" value="${secUserInstance ? secUserInstance.enabled : true}"/></div>
<div class="fieldcontain"><label>Locked</label><g:checkBox name="accountLocked" value="${secUserInstance?.accountLocked}"/></div>
