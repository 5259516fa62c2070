/*
 * Exercises the user save and update endpoints as admin, reading each result back in a new
 * session. Save must link the chosen role, report a repeated username as an HTML list item and
 * roll back its team member. Update must refuse a stale version and keep a password that is sent
 * back unchanged.
 */
package ca.renmevio.auth

import ca.renmevio.AppClient
import ca.renmevio.TeamMember
import ca.renmevio.constants.SecRoleE
import org.junit.Test

class SecUserAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void saveLinksTheRoleAndASecondSaveOfTheUsernameIsRefusedReadably() {
		def roleId = SecRole.withNewSession { SecRole.findByAuthority(SecRoleE.ROLE_USER.name()).id }
		def user = [username: 'ann', password: 'secret', firstName: 'Ann', secondName: 'Lee', initials: 'AL', email: 'ann@example.com', 'secRole.id': roleId]

		assert app.json('/secUserAjax/save', user).success == 'success'
		assert SecUser.withNewSession { SecUser.getAllNonAdminSecUsers()*.username }.contains('ann')

		// The same username with a new name, initials and email, so only the username's uniqueness
		// can fail.
		def again = app.json('/secUserAjax/save', user + [firstName: 'Anna', initials: 'AN', email: 'ann2@example.com'])
		assert again.error == '<li>Property [Username] of class [User] with value [ann] must be unique</li>'
		// the team member saved before the refused user is rolled back with it
		assert !TeamMember.withNewSession { TeamMember.findByFirstName('Anna') }
	}

	@Test
	void updateChangesTheTeamMemberKeepsTheUnchangedPasswordAndRefusesAStaleVersion() {
		AppClient.newUser('uma', 'uma-pw', SecRoleE.ROLE_USER)
		def user = SecUser.withNewSession {
			// Sends back the stored password and both current versions, as an edit form would, so
			// the update sees an unchanged password and no stale version.
			SecUser.findByUsername('uma').with { [id: id, password: password, 'teamMember.version': teamMember.version, version: version] }
		}
		def form = user + [username: 'uma', firstName: 'Uma', secondName: 'Stone', initials: 'US', email: 'uma@example.com', enabled: 'on',
				'secRole.id': SecRole.withNewSession { SecRole.findByAuthority(SecRoleE.ROLE_USER.name()).id }]

		assert app.json('/secUserAjax/update', form + [version: -1]).error == 'Another user has updated this user while you were editing'
		assert app.json('/secUserAjax/update', form).success
		assert TeamMember.withNewSession { TeamMember.findByEmail('uma@example.com').secondName } == 'Stone'
		// Signing in with the original plain password shows that the stored password was not
		// encoded a second time.
		assert new AppClient().signIn('uma', 'uma-pw').endsWith('/')
	}
}
