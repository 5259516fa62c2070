<link rel="stylesheet" href="${resource(dir: 'css', file: 'renmevio.css')}"/>
<g:javascript library="jquery"/>
<g:javascript src="renmevio.js"/>
<div class="nav">
	<img src="${resource(dir: 'images', file: 'hq-renmevio-logo.gif')}" alt=""/>
	<sec:username/>
	| <g:link controller="project" action="list">Projects</g:link>
	<sec:ifAllGranted roles="ROLE_ADMIN">| <a href="${createLink(uri: '/admin')}">Users</a></sec:ifAllGranted>
	| <g:link controller="logout">Sign out</g:link>
</div>
<g:if test="${flash.message}"><div class="message">${flash.message}</div></g:if>
