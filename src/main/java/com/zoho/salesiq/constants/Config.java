/*
 * Gathers the app's fixed text keys, link templates and permission request codes as public static
 * final constants, so every caller shares one spelling. Each one is a compile-time constant, so
 * Java copies its value into the classes that use it. After a value is edited, those classes must
 * be recompiled, and anything keyed by the old text no longer matches the constant.
 */
package com.zoho.salesiq.constants;

public class Config
{
    public static final String CRM_PACKAGE_NAME = "com.zoho.crm";
    public static final String GAUTH_PACKAGE_NAME = "com.google.android.apps.authenticator2";
    public static final String PREF_NAME = "ZohoSalesIQ";
    public static final String RATEUS = "rateus";
    public static final String SWITCHPORTAL = "switchportal";
    public static final String PUSHREG = "pushreg1";
    public static final String APPUSAGE = "appusage";
    public static final String APPLINKING = "applinking";
    public static final String AFTER_LOGIN_SUCCESS = "afterloginsuccess";
    public static final String PASS_LOCK = "passlock";
    public static final String ENCRYPTED_PASS_LOCK = "encrypted_pass_lock";
    public static final String ENCRYPTED_PASSWORD = "encrypted_password";
    public static final String ENCRYPTED_PIN = "encrypted_pin";
    public static final String PERMANENT_PREF = "permanent_pref";
    public static final String IS_PASS_LOCK_ENABLED = "ispasslockenabled";
    public static final String IS_FINGERPRINT_ON = "fingerprinton";
    public static final String IS_VISITORCHATHISTORY_IN_SYNC = "isvisitorchathistoryinsync";
    public static final String PORTAL_SYNC_COMPLETED = "portal_sync_completed";
    public static final String IS_ARTICLES_IN_PORTAL_PLAN = "is_articles_in_portal_plan";
    public static final String IS_FAQS_IN_PORTAL_PLAN = "is_faqs_in_portal_plan";
    public static final String SALESIQ_RECEIVER = "SALESIQRECEIVER";
    public static final String AUTHTOKEN = "authtoken";
    public static final String IS_APP_RELEASED = "isappreleased";
    @Deprecated
    public static final String INS_ID = "insid";
    public static final String TEXT_COPY = "textcopy";
    public static final String AUTH_TYPE = "auth_type";
    public static final String FILE_DOWNLOAD = "file_auto_download";
    public static final String CHECKED_TIME_OPTION = "checkedtime";
    public static final String BATTERY_OPTIMIZATION = "battery_optimization";
    public static final String FEATURE_DISCOVERY = "feature_discovery";
    public static final String CURRENT_PORTAL_SOID = "soid";
    public static final String CURRENT_PORTAL_SID = "portal_sid";
    public static final String PORTALUSER_WMSID = "portal_wmsid";
    public static final String NOTIFICATION_PRIORITY_LEVEL = "notification_priority_level";
    public static final String VERSION_CONTROL = "version_control";
    public static final String CHINA_DC_REGION = "china_dc_region";
    public static final String ARTICLES_AND_FAQS = "articles_and_faqs";
    public static final String ARTICLES_CSS = "articles_css";
    public static final String ARTICLES_CSS_URL = "articles_css_url";
    public static final String THEME_MODE = "theme_mode";
    public static final String FILEDSVERSION = "fversion";
    public static final String FONT_TYPE = "font";


    public static final String PRIVACY = "https://www.vendor.example/privacy.html";
    public static final String TERMS = "https://www.vendor.example/terms.html";

    public static final String MESSAGE_BOARD_ID = "msgboardid";
    public static final String MESSAGE_BOARD = "message_board";



    /**
     * Request codes run from 100 through 106 and are all distinct, so a result carrying one of
     * them points to exactly one request. A new code must not reuse any of these.
     */
    public static final int PERMISSIONS_REQUEST_CALL = 100;
    public static final int PERMISSIONS_REQUEST_RECORD_AUDIO = 101;
    public static final int MY_PERMISSIONS_REQUEST_CALL = 102;
    public static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 103;
    public static final int PERMISSIONS_REQUEST_BLUETOOTH_CONNECT = 104;
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 105;
    public static final int PERMISSIONS_REQUEST_POST_NOTIFICATIONS = 106;
    public static final String PLAYSTORE_URI = "https://play.google.com/store/apps/details?id=%1$s";
    public static final String MARKET_URI = "market://details?id=%1$s";
    /**
     * %1$s takes the avatar hash. The d=404 parameter makes Gravatar answer with HTTP 404, instead
     * of a default image, when no avatar exists for that hash.
     */
    public static final String GRAVATARURL = "https://gravatar.com/avatar/%1$s?d=404";
    public static final String IS_TIMER_SET = "istimerset";
    public static final String LOCK_IN_TIME = "lockintime";
    public static final String PASSWORD = "password";
    public static final String PIN = "pin";
    /**
     * Unlike most keys here, these values are upper case. String comparison is case-sensitive, so
     * THEME and theme would be different keys.
     */
    public static final String THEMES = "THEME";
    public static final String SPOTLIGHT_REGISTER = "spotlightregister";
    public static final String SERVERTIMEDELTA = "SERVERTIMEDELTA";
    public static final String INSTALLATION_ID = "installation_id";
    /**
     * The text stored under this constant is default_portal, which does not match the constant's
     * name, so any search for the key text must use default_portal.
     */
    public static final String CURRENT_SCREEN_NAME = "default_portal";
    public static final String FAILURE_ATTEMPTS_COUNT = "failure_attempts_count";
    public static final String REGISTERED_SERVICE_PROVIDER = "registered_service_provider";

    public static final String SSO_RECEIVER = "SSO_RECEIVER";
}
