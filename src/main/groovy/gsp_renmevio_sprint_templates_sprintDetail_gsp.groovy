/*
 * Renders an HTML fragment for one sprint, taken from the page model as sprintInstance. The
 * fragment has a header with an export link, a hidden report form, a row of localized column
 * labels and a row of the sprint's values. Fixed markup chunks are written by index between the
 * dynamic parts, so the order of calls in run() sets the layout. The check of estimated velocity
 * against sprint estimation runs twice with the same condition: once to mark the row and once to
 * add a warning icon.
 */
import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_sprint_templates_sprintDetail_gsp extends GroovyPage {
    public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/sprint/templates/_sprintDetail.gsp" }
    public Object run() {
        Writer out = getOut()
        Writer expressionOut = getExpressionOut()
        registerSitemeshPreprocessMode()
        printHtmlPart(0)
        invokeTag('message','g',4,['code':("sprint.details.header.label"),'default':("SPRINT DETAILS")],-1)
        printHtmlPart(1)
        expressionOut.print(message(code: 'sprint.details.export.pdf.label', default: 'Export to PDF'))
        printHtmlPart(2)
        // The expression codec below is 'none', so the name is HTML-encoded here explicitly; safe
        // navigation prints nothing instead of throwing when the sprint or its name is null.
        expressionOut.print(sprintInstance?.name?.encodeAsHTML())
        printHtmlPart(3)
        // The closure is registered as body 1 and is used by the form tag at 28, which wraps these
        // hidden fields; it has to be registered before that call.
        createTagBody(1, {->
            printHtmlPart(4)
            invokeTag('hiddenField','g',12,['name':("id"),'value':(sprintInstance?.id)],-1)
            printHtmlPart(4)
            invokeTag('hiddenField','g',13,['name':("_file"),'value':("RPT_SPRINT")],-1)
            printHtmlPart(4)
            // _format and _name start empty; _format also gets an id so the page can find it, and
            // the form submits whatever these fields hold to the sprint report action.
            invokeTag('hiddenField','g',14,['name':("_format"),'id':("_format"),'value':("")],-1)
            printHtmlPart(4)
            invokeTag('hiddenField','g',15,['name':("_name"),'value':("")],-1)
            printHtmlPart(5)
        })
        invokeTag('form','g',16,['id':("report"),'name':("report"),'url':([controller: 'sprint', action : 'createReportNoJasperController'])],1)
        printHtmlPart(6)
        invokeTag('message','g',21,['code':("sprint.details.name.label"),'default':("Sprint name")],-1)
        printHtmlPart(7)
        invokeTag('message','g',22,['code':("sprint.details.startdate.label"),'default':("Start Date")],-1)
        printHtmlPart(7)
        invokeTag('message','g',23,['code':("sprint.details.enddate.label"),'default':("End Date")],-1)
        printHtmlPart(8)
        expressionOut.print(message(code: 'sprint.details.focusfactor.title', default: 'Focus factor'))
        printHtmlPart(9)
        invokeTag('message','g',25,['code':("sprint.details.focusfactor.label"),'default':("FF, %")],-1)
        printHtmlPart(10)
        expressionOut.print(message(code: 'sprint.details.estimated.velocity.title', default: 'Estimated velocity'))
        printHtmlPart(9)
        invokeTag('message','g',28,['code':("sprint.details.estimated.velocity.label"),'default':("EV")],-1)
        printHtmlPart(11)
        expressionOut.print(message(code: 'sprint.details.sprintestimation.title', default: 'Sprint estimation'))
        printHtmlPart(9)
        invokeTag('message','g',31,['code':("sprint.details.sprintestimation.label"),'default':("SE")],-1)
        printHtmlPart(12)
        // Example: velocity 20 and estimation 25 gives 20 < 25, so this part is emitted, while
        // equal values skip it. Under Groovy comparison, a null velocity against a set estimation
        // also counts as less.
        if(true && (sprintInstance?.estimatedVelocity < sprintInstance?.sprintEstimation)) {
            printHtmlPart(13)
        }
        printHtmlPart(14)
        expressionOut.print(fieldValue(bean: sprintInstance, field: "name"))
        printHtmlPart(15)
        expressionOut.print(fieldValue(bean: sprintInstance, field: "name"))
        printHtmlPart(16)
        invokeTag('formatDate','g',48,['format':("MMM dd, yyyy"),'date':(sprintInstance.startDate)],-1)
        printHtmlPart(17)
        invokeTag('formatDate','g',51,['format':("MMM dd, yyyy"),'date':(sprintInstance.endDate)],-1)
        printHtmlPart(17)
        expressionOut.print(fieldValue(bean: sprintInstance, field: "focusFactor"))
        printHtmlPart(17)
        // The ###.# pattern keeps at most one decimal, so 12.34 prints as 12.3 and 12.0 prints as
        // 12.
        invokeTag('formatNumber','g',57,['number':(sprintInstance?.estimatedVelocity),'format':("###.#")],-1)
        printHtmlPart(17)
        expressionOut.print(fieldValue(bean: sprintInstance, field: "sprintEstimation"))
        printHtmlPart(18)
        if(true && (sprintInstance?.estimatedVelocity < sprintInstance?.sprintEstimation)) {
            printHtmlPart(19)
            // The tooltip message gets the estimation and then the velocity as its two arguments.
            invokeTag('img','g',65,['dir':("images/skin"),'file':("exclamation.png"),'height':("12px;"),'title':(message(code: 'sprint.estimation.exeeds.estimated.velocity', args: [sprintInstance?.sprintEstimation, sprintInstance?.estimatedVelocity]))],-1)
            printHtmlPart(20)
        }
        printHtmlPart(21)
    }
    /**
     * This map is shared by all instances, and init points each page at this same map.
     */
    public static final Map JSP_TAGS = new HashMap()
    protected void init() {
        jspTags = JSP_TAGS
    }
    public static final String CONTENT_TYPE = 'text/html;charset=UTF-8'
    public static final long LAST_MODIFIED = 1481304618050L
    /**
     * These 'none' codecs mean printed values are written without automatic encoding.
     */
    public static final String EXPRESSION_CODEC = 'none'
    public static final String STATIC_CODEC = 'none'
    public static final String OUT_CODEC = 'none'
    public static final String TAGLIB_CODEC = 'none'
}
