/*
 * Stand-in for the Jasper Grails plugin's JasperReportDef, which no registry serves: the report
 * definition that SprintController.generateResponse reads.
 */
package org.codehaus.groovy.grails.plugins.jasper

import net.sf.jasperreports.engine.JasperPrint

class JasperReportDef {
	String name
	Map fileFormat
	Map parameters = [:]
	JasperPrint jasperPrinter
	ByteArrayOutputStream contentStream
}
