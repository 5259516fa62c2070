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

		def again = app.json('/secUserAjax/save', user + [firstName: 'Anna', initials: 'AN', email: 'ann2@example.com'])
		assert again.error == '<li>Property [Username] of class [User] with value [ann] must be unique</li>'
		// the team member saved before the refused user is rolled back with it
		assert !TeamMember.withNewSession { TeamMember.findByFirstName('Anna') }
	}
}
