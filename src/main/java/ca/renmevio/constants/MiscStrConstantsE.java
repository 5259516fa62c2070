/*
 * Holds one constant whose toString returns a date pattern string.
 */
package ca.renmevio.constants;

public enum MiscStrConstantsE {
	VALIDATION_ERR_MSG_DATE_FORMAT {
		@Override
		public String toString() {
			return "MMM dd, yyyy";
		};
	};
}
