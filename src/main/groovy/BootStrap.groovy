/*
 * Seeds data when the application starts. For each constant of the four enums, it looks up a row
 * by the constant's name and saves a new row only when none is found, so a restart against a kept
 * database adds no duplicates. Roles are seeded before the admin block because that block looks up
 * the admin role by name. The admin team member, user and role link are written only when no user
 * has the configured username yet.
 */
import ca.renmevio.StoryType
import ca.renmevio.TaskStatus
import ca.renmevio.TeamMember
import ca.renmevio.TeamMemberRole
import ca.renmevio.auth.SecRole
import ca.renmevio.auth.SecUser
import ca.renmevio.auth.SecUserSecRole
import ca.renmevio.constants.SecRoleE
import ca.renmevio.constants.StoryTypeE
import ca.renmevio.constants.TaskStatusE
import ca.renmevio.constants.TeamMemberRoleE

/**
 * Seeds the reference rows the code looks up by name, and the first admin user from the
 * renmevio.admin settings.
 */
class BootStrap {

	def grailsApplication

	/**
	 * failOnError makes an invalid seed row throw and stop startup rather than be skipped.
	 */
	def init = { servletContext ->
		TaskStatusE.values().each { e ->
			TaskStatus.findByName(e.name()) ?: new TaskStatus(name: e.name(), description: e.name()).save(failOnError: true)
		}
		StoryTypeE.values().each { e ->
			StoryType.findByType(e.name()) ?: new StoryType(type: e.name(), description: e.name()).save(failOnError: true)
		}
		TeamMemberRoleE.values().each { e ->
			TeamMemberRole.findByName(e.name()) ?: new TeamMemberRole(name: e.name(), description: e.name()).save(failOnError: true)
		}
		SecRoleE.values().each { e ->
			SecRole.findByAuthority(e.name()) ?: new SecRole(authority: e.name()).save(failOnError: true)
		}
		def admin = grailsApplication.config.renmevio.admin
		if (!SecUser.findByUsername(admin.username)) {
			def teamMember = new TeamMember(firstName: 'Admin', secondName: 'Admin', initials: 'ADM', email: 'admin@renmevio.example.com').save(failOnError: true)
			def secUser = new SecUser(username: admin.username, password: admin.password, teamMember: teamMember).save(failOnError: true, flush: true)
			SecUserSecRole.create(secUser, SecRole.findByAuthority(SecRoleE.ROLE_ADMIN.name()), true)
		}
	}

	def destroy = {
	}
}
