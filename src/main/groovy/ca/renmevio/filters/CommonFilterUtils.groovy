/*
 * Static helpers for the filters. One checks a request id against a Set<Long> stored in the
 * session, one copies item-tracking params into a model, and one sends the error response used
 * when a check fails. The check passes only for a non-null, non-zero id that is in the set.
 */
package ca.renmevio.filters

import grails.converters.JSON

public class CommonFilterUtils {

  static boolean isParamIdBelongsToProjectDomain(String paramIdStr, IdSetNameE idSetName, session) {
    Set<Long> idSet = session[idSetName.toString()]
    // A missing param or the text 'null', in any case, counts as no id; a non-numeric string makes
    // Long.valueOf throw NumberFormatException.
    Long paramId = (null != paramIdStr && !paramIdStr.equalsIgnoreCase('null')) ?
            Long.valueOf(paramIdStr) : null
    boolean isParamIdBelongsToProjectDomain = true
    // Groovy truth makes an id of 0, or a missing or empty set, fail too: with the set [7, 9], '7'
    // passes while '0' and '8' fail.
    if (!(paramId && idSet && (idSet.contains(paramId)))) {
      isParamIdBelongsToProjectDomain = false
    }
    return isParamIdBelongsToProjectDomain
  }

  static void populateItemsIdsToRequest(Map model, params) {
    model.put('openItemHeaderIds', params.openItemHeaderIds)
    model.put('openItemsIds', params.openItemsIds)
    model.put('changedItemId', params.changedItemId)

  }

  // Ajax requests get the error as JSON, all others are redirected to login/denied
  static void renderOrRedirect(webFilterCloser, msg, log, request) {

    if (request.xhr) {
      def result = ['error': '<li>' + msg + '</li>']
      log.info("Return error JSON: $result")
      webFilterCloser.render contentType: 'application/json', text: result as JSON
    } else {
      log.info("$msg . Redirected to: login/denied ")
      webFilterCloser.redirect controller: 'login', action: 'denied'
    }
  }

}
