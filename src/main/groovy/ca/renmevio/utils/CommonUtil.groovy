/*
 * Static helpers that convert startDate/endDate request params to Dates in place, set dates to
 * midnight with a day shift, shorten display text, compute member velocity and count days between
 * dates; they share only a logger and the ellipsis constant.
 */
package ca.renmevio.utils

import groovy.time.TimeCategory

import java.text.ParsePosition
import java.text.SimpleDateFormat

import org.apache.commons.logging.Log
import org.apache.commons.logging.LogFactory

class CommonUtil {
    private static final String TRUNCATED_STRING_ENDING = '...'

    private static Log log = LogFactory.getLog("ca.renmevio.utils.CommonUtil")

    static void parseStartEndDateParams(def params, SimpleDateFormat sdf) {
        CommonUtil.parseDateParam(params, sdf, "startDate")
        CommonUtil.parseDateParam(params, sdf, "endDate")
    }

    static void parseDateParam(def params, SimpleDateFormat sdf, String dateParamName) {
        // Blank or whitespace-only values become null; unparsable text stays the original string,
        // because parse with a ParsePosition returns null instead of throwing.
        if (params[dateParamName] && params[dateParamName].trim()) {
            ParsePosition pos = new ParsePosition(0)
            Date dateParsed = sdf.parse(params[dateParamName], pos)
            if (dateParsed) {
                params[dateParamName] = dateParsed
            }
        } else {
            params[dateParamName] = null
        }
    }

    static Date createDateWithZeroTime(Date date, int daysShift) {
        Calendar c = Calendar.getInstance()
        c.setTime( date )
        c.set( Calendar.HOUR_OF_DAY, 0 )
        c.set( Calendar.MINUTE, 0 )
        c.set( Calendar.SECOND, 0 )
        c.set( Calendar.MILLISECOND, 0 )
        // Shifting after zeroing keeps midnight, so -1 yields the previous day's midnight in the
        // default time zone.
        c.add( Calendar.DAY_OF_YEAR, daysShift)
        return c.getTime()
    }

    static String truncateToDisplay(String stringToTruncate, int maxLenth) {
        String truncatedString = stringToTruncate
        if (stringToTruncate && stringToTruncate.length() > maxLenth) {
            // The trimmed string is used only when over the limit; for example "abc  " with max 3
            // gives "abc", with no ellipsis.
            stringToTruncate = stringToTruncate.trim()
            truncatedString = stringToTruncate.length() > maxLenth ? stringToTruncate.substring(0, maxLenth) + TRUNCATED_STRING_ENDING : stringToTruncate
        }
        return truncatedString
    }

    // availability and focus factor are percentages
    static Double calculateTeamMemberVelocity(int sprintLengthInDays, int teamMemberAvailability, double focusFactor) {
        // Groovy int division gives a decimal, so 10 days, 80 and 50 yield 10*0.8*0.5 = 4.0.
        return sprintLengthInDays * (teamMemberAvailability / 100) * (focusFactor / 100)
    }

    static def calculateNumberDays(Date startDate, Date endDate) {
        def result = 0
        use(TimeCategory) {
            def duration = endDate - startDate
            // Only the whole-day field of the duration is returned.
            result = duration.days
        }
        return result
    }
}
