<html>
<head><title>Users</title></head>
<body>
<g:render template="/common/header"/>
<g:render template="templates/secUserList"/>
<h2>Projects</h2>
<ul>
<g:each in="${projectInstanseList}" var="projectInstance"><li><g:link controller="project" action="list">${projectInstance.name?.encodeAsHTML()}</g:link></li></g:each>
</ul>
</body>
</html>
