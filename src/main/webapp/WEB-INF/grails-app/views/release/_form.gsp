<g:hiddenField name="project.id" value="${projectInstance?.id}"/>
<div class="fieldcontain required"><label>Name</label><g:textField name="name" required="" value="${releaseInstance?.name}"/></div>
<div class="fieldcontain"><label>Description</label><g:textField name="description" value="${releaseInstance?.description}"/></div>
<div class="fieldcontain required"><label>Start date</label><g:textField name="startDate" placeholder="Jan 11, 2027" value="${formatDate(format: 'MMM dd, yyyy', date: releaseInstance?.startDate)}"/></div>
<div class="fieldcontain required"><label>End date</label><g:textField name="endDate" placeholder="Feb 26, 2027" value="${formatDate(format: 'MMM dd, yyyy', date: releaseInstance?.endDate)}"/></div>
