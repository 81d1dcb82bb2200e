/*
 * Holds the fixed keys, limits, codes and one regex that separate parts of the SDK must agree on,
 * so the part that writes a preference entry, broadcast action or error result and the part that
 * reads it use the same value. Nested holder classes group the values by concern. They cover
 * broadcast names, chat UI parts, listener events, typing states, consent levels, image extras,
 * server error codes, platform names, local API messages with their codes, and permission request
 * codes. Nothing here keeps state, and the only method is the enum constructor.
 */
package com.zoho.livechat.android.constants;

/**
 * With no declared constructor the class still gets the implicit public one. Its String and
 * primitive fields are compile-time constants, so their values are copied into each caller when it
 * is compiled, and changing a value means recompiling those callers.
 */
public final class SalesIQConstants {

    /**
     * Written with underscores for readability, the value is 50,000,000 in decimal. That is
     * smaller than 50 * 1024 * 1024 = 52,428,800, so checks against it use the decimal figure.
     */
    public static final long FILE_UPLOAD_SIZE = 50_000_000L;

    public static final String PROACTIVE_RECEIVED_MSGID = "proactive_received_msgid";
    public static final String PROACTIVE_CHID = "proactive_chid";
    /**
     * The stored string ends in "time" although the field name says ID. Code that goes through the
     * field uses this string, so changing the string, not the name, changes the key actually used.
     */
    public static final String PROACTIVE_QUESTION_ID = "proactive_question_time";

    public static final String DEPARTMENT_API_TIME = "DEPARTMENT_API_TIME";
    public static final String FETCH_MESSAGES = "fetch_messages";
    public static final String FEEDBACK_MESSAGE_TIME = "feedback_message_time";
    public static final String TEMP_CHID = "temp_chid";
    public static final String TRIGGER_TEMP_CHID = "trigger_temp_chid";
    public static final String MOBILISTEN_LINK = "https://mobilisten.io/";
    public static final String SIQ_OPERATIONS_PREFS = "siq_session";
    public static final String SIQ_PERMISSION_PREFS = "siq_permission";
    public static final String SINGLETASK = "SINGLETASK";
    public static final String LOG_TAG = "Mobilisten";
    public static final String CHAT_RECEIVER = "receivelivechat";
    public static final String SIQ_DBNAME = "siq_mobilisten.db";
    public static final String LOCATION_RECEIVER = "locationreceiver";
    public static final String CHID = "chid";
    public static final String SHOW_LAUNCHER = "showLaucher";
    public static final String FORM_SENDER = "form_sender";

    // 30 seconds.
    public static final long DEFAULT_TIMEOUT = 30000;
    public static final String TIMEOUT = "timeout";

    /**
     * These are plain strings compared by equality, so IMAGECLICK, though it looks numeric, is a
     * String and must be matched as text.
     */
    public static final class BroadcastMessage {

        public static final String IMAGECLICK = "201";
        public static final String REFRESH_CHAT = "refreshchat";
        public static final String APP_STATUS = "appstatus";
        public static final String CHECK_SHARE_SCREENSHOT = "checkandshareScreenshot";
        public static final String LOCATION_SUGGESTIONS = "location_suggestions";
        public static final String TRIGGERED_CHAT = "triggered_chat";
        public static final String VALIDATE_CONVERSATION_FOR_DELETION = "validate_conversation_for_deletion";
        public static final String REFRESH_CHAT_LIST = "refreshchatlist";
        public static final String CLOSE_UI = "closeui";
        public static final String CHAT_TIMER_START = "chattimerstart";
        public static final String CHAT_TIMER_END = "endchattimer";
        public static final String SYNC_CONVERSATION = "sync_conv";
        public static final String TYPING = "ontyping";
    }

    /**
     * The first three values carry a "component_" prefix and the rest do not, so each value must
     * be matched exactly as written.
     */
    public static final class ChatComponents {

        public static final String RATING = "component_rating";
        public static final String FEEDBACK = "component_feedback";
        public static final String OPERATOR_IMAGE = "component_operator_image";
        public static final String SCREEN_SHOT = "screen_shot";
        public static final String EMAIL_TRANSCRIPT = "email_transcript";
        public static final String PRECHAT_FORM = "prechat_form";
        public static final String VISITOR_NAME = "visitor_name";
        public static final String MEDIA_CAPTURE = "media_capture";
        public static final String FILE_SHARE = "file_share";
    }


    public static final class Regex {

        /**
         * The pattern is one capture group with two alternatives. The first is an optional 1-3
         * digit country part, a 3-digit area part that may sit in parentheses, a 3-digit block, a
         * 4-5 digit block, and an optional " x" extension, with dashes, dots or spaces between the
         * parts. The second is a bare run of 8 to 11 digits. For example "+44 (020) 555 12345 x7"
         * fits the first and "12345678" fits the second. The pattern is not anchored, so
         * Matcher.find() locates a number inside text while matches() needs the whole string to
         * fit.
         */
        public static final String PHONE = "((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))";
    }

    public static final class ClientAction {

        public static final String TYPE_URL = "url";
        public static final String TYPE_ACTION = "client_action";
    }


    public static final class SuggestionViewStyle {

        public static final String HORIZONTAL = "HORIZONTAL";
        public static final String VERTICAL = "VERTICAL";
    }

    /**
     * DARK_ACTIONBAR is the only value here without its underscore ("DARKACTIONBAR"), so it cannot
     * be derived from the field name.
     */
    public static final class Theme {

        public static final String DARK = "DARK";
        public static final String LIGHT = "LIGHT";
        public static final String SYNC_WITH_OS = "SYNC_WITH_OS";
        public static final String DARK_ACTIONBAR = "DARKACTIONBAR";


    }

    /**
     * Each value is identical to its field name.
     */
    public static final class Listener {

        public static final String CHAT_OPEN = "CHAT_OPEN";
        public static final String CHAT_ATTENDED = "CHAT_ATTENDED";
        public static final String CHAT_CLOSE = "CHAT_CLOSE";
        public static final String CHAT_MISSED = "CHAT_MISSED";
        public static final String CHAT_RATING = "CHAT_RATING";
        public static final String CHAT_FEEDBACK = "CHAT_FEEDBACK";
        public static final String SUPPORT_OPEN = "SUPPORT_OPEN";
        public static final String SUPPORT_CLOSE = "SUPPORT_CLOSE";
        public static final String ARTICLE_OPEN = "ARTICLE_OPEN";
        public static final String ARTICLE_CLOSE = "ARTICLE_CLOSE";
        public static final String ARTICLE_LIKE = "ARTICLE_LIKE";
        public static final String ARTICLE_DISLIKE = "ARTICLE_DISLIKE";
        public static final String OPERATOR_OFFLINE = "OPERATOR_OFFLINE";
        public static final String OPERATOR_ONLINE = "OPERATOR_ONLINE";
        public static final String IP_BLOCK = "IP_BLOCK";
        public static final String QUEUE_POSITION = "QUEUE_POSITION";
        public static final String CUSTOM_LAUNCHER_VISIBILITY = "CUSTOM_LAUNCHER_VISIBILITY";
        public static final String TRIGGER = "TRIGGER";
        public static final String CHAT_REOPEN = "CHAT_REOPEN";
        public static final String CHATVIEW_OPEN = "CHATVIEW_OPEN";
        public static final String CHATVIEW_CLOSE = "CHATVIEW_CLOSE";
        public static final String BOT_TRIGGER = "BOT_TRIGGER";
    }

    /**
     * The three states are lowercase strings and are matched with that case.
     */
    public static final class MessageTypingStatus {

        public static final String ENTERED = "entered";
        public static final String TYPING = "typing";
        public static final String IDLE = "idle";
    }

    /**
     * Unlike its siblings this is an inner class, not a static nested one. Its int fields can
     * still be read as SalesIQConstants.ConsentConfig.NOTIFY without an instance because they are
     * constant variables. The levels run 0, 1, 2 from no notice to notice with opt-out.
     */
    public class ConsentConfig {

        public static final int DO_NOT_NOTIFY = 0;
        public static final int NOTIFY = 1;
        public static final int NOTIFY_WITH_OPTOUT = 2;
    }

    public static final class ChatImage {
        public static final String IMAGEURI = "IMAGEURI";
        public static final String IMAGEFNAME = "IMAGEFNAME";
        public static final String IMAGETIME = "IMAGETIME";
        public static final String IMAGEID = "IMAGEID";
        public static final String IMAGEDNAME = "IMAGEDNAME";
    }

    /**
     * Keys holds two field names, "error" and "code", and Codes pairs each named case with its
     * number.
     */
    public static class Error {
        public static class Keys {
            public static final String ERROR = "error";
            public static final String CODE = "code";
        }

        /**
         * Declaration order is not numeric order: INVALID_CONVERSATION_ID has ordinal() 0 but code
         * 6045. Compare the code field, not the ordinal, against a received number.
         */
        public enum Codes {
            INVALID_CONVERSATION_ID(6045),
            NO_ONLINE_USER_IN_DEPARTMENT(6000),
            CONVERSATION_ALREADY_ENDED(6001),
            CONNECT_CHAT_CANNOT_BE_MISSED(6095),
            SPECIFIED_CONVERSATION_IS_ALREADY_MARKED_AS_MISSED(6094),
            CHAT_TRANSFER_ALREADY_IN_PROGRESS(6023);

            public int code;

            /**
             * An enum constructor is implicitly private, so the six declared constants are the
             * only instances.
             */
            Codes(int code) {
                this.code = code;
            }
        }
    }

    /**
     * The first three values are hyphenated platform names, while PLATFORM_NAME's value is the
     * same as its field name.
     */
    public static final class Platform {
        public static final String FLUTTER_ANDROID = "Flutter-Android";
        public static final String REACT_NATIVE = "ReactNative-Android";
        public static final String ANDROID = "Android";
        public static final String PLATFORM_NAME = "PLATFORM_NAME";
    }


    public static final class LocalAPI {

        public static final String MOBILISTEN_UNINITIALIZED_MESSAGE = "Mobilisten not initialized";
        public static final String BRAND_DISABLED_MESSAGE = "brand disabled";
        public static final String CHANNEL_DISABLED_MESSAGE = "channel disabled";
        public static final String ACCESSKEY_DISABLED_MESSAGE = "accessKey disabled";
        public static final String OUTDATED_VERSION_MESSAGE = "outdated mobilisten version";
        public static final String IMAGE_LOADING_FAILED_MESSAGE = "image loading failed";
        public static final String SDK_DISABLED_MESSAGE = "mobilisten disabled";
        public static final String USER_RESTRICTED_MESSAGE = "user not allowed";
        public static final String INVALID_ATTENDERID_MESSAGE = "invalid attender id";
        public static final String INACTIVE_PORTAL_MESSAGE = "inactive salesiq portal";
        public static final String OPERATION_FAILED_MESSAGE = "operation failed";
        public static final String NO_INTERNET_MESSAGE = "No network connection";
        public static final String INVALID_RESOURCE_MESSAGE = "Invalid app key, access key, or registered bundle id";
        public static final String INVALID_CATEGORYID_MESSAGE = "invalid category id";
        /**
         * This is a format string with two %s slots, the given id first and the pattern second.
         * For example String.format(INVALID_VISITORID_MESSAGE, "abc", "[0-9]+") yields "Invalid ID
         * : abc | Given id should match [0-9]+ this pattern".
         */
        public static final String INVALID_VISITORID_MESSAGE = "Invalid ID : %s | Given id should match %s this pattern";
        public static final String INVALID_DEPARTMENTID_MESSAGE = "invalid department id";


        /**
         * Each *_MESSAGE above pairs with the *_CODE of the same prefix. The codes are all
         * distinct, 500 for the uninitialized case and the rest between 600 and 616, so a code
         * alone tells the cases apart.
         */
        public static final int MOBILISTEN_UNINITIALIZED_CODE = 500;
        public static final int BRAND_DISABLED_CODE = 611;
        public static final int CHANNEL_DISABLED_CODE = 612;
        public static final int ACCESSKEY_DISABLED_CODE = 613;
        public static final int INVALID_DEPARTMENTID_CODE = 616;
        public static final int INVALID_VISITORID_CODE = 615;
        public static final int OUTDATED_VERSION_CODE = 609;
        public static final int IMAGE_LOADING_FAILED_CODE = 607;
        public static final int SDK_DISABLED_CODE = 605;
        public static final int NO_ARTICLE_CODE = 603;
        public static final int USER_RESTRICTED_CODE = 604;
        public static final int INVALID_ATTENDERID_CODE = 606;
        public static final int INACTIVE_PORTAL_CODE = 610;
        public static final int OPERATION_FAILED_CODE = 601;
        public static final int NO_INTERNET_CODE = 600;
        public static final int INVALID_RESOURCE_CODE = 602;
        public static final int INVALID_CATEGORYID_CODE = 608;
    }

    /**
     * A request code handed to Android's permission request comes back in the result callback.
     * Keeping 400 and 401 distinct lets that callback tell a location request from a storage
     * request.
     */
    public static final class PermissionConstants {
        public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 400;
        public static final int PERMISSION_EXTERNAL_STORAGE = 401;
    }
}
