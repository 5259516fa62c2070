/*
 * Logs every controller action with a per-request number, the current user and elapsed time.
 * before stamps the start time, a request number from a shared counter and the user onto the
 * request, and puts the number into the log4j MDC. after and afterView read those request
 * attributes back to log controller time and controller-plus-view time, and afterView then clears
 * the MDC entry. before also stores the user's team member in the session once, and logs params
 * with password-like keys masked.
 */
package ca.renmevio.filters

import ca.renmevio.TeamMember
import ca.renmevio.auth.SecUser

import java.util.concurrent.atomic.AtomicLong

import org.apache.log4j.MDC

@grails.artefact.Artefact("Filters")
class LoggingFilters {

    /**
     * Shared by all requests and threads; incrementAndGet gives each request a distinct,
     * increasing number without locking.
     */
    private static final AtomicLong REQUEST_NUMBER_COUNTER = new AtomicLong()
    private static final String START_TIME_ATTRIBUTE = 'Controller__START_TIME__'
    private static final String REQUEST_NUMBER_ATTRIBUTE = 'Controller__REQUEST_NUMBER__'
    private static final String SEC_USER = 'SEC_USER'

    def springSecurityService

    /**
     * Builds a new map rather than editing params; any key containing "password" in any case is
     * masked (for example newPassword), nested maps are masked recursively, and null keys pass
     * through unmasked.
     */
    private static Map maskedParams(Map source) {
        source.collectEntries { key, value ->
            if (key?.toString()?.toLowerCase()?.contains('password')) {
                [(key): '********']
            } else if (value instanceof Map) {
                [(key): maskedParams(value)]
            } else {
                [(key): value]
            }
        }
    }

    def filters = {
        all(controller: '*', action: '*') {
            before = {
                long start = System.currentTimeMillis()
                long currentRequestNumber = REQUEST_NUMBER_COUNTER.incrementAndGet()

                // Logged in user
                SecUser currentSecUser = springSecurityService.currentUser
                String currentSecUserRole = null
                if (springSecurityService.currentUser?.secUserSecRoles)  {
                    // Collects the authority of each role, so the String holds the list's text
                    // form, for example "[ROLE_ADMIN]".
                    currentSecUserRole = springSecurityService.currentUser?.secUserSecRoles?.toList()?.secRole.authority
                }

                MDC.put('currentRequestNumber', currentRequestNumber)

                request[START_TIME_ATTRIBUTE] = start
                request[REQUEST_NUMBER_ATTRIBUTE] = currentRequestNumber
                request[SEC_USER] = currentSecUser

                // Set the logged in team member from the current user
                if (!session['loggedInTeamMember']) {
                    // Requests with no logged-in user leave the session value unset, so a later
                    // authenticated request can fill it.
                    if (currentSecUser) {
                        TeamMember loggedInTeamMember = currentSecUser.teamMember
                        session['loggedInTeamMember'] = loggedInTeamMember
                    }
                }

                log.info("Before controller: ${controllerName}, action: ${actionName}, user: ${currentSecUser}, secRole: ${currentSecUserRole}, params: ${maskedParams(params)}")
                return true // Keep on going
            }
            // Runs after the action but before rendering, so the logged time covers only the
            // controller.
            after = { Map model ->

                long start = request[START_TIME_ATTRIBUTE]
                long end = System.currentTimeMillis()
                String currentSecUser = request[SEC_USER]
                def msg = "After model, controller: ${controllerName}, action: ${actionName}, user: ${currentSecUser}," +
                        " controller total time ${end - start} Ms"
                log.info(msg)
            }
            // Runs after the view renders; removing the MDC key here stops this request number
            // from appearing on the thread's next request.
            afterView = { Exception e ->
                long start = request[START_TIME_ATTRIBUTE]
                long end = System.currentTimeMillis()
                String currentSecUser = request[SEC_USER]
                def msg = "After view, controller: ${controllerName}, action: ${actionName}, user: ${currentSecUser}," +
                        " controller and view total time ${end - start} Ms"
                log.info(msg)
                MDC.remove('currentRequestNumber')
            }
        }
    }

}
