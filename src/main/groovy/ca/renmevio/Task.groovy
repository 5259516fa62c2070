/*
 * Grails domain entity for a task inside a story, with a name, an estimate, a status and an
 * optional team member. Lifecycle hooks stamp dates on it. On insert, a task already Done with no
 * end date gets one. On update, a status change is checked against the stored status, so the end
 * date is set on entering Done and the start date on entering In Progress. Stamped dates come from
 * today moved back to Friday on weekends, then passed through CommonUtil.createDateWithZeroTime.
 */
package ca.renmevio

import ca.renmevio.constants.TaskStatusE
import ca.renmevio.utils.CommonUtil
import grails.persistence.Entity

@Entity
class Task implements Comparable{

    String name
    String description
    /**
     * Groovy turns the BigDecimal into a Double, so a new task starts at 0.0, which is inside the
     * 0 to 100 range allowed below.
     */
    Double estimate = new BigDecimal("0.0")
    TaskStatus taskStatus
    Date startDate
    Date endDate
    
    //belongs to
    Story story
    TeamMember teamMember
    
    static belongsTo = Story
    

    static mapping = {
        taskStatus fetch: 'join'
    }
    
    /**
     * The unique rule on name is scoped to story, so two stories may each hold a task with the
     * same name.
     */
    static constraints = {
        name nullable: false, blank: false, maxSize: 255
        description nullable: false, blank: false, maxSize: 1000
        estimate nullable: false, min: 0d, max: 100d
        story nullable: false
        startDate nullable: true
        endDate nullable: true
        taskStatus  nullable: false
        teamMember nullable: true
        name unique: 'story'
    }
    
    /**
     * Returns 0 only for the very same instance. Otherwise names are compared ignoring case and
     * equal names give 1, so "alpha" against "Beta" gives -1 and "beta" against "Beta" gives 1.
     */
    int compareTo(obj){
        def ret=0
        if(!obj?.is(this)){
            ret  = this.name.compareToIgnoreCase(obj?.name) >= 0 ? 1 : -1
        }
        return ret
    }
    
    def beforeInsert() {
        //if the status is Done, then set the endDate as well
        if(!endDate && taskStatus == TaskStatus.findByName(TaskStatusE.Done.name())){
            //set the endDate to the current date, take last business day if applicable
             endDate = CommonUtil.createDateWithZeroTime(getLastBusinessDate(new Date()), 0)
        }
    }
    
    def beforeUpdate() {
        if (isDirty("taskStatus")){
            // The value loaded from the database before this edit, used to detect a real status
            // transition.
            TaskStatus taskStausFromDb  = getPersistentValue("taskStatus")
            log.debug("taskStausFromDb persistentValue: "+taskStausFromDb)
            setEndDateForDoneTask(taskStausFromDb)
            setStartDateForInProgressTask(taskStausFromDb)
        }
    }
    
    def setStartDateForInProgressTask(TaskStatus taskStausFromDb){
        //set the start date if status moved to In Progress
        TaskStatus  taskStatusInProgress = 
            TaskStatus.findByName(TaskStatusE.InProgress.name())
        if(taskStatus == taskStatusInProgress){
            // The start date is set only on the transition, so later edits while In Progress keep
            // the first start date.
            if(taskStausFromDb != taskStatusInProgress) {
            startDate = CommonUtil.createDateWithZeroTime(
                getLastBusinessDate(new Date()), 0)
            log.debug("Changing task status to InProgress, set startDate: "+startDate)
            }
        }
    }

    def setEndDateForDoneTask(TaskStatus taskStausFromDb){
        TaskStatus  taskStatusDone = 
            TaskStatus.findByName(TaskStatusE.Done.name())
        if(taskStatus == taskStatusDone){
            //set the endDate to the  current date, take last business day if applicable
           
            if(taskStausFromDb != taskStatusDone) {
                    //set the endDate only if it's changed to done. 
                    //Not set endDate if old and new taskstatus are same. happens in condition, when task status does not change and 
                    //someone edits the task to change other things like estimate, name, etc                
                    endDate  = CommonUtil.createDateWithZeroTime(
                        getLastBusinessDate(new Date()), 0)    
                    log.debug("Changing task status to Done, set endDate: "+endDate)
                }
        }
    }
    
    private static Date  getLastBusinessDate(Date inputDate){
        //get the last business date
        Calendar c = Calendar.getInstance()
        c.setTime(inputDate)
        // Saturday goes back one day and Sunday two, so both land on Friday, and weekdays are
        // returned unchanged.
        switch (c.get(Calendar.DAY_OF_WEEK)){
            case Calendar.SATURDAY:
                c.add(Calendar.DAY_OF_YEAR,-1)
                break
            case Calendar.SUNDAY:
                c.add(Calendar.DAY_OF_YEAR, -2)
                break
        }
        return c.getTime()
    }

    @Override
    public String toString() {
        return "name: ${name}" + ",taskStatus: ${taskStatus}" + ", estimate: ${estimate}"
    }
    
   
    
}
