<details class="modal" id="createStoryModal"><summary>New story</summary>
<ul class="errors" id="createStoryError"></ul>
<g:formRemote name="createStory" url="[controller: 'storyAjax', action: 'save']" onSuccess="ajaxParseResult(data,'createStoryError')">
	<g:render template="/story/form" model="[releaseInstance: releaseInstance, storyInstance: null]"/>
	<div class="buttons"><g:submitButton name="create" class="save" value="${message(code: 'default.button.create.label', default: 'Create')}"/></div>
</g:formRemote>
</details>
