/*
 * Drives the membership Ajax actions as the signed-in admin. It saves a membership, then expects a
 * duplicate and an availability above 100 to be refused. It expects a stale-version update to be
 * refused before one that passes, then deletes. Each result is checked in a fresh database
 * session.
 */
package ca.renmevio

import org.junit.Test

class MembershipAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void aMemberHoldsARoleOnceInATeamWithAnAvailabilityUpToAHundred() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Staffed')
		def sprint = app.newSprint(ids.releaseId, 'Staffed S1')
		def membership = ['team.id': sprint.teamId, 'teamMember.id': refs.admin, 'teamMemberRole.id': refs.developer, availability: 80]

		def saved = app.json('/membershipAjax/save', membership)
		assert saved.success
		assert app.json('/membershipAjax/save', membership).error == '<li>Property [teamMember] of class [Membership] with value [Admin Admin] must be unique</li>'
		// With another role the pair is no longer a duplicate, so only the range error is
		// reported.
		assert app.json('/membershipAjax/save', membership + ['teamMemberRole.id': refs.scrumMaster, availability: 120]).error ==
				'<li>Property [availability] of class [Membership] with value [120] does not fall within the valid range from [0] to [100]</li>'

		def id = (saved.changedItemId =~ /\d+$/)[0]
		app.send('GET', "/release/show/$ids.releaseId", [:], false)
		// A version of -1 never matches the stored one, which forces the concurrent-edit refusal.
		assert app.json('/membershipAjax/update', membership + [id: id, version: -1]).error == 'Another user has updated this membership while you were editing'
		assert app.json('/membershipAjax/update', membership + [id: id, availability: 40]).success
		assert Membership.withNewSession { Membership.get(id).availability } == 40

		assert app.json('/membershipAjax/delete', [id: id]).success
		assert !Membership.withNewSession { Membership.get(id) }
	}
}
