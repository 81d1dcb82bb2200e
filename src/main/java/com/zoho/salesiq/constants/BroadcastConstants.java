/*
 * Holds the identifiers that broadcasts are tagged with. Some values are descriptive words equal
 * to their constant names. Others are short numeric strings, and every numeric value in this class
 * is distinct.
 */
package com.zoho.salesiq.constants;

public class BroadcastConstants {
	
	/**
	 * For each descriptive constant here, the value is the same text as its constant name.
	 */
	public static final String NO_PORTAL = "NO_PORTAL";
	public static final String REFRESH_NAV_DRAWER = "REFRESH_NAV_DRAWER";
	public static final String UPDATE_LOCALE = "UPDATE_LOCALE";
	public static final String GENERAL_UPDATE_META_DATA_ERROR = "GENERAL_UPDATE_META_DATA_ERROR";
	
	/**
	 * Numeric codes are stored as strings and compared as text. This block and the later ones use
	 * codes from 100 to 120, except 101, plus 200, 201 and 203.
	 */
	public static final String UPDATEVISITORCHATS = "100";
	public static final String DEPRECATED = "110";
	public static final String SHOWPOPUP = "200";
	public static final String UPDATERINGS = "107";
	public static final String NETWORKBROADCAST = "115";
	public static final String REFRESHMAINACTIVITY = "108";
	public static final String BURGERBADGE = "109";
	public static final String PROFILEUPLOAD ="112";
	public static final String STATUS_UPDATE ="111";
	public static final String USERCHATLIST ="106";
	public static final String CHATUSERSTATUS = "116";
	public static final String VISITORHISTORY = "117";
	public static final String VISITORNOTIFYLIST = "118";
	public static final String NEWVISITOR = "119";
	public static final String LIVE_CHAT_API_STATUS = "120";
	public static final String CHAT_HISTORY_UPDATE = "CHAT_HISTORY_UPDATE";
	public static final String MISSED_CHAT_UPDATE = "MISSED_CHAT_UPDATE";

	/**
	 * The 2xx codes sit apart from the 1xx update codes.
	 */
	public static final String CHATREQUEST = "201";
	public static final String IMAGECLICK = "203";

	/**
	 * Call screen and call message updates use word identifiers rather than numeric codes.
	 */
	public static final String CALL_UI = "CALL_UI";
	public static final String CALL_MESSAGES = "CALL_MESSAGES";
	public static final String NOTESUPDATE = "103";

	public static final String INTEGDATA = "104";
	public static final String ADDNOTES = "105";

	public static final String CHATWINDOW = "113";
	public static final String UPDATE_DEPARTMENTS = "UPDATE_DEPARTMENTS";
	public static final String PATH_UPDATE = "102";
	public static final String ATTACH_UPDATE = "114";
	public static final String UPDATE_PORTAL_USERS = "UPDATE_PORTAL_USERS";
	
	/**
	 * The three update prompts are separate identifiers, so a receiver can tell forced, optional
	 * and reminder updates apart.
	 */
	public static final String SHOW_FORCE_UPDATE = "SHOW_FORCE_UPDATE";
	public static final String SHOW_OPTIONAL_UPDATE = "SHOW_OPTIONAL_UPDATE";
	public static final String SHOW_REMINDING_UPDATE = "SHOW_REMINDING_UPDATE";

}
