/*
 * Seven constants; the trailing comma before the semicolon is legal Java and adds no eighth.
 */
package ca.renmevio.report.sprint;

public enum RptSprintParamsNameE {

    // report template param names
    RENMEVIO_IMG_RENMEVIO_LOGO, RENMEVIO_IMG_RENMEVIO_BULLET, RENMEVIO_DS_SPRINT_TASK_BOARD, RENMEVIO_DS_SPRINT_TEAM, RENMEVIO_DS_SPRINT_BACKLOG_SUMMARY, RENMEVIO_DS_SPRINT_BURNDOWN, RENMEVIO_DS_SPRINT_SUMMARY,;

}
