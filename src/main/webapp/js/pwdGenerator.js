/*
 * Puts a random password into the password field with the given id and shows it, so the admin can
 * pass it on to the user.
 */
function generatePassword(fieldId) {
	var chars = 'abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789', password = '';
	var random = new Uint32Array(10);
	window.crypto.getRandomValues(random);
	for (var i = 0; i < random.length; i++) {
		password += chars.charAt(random[i] % chars.length);
	}
	var field = document.getElementById(fieldId);
	field.type = 'text';
	field.value = password;
}
