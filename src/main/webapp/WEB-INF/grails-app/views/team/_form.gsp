<div class="fieldcontain required"><label for="name">Name</label><g:textField name="name" required="" value="${teamInstance?.name}"/></div>
<div class="fieldcontain"><label for="description">Description</label><g:textField name="description" value="${teamInstance?.description}"/></div>
