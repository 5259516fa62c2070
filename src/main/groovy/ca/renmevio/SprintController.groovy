/*
 * Builds a sprint report with JasperReports, or shows a single sprint, after loading the Sprint
 * named by the id request parameter. An unknown id sends the user back to the project list with a
 * flash message. The report action puts image paths and the sprint's sub-report data sources into
 * params, passes them to jasperService, stores the filled print in the session, and then streams
 * the output either inline or as an attachment.
 */
package ca.renmevio

import ca.renmevio.report.sprint.RptSprintParamsNameE
import ca.renmevio.utils.ReportConversionUtil

import net.sf.jasperreports.engine.JasperPrint
import net.sf.jasperreports.j2ee.servlets.ImageServlet

import org.codehaus.groovy.grails.plugins.jasper.JasperReportDef

@groovy.util.logging.Commons
@grails.artefact.Artefact("Controller")
class SprintController {

    /**
     * Joins the webapp root to the image file names when building the report's logo and bullet
     * paths.
     */
    static String fsep = System.getProperty('file.separator')
    
    /**
     * Grails rejects save, update and delete requests that are not POST.
     */
    static allowedMethods = [save: "POST", update: "POST", delete: "POST"]
	// Non-empty placeholder data handed to the report builder
	static final Collection dummyCollectionDataSource = []
    def jasperService
	
	static{
		try {
			// With one element, the report's main data source has exactly one row.
			dummyCollectionDataSource.add(new Object())
		} catch (Throwable t) {
			log.error("Error initializing class: " + t, t)
		}
	}
	
    /**
     * Returns a model holding the sprint; the early return null after a redirect stops any view
     * from being rendered.
     */
    def show() {
        def sprintInstance = Sprint.get( params.id )

        if(!sprintInstance) {
            flash.message = message(code: 'default.not.found.message', args: [message(code: 'sprint.label', default: 'Sprint'), params.id])
            redirect(action: "list", controller: "project")
            return null
        }
        else {
        	log.info("Return sprintInstance: ${sprintInstance}")
            return [ sprintInstance : sprintInstance ]
        }
    }

    def createReportNoJasperController() {
        def sprintInstance = Sprint.get( params.id )
        if(!sprintInstance) {
            flash.message = message(code: 'default.not.found.message', args: [message(code: 'sprint.label', default: 'Sprint'), params.id])
            redirect(action: "list", controller: "project")
            return null
        } else {
        	// Gives an absolute filesystem path, the webapp's images folder, the separator and
        	// "hq-renmevio-logo.gif" (getRealPath("/") ends with a separator on some containers only).
        	params.put(RptSprintParamsNameE.RENMEVIO_IMG_RENMEVIO_LOGO.name(), servletContext.getRealPath("/images") + fsep + "hq-renmevio-logo.gif")
        	params.put(RptSprintParamsNameE.RENMEVIO_IMG_RENMEVIO_BULLET.name(), servletContext.getRealPath("/images") + fsep + "hq-renmevio-bullet.gif")
        	
        	// Each sub-report data source goes into params under its enum constant's name, so
        	// params also serves as the report's parameter map.
        	params.put(RptSprintParamsNameE.RENMEVIO_DS_SPRINT_BACKLOG_SUMMARY.name(), 
        						ReportConversionUtil.generateSprintBacklogSummaryDataSource(sprintInstance))
        	params.put(RptSprintParamsNameE.RENMEVIO_DS_SPRINT_BURNDOWN.name(), 
        						ReportConversionUtil.genereateSprintBurndownDataSource(sprintInstance))
        	params.put(RptSprintParamsNameE.RENMEVIO_DS_SPRINT_SUMMARY.name(), 
        						ReportConversionUtil.createSprintSummaryEntryBean(sprintInstance))
        	params.put(RptSprintParamsNameE.RENMEVIO_DS_SPRINT_TEAM.name(), 
        						ReportConversionUtil.generateSprintTeamDatasoource(sprintInstance))
        	params.put(RptSprintParamsNameE.RENMEVIO_DS_SPRINT_TASK_BOARD.name(), 
        						ReportConversionUtil.generateSprintTaskBoardDatasoource(sprintInstance))
        	
        	log.debug(params)

        	JasperReportDef report = 	jasperService.buildReportDefinition(params, Locale.US, [data: dummyCollectionDataSource])
			// The print is stored before the response is written, so image requests made while the
			// page renders can find it.
			addJasperPrinterToSession(report.jasperPrinter)
			return generateResponse(report)
        }
    }
        
	def generateResponse (JasperReportDef reportDef)
	{
		// The report is rendered as text when its format is inline or the _inline parameter is
		// set; the encoding defaults to UTF-8.
		if(reportDef.fileFormat.inline || reportDef.parameters._inline) {
			render ( text: reportDef.contentStream, contentType: reportDef.fileFormat.mimeTyp, encoding : reportDef.parameters.encoding ?: "UTF-8")
		}
		else {
			// With _name "sprint" and extension "pdf", the file name is "sprint.pdf"; without
			// _name, the report's own name is used.
			String fileName = attachmentFileName((reportDef.parameters._name ?: reportDef.name) + '.' + reportDef.fileFormat.extension)
			response.setHeader('Content-disposition', 'attachment; filename="' + fileName + '"')
			response.contentType = reportDef.fileFormat.mimeTyp
			response.characterEncoding = "UTF-8"
			
			response.outputStream << reportDef.contentStream.toByteArray()
		}
	}

	// Drops control characters, quotes and backslashes so the name fits inside a quoted header parameter
	private String attachmentFileName(String name) {
		// For example, 'a"b\c' becomes 'abc'.
		return name.replaceAll(/[\p{Cntrl}"\\]/, '')
	}

	// Keeps the print in the session so ImageServlet can serve the report's images
	private def addJasperPrinterToSession(JasperPrint jasperPrinter) {
        session.setAttribute(ImageServlet.DEFAULT_JASPER_PRINT_SESSION_ATTRIBUTE, jasperPrinter)
    }
}
