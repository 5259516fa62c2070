<div class="fieldcontain required"><label>Release</label><g:select name="release.id" from="${releaseInstance?.project?.releases}" optionKey="id" optionValue="name" value="${releaseInstance?.id}" onchange="loadReleaseSprints(this)"/></div>
<div class="fieldcontain required"><label>Name</label><g:textField name="name" required="" value="${storyInstance?.name}"/></div>
<div class="fieldcontain required"><label>Description</label><g:textArea name="description" required="" rows="3" cols="60" value="${storyInstance?.description}"/></div>
<div class="fieldcontain required"><label>Type</label><g:select name="storyType.id" from="${ca.renmevio.StoryType.list()}" optionKey="id" optionValue="type" value="${storyInstance?.storyType?.id}"/></div>
<div class="fieldcontain"><label>Sprint</label><g:select name="sprint.id" from="${releaseInstance?.sprints}" optionKey="id" optionValue="name" noSelection="['null': '']" value="${storyInstance?.sprint?.id}"/></div>
<div class="fieldcontain required"><label>Importance</label><g:field type="number" name="importance" min="1" max="100" value="${storyInstance?.importance}"/></div>
<div class="fieldcontain"><label>How to demo</label><g:textArea name="howToDemo" rows="2" cols="60" value="${storyInstance?.howToDemo}"/></div>
