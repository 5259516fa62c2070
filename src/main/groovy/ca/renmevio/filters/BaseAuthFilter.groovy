/*
 * Provides a reusable before-filter closure that turns away requests whose id parameter is not in
 * an id set kept in the session. The check and the error response are both handed to
 * CommonFilterUtils. dependsOn starts empty and is set to LoggingFilters after injection only when
 * springSecurityService is present.
 */
package ca.renmevio.filters

import javax.annotation.PostConstruct

abstract class BaseAuthFilter {

  static dependsOn = []

  // SpringSecurity DI
  def springSecurityService

  @PostConstruct
  def checkDi() {
    if(springSecurityService)
      // dependsOn is static, so this assignment changes the value held by the class, not by the
      // instance.
      dependsOn = [LoggingFilters]
  }

  /**
   * Reusable Before Filter checking that the requested id belongs to the id set kept in the session
   * @param webFilterCloser get this from caller Filter class (inside Filter {})
   * @param domainObjectName, e.g. 'address','book'
   * @param idSetNameE   e.g IdSetNameE.address, name of the id set in the session
   * @param idParamName  e.g. 'id', 'addressId' (GET/POST param for edit/select/delete/create specific objects)
   * @return  false if the id does not belong to the session's id set, otherwise null
   */
  def doFilterRequest = { webFilterCloser, idParamName, idSetNameE, domainObjectName ->

    if(!CommonFilterUtils.isParamIdBelongsToProjectDomain(webFilterCloser.params[idParamName], idSetNameE, webFilterCloser.session)){
      def msg = "Cannot ${webFilterCloser.actionName} $domainObjectName with $idParamName [" + webFilterCloser.params[idParamName] + "]. Please refresh the page."

      CommonFilterUtils.renderOrRedirect(webFilterCloser,msg, log, webFilterCloser.request)

      // In Grails, a before filter that returns false stops the request; when the id passes, the
      // if has no else, so the closure yields null and the request goes on.
      return false

    }
  }
}
