<html>
<head><title>Sign in</title></head>
<body>
<h1>Sign in</h1>
<g:if test="${loginError}"><p class="errors">Wrong username or password, or the account is disabled, locked or expired.</p></g:if>
<form action="${postUrl}" method="POST" id="loginForm">
	<p><label for="username">Username</label> <input type="text" name="j_username" id="username"/></p>
	<p><label for="password">Password</label> <input type="password" name="j_password" id="password"/></p>
	<p><input type="submit" id="submit" value="Sign in"/></p>
</form>
</body>
</html>
