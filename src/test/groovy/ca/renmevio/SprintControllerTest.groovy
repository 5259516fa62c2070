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
		app.json('/sprintAjax/save', [name: 'RS1', goal: 'g', startDate: 'Jan 11, 2027', endDate: 'Jan 22, 2027', 'release.id': ids.releaseId])
		def sprint = Sprint.withNewSession { Sprint.findByName('RS1') }
		def refs = TeamMember.withNewSession {
			[member: TeamMember.findByFirstName('Rita').id, developer: TeamMemberRole.findByName('Developer').id,
			 storyType: StoryType.first().id, notStarted: TaskStatus.findByName('NotStarted').id, done: TaskStatus.findByName('Done').id]
		}
		app.send('GET', '/project/list', [:], false)
		app.send('GET', "/release/show/$ids.releaseId", [:], false)
		assert app.json('/membershipAjax/save', ['team.id': sprint.teamId, 'teamMember.id': refs.member, 'teamMemberRole.id': refs.developer, availability: 80]).success
		assert app.json('/storyAjax/save', ['release.id': ids.releaseId, 'sprint.id': sprint.id, name: 'Sign-up page', description: 'd',
				'storyType.id': refs.storyType, importance: 10, howToDemo: 'demo']).success
		app.send('GET', "/release/show/$ids.releaseId", [:], false)
		def storyId = Story.withNewSession { Story.findByName('Sign-up page').id }
		def task = app.json('/taskAjax/save', ['story.id': storyId, name: 'Form', description: 'd', estimate: 3, 'taskStatus.id': refs.notStarted, 'teamMember.id': refs.member])
		app.send('GET', "/release/show/$ids.releaseId", [:], false)
		def taskId = (task.changedItemId =~ /_(\d+)_NotStarted/)[0][1]
		assert app.json('/taskAjax/update', [id: taskId, 'story.id': storyId, name: 'Form', description: 'd', estimate: 3, 'taskStatus.id': refs.done, 'teamMember.id': refs.member]).success

		def report = app.send('GET', "/sprint/createReportNoJasperController/$sprint.id", [_format: 'PDF', _file: 'RPT_SPRINT'], false)
		assert report.type.startsWith('application/pdf')
		def reader = new PdfReader(report.bytes)
		def text = (1..reader.numberOfPages).collect { new PdfTextExtractor(reader).getTextFromPage(it) }.join('\n')
		['Reported', 'Reported release', 'RS1', 'Sign-up page', 'Form', 'RIT', 'Rita Test', 'Developer', '80', 'Burndown', 'Jan 11, 2027'].each {
			assert text.contains(it)
		}

		// a sprint deleted after the page was opened is not found
		app.json('/sprintAjax/save', [name: 'RS2', goal: 'g', startDate: 'Jan 11, 2027', endDate: 'Jan 22, 2027', 'release.id': ids.releaseId])
		app.send('GET', '/project/list', [:], false)
		def goneId = Sprint.withNewSession { Sprint.findByName('RS2').id }
		assert app.json('/sprintAjax/delete', [id: goneId]).success
		assert app.send('GET', "/sprint/createReportNoJasperController/$goneId", [:], false).location.endsWith('/project/list')
	}

	@Test
	void showGivesTheDetailsTheBurndownSeriesAndWarnsOfADeveloperOverVelocity() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Charted')
		def sprint = app.newSprint(ids.releaseId, 'Charted S1')
		app.json('/membershipAjax/save', ['team.id': sprint.teamId, 'teamMember.id': refs.admin, 'teamMemberRole.id': refs.developer, availability: 50])
		app.newTask(ids.releaseId, app.newStory(ids.releaseId, sprint.id, 'Charted story'), 'Charted task', refs.admin, 8)

		def page = app.send('GET', "/sprint/show/$sprint.id", [:], false).text
		// ten weekdays at 50% availability and a 50% focus factor give a velocity of 2.5 against 8 points
		assert page.contains('<td>2.5</td>') && page.contains('title="Sprint estimation 8 exceeds the estimated velocity 2.5"')
		assert page.contains('var idealLine = [[0,8],[10,0]];')
		assert page.contains('id="velocityExeedImageId"') && page.contains('title="Assigned story points 8 exceed the member velocity 2.5"')
	}
}
