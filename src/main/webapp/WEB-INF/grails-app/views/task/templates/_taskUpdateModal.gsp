<details class="modal" id="taskUpdateModal"><summary>Task</summary>
<ul class="errors" id="updateTaskError"></ul>
<g:formRemote name="updateTask" url="[controller: 'taskAjax', action: 'update']" onSuccess="ajaxParseResult(data,'updateTaskError')">
	<g:hiddenField name="id" value=""/>
	<g:hiddenField name="version" value=""/>
	<g:render template="/task/form"/>
	<div class="buttons">
		<g:submitButton name="update" class="edit" value="${message(code: 'default.button.update.label', default: 'Update')}"/>
		<input type="button" value="${message(code: 'default.button.delete.label', default: 'Delete')}" onclick="var form = jQuery('#deleteTask'); form.find('[name=id]').val(jQuery('#updateTask [name=id]').val()); form.submit();"/>
	</div>
</g:formRemote>
<g:formRemote name="deleteTask" url="[controller: 'taskAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'updateTaskError')"><g:hiddenField name="id" value=""/></g:formRemote>
</details>
<script type="text/javascript">
function showTaskUpdate(url, id, version) {
	openUpdateModal(url, {id: id, version: version}, 'taskUpdateModal', function(task, form) {
		form.find('[name="estimate"]').val(task.estimate);
		form.find('[name="story.id"]').val(task.story.id);
		form.find('.storyName').text(task.story.name);
		form.find('[name="taskStatus.id"]').val(task.taskStatus.id);
		form.find('[name="teamMember.id"]').val(task.teamMember.id == null ? 'null' : task.teamMember.id);
	});
}
</script>
