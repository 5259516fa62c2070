/*
 * Turns error conditions into JSON responses for client-side display, shared by subclasses through
 * the injected messageSource. Each render method resolves text from i18n messages, wraps each
 * message in an HTML list item, puts the result under a single error key, logs it at info level
 * and renders it as JSON. The exception handler logs the exception and only produces a JSON body
 * for ajax requests.
 */
package ca.renmevio

import grails.converters.JSON

/**
 * Base controller that features generic methods used by most controllers.
 */
abstract class BaseController {

    def messageSource

    /**
     * Build a JSON response that contains an error based on i18n properties.
     * Preparing the servers side error for use client side.
     *
     * @param messageKey The key of i18n properties that defines the error that
     * has occurred.
     *
     * @param msgArgs A {@code List<String>} of arguments that can be used to build
     * the {@code messageKey} error string, they are substituted in the
     * places where the format defines it.
     *
     */
    void renderErrorMessageAsJson(String messageKey, List msgArgs) {

        def result = null
        StringBuilder errors = new StringBuilder()
        // Falls back to the default text when the key is not found; a null msgArgs passes null
        // arguments. If messageSource is absent, the safe call yields null and the literal text
        // null is appended.
        errors.append('<li>') .append(
                messageSource?.getMessage(messageKey, msgArgs?.toArray(), 'Error occurred...', null)).append('</li>')
        // For example, a key resolving to Bad input gives [error: '<li>Bad input</li>'].
        result = [error: errors.toString()]
        log.info "Return JSON result: ${result}"
        render result as JSON
    }

    /**
     * Build a JSON response that contains the errors from a validate() method.
     *
     * @param validationErrors The errors from running validate() on the domain
     * instance.
     *
     */
    void renderValidationErrorsAsJson(validationErrors) {

        def result = null
        StringBuilder errors = new StringBuilder()
        // One list item per validation error, in allErrors order; with no errors the error value
        // is an empty string.
        validationErrors.allErrors.each {
            errors.append('<li>') .append(
                messageSource?.getMessage(it, null)).append('</li>')
        }

        result = [error: errors.toString()]
        log.info "Return JSON result: ${result}"
        render result as JSON
    }

    /**
     * Controller exception handler that logs error and calls the error handling
     * closure.
     */
    void handleControllerException(final Exception e) {
        log.error e
        // Non-ajax requests get no response rendered here.
        if (request.xhr) {
            errorHandlerForAjaxControllers()
        }
    }

    /**
     * This is a standard error handler for any ajax controller that runs into an
     * error and has to say "I didn't work !!!".
     */
    private def errorHandlerForAjaxControllers() {

        StringBuilder errors = new StringBuilder()
        errors.append('<li>')
            .append(messageSource?.getMessage(
                'common.exception.handler.error.message',
                null,
                'The operation can not be completed. Please refresh the page and try again.',
                null))
            .append('</li>')

        def result = [error: errors.toString()]
        log.info "Return JSON result: ${result}"
        render result as JSON
        null
    }
}
