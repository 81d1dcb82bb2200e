/*
 * Groups lowercase string keys as compile-time constants. Java copies such values into the code
 * that uses them, so changing one means rebuilding that code. A value may differ from its
 * constant's name.
 */
package com.zoho.salesiq.constants;

public class PortalConfigurations {

	public final static String CHATBAR = "chatbar";
	public final static String FILETRANSFER = "filetransfer";
	public final static String AUDIO_CALL = "audiocall";
	public final static String FROMEMAILCONFIG = "frommailconfig";
	public final static String FROMMAILID = "frommailid";
	public final static String ISFROMMAILVERIFIED = "verifyemail";
	public final static String CCEMAIL = "sccemailaddr";
	public final static String CCENABLE = "ccemailaddr";
	public final static String FROMNAME = "fromname";
	public final static String TRANSLATE = "translate";
}
