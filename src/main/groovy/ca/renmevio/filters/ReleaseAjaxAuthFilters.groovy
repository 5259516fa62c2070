/*
 * Guards releaseAjax actions by passing 'id' with release ids, or for save 'project.id' with
 * project ids, to the inherited doFilterRequest.
 */
package ca.renmevio.filters

@grails.artefact.Artefact("Filters")
class ReleaseAjaxAuthFilters extends BaseAuthFilter {
  def filters = {
    relelaseAjaxUpdateDelete(controller: 'releaseAjax', action: '*', actionExclude:'save') {
      before = {
        doFilterRequest.call(owner, 'id', IdSetNameE.RELEASE_IDS, 'Release')
      }
    }
    relelaseAjaxSave(controller: 'releaseAjax', action: 'save') {
      before = { 
        doFilterRequest.call(owner, 'project.id', IdSetNameE.PROJECT_IDS, 'Release')
      }
    }
  }
}
