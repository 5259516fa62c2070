/*
 * Checks the sprint report and the sprint page. The report must be a PDF whose extracted text
 * holds the project, release, sprint, story, task, member initials and name, role, availability
 * and a burndown. For a deleted sprint it must redirect to the project list. The page must show
 * the velocity and the ideal burndown line, and warn when points exceed the team or member
 * velocity.
 */
package ca.renmevio

import ca.renmevio.constants.SecRoleE
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import org.junit.Test

class SprintControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void reportIsAPdfWithTheSprintItsStoriesTasksTeamAndBurndown() {
		AppClient.newUser('rita', 'pw', SecRoleE.ROLE_USER)
		def ids = app.newProjectAndRelease('Reported')
		def sprint = app.newSprint(ids.releaseId, 'RS1')
		def refs = AppClient.refs()
		// newUser names the member by capitalizing the username, so rita is found as Rita.
		def memberId = TeamMember.withNewSession { TeamMember.findByFirstName('Rita').id }
		assert app.json('/membershipAjax/save', ['team.id': sprint.teamId, 'teamMember.id': memberId, 'teamMemberRole.id': refs.developer, availability: 80]).success
		def storyId = app.newStory(ids.releaseId, sprint.id, 'Sign-up page')
		def taskId = app.newTask(ids.releaseId, storyId, 'Form', memberId)
		assert app.json('/taskAjax/update', [id: taskId, 'story.id': storyId, name: 'Form', description: 'd', estimate: 3, 'taskStatus.id': refs.done, 'teamMember.id': memberId]).success

		def report = app.send('GET', "/sprint/createReportNoJasperController/$sprint.id", [_format: 'PDF', _file: 'RPT_SPRINT'], false)
		assert report.type.startsWith('application/pdf')
		def reader = new PdfReader(report.bytes)
		def text = (1..reader.numberOfPages).collect { new PdfTextExtractor(reader).getTextFromPage(it) }.join('\n')
		// RIT matches the initials newUser builds from two letters of the name plus T, in
		// capitals.
		['Reported', 'Reported release', 'RS1', 'Sign-up page', 'Form', 'RIT', 'Rita Test', 'Developer', '80', 'Burndown', 'Jan 11, 2027'].each {
			assert text.contains(it)
		}

		// a sprint deleted after the page was opened is not found
		def goneId = app.newSprint(ids.releaseId, 'RS2').id
		assert app.json('/sprintAjax/delete', [id: goneId]).success
		assert app.send('GET', "/sprint/createReportNoJasperController/$goneId", [:], false).location.endsWith('/project/list')
	}

	@Test
	void showGivesTheDetailsTheBurndownSeriesAndWarnsOfADeveloperOverVelocity() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Charted')
		def sprint = app.newSprint(ids.releaseId, 'Charted S1')
		app.json('/membershipAjax/save', ['team.id': sprint.teamId, 'teamMember.id': refs.admin, 'teamMemberRole.id': refs.developer, availability: 50])
		// An 8-point task for the admin, above the 2.5 velocity, triggers both warnings.
		app.newTask(ids.releaseId, app.newStory(ids.releaseId, sprint.id, 'Charted story'), 'Charted task', refs.admin, 8)

		def page = app.send('GET', "/sprint/show/$sprint.id", [:], false).text
		// ten weekdays at 50% availability and a 50% focus factor give a velocity of 2.5 against 8 points
		assert page.contains('<td>2.5</td>') && page.contains('title="Sprint estimation 8 exceeds the estimated velocity 2.5"')
		// The ideal line goes from all 8 points on day 0 to none on day 10.
		assert page.contains('var idealLine = [[0,8],[10,0]];')
		assert page.contains('id="velocityExeedImageId"') && page.contains('title="Assigned story points 8 exceed the member velocity 2.5"')
	}
}
