/*
 * Checks the task Ajax actions. A task with no member can not leave NotStarted. Once assigned,
 * moving it to InProgress and then Done stamps its start and end dates. Version checks refuse a
 * stale read and a stale update, and delete removes the task.
 */
package ca.renmevio

import org.junit.Test

class TaskAjaxControllerTest {

	AppClient app = new AppClient().asAdmin()

	@Test
	void anUnassignedTaskStaysNotStartedAndStatusChangesStampTheLastBusinessDay() {
		def refs = AppClient.refs()
		def ids = app.newProjectAndRelease('Stamped')
		def storyId = app.newStory(ids.releaseId, app.newSprint(ids.releaseId, 'Stamped S1').id, 'Stamped story')
		def taskId = app.newTask(ids.releaseId, storyId, 'Stamped task', 'null')
		def task = [id: taskId, 'story.id': storyId, name: 'Stamped task', description: 'd', estimate: 3, 'teamMember.id': 'null']

		assert app.json('/taskAjax/update', task + ['taskStatus.id': refs.inProgress]).error ==
				'Status can not be updated for not assigned task. Please assign task for team member.'
		assert app.json('/taskAjax/update', task + ['taskStatus.id': refs.inProgress, 'teamMember.id': refs.admin]).success
		assert app.json('/taskAjax/update', task + ['taskStatus.id': refs.done, 'teamMember.id': refs.admin]).success

		def day = Calendar.instance
		day.clearTime()
		// Steps back from today past Saturday and Sunday, so on a weekend the expected stamp is
		// the Friday before.
		while (day.get(Calendar.DAY_OF_WEEK) in [Calendar.SATURDAY, Calendar.SUNDAY]) day.add(Calendar.DATE, -1)
		assert Task.withNewSession { Task.get(taskId).with { [startDate, endDate] } } == [day.time, day.time]

		// The two updates have raised the version, so 0 is now stale.
		assert app.json('/taskAjax/getTaskInstanceById', [id: taskId, version: 0]).warning == 'Another user has updated this Task since you opened it'
		assert app.json('/taskAjax/update', task + [version: 0, 'taskStatus.id': refs.done]).error == 'Another user has updated this task while you were editing'
		assert app.json('/taskAjax/delete', [id: taskId]).success
		assert !Task.withNewSession { Task.get(taskId) }
	}
}
