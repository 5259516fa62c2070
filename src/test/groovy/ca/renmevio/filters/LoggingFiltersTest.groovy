/*
 * Captures every root-logger message while an admin saves a user. It checks that the request is
 * logged with its password shown as asterisks and that the plain password never appears.
 */
package ca.renmevio.filters

import ca.renmevio.AppClient
import org.apache.log4j.AppenderSkeleton
import org.apache.log4j.Logger
import org.apache.log4j.spi.LoggingEvent
import org.junit.Test

class LoggingFiltersTest {

	@Test
	void eachRequestIsLoggedWithItsPasswordsMasked() {
		// Synchronized because append runs on whichever thread does the logging.
		List<String> messages = Collections.synchronizedList([])
		def appender = new AppenderSkeleton() {
			protected void append(LoggingEvent event) { messages << event.renderedMessage }
			void close() {}
			boolean requiresLayout() { false }
		}
		Logger.rootLogger.addAppender(appender)
		try {
			new AppClient().asAdmin().json('/secUserAjax/save', [username: 'masked', password: 'hidden-pw-42'])
		} finally {
			// Removed in finally so that a failing request leaves no appender on the root logger
			// for later tests.
			Logger.rootLogger.removeAppender(appender)
		}
		assert messages.any { it.startsWith('Before controller: secUserAjax, action: save, user: admin') && it.contains('password:********') }
		assert !messages.any { it.contains('hidden-pw-42') }
	}
}
