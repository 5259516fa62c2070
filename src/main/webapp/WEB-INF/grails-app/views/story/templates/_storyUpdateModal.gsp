<details class="modal" id="storyUpdateModal"><summary>Story</summary>
<ul class="errors" id="updateStoryError"></ul>
<g:formRemote name="updateStory" url="[controller: 'storyAjax', action: 'update']" onSuccess="ajaxParseResult(data,'updateStoryError')">
	<g:hiddenField name="id" value=""/>
	<g:hiddenField name="version" value=""/>
	<g:render template="/story/form" model="[releaseInstance: releaseInstance, storyInstance: storyInstance]"/>
	<div class="buttons">
		<g:if test="${isGuestUser}"><g:submitButton name="update" class="edit-disabled" disabled="true" value="${message(code: 'default.button.update.label', default: 'Update')}"/></g:if>
		<g:else><g:submitButton name="update" class="edit" value="${message(code: 'default.button.update.label', default: 'Update')}"/></g:else>
		<input type="button" value="${message(code: 'default.button.delete.label', default: 'Delete')}" onclick="var form = jQuery('#deleteStory'); form.find('[name=id]').val(jQuery('#updateStory [name=id]').val()); form.submit();"/>
	</div>
</g:formRemote>
<g:formRemote name="deleteStory" url="[controller: 'storyAjax', action: 'delete']" onSuccess="ajaxParseResult(data,'updateStoryError')"><g:hiddenField name="id" value=""/></g:formRemote>
</details>
