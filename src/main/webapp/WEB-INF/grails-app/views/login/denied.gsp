<html>
<head><title>Denied</title></head>
<body>
<h1>Denied</h1>
<p>Sorry, you are not allowed to see this page. <g:link uri="/">Back</g:link></p>
</body>
</html>
