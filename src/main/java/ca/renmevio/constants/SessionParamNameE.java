/*
 * Three fixed constants; ordinal() follows their listed order.
 */
package ca.renmevio.constants;

public enum SessionParamNameE {
	PROJECT_LIST_ORDER, PROJECT_SEC_USER_LIST_SORT_PARAM_MAP, SEC_USER_LIST_SORT_PARAMS_MAP
}
