/*
 * Positions in a filter's flat list form; 0 to 4 follow FilterItem.getActualList's order.
 */
package com.zoho.salesiq.rules;

public class RulesIndex {
	public static final int TYPE = 0;
	public static final int CRITERIA = 1;
	public static final int VALUE1 = 2;
	public static final int VALUE2 = 3;
	public static final int KEY = 4;
	public static final int COMPKEY = 5;
	public static final int DATATYPE = 6;
}
