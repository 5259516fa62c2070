/*
 * Checks that a burndown with only start and end entries gives two rows falling from 20 to 0, and
 * that date params are parsed or, when blank, set to null.
 */
package ca.renmevio.utils

import ca.renmevio.Sprint
import org.junit.Test

class ReportConversionUtilTest {

	@Test
	void burndownWithOnlyStartAndEndClosesOnZero() {
		Date start = CommonUtil.createDateWithZeroTime(new Date(), -3)
		Date end = CommonUtil.createDateWithZeroTime(new Date(), 3)
		Sprint sprint = new Sprint()
		sprint.burnDownMap = new TreeMap([(start): 20d, (end): 20d])

		def rows = ReportConversionUtil.genereateSprintBurndownDataSource(sprint)

		assert rows*.burndownDate == [start, end]
		assert rows*.burndownPoints == [20d, 0d]
		assert rows*.idealsPoints == [20d, 0d]
	}

	@Test
	void blankDateParamBecomesNullAndTextDateIsParsed() {
		def params = [startDate: 'Mar 05, 2016', endDate: '  ']
		CommonUtil.parseStartEndDateParams(params, new java.text.SimpleDateFormat('MMM dd, yyyy', Locale.US))

		// Date(116, 2, 5) counts years from 1900 and months from zero, so it is 5 March 2016 at
		// midnight.
		assert params.startDate == new Date(116, 2, 5)
		assert params.endDate == null
	}
}
