/*
 * The page functions that the templates call.
 */

// Shows the errors of an Ajax action's JSON answer in the list with the given id; on success the
// page is loaded again with the stored rows.
function ajaxParseResult(data, errorElementId) {
	if (data.error) {
		jQuery('#' + errorElementId).html(data.error);
	} else {
		if (data.warning) {
			alert(data.warning);
		}
		window.location.reload();
	}
}

// Loads an item's JSON from a get action (alerting its error or stale-version warning), lets fill
// put it into the forms of the update modal with the given id, and opens the modal.
function openUpdateModal(url, params, modalId, fill) {
	return jQuery.getJSON(url, params, function(result) {
		if (result.error) {
			alert(result.error);
			return;
		}
		if (result.warning) {
			alert(result.warning);
		}
		var form = jQuery('#' + modalId + ' form');
		jQuery.each(['id', 'version', 'name', 'description'], function(i, field) {
			form.find('[name="' + field + '"]').val(result.data[field]);
		});
		fill(result.data, form);
		jQuery('#' + modalId).prop('open', true)[0].scrollIntoView();
	});
}

// Called from a delete button: asks the user first and posts the form over Ajax only when confirmed.
function deleteConfirm(formSelector, title, message) {
	if (window.event) {
		window.event.preventDefault();
	}
	if (confirm(title + '\n\n' + message)) {
		jQuery(formSelector).submit();
	}
}

// Fills the sprint select of the release select's form with that release's sprints.
function loadReleaseSprints(releaseSelect) {
	var sprintSelect = jQuery(releaseSelect.form).find('[name="sprint.id"]');
	jQuery.getJSON('/releaseAjax/ajaxGetSprintsByReleaseId', {id: releaseSelect.value}, function(sprints) {
		sprintSelect.find('option[value!="null"]').remove();
		jQuery.each(sprints, function(i, sprint) {
			sprintSelect.append(jQuery('<option/>').val(sprint.id).text(sprint.name));
		});
	});
}
