/*
 * Stand-in for the Jasper Grails plugin's jasperService, which no registry serves: only
 * buildReportDefinition, which hands the work to JasperReports. It compiles the template
 * reports/<_file>.jrxml of the web root, fills it with the request params as report parameters
 * and the model's data collection, and exports it in the request's _format (PDF, or HTML inline).
 */
package org.codehaus.groovy.grails.plugins.jasper

import net.sf.jasperreports.engine.JRParameter
import net.sf.jasperreports.engine.JasperCompileManager
import net.sf.jasperreports.engine.JasperFillManager
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource
import net.sf.jasperreports.engine.export.HtmlExporter
import net.sf.jasperreports.engine.export.JRPdfExporter
import net.sf.jasperreports.export.SimpleExporterInput
import net.sf.jasperreports.export.SimpleHtmlExporterOutput
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput
import net.sf.jasperreports.j2ee.servlets.ImageServlet
import net.sf.jasperreports.web.util.WebHtmlResourceHandler
import org.codehaus.groovy.grails.web.context.ServletContextHolder
import org.codehaus.groovy.grails.web.util.WebUtils

@grails.artefact.Artefact("Service")
class JasperService {

	static transactional = false

	static final Map FORMATS = [
		PDF : [inline: false, mimeTyp: 'application/pdf', extension: 'pdf'],
		HTML: [inline: true, mimeTyp: 'text/html', extension: 'html']
	]

	JasperReportDef buildReportDefinition(Map params, Locale locale, Map model) {
		def reportDef = new JasperReportDef(name: params._file, parameters: params,
				fileFormat: FORMATS[(params._format ?: 'PDF').toUpperCase()])
		def template = ServletContextHolder.servletContext.getRealPath("/reports/${params._file}.jrxml")
		def parameters = new HashMap(params)
		parameters[JRParameter.REPORT_LOCALE] = locale
		reportDef.jasperPrinter = JasperFillManager.fillReport(JasperCompileManager.compileReport(template),
				parameters, new JRBeanCollectionDataSource(model.data))
		reportDef.contentStream = new ByteArrayOutputStream()
		def exporter
		if (reportDef.fileFormat.extension == 'html') {
			def output = new SimpleHtmlExporterOutput(reportDef.contentStream, 'UTF-8')
			output.imageHandler = new WebHtmlResourceHandler(WebUtils.retrieveGrailsWebRequest().contextPath +
					"/reports/image?${ImageServlet.IMAGE_NAME_REQUEST_PARAMETER}={0}")
			exporter = new HtmlExporter(exporterOutput: output)
		} else {
			exporter = new JRPdfExporter(exporterOutput: new SimpleOutputStreamExporterOutput(reportDef.contentStream))
		}
		exporter.exporterInput = new SimpleExporterInput(reportDef.jasperPrinter)
		exporter.exportReport()
		reportDef
	}
}
