<details class="modal" id="taskCreateModal"><summary>New task</summary>
<ul class="errors" id="createTaskError"></ul>
<g:formRemote name="createTask" url="[controller: 'taskAjax', action: 'save']" onSuccess="ajaxParseResult(data,'createTaskError')">
	<g:render template="/task/form"/>
	<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
</g:formRemote>
</details>
<script type="text/javascript">
function showTaskCreate(storyId, storyName) {
	var form = jQuery('#createTask');
	form.find('[name="story.id"]').val(storyId);
	form.find('.storyName').text(storyName);
	jQuery('#taskCreateModal').prop('open', true)[0].scrollIntoView();
}
</script>
