/*
 * Declares the schema for a local SQLite store and the content URIs that address each of its
 * tables. Each table comes as a pair of types. An interface holds the column-name constants and a
 * CREATE_TABLE statement built from them. A matching Impl class implements that interface together
 * with BaseColumns and adds a CONTENT_URI, a directory MIME type and a helper that attaches a row
 * id to the URI. All CONTENT_URIs come from UriHelpers.buildContractUri applied to one of the
 * PATH_ constants below. The file holds no state beyond these constants, so no method here depends
 * on call order.
 */
package com.zoho.salesiq.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import unnamed.UriHelpers;

/**
 * Holder for constants and nested types only; nothing in it is created or changed at run time.
 */
public class SalesIQContract
{
	/**
	 * Authority string placed after the content scheme in BASE_CONTENT_URI; a provider resolving
	 * these URIs must be registered under the same authority.
	 */
	static final String CONTENT_AUTHORITY = "com.zoho.salesiq";

	/**
	 * URI path segments, one for each Impl class's CONTENT_URI; they are separate from the SIQ_
	 * table names in the CREATE_TABLE strings, and nothing here links the two, so renaming one
	 * leaves the other unchanged.
	 */
	static final String PATH_CRMUSERS = "CRMUSERS";
	static final String PATH_DEPTS = "DEPTS";
	static final String PATH_FIELDS = "FIELDS";
	static final String PATH_INTEGDATA = "INTEGDATA";
	static final String PATH_INTEGUSERINFO = "INTEGUSERINFO";
	static final String PATH_LIVECHATS = "LIVECHATS";
	static final String PATH_MESSAGES = "MESSAGES";
	static final String PATH_NOTES = "NOTES";
	static final String PATH_NOTIFICATIONSETTINGS = "NOTIFICATIONSETTINGS";
	static final String PATH_PATHS = "PATHS";
	static final String PATH_PORTALS = "PORTALS";
	static final String PATH_PUSHNOTIFICATION = "PUSHNOTIFICATION";
	static final String PATH_PUSHNOTIFICATIONMESSAGES = "PUSHNOTIFICATIONMESSAGES";
	static final String PATH_TRACKING_FILTERS = "TRACKINGFILTERS";
	static final String PATH_TRACKING_VISITORS = "TRACKINGVISITORS";
	static final String PATH_USERCHATS = "USERCHATS";
	static final String PATH_USERS = "USERS";
	static final String PATH_VISITORHISTORYDETAILS = "VISITORHISTORYDETAILS";
	static final String PATH_VISITORHISTORYLISTS = "VISITORHISTORYLISTS";
	static final String PATH_VISITORHISTORYVISITORS = "VISITORHISTORYVISITORS";
	static final String PATH_VNRULES = "VNRULES";
	static final String PATH_WEBEMBED = "WEBEMBED";

    /**
     * Joins the content scheme and the authority into one parsed Uri, built once when the class is
     * initialised and then shared by every caller.
     */
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Returns the shared base Uri without building a new one, so repeated calls give the same
     * instance.
     */
    public static Uri getBaseContentUri() {
        return BASE_CONTENT_URI;
    }

    /**
     * Column names for SIQ_PUSHNOTIFICATIONMESSAGES; interface fields are implicitly public,
     * static and final, so the modifiers written here change nothing.
     */
    public interface PushNotificationMessages
    {
    	/**
    	 * Same string as BaseColumns._ID, so cursor adapters that expect an _id column can read
    	 * this table.
    	 */
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String CHID = "CHID";
    	static final String SENDER = "SENDER";
    	static final String DNAME = "DNAME";
    	static final String TITLE = "TITLE";
    	static final String TYPE = "TYPE";
    	static final String TIME = "TIME";
    	static final String MSG = "MSG";
    	static final String UNIQUE_ID = "UNIQUE_ID";
    	
    	/**
    	 * SENDER is the only column declared not null besides the key, so an insert that omits it
    	 * is rejected; the last column has no trailing comma, so adding a column after it means
    	 * adding a comma to the column before.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_PUSHNOTIFICATIONMESSAGES ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ CHID+" TEXT,"
				+ SENDER+" TEXT not null, "
				+ DNAME+" TEXT, "
				+ TITLE+" TEXT, "
				+ TYPE+" INT, "
				+ TIME+" LONG, "
				+ MSG+" TEXT, "
				+ UNIQUE_ID+" TEXT"
				+" )";
    }

	/**
	 * Pairs the column constants with BaseColumns, so code can reach both _ID and the table's own
	 * columns through this one class name.
	 */
	public static class PushNotificationMessagesImpl implements BaseColumns, PushNotificationMessages{
		/**
		 * Derived from PATH_PUSHNOTIFICATIONMESSAGES by UriHelpers.buildContractUri when the class
		 * is first used.
		 */
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_PUSHNOTIFICATIONMESSAGES);
		/**
		 * The vnd.android.cursor.dir prefix is the Android convention for a MIME type that
		 * describes a set of rows rather than one row.
		 */
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.pushnotificationmsgs";
		
		/**
		 * Passes CONTENT_URI and the given id to UriHelpers.appendId and returns its result
		 * unchanged; every Impl class below repeats this same one-line helper for its own
		 * CONTENT_URI.
		 */
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
    
    /**
     * Column names for SIQ_PUSHNOTIFICATION. The id column here is spelt UNIQUEID, not UNIQUE_ID
     * as in PushNotificationMessages, so queries must use the constant of the matching interface.
     */
    public interface PushNotification
    {
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String TYPE = "TYPE";
    	static final String DATA = "DATA";
    	static final String UNIQUEID= "UNIQUEID";
    	static final String MEDIA_ID= "MEDIA_ID";
    	static final String CANCELLED= "CANCELLED";
    	
    	/**
    	 * Every column except the key may be null; CANCELLED is declared INT, so a flag written as
    	 * 0 or 1 is stored with INTEGER affinity.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_PUSHNOTIFICATION ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ TYPE+" INT,"
				+ DATA+" TEXT, "
				+ UNIQUEID+" TEXT, "
				+ MEDIA_ID+" TEXT, "
				+ CANCELLED+" INT )";
    }

	public static class PushNotificationImpl implements BaseColumns, PushNotification{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_PUSHNOTIFICATION);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.pushnotification";
		
		/**
		 * Same pattern as the other helpers: CONTENT_URI plus the id, through UriHelpers.appendId.
		 */
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
    
    /**
     * Column names for SIQ_FIELDS, plus one int constant that is not a column.
     */
    public interface Fields
    {
    	/**
    	 * Not a column name; it is an int value kept beside the column strings, and nothing in
    	 * this file passes it to a query.
    	 */
    	static final int RULES = 1;
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String TYPE = "TYPE";
    	static final String DATA = "DATA";
    	
    	/**
    	 * SOID is declared LONG; under SQLite's affinity rules a type name holding none of INT,
    	 * CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB gets NUMERIC affinity, so a value such as 42
    	 * is still stored as an integer.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_FIELDS ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ TYPE+" INT,"
				+ DATA+" TEXT "
				+")";
    }

	public static class FieldsImpl implements BaseColumns, Fields{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_FIELDS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.fields";
		
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
    
    /**
     * Column names for SIQ_VN_RULES, the table reached through PATH_VNRULES.
     */
    public interface VisitorNotifyRules
    {
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String RULEID = "RULEID";
    	/**
    	 * The column is named R_ORDER because ORDER is an SQL keyword and cannot stand as a bare
    	 * column name in the CREATE TABLE text; code should always use this constant.
    	 */
    	static final String ORDER = "R_ORDER";
    	static final String MTIME = "MTIME";
    	static final String TITLE = "TITLE";
    	static final String STATUS = "STATUS";
    	static final String RULE = "RULE";
    	
    	/**
    	 * No uniqueness rule beyond the key, so inserting the same RULEID twice leaves two rows.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_VN_RULES ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ RULEID+" LONG,"
				+ ORDER+" LONG,"
				+ MTIME+" LONG,"
				+ TITLE+" TEXT,"
				+ STATUS+" INT,"
				+ RULE+" TEXT "
				+")";
    }

	public static class VisitorNotifyRulesImpl implements BaseColumns, VisitorNotifyRules{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_VNRULES);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.vnrules";
		
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
    
    /**
     * Column names for SIQ_INTEG_DATA; apart from SOID every column is free text.
     */
    public interface IntegData
    {
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String LEAD_FIELD = "LEAD_FIELD";
    	static final String LEAD_STATUS = "LEAD_STATUS";
    	static final String CONTACT_FIELD = "CONTACT_FIELD";
    	static final String POTENTIAL_STAGE = "POTENTIAL_STAGE";
    	static final String CRMCONFIG = "CRMCONFIG";
    	static final String SUPPORTDEPT = "SUPPORTDEPT";
    	/**
    	 * The Java constant and the column name differ, ZENDESKDEPT against ZENDESK_DEPT, so raw
    	 * SQL must use the underscored form.
    	 */
    	static final String ZENDESKDEPT = "ZENDESK_DEPT";
    	static final String ZENDESKTAGS = "ZENDESK_TAGS";
    	static final String ZSUPPORTEMAILS = "ZSUPPORT_EMAILS";
    	static final String POTENTIAL_FIELD = "POTENTIAL_FIELD";
    	
    	/**
    	 * Columns are concatenated in an order that differs from the declaration order above; only
    	 * the names matter to SQL, so reordering either list does not change behaviour.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_INTEG_DATA ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ LEAD_FIELD+" TEXT, "
				+ LEAD_STATUS+" TEXT, "
				+ CONTACT_FIELD+" TEXT, "
				+ POTENTIAL_STAGE+" TEXT, "
				+ CRMCONFIG + " TEXT, "
				+ SUPPORTDEPT + " TEXT, "
				+ ZENDESKDEPT + " TEXT, "
				+ ZENDESKTAGS + " TEXT, "
				+ ZSUPPORTEMAILS + " TEXT, "
				+ POTENTIAL_FIELD+" TEXT "
				+")";
    }

	public static class IntegDataImpl implements BaseColumns, IntegData{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_INTEGDATA);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.integdata";
		
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
    
    /**
     * Column names for SIQ_NOTIFICATION_SETTINGS.
     */
    public interface NotificationSettings{
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String TYPE = "TYPE";
    	static final String STATUS = "STATUS";
    	static final String SOUND_URI = "SOUND_URI";
    	static final String VIBRATE_STATUS = "VIBRATE_STATUS";
    	static final String META = "META";
    	
    	/**
    	 * No unique constraint on SOID or TYPE, so the table itself does not stop two settings
    	 * rows for the same pair.
    	 */
    	static final String CREATE_TABLE="CREATE TABLE SIQ_NOTIFICATION_SETTINGS ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG,"
				+ TYPE+" INT, "
				+ STATUS+" INT, "
				+ SOUND_URI+" TEXT, "
				+ VIBRATE_STATUS + " INT, "
				+ META + " TEXT "
				+")";
    }

	public static class NotificationSettingsImpl implements BaseColumns, NotificationSettings{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_NOTIFICATIONSETTINGS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.notificationsettings";
		
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_PORTALS, plus twelve int constants numbered 0 to 11 that are not
	 * columns.
	 */
	public interface Portals {
		/**
		 * Plain int values kept in the same interface; no CREATE_TABLE string here refers to them,
		 * so they do not shape the schema.
		 */
		static final int LIVE_VISITORS = 0;
		static final int TRACKING_FILTERS = 1;
		static final int USERS = 2;
		static final int DEPARTMENTS = 3;
		static final int CANNED_MESSAGES_DETAILS = 4;
		static final int CHAT_HISTORY = 5;
		static final int WEB_EMBED = 6;
		static final int VISITOR_HISTORY_LISTS = 7;
		static final int CUSTOM_ACTIONS = 8;
		static final int VN_RULES = 9;
		static final int FIELD_VERSION = 10;
		static final int USERS_AND_BOTS = 11;

		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String SCREENNAME = "SCREENNAME";
		static final String OWNERID = "OWNERID";
		static final String INTEGIDS = "INTEGIDS";
		static final String PORTALNAME = "PORTALNAME";
		/**
		 * The constant is DEFAULT but the column is ISDEFAULT, since DEFAULT is an SQL keyword and
		 * would break the CREATE TABLE text as a bare column name.
		 */
		static final String DEFAULT = "ISDEFAULT";
		static final String PORTALFEATURES = "PORTALFEATURES";
		static final String PORTALCONFIG = "PORTALCONFIG";
		static final String CUSTOMACTIONS = "CUSTOMACTIONS";
		static final String CONFIGURATIONS = "CONFIGURATIONS";
		static final String SUPPORTED_LANGUAGES = "SUPPORTED_LANGUAGES";
		static final String SYNCTIME = "SYNCTIME";

		/**
		 * SOID is not null and unique with the default conflict action, so a second insert with
		 * the same SOID fails instead of replacing the row; updates must target the existing row.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_PORTALS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null unique, "
				+ SCREENNAME + " TEXT, "
				+ DEFAULT + " INT, "
				+ OWNERID + " LONG, "
				+ INTEGIDS+" TEXT, "
				+ PORTALNAME + " TEXT, "
				+ SYNCTIME + " TEXT, "
				+ PORTALFEATURES+" TEXT, "
				+ PORTALCONFIG+" TEXT, "
				+ CUSTOMACTIONS+" TEXT, "
				+ CONFIGURATIONS+" TEXT, "
				+ SUPPORTED_LANGUAGES+" TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_PORTALS, built from PATH_PORTALS.
	 */
	public static class PortalsImpl implements BaseColumns, Portals {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_PORTALS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.portals";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_USERS.
	 */
	public interface Users {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String FIRSTNAME = "FIRSTNAME";
		static final String LASTNAME = "LASTNAME";
		static final String DISPLAYNAME = "DISPLAYNAME";
		static final String LOGINUSER = "LOGINUSER";
		static final String LSUID = "LSUID";
		static final String EMAIL = "EMAIL";
		static final String UNIQUEID = "UNIQUEID";
		static final String IMAGEFKEY = "IMAGEFKEY";
		static final String IMAGEMTIME = "IMAGEMTIME";
		static final String WMSID = "WMSID";
		static final String STATUS = "STATUS";
		static final String SCODE = "SCODE";
		static final String PHONE = "PHONE";
		static final String MOBILE = "MOBILE";
		static final String ROLENAME = "ROLENAME";
		static final String ROLE = "ROLE";
		static final String ABOUTME = "ABOUTME";
		static final String ISENGAGED = "ISENGAGED";
		static final String ADDRESS = "ADDRESS";
		static final String TYPE = "TYPE";
		/**
		 * The only lower-case column name in this table; SQLite matches identifiers without regard
		 * to case, so LANGUAGE in raw SQL reaches the same column.
		 */
		static final String LANGUAGE ="language";
		static final String TIMEZONE ="TIMEZONE";
		static final String COUNTRY ="COUNTRY";
		static final String CUSTOM_STATUS ="CUSTOM_STATUS";

		/**
		 * Only SOID is required; several users may share a SOID because it has no unique
		 * constraint here.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_USERS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ LSUID + " LONG , "
				+ FIRSTNAME + " TEXT, "
				+ LASTNAME + " TEXT, "
				+ DISPLAYNAME + " TEXT, "
				+ EMAIL + " TEXT, "
				+ IMAGEFKEY + " TEXT, "
				+ WMSID + " TEXT, "
				+ LOGINUSER + " INT, "
				+ STATUS + " INT, "
				+ SCODE + " INT, "
				+ PHONE + " TEXT, "
				+ ROLENAME + " TEXT, "
				+ ROLE + " INT, "
				+ MOBILE + " TEXT, "
				+ ABOUTME + " TEXT, "
				+ ISENGAGED + " INT, "
				+ UNIQUEID + " LONG, "
				+ IMAGEMTIME + " TEXT, "
				+ ADDRESS + " TEXT, "
				+ TYPE + " INT, "
				+LANGUAGE + " TEXT, "
				+TIMEZONE + " TEXT, "
				+COUNTRY + " TEXT, "
				+CUSTOM_STATUS + " INT "
				+")";
	}

	/**
	 * URI access point for SIQ_USERS, built from PATH_USERS.
	 */
	public static class UsersImpl implements BaseColumns, Users {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_USERS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.users";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_TRACKING_FILTERS, four priority slots and one flag.
	 */
	public interface TrackingFilters {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String PRIORITY1 = "PRIORITY1";
		static final String PRIORITY2 = "PRIORITY2";
		static final String PRIORITY3 = "PRIORITY3";
		static final String PRIORITY4 = "PRIORITY4";
		static final String HIDECONTACTED = "HIDECONTACTED";
		
		/**
		 * SOID is not null and unique, which allows at most one filter row per SOID; a plain
		 * insert for an existing SOID fails.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_TRACKING_FILTERS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
				+ SOID + " LONG not null unique, "
				+ PRIORITY1 + " TEXT, "
				+ PRIORITY2 + " TEXT, "
				+ PRIORITY3 + " TEXT, "
				+ PRIORITY4 + " TEXT, "
				+ HIDECONTACTED + " INT "
				+")";
	}

	public static class TrackingFiltersImpl implements BaseColumns, TrackingFilters {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_TRACKING_FILTERS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.trackingfilters";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_TRACKING_VISITORS; several names are lower-case, which SQLite treats
	 * the same as upper-case.
	 */
	public interface TrackingVisitors {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String UVID = "UVID";
		static final String UUID = "uuid";
		static final String CHID = "CHID";
		static final String DETAILS = "details";
		static final String PREVPRIORITY = "prevpriority";
		static final String PRIORITY = "priority";
		static final String INTEGDATA = "integdata";
		static final String CRMTYPE = "CRMTYPE";
		/**
		 * A column name despite the PATH_ prefix; it is not one of the URI path segments declared
		 * at the top of the class.
		 */
		static final String PATH_LASTSYNCTIME = "PATH_LASTSYNCTIME";

		static final String ATTENDER = "ATTENDER";
		static final String DEPARTMENT = "DEPARTMENT";
		static final String INTIME = "INTIME";
		static final String NAME = "NAME";
		static final String QUESTION = "QUESTION";
		static final String CUID = "CUID";
		static final String STATUS = "STATUS";
		static final String LSID = "LSID";
		static final String LASTMSGINFO = "LASTMSGINFO";
		static final String UNREADSTATUS = "UNREADSTATUS";
		static final String AVAILABILITY = "AVAILABILITY";
		static final String UNREADCOUNT = "UNREADCOUNT";
		static final String NOTIFY_TITLE = "notify_title";
		static final String NOTIFY_CONTENT = "notify_content";
		static final String MOREKEY = "MOREKEY";
		static final String BOTFORWARD = "BOTFORWARD";
		static final String TRANSFERPENDING = "TRANSFERPENDING";

		/**
		 * UVID is unique and not null with the default conflict action, so each visitor row needs
		 * a UVID and inserting a second row with the same UVID fails rather than replacing the
		 * first.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_TRACKING_VISITORS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ UVID + " TEXT unique not null, "
				+ UUID + " TEXT, "
				+ DETAILS + " TEXT, "
				+ PREVPRIORITY + " INT, "
				+ PRIORITY + " INT, "
				+ INTEGDATA + " TEXT, "
				+ CRMTYPE + " INT, "
				+ PATH_LASTSYNCTIME + " LONG, "
				+ ATTENDER + " LONG, "
				+ DEPARTMENT + " LONG, "
				+ INTIME + " LONG, "
				+ NAME + " TEXT, "
				+ QUESTION + " TEXT, "
				+ CHID + " TEXT, "
				+ CUID + " LONG, "
				+ STATUS + " INT, "
				+ LSID + " LONG, "
				+ LASTMSGINFO + " TEXT, "
				+ UNREADSTATUS + " INT, "
				+ AVAILABILITY + " INT, "
				+ UNREADCOUNT + " INT, "
				+ NOTIFY_TITLE + " TEXT, "
				+ NOTIFY_CONTENT + " TEXT, "
				+ MOREKEY + " TEXT, "
				+ BOTFORWARD + " TEXT, "
				+ TRANSFERPENDING + " TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_TRACKING_VISITORS, built from PATH_TRACKING_VISITORS.
	 */
	public static class TrackingVisitorsImpl implements BaseColumns, TrackingVisitors {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_TRACKING_VISITORS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.trackingvisitors";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_USER_CHATS.
	 */
	public interface UserChats {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String CHID = "CHID";
		static final String CONVERSATIONID = "CONVERSATIONID";
		static final String TITLE = "TITLE";
		/**
		 * The constant is named MTIME but the column it names is CTIME; the CREATE_TABLE below
		 * uses the constant, so the stored column is CTIME.
		 */
		static final String MTIME = "CTIME";
		static final String OWNERID = "OWNERID";
		static final String PARTICIPANTS = "PARTICIPANTS";
		static final String UNREADSTATUS = "UNREADSTATUS";
		static final String UNREADCOUNT = "UNREADCOUNT";
		static final String LASTSYNCTIME = "LASTSYNCTIME";
		static final String MSGDRAFT = "MSGDRAFT";
		/**
		 * Stored as INT, so a true or false state has to be written as a number such as 1 or 0.
		 */
		static final String IS_PAGE_END_REACHED = "is_page_end_reached";
		static final String TO_SYNC_TIME = "to_sync_time";
		static final String FROM_SYNC_TIME = "from_sync_time";
		static final String LASTMESSAGEINFO = "LASTMESSAGEINFO";

		/**
		 * No unique constraint on CHID, so the same chat id can appear in more than one row.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_USER_CHATS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CHID + " TEXT, "
				+ CONVERSATIONID + " LONG, "
				+ TITLE + " TEXT, "
				+ MTIME + " LONG, "
				+ OWNERID+" LONG, "
				+ PARTICIPANTS+" TEXT, "
				+ UNREADSTATUS + " INT, "
				+ UNREADCOUNT + " INT, "
				+ LASTSYNCTIME + " LONG, "
				+ MSGDRAFT+" TEXT, "
				+ IS_PAGE_END_REACHED +" INT, "
				+ TO_SYNC_TIME +" LONG, "
				+ FROM_SYNC_TIME +" LONG, "
				+ LASTMESSAGEINFO +" TEXT "
				+")";
	}

	public static class UserChatsImpl implements BaseColumns, UserChats {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_USERCHATS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.userchats";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_LIVE_CHATS, the widest table in this contract.
	 */
	public interface LiveChats {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String ATTENDER = "ATTENDER";
		static final String CHID = "CHID";
		static final String DEPARTMENT = "DEPARTMENT";
		static final String EMAIL = "EMAIL";
		static final String INTIME = "INTIME";
		static final String NAME = "NAME";
		static final String QUESTION = "QUESTION";
		static final String IP = "IP";
		static final String STATUS = "STATUS";
		static final String UVID = "UVID";
		static final String UUID = "UUID";
		static final String VWMSID = "VWMSID";
		static final String ISSEQUENTIAL = "ISSEQUENTIAL";
		static final String RATING = "RATING";
		static final String LSID = "LSID";
		static final String CUID = "CUID";
		static final String PHONENO = "PHONENO";
		static final String NOTES_LST = "NOTES_LST";
		static final String LASTMSGINFO = "LASTMSGINFO";
		static final String PARTICIPANTS = "PARTICIPANTS";
		static final String MONITORSTATUS = "MONITORSTATUS";
		static final String UNREADSTATUS = "UNREADSTATUS";
		static final String UNREADCOUNT = "UNREADCOUNT";
		static final String TRANSSTATUS = "TRANSSTATUS";
		static final String LASTSYNCTIME = "LASTSYNCTIME";
		static final String MSGDRAFT = "MSGDRAFT";
		static final String EMAILDRAFT = "EMAILDRAFT";
		static final String EXINFO = "EXINFO";
		static final String CHAT_ROUTED_USERS = "CHAT_ROUTED_USERS";
		static final String DETECTLANG = "DETECTLANG";
		static final String BOTFORWARD = "BOTFORWARD";
		static final String TRANSFERPENDING = "TRANSFERPENDING";

		/**
		 * Only SOID is not null; CHID has no unique constraint here, so updates keyed on CHID may
		 * affect more than one row.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_LIVE_CHATS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CUID + " LONG, "
				+ ATTENDER + " LONG, "
				+ CHID + " TEXT, "
				+ DEPARTMENT + " LONG, "
				+ EMAIL + " TEXT, "
				+ INTIME + " LONG, "
				+ NAME + " TEXT, "
				+ QUESTION + " TEXT, "
				+ IP + " TEXT, "
				+ STATUS + " INTEGER, "
				+ UVID + " TEXT, "
				+ UUID + " TEXT, "
				+ VWMSID + " TEXT, "
				+ ISSEQUENTIAL + " INT, "
				+ RATING + " INT, "
				+ LSID + " LONG, "
				+ PHONENO + " TEXT, "
				+ NOTES_LST + " LONG, "
				+ LASTMSGINFO+" TEXT, "
				+ PARTICIPANTS+" TEXT, "
				+ MONITORSTATUS+" INT, "
				+ UNREADSTATUS + " INT, "
				+ UNREADCOUNT + " INT, "
				+ TRANSSTATUS + " INT, "
				+ LASTSYNCTIME + " LONG, "
				+ MSGDRAFT+" TEXT, "
				+ EMAILDRAFT+" TEXT, "
				+ EXINFO + " TEXT, "
				+ CHAT_ROUTED_USERS +" TEXT, "
				+ DETECTLANG +" TEXT, "
				+ BOTFORWARD +" INT, "
				+ TRANSFERPENDING +" TEXT"
				+")";
	}

	/**
	 * URI access point for SIQ_LIVE_CHATS, built from PATH_LIVECHATS.
	 */
	public static class LiveChatsImpl implements BaseColumns, LiveChats {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_LIVECHATS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.livechats";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_MESSAGES.
	 */
	public interface Messages {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String CHID = "CHID";
		static final String TIME = "TIME";
		static final String MSG = "MSG";
		static final String TRANSMSG = "TRANSMSG";
		static final String TYPE = "TYPE";
		static final String SENDER = "SENDER";
		static final String MSGID = "MSGID";
		static final String MSGUID = "MSGUID";
		static final String STATUS = "STATUS";
		static final String DNAME = "DNAME";
		static final String META = "META";
		static final String IS_EDITED = "IS_EDITED";
		static final String EDITED_TIME = "EDITED_TIME";
		static final String DELETED_TIME = "DELETED_TIME";

		/**
		 * The UNIQUE clause with ON CONFLICT REPLACE means that inserting a row whose CHID and
		 * MSGUID both match an existing row deletes the old row and stores the new one; with
		 * AUTOINCREMENT the new row gets a fresh _id, so row 7 replaced becomes, say, row 12.
		 * SQLite treats NULLs as distinct, so rows with a null MSGUID never replace each other.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_MESSAGES ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CHID + " TEXT not null, "
				+ TIME + " LONG, "
				+ MSG + " TEXT, "
				+ TRANSMSG + " TEXT, "
				+ TYPE + " INT, "
				+ SENDER + " TEXT, "
				+ MSGID + " LONG, "
				+ MSGUID + " TEXT, "
				+ STATUS + " TEXT, "
				+ DNAME + " TEXT, "
				+ META + " TEXT, "
				+ IS_EDITED + " INT DEFAULT 0, "
				+ EDITED_TIME + " INT DEFAULT 0, "
				+ DELETED_TIME + " INT DEFAULT 0, "
				+ "UNIQUE(" + CHID + ", " + MSGUID + ") ON CONFLICT REPLACE"
				+")";
	}

	/**
	 * URI access point for SIQ_MESSAGES, built from PATH_MESSAGES.
	 */
	public static class MessagesImpl implements BaseColumns, Messages {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_MESSAGES);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.messages";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_DEPTS; the constant and column are both spelt DEPTARTMENTID and must be
	 * used exactly so.
	 */
	public interface Depts {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String DEPTARTMENTID = "DEPTARTMENTID";
		static final String NAME = "NAME";
		static final String STATUS = "STATUS";
		static final String ISPRIVATE = "ISPRIVATE";
		static final String OPERATORS = "OPERATORS";

		/**
		 * The replace rule keys on DEPTARTMENTID alone, not on SOID, so inserting department 5 for
		 * any SOID removes every other row with department 5, whatever its SOID.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_DEPTS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ DEPTARTMENTID + " LONG not null, "
				+ NAME + " TEXT, "
				+ STATUS + " INT, "
				+ ISPRIVATE + " INT, "
				+ OPERATORS + " TEXT, "
				+ "UNIQUE(" + DEPTARTMENTID + ") ON CONFLICT REPLACE"
				+")";
	}

	/**
	 * URI access point for SIQ_DEPTS, built from PATH_DEPTS.
	 */
	public static class DeptsImpl implements BaseColumns, Depts {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_DEPTS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.depts";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_PATHS.
	 */
	public interface Paths {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String UUID = "UUID";
		static final String EVENT = "EVENT";
		static final String TIME = "TIME";
		static final String PAGE = "PAGE";
		static final String HINT = "HINT";
		static final String INFO = "INFO";

		/**
		 * Rows that match on UUID, EVENT and TIME replace each other, so re-inserting the same
		 * event at the same time for one UUID leaves one row; any of the three being NULL exempts
		 * the row, since SQLite treats NULLs as distinct in unique checks.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_PATHS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ UUID + " TEXT, "
				+ EVENT + " INT, "
				+ TIME + " LONG, "
				+ PAGE + " TEXT, "
				+ HINT + " TEXT, "
				+ INFO + " TEXT, "
				+ "UNIQUE(" + UUID + ", " + EVENT + ", " + TIME + ") ON CONFLICT REPLACE"
				+")";
	}

	/**
	 * URI access point for SIQ_PATHS, built from PATH_PATHS.
	 */
	public static class PathsImpl implements BaseColumns, Paths {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_PATHS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.paths";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_WEBEMBED; none are required except the key.
	 */
	public interface WebEmbed{
    	static final String ID = BaseColumns._ID;
    	static final String SOID = "SOID";
    	static final String LSID = "LSID";
    	static final String NAME = "NAME";
    	static final String GREETINGS = "GREETINGS";
    	static final String STATUS = "STATUS";
    	static final String WTIME = "WTIME";

    	static final String CREATE_TABLE="CREATE TABLE SIQ_WEBEMBED ("
				+ ID+" INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID+" LONG, "
				+ LSID+" LONG, "
				+ NAME+" TEXT, "
				+ GREETINGS+" TEXT, "
				+ STATUS+" INTEGER, "
				+ WTIME+" LONG "
				+")";
    }

	/**
	 * URI access point for SIQ_WEBEMBED, built from PATH_WEBEMBED.
	 */
	public static class WebEmbedImpl implements BaseColumns, WebEmbed{
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_WEBEMBED);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.webembed";
		
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_CRMUSERS.
	 */
	public interface CrmUsers {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String CRMID = "CRMID";
		static final String NAME = "NAME";
		static final String EMAIL = "EMAIL";
		static final String LASTSYNCTIME = "LASTSYNCTIME";
		static final String ZUID = "ZUID";

		/**
		 * CRMID is not unique here, so syncing the same record twice without a delete or update
		 * leaves duplicates.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_CRMUSERS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CRMID + " LONG, "
				+ NAME + " TEXT, "
				+ EMAIL + " TEXT, "
				+ LASTSYNCTIME+" LONG, "
				+ ZUID+" LONG "
				+")";
	}

	/**
	 * URI access point for SIQ_CRMUSERS, built from PATH_CRMUSERS.
	 */
	public static class CrmUsersImpl implements BaseColumns, CrmUsers {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_CRMUSERS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.crmusers";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_NOTES.
	 */
	public interface Notes {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String CUID = "CUID";
		static final String TIME = "TIME";
		static final String TYPE = "TYPE";
		static final String NOTE = "NOTE";
		static final String EMAIL = "EMAIL";
		static final String CURRUSER = "CURRUSER";
		static final String OPRUSER = "OPRUSER";

		static final String CREATE_TABLE = "CREATE TABLE SIQ_NOTES ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CUID + " LONG, "
				+ TIME + " LONG, "
				+ TYPE+" INT, "
				+ NOTE+" TEXT, "
				+ EMAIL+" TEXT, "
				+ CURRUSER+" TEXT, "
				+ OPRUSER+" TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_NOTES, built from PATH_NOTES.
	 */
	public static class NotesImpl implements BaseColumns, Notes {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_NOTES);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.notes";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_INTEG_USERINFO.
	 */
	public interface IntegUserInfo {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String CUID = "CUID";
		static final String TYPE = "TYPE";
		static final String INTEGID = "INTEGID";
		static final String INFO = "INFO";


		/**
		 * TYPE is TEXT while INTEGID is INT, so here the integration id is the numeric key and the
		 * type is a string; this order is the reverse of several other tables, where TYPE is INT.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_INTEG_USERINFO ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ SOID + " LONG not null, "
				+ CUID + " LONG, "
				+ TYPE + " TEXT, "
				+ INTEGID+" INT, "
				+ INFO+" TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_INTEG_USERINFO, built from PATH_INTEGUSERINFO.
	 */
	public static class IntegUserInfoImpl implements BaseColumns, IntegUserInfo {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_INTEGUSERINFO);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.integuserinfo";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_VH_LISTS.
	 */
	public interface VisitorHistoryLists {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String VIEWID = "VIEWID";
		static final String NAME = "NAME";
		static final String ISSELECTED = "ISSELECTED";

		/**
		 * ISSELECTED is INTEGER with no default, so a row inserted without it reads NULL, not 0.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_VH_LISTS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID + " LONG, "
				+ VIEWID + " LONG, "
				+ ISSELECTED + " INTEGER, "
				+ NAME + " TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_VH_LISTS, built from PATH_VISITORHISTORYLISTS.
	 */
	public static class VisitorHistoryListsImpl implements BaseColumns, VisitorHistoryLists {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_VISITORHISTORYLISTS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.vhlists";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_VH_VISITORS; VIEWID here matches the column of the same name in the
	 * lists table.
	 */
	public interface VisitorHistoryVisitors {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String UUID = "UUID";
		static final String NAME = "NAME";
		static final String CCODE = "CCODE";
		static final String EMAIL = "EMAIL";
		static final String IP = "IP";
		static final String SOURCE = "SOURCE";
		static final String SOURCEINFO = "SOURCEINFO";
		static final String TIMESPENT = "TIMESPENT";
		static final String ORGANISATION = "ORGANISATION";
		static final String POTENTIAL = "POTENTIAL";
		/**
		 * The constant is VISITTIME but the column is LASTVISITED, the same name
		 * VisitorHistoryDetails uses for its own column.
		 */
		static final String VISITTIME = "LASTVISITED";
		static final String VIEWID = "VIEWID";

		/**
		 * No unique constraint, so the same UUID under the same VIEWID can be stored more than
		 * once.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_VH_VISITORS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID + " LONG, "
				+ UUID + " TEXT, "
				+ VIEWID + " LONG, "
				+ NAME + " TEXT, "
				+ CCODE + " TEXT, "
				+ EMAIL + " TEXT, "
				+ IP + " TEXT, "
				+ SOURCE + " INT, "
				+ SOURCEINFO + " TEXT, "
				+ TIMESPENT + " LONG, "
				+ ORGANISATION+" TEXT, "
				+ POTENTIAL+" TEXT, "
				+ VISITTIME+" LONG "
				+")";
	}

	/**
	 * URI access point for SIQ_VH_VISITORS, built from PATH_VISITORHISTORYVISITORS.
	 */
	public static class VisitorHistoryVisitorsImpl implements BaseColumns, VisitorHistoryVisitors {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_VISITORHISTORYVISITORS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.vhvisitors";

		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}

	/**
	 * Column names for SIQ_VH_DETAILS.
	 */
	public interface VisitorHistoryDetails {
		static final String ID = BaseColumns._ID;
		static final String SOID = "SOID";
		static final String UUID = "UUID";
		static final String NAME = "NAME";
		static final String EMAIL = "EMAIL";
		static final String PHONE = "PHONE";
		static final String LOCATION = "LOCATION";
		static final String OPPORTUNITY = "OPPORTUNITY";
		static final String LEADSCORE = "LEADSCORE";
		static final String VISITORTYPE = "VISITORTYPE";
		static final String FIRSTVISITTIME = "FIRSTVISITTIME";
		static final String FIRSTVISITSOURCE = "FIRSTVISITSOURCE";
		static final String LASTCONTACTED = "LASTCONTACTED";
		static final String TOTALVISITS = "TOTALVISITS";
		static final String LASTVISITED = "LASTVISITED";
		static final String CAMPAIGNINFO = "CAMPAIGNINFO";
		static final String CLEARBIT = "CLEARBIT";
		static final String CRM_POTENTIAL = "CRM_POTENTIAL";
		static final String CRMINFO = "CRMINFO";
		static final String FREQUENCY = "FREQUENCY";
		static final String WEEKVISITS = "WEEKVISITS";
		static final String VISITORSOURCE = "VISITORSOURCE";
		static final String EMAILDRAFT = "EMAILDRAFT";
		/**
		 * Declared with DEFAULT 0 in the table below, so a details row inserted without it reads
		 * 0, unlike the other INT columns here, which read NULL.
		 */
		static final String ISNOTIFICATIONENABLED= "ISNOTIFICATIONENABLED";
		static final String PUSHNOTIFICATION= "PUSHNOTIFICATION";
		static final String VDID= "VDID";
		static final String TOPPAGES= "TOPPAGES";

		/**
		 * UUID has no unique constraint, so keeping one details row per visitor depends on callers
		 * updating rather than inserting.
		 */
		static final String CREATE_TABLE = "CREATE TABLE SIQ_VH_DETAILS ("
				+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT not null, "
				+ SOID + " LONG, "
				+ UUID + " TEXT, "
				+ NAME + " TEXT, "
				+ EMAIL + " TEXT, "
				+ PHONE + " TEXT, "
				+ LOCATION + " TEXT, "
				+ OPPORTUNITY + " TEXT, "
				+ LEADSCORE + " TEXT, "
				+ VISITORTYPE + " INT, "
				+ FIRSTVISITTIME + " LONG, "
				+ FIRSTVISITSOURCE + " TEXT, "
				+ LASTCONTACTED + " TEXT, "
				+ TOTALVISITS + " INT, "
				+ LASTVISITED + " LONG, "
				+ CAMPAIGNINFO + " TEXT, "
				+ CLEARBIT + " TEXT, "
				+ CRM_POTENTIAL+ " TEXT, "
				+ CRMINFO + " TEXT, "
				+ FREQUENCY + " TEXT, "
				+ WEEKVISITS + " TEXT, "
				+ VISITORSOURCE + " TEXT, "
				+ EMAILDRAFT+ " TEXT, "
				+ ISNOTIFICATIONENABLED+ " INTEGER DEFAULT 0, "
				+ PUSHNOTIFICATION + " TEXT, "
				+ VDID + " TEXT, "
				+ TOPPAGES + " TEXT "
				+")";
	}

	/**
	 * URI access point for SIQ_VH_DETAILS, built from PATH_VISITORHISTORYDETAILS.
	 */
	public static class VisitorHistoryDetailsImpl implements BaseColumns, VisitorHistoryDetails {
		public static final Uri CONTENT_URI = UriHelpers.buildContractUri(PATH_VISITORHISTORYDETAILS);
		public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.salesiq.vhdetails";

		/**
		 * Passes CONTENT_URI and the given id to UriHelpers.appendId, the same as every other Impl
		 * helper.
		 */
		public static Uri buildUriOnId(String Id)
		{
			return UriHelpers.appendId(CONTENT_URI, Id);
		}
	}
}
