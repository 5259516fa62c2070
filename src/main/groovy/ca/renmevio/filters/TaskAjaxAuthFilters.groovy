/*
 * Registers before-filters on the taskAjax controller that hand the request's task id, or story.id
 * for save, to the inherited doFilterRequest.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
public class TaskAjaxAuthFilters extends BaseAuthFilter {

    def filters = {
        taskAjaxUpdateDelete(controller: 'taskAjax', action: '*', actionExclude: 'save') {
            before = {
                doFilterRequest.call(owner, 'id', IdSetNameE.TASK_IDS, 'Task')
            }
        }
        taskAjaxSave(controller: 'taskAjax', action: 'save') {
            before = {
                doFilterRequest.call(owner, 'story.id', IdSetNameE.STORY_IDS, 'Task')
            }
        }
    }
}
