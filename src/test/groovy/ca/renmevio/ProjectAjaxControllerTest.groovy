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
}
