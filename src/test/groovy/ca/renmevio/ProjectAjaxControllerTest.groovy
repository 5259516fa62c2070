/*
 * Drives the project Ajax actions as the admin. Save answers with a success flag and the new row's
 * element id, and an empty name gives an error list. Concurrent saves must not mix up their parsed
 * dates. Update checks the version and the release dates before delete removes the row.
 */
package ca.renmevio

import org.junit.Test

class ProjectAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void saveStoresTheProjectAndAnEmptyNameReturnsErrors() {
		def saved = app.json('/projectAjax/save', [name: 'Saved project', description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 01, 2027'])

		def project = Project.withNewSession { Project.findByName('Saved project') }
		assert saved == [success: 'success', changedItemId: "projectItem_${project.id}".toString()]
		// Date takes the year minus 1900 and a zero-based month, so this is the start date sent
		// above.
		assert project.startDate == new Date(127, 0, 4)

		def refused = app.json('/projectAjax/save', [name: '', description: 'd', startDate: 'Jan 04, 2027', endDate: 'Mar 01, 2027'])
		assert refused.error.startsWith('<li>')
		assert !refused.success
	}

	@Test
	void savesAtTheSameTimeEachStoreTheirOwnDates() {
		// Forty threads each post four saves at once. The days repeat after 28 threads, so each
		// project is found by its unique name, and any request stored with another request's dates
		// fails the comparison.
		AppClient.parallel(40) { i ->
			(0..<4).each { round -> app.json('/projectAjax/save', [name: "Parallel $i.$round", description: 'd', startDate: "Jan ${i % 28 + 1}, 2027", endDate: "Jun ${i % 28 + 1}, 2027"]) }
		}

		def dates = Project.withNewSession { (0..<40).collect { i -> (0..<4).collect { round -> Project.findByName("Parallel $i.$round")?.with { [startDate, endDate] } } } }
		assert dates == (0..<40).collect { i -> [[new Date(127, 0, i % 28 + 1), new Date(127, 5, i % 28 + 1)]] * 4 }
	}

	@Test
	void updateChecksTheVersionAndTheReleaseDatesThenDeleteRemovesTheProject() {
		def ids = app.newProjectAndRelease('Updated')
		def project = [id: ids.projectId, name: 'Updated', description: 'd2', startDate: 'Jan 04, 2027', endDate: 'Mar 26, 2027']

		assert app.json('/projectAjax/update', project + [version: -1]).error == 'Another user has updated this project while you were editing'
		// An end before the end of the release that newProjectAndRelease saved is refused.
		assert app.json('/projectAjax/update', project + [endDate: 'Feb 01, 2027']).error ==
				'<li>The project end date must not be before its last release end date [Feb 26, 2027]</li>'
		assert app.json('/projectAjax/update', project).success
		assert Project.withNewSession { Project.get(ids.projectId).description } == 'd2'

		assert app.json('/projectAjax/delete', [id: ids.projectId]).success
		assert !Project.withNewSession { Project.get(ids.projectId) }
	}
}
