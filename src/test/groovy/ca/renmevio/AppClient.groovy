package ca.renmevio

import ca.renmevio.auth.SecRole
import ca.renmevio.constants.SecRoleE
import groovy.json.JsonSlurper
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.webapp.WebAppContext

/**
 * Test helper: boots the webapp (src/main/webapp on the test classpath) once per test JVM in an
 * embedded Jetty, and talks to it over HTTP as one browser session, keeping its cookie.
 */
class AppClient {

	private static Server server
	private static int port

	String cookie

	AppClient() {
		synchronized (AppClient) {
			if (!server) {
				server = new Server(0)
				def context = new WebAppContext('src/main/webapp', '/')
				context.parentLoaderPriority = true
				server.handler = context
				server.start()
				if (context.unavailableException) throw context.unavailableException
				port = server.connectors[0].localPort
			}
		}
	}

	/** Sends a request; returns [status, location, type, bytes, text]. Ajax requests carry X-Requested-With. */
	Map send(String method, String path, Map params = [:], boolean ajax = true) {
		def body = params.collect { k, v -> URLEncoder.encode(k as String, 'UTF-8') + '=' + URLEncoder.encode(v as String, 'UTF-8') }.join('&')
		def url = "http://localhost:$port$path" + (method == 'GET' && body ? "?$body" : '')
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection()
		c.instanceFollowRedirects = false
		c.requestMethod = method
		if (cookie) c.setRequestProperty('Cookie', cookie)
		if (ajax) c.setRequestProperty('X-Requested-With', 'XMLHttpRequest')
		if (method == 'POST') {
			c.doOutput = true
			c.outputStream.withWriter('UTF-8') { it << body }
		}
		int status = c.responseCode
		def setCookie = c.getHeaderField('Set-Cookie')
		if (setCookie) cookie = setCookie.split(';')[0]
		byte[] bytes = (status < 400 ? c.inputStream : c.errorStream)?.bytes ?: new byte[0]
		[status: status, location: c.getHeaderField('Location'), type: c.contentType, bytes: bytes, text: new String(bytes, 'UTF-8')]
	}

	/** Signs in through the sign-in form's URL; returns where it sends the browser. */
	String signIn(String username, String password) {
		send('POST', '/j_spring_security_check', [j_username: username, j_password: password], false).location
	}

	/** Signs in as the admin that BootStrap seeds. */
	AppClient asAdmin() {
		signIn('admin', 'admin')
		this
	}

	/** Saves a user with the given role through /secUserAjax/save, signed in as the admin. */
	static void newUser(String username, String password, SecRoleE role) {
		def admin = new AppClient().asAdmin()
		def roleId = SecRole.withNewSession { SecRole.findByAuthority(role.name()).id }
		def name = username.capitalize()
		assert admin.json('/secUserAjax/save', [username: username, password: password, firstName: name,
				secondName: 'Test', initials: name.take(2) + 'T', email: "$username@example.com", 'secRole.id': roleId]).success
	}

	/**
	 * Saves a project (Jan 04 - Mar 26, 2027) and a release in it (Jan 11 - Feb 26, 2027) through the
	 * app, opening the project list before each save as a user would; returns their ids.
	 */
	Map newProjectAndRelease(String name) {
		def project = json('/projectAjax/save', [name: name, description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 26, 2027'])
		Long projectId = (project.changedItemId =~ /\d+$/)[0] as Long
		send('GET', '/project/list', [:], false)
		def release = json('/releaseAjax/save', ['project.id': projectId, name: "$name release", description: 'd', startDate: 'Jan 11, 2027', endDate: 'Feb 26, 2027'])
		send('GET', '/project/list', [:], false)
		[projectId: projectId, releaseId: (release.changedItemId =~ /\d+$/)[0] as Long]
	}

	/** Ids of seeded rows: the admin's team member, the roles, a story type and the task statuses. */
	static Map refs() {
		TeamMember.withNewSession {
			[admin: TeamMember.findByFirstName('Admin').id, developer: TeamMemberRole.findByName('Developer').id,
			 scrumMaster: TeamMemberRole.findByName('ScrumMaster').id, storyType: StoryType.first().id,
			 notStarted: TaskStatus.findByName('NotStarted').id, inProgress: TaskStatus.findByName('InProgress').id,
			 done: TaskStatus.findByName('Done').id]
		}
	}

	/** Saves a sprint in the release and opens the release page; returns the sprint's id and teamId. */
	Map newSprint(Long releaseId, String name, String startDate = 'Jan 11, 2027', String endDate = 'Jan 22, 2027') {
		assert json('/sprintAjax/save', [name: name, goal: 'g', startDate: startDate, endDate: endDate, 'release.id': releaseId]).success
		send('GET', '/project/list', [:], false)
		send('GET', "/release/show/$releaseId", [:], false)
		Sprint.withNewSession { Sprint.findByName(name).with { [id: id, teamId: team.id] } }
	}

	/** Saves a story (importance 50) in the release and sprint and opens the release page; returns its id. */
	Long newStory(Long releaseId, sprintId, String name) {
		def saved = json('/storyAjax/save', ['release.id': releaseId, 'sprint.id': sprintId, name: name, description: 'd',
				'storyType.id': refs().storyType, importance: 50, howToDemo: 'demo'])
		send('GET', "/release/show/$releaseId", [:], false)
		(saved.changedItemId =~ /\d+$/)[0] as Long
	}

	/** Saves a NotStarted task of the given estimate in the story and opens the release page; returns its id. */
	Long newTask(Long releaseId, Long storyId, String name, memberId, estimate = 3) {
		def saved = json('/taskAjax/save', ['story.id': storyId, name: name, description: 'd', estimate: estimate,
				'taskStatus.id': refs().notStarted, 'teamMember.id': memberId])
		send('GET', "/release/show/$releaseId", [:], false)
		(saved.changedItemId =~ /_(\d+)_NotStarted/)[0][1] as Long
	}

	/** Runs work(0) .. work(n - 1) on n threads released at once, and waits for them all. */
	static void parallel(int n, Closure work) {
		def start = new java.util.concurrent.CountDownLatch(1)
		def threads = (0..<n).collect { i -> Thread.start { start.await(); work(i) } }
		start.countDown()
		threads*.join()
	}

	/** Posts an Ajax request and parses its JSON answer. */
	def json(String path, Map params = [:]) {
		new JsonSlurper().parseText(send('POST', path, params).text)
	}
}
