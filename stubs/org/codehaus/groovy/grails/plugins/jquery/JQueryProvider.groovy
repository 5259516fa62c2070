/*
 * Stand-in for the jQuery Grails plugin's JavascriptProvider, which no registry serves. The
 * JavascriptTagLib picks this class up by name; g:formRemote asks it for the onsubmit script,
 * which posts the form's fields with jQuery.ajax and hands the JSON answer to onSuccess.
 */
package org.codehaus.groovy.grails.plugins.jquery

import org.codehaus.groovy.grails.plugins.web.taglib.JavascriptProvider

class JQueryProvider implements JavascriptProvider {

	def doRemoteFunction(taglib, attrs, out) {
		def url = attrs.url instanceof Map ? taglib.createLink(attrs.url) : attrs.url
		def onSuccess = attrs.remove('onSuccess')
		out << "jQuery.ajax({type:'POST',url:'${url}',data:${attrs.remove('params') ?: "''"}"
		if (onSuccess) {
			out << ",success:function(data,textStatus){${onSuccess};}"
		}
		out << '});'
	}

	def prepareAjaxForm(attrs) {
		attrs.params = 'jQuery(this).serialize()'
	}
}
