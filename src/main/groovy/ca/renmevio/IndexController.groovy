/*
 * Sends users on by role: admin-role holders go to the admin URI, everyone else to the project
 * list.
 */
package ca.renmevio

import ca.renmevio.constants.SecRoleE

import org.codehaus.groovy.grails.plugins.springsecurity.SpringSecurityUtils

@grails.artefact.Artefact("Controller")
class IndexController {

    def index() {
        if (SpringSecurityUtils.ifAllGranted(SecRoleE.ROLE_ADMIN.name())) {
            redirect uri:"/admin"
        } else {
            redirect controller:'project', action:'list'
        }
    }

    /**
     * Repeats the routing in index, so a refused request ends on the same landing page as a plain
     * visit.
     */
    def denied() {
        if (SpringSecurityUtils.ifAllGranted(SecRoleE.ROLE_ADMIN.name())) {
            redirect uri:"/admin"
        } else {
            redirect controller:'project', action:'list'
        }
    }
}
