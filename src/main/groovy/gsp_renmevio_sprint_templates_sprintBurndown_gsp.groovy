import org.codehaus.groovy.grails.web.pages.GroovyPage

class gsp_renmevio_sprint_templates_sprintBurndown_gsp extends GroovyPage {
public String getGroovyPageFileName() { "/WEB-INF/grails-app/views/sprint/templates/_sprintBurndown.gsp" }
public Object run() {
Writer out = getOut()
Writer expressionOut = getExpressionOut()
registerSitemeshPreprocessMode()
invokeTag('javascript','g',1,['library':("jquery")],-1)
printHtmlPart(0)
invokeTag('javascript','g',2,['src':("flot/jquery.flot.js")],-1)
printHtmlPart(0)
invokeTag('javascript','g',3,['src':("flot/jquery.flot.selection.js")],-1)
printHtmlPart(1)
// lineCurrent and dateLabels start empty and grow by string concatenation on each pass; idealLine
// gets its first value only when i is 0, so an empty burnDownMap leaves it unset.
invokeTag('set','g',6,['var':("lineCurrent"),'value':("")],-1)
printHtmlPart(0)
invokeTag('set','g',7,['var':("dateLabels"),'value':("")],-1)
printHtmlPart(2)
// i is the x coordinate of every point: days are numbered from 0 in the map's iteration order.
int i = 0
// Builds the chart series (ideal line, actual line, date labels) one day at a time
for( burnDown in (sprintInstance?.burnDownMap) ) {
printHtmlPart(3)
createTagBody(2, { ->
printHtmlPart(4)
invokeTag('formatDate','g',12,['format':("dd-MMM"),'date':(burnDown.key)],-1)
printHtmlPart(4)
})
invokeTag('set','g',12,['var':("dataValueNew")],2)
printHtmlPart(5)
createTagBody(2, { ->
printHtmlPart(6)
invokeTag('formatNumber','g',15,['number':(burnDown.value),'type':("number")],-1)
printHtmlPart(7)
})
invokeTag('set','g',16,['var':("numberValue")],2)
printHtmlPart(8)
// The first entry opens the ideal line's outer array with its starting point, e.g. "[[0,40],".
if(i == 0) {
printHtmlPart(6)
invokeTag('set','g',19,['var':("idealLine"),'value':("[[0,"+numberValue+"],")],-1)
printHtmlPart(9)
}
printHtmlPart(8)
// The last entry closes each series without a trailing comma, and the ideal line drops to zero
// there. For example, 10 entries with 40 first give "[[0,40],[9,0]]". A single entry is both first
// and last, giving "[[0,v],[0,0]]".
if(i == sprintInstance.burnDownMap.size() - 1) {
printHtmlPart(6)
// A last day still in the future becomes a null point at the end of the actual line.
if(burnDown.key <= new Date()) {
printHtmlPart(10)
invokeTag('set','g',25,['var':("lineCurrent"),'value':(lineCurrent+"["+i+","+numberValue+"]")],-1)
printHtmlPart(6)
}
else {
printHtmlPart(11)
invokeTag('set','g',29,['var':("lineCurrent"),'value':(lineCurrent+"["+i+",null]")],-1)
printHtmlPart(6)
}
printHtmlPart(6)
// The last day always gets a label, whatever i%5 gives.
invokeTag('set','g',32,['var':("dateLabels"),'value':(dateLabels+"["+i+","+dataValueNew+"]")],-1)
printHtmlPart(12)
invokeTag('set','g',34,['var':("idealLine"),'value':(idealLine+"["+i+",0]]")],-1)
printHtmlPart(13)
}
else {
printHtmlPart(6)
// Earlier days after now are left out, so the actual line stops at today.
if(burnDown.key <= new Date()) {
printHtmlPart(11)
invokeTag('set','g',40,['var':("lineCurrent"),'value':(lineCurrent+"["+i+","+numberValue+"],")],-1)
printHtmlPart(6)
}
printHtmlPart(14)
// Only every fifth day gets a date label
if(i%5==0) {
printHtmlPart(11)
invokeTag('set','g',44,['var':("dateLabels"),'value':(dateLabels+"["+i+","+dataValueNew+"],")],-1)
printHtmlPart(15)
}
printHtmlPart(16)
}
printHtmlPart(0)
i++
}
printHtmlPart(17)
// The three built strings are printed without encoding as array literals between the static parts.
expressionOut.print(idealLine)
printHtmlPart(18)
expressionOut.print(lineCurrent)
printHtmlPart(19)
expressionOut.print(dateLabels)
printHtmlPart(20)
if(sprintInstance?.stories) {
printHtmlPart(21)
}
printHtmlPart(22)
}
public static final Map JSP_TAGS = new HashMap()
@Override
protected void init() {
	this.jspTags = JSP_TAGS
}
public static final String CONTENT_TYPE = "text/html;charset=UTF-8"
public static final long LAST_MODIFIED = 1419459932000L
public static final String EXPRESSION_CODEC = "none"
public static final String STATIC_CODEC = "none"
public static final String OUT_CODEC = "none"
public static final String TAGLIB_CODEC = "none"
}
