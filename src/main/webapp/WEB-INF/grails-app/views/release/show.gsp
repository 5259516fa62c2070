<html>
<head><title>${releaseInstance.name?.encodeAsHTML()}</title></head>
<body>
<g:render template="/common/header"/>
<h1>${releaseInstance.name?.encodeAsHTML()}</h1>
<p>${releaseInstance.description?.encodeAsHTML()}: <g:formatDate format="MMM dd, yyyy" date="${releaseInstance.startDate}"/> - <g:formatDate format="MMM dd, yyyy" date="${releaseInstance.endDate}"/></p>
<g:render template="/release/templates/releaseBacklog" model="[releaseInstance: releaseInstance]"/>
<g:render template="/release/templates/teamList" model="[releaseInstance: releaseInstance]"/>
</body>
</html>
