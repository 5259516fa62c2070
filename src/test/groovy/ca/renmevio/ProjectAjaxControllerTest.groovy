package ca.renmevio

import org.junit.Test

class ProjectAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void saveStoresTheProjectAndAnEmptyNameReturnsErrors() {
		def saved = app.json('/projectAjax/save', [name: 'Saved project', description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 01, 2027'])

		def project = Project.withNewSession { Project.findByName('Saved project') }
		assert saved == [success: 'success', changedItemId: "projectItem_${project.id}".toString()]
		assert project.startDate == new Date(127, 0, 4)

		def refused = app.json('/projectAjax/save', [name: '', description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 01, 2027'])
		assert refused.error.startsWith('<li>')
		assert !refused.success
	}

	@Test
	void updateChecksTheVersionAndTheReleaseDatesThenDeleteRemovesTheProject() {
		def ids = app.newProjectAndRelease('Updated')
		def project = [id: ids.projectId, name: 'Updated', description: 'd2', startDate: 'Jan 04, 2027', endDate: 'Mar 26, 2027']

		assert app.json('/projectAjax/update', project + [version: -1]).error == 'Another user has updated this project while you were editing'
		assert app.json('/projectAjax/update', project + [endDate: 'Feb 01, 2027']).error ==
				'<li>The project end date must not be before its last release end date [Feb 26, 2027]</li>'
		assert app.json('/projectAjax/update', project).success
		assert Project.withNewSession { Project.get(ids.projectId).description } == 'd2'

		assert app.json('/projectAjax/delete', [id: ids.projectId]).success
		assert !Project.withNewSession { Project.get(ids.projectId) }
	}
}
