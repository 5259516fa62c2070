<html>
<head><title>Error</title></head>
<body>
<h1>Error</h1>
<p>The request could not be completed. <a href="${createLink(uri: '/')}">Back to the start page</a></p>
</body>
</html>
