<g:hiddenField name="story.id" value=""/>
<div class="fieldcontain"><label>Story</label><span class="storyName"></span></div>
<div class="fieldcontain required"><label>Name</label><g:textField name="name" required="" value=""/></div>
<div class="fieldcontain required"><label>Description</label><g:textArea name="description" required="" rows="3" cols="60" value=""/></div>
<div class="fieldcontain required"><label>Estimate</label><g:field type="number" step="0.5" name="estimate" value="0"/></div>
<div class="fieldcontain required"><label>Status</label><g:select name="taskStatus.id" from="${ca.renmevio.TaskStatus.list()}" optionKey="id" optionValue="name"/></div>
<div class="fieldcontain"><label>Member</label><g:select name="teamMember.id" from="${ca.renmevio.TeamMember.list()}" optionKey="id" noSelection="['null': message(code: 'form.task.notassigned.label')]"/></div>
