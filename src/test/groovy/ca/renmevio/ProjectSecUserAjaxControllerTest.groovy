/*
 * Links a new user to a project through the Ajax save and expects a second identical link to be
 * refused as non-unique. It then deletes the link by the id taken from its element id and checks
 * that the project has no link left.
 */
package ca.renmevio

import ca.renmevio.auth.SecUser
import ca.renmevio.constants.SecRoleE
import org.junit.Test

class ProjectSecUserAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void saveLinksAUserOnceToAProjectAndDeleteUnlinksIt() {
		AppClient.newUser('linus', 'pw', SecRoleE.ROLE_USER)
		def ids = app.newProjectAndRelease('Linked')
		def link = ['project.id': ids.projectId, 'secUser.id': SecUser.withNewSession { SecUser.findByUsername('linus').id }]

		def saved = app.json('/projectSecUserAjax/save', link)
		assert saved.success
		assert app.json('/projectSecUserAjax/save', link).error == '<li>Property [secUser] of class [Project user] with value [linus] must be unique</li>'

		assert app.json('/projectSecUserAjax/delete', [id: (saved.changedItemId =~ /\d+$/)[0]]).success
		assert !ProjectSecUser.withNewSession { ProjectSecUser.findByProject(Project.get(ids.projectId)) }
	}
}
