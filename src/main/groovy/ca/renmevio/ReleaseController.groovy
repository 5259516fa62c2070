/*
 * Shows a single release with its backlog and teams, after loading the Release named by the id
 * request parameter. An unknown id sends the user back to the project list with a flash message.
 */
package ca.renmevio

@grails.artefact.Artefact("Controller")
class ReleaseController {

    def show() {
        def releaseInstance = Release.get(params.id)

        if (!releaseInstance) {
            flash.message = message(code: 'default.not.found.message', args: [message(code: 'release.label', default: 'Release'), params.id])
            redirect(action: "list", controller: "project")
            return null
        }
        log.info("Return releaseInstance: ${releaseInstance}")
        return [releaseInstance: releaseInstance]
    }
}
