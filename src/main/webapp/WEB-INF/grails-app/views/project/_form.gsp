<div class="fieldcontain required"><label>Name</label><g:textField name="name" required="" value="${projectInstance?.name}"/></div>
<div class="fieldcontain"><label>Description</label><g:textField name="description" value="${projectInstance?.description}"/></div>
<div class="fieldcontain required"><label>Start date</label><g:textField name="startDate" placeholder="Jan 04, 2027" value="${formatDate(format: 'MMM dd, yyyy', date: projectInstance?.startDate)}"/></div>
<div class="fieldcontain required"><label>End date</label><g:textField name="endDate" placeholder="Mar 26, 2027" value="${formatDate(format: 'MMM dd, yyyy', date: projectInstance?.endDate)}"/></div>
<div class="fieldcontain"><label>Enabled</label><g:checkBox name="enabled" value="${projectInstance ? projectInstance.enabled : true}"/></div>
