/*
 * Defines the SQLite schema and content URIs for chat conversations and push notifications. The
 * column-name interfaces feed both the CREATE TABLE strings and the nested URI classes, which
 * inherit those constants by implementing them. URIs come from static fields, so their values are
 * fixed when the classes initialize: basecontenturi reads contentauthority once, and each nested
 * class then builds its contenturi from basecontenturi.
 */
package com.zoho.livechat.android.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class ZohoLDContract {

    /**
     * Each constant is both a Java key and the literal SQL column name, so renaming a value
     * renames the column that queries and inserts use. PKID equals BaseColumns._ID, which
     * ChatConversation also inherits.
     */
    public interface ConversationColumns {

        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String RCHATID = "RCHATID";
        public static final String VISITORID = "VISITORID";
        public static final String VISITID = "VISITID";
        public static final String ATTENDER = "ATTENDER";
        public static final String TIME = "TIME";
        public static final String TIMER_START_TIME = "TIMER_START_TIME";
        public static final String TIMER_END_TIME = "TIMER_END_TIME";
        public static final String FEEDBACK = "FEEDBACK";
        public static final String RATING = "RATING";
        public static final String DEPTID = "DEPTID";
        public static final String QUESTION = "QUESTION";
        public static final String ATTENDER_IMGKEY = "ATTENDER_IMGKEY";
        public static final String LASTMSG = "LASTMSG";
        public static final String ISBOTATTENDER = "ISBOTATTENDER";
        public static final String LMTIME = "LMTIME";
        public static final String ATTENDER_ID = "ATTENDER_ID";
        public static final String ATTENDER_EMAIL = "ATTENDER_EMAIL";
        public static final String CONVID = "CONVID";
        public static final String DEPTNAME = "DEPTNAME";
        public static final String DRAFT = "DRAFT";
        public static final String SHOW_FEEDBACK = "SHOW_FEEDBACK";
        public static final String SHOW_CONTINUE_CHAT = "SHOW_CONTINUE_CHAT";
        public static final String UNREAD_COUNT = "UNREAD_COUNT";
        public static final String SHOW_QUEUE = "SHOW_QUEUE";
        public static final String QUEUEPOSITION = "QUEUEPOSITION";
        public static final String QUEUE_START_TIME = "QUEUE_START_TIME";
        public static final String QUEUE_END_TIME = "QUEUE_END_TIME";
        public static final String WAITING_TIMER_START_TIME = "WAITING_TIMER_START_TIME";
        public static final String UNREAD_CHAT = "UNREAD_CHAT";
        public static final String SYNC_TIME = "SYNC_TIME";
        public static final String END_TIME = "END_TIME";
        public static final String STATUS = "STATUS";
        public static final String MISSED_TIME = "MISSED_TIME";
        public static final String LAST_INITIATED_TIME = "LAST_INITIATED_TIME";


        /**
         * TIME and STATUS are the only columns declared not null, so an insert without them fails.
         * Under SQLite's affinity rules, INT gives integer affinity and LONG, matching none of the
         * named patterns, gives numeric affinity. A new column needs both a constant above and an
         * entry here.
         */
        final static String CREATE_TABLE = "CREATE TABLE " + "SIQ_CONVERSATIONS" + " (" +
                PKID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                CONVID + " TEXT, " +
                CHATID + " TEXT " + ", " +
                RCHATID + " TEXT " + ", " +
                VISITORID + " TEXT " + ", " +
                VISITID + " TEXT " + ", " +
                ATTENDER + " TEXT " + ", " +
                TIME + " LONG not null" + ", " +
                TIMER_START_TIME + " TEXT " + ", " +
                TIMER_END_TIME + " TEXT " + ", " +
                FEEDBACK + " TEXT " + ", " +
                RATING + " INT " + ", " +
                DEPTID + " TEXT" + ", " +
                QUESTION + " TEXT" + ", " +
                ATTENDER_IMGKEY + " TEXT" + ", " +
                LASTMSG + " TEXT" + ", " +
                ISBOTATTENDER + " INT" + ", " +
                LMTIME + " TEXT" + ", " +
                ATTENDER_ID + " TEXT" + ", " +
                ATTENDER_EMAIL + " TEXT" + ", " +
                DEPTNAME + " TEXT" + ", " +
                DRAFT + " TEXT" + ", " +
                SHOW_FEEDBACK + " INT" + ", " +
                SHOW_CONTINUE_CHAT + " INT" + ", " +
                UNREAD_COUNT + " INT" + ", " +
                SHOW_QUEUE + " INT" + ", " +
                QUEUEPOSITION + " INT" + ", " +
                QUEUE_START_TIME + " TEXT" + ", " +
                QUEUE_END_TIME + " TEXT" + ", " +
                WAITING_TIMER_START_TIME + " TEXT" + ", " +
                UNREAD_CHAT + " INT" + ", " +
                SYNC_TIME + " TEXT" + ", " +
                END_TIME + " TEXT" + ", " +
                MISSED_TIME + " TEXT" + ", " +
                LAST_INITIATED_TIME + " TEXT" + ", " +
                STATUS + " INT not null)";
    }

    /**
     * This interface is package-private, but PushNotification is public and implements it, so
     * these constants can be reached through PushNotification.
     */
    interface PushNotificationColumns {
        public static final String PKID = "_id";
        public static final String CHATID = "CHATID";
        public static final String SENDER = "SENDER";
        public static final String DNAME = "DNAME";
        public static final String TIMEUID = "TIMEUID";
        public static final String GROUPID = "GROUPID";
        public static final String TYPE = "TYPE";
        public static final String MESSAGE = "MESSAGE";
        public static final String NAVLNK = "NAVLNK";
        public static final String IMGURL = "IMGURL";
        /**
         * The Java name DOM maps to the column STIME, so code must use this constant rather than a
         * literal "DOM".
         */
        public static final String DOM = "STIME";

        /**
         * The padding spaces and tabs are ignored by SQL. Here TYPE, MESSAGE and STIME are not
         * null.
         */
        final static String CREATE_TABLE = "CREATE TABLE " + "SIQ_NOTIFICATIONS" + " (" +
                PKID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                CHATID + " TEXT          " + ", " +
                SENDER + " TEXT          " + ", " +
                DNAME + " TEXT          " + ", " +
                TIMEUID + " TEXT " + "\t\t   " + ", " +
                GROUPID + " TEXT " + "\t\t   " + ", " +
                TYPE + " INT  not null" + ", " +
                MESSAGE + " TEXT  not null" + ", " +
                NAVLNK + " TEXT          " + ", " +
                IMGURL + " TEXT          " + ", " +
                DOM + " LONG not null)";
    }

    public enum NOTTYPE {
        WMS, SIQ,
    }

    /**
     * This is read only when basecontenturi is initialized below. Changing it afterwards does not
     * alter any URI already built.
     */
    static String contentauthority = null;


    /**
     * These are single path segments appended to the base URI. Only the conversation and
     * notification paths are used in the classes below.
     */
    final static String PATH_CHATMESSAGE = "ChatMessage";
    final static String PATH_CHATCONVERSATION = "ChatConversation";
    final static String PATH_CHATNOTIFICATION = "ChatNotification";

    static Uri basecontenturi = Uri.parse("content://" + contentauthority);

    public static class ChatConversation implements BaseColumns, ConversationColumns {
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohoLD.chattranscript";
        public static Uri contenturi = basecontenturi.buildUpon().appendPath(PATH_CHATCONVERSATION).build();

        public static Uri buildChatTranscriptUriOnId(String chatid) {
            return contenturi.buildUpon().appendPath(chatid).build();
        }
    }

    public static class PushNotification implements BaseColumns, PushNotificationColumns {
        public final static String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.zohoLD.chatnotification";
        /**
         * This is the base URI plus the ChatNotification segment. Like the conversation URI, it is
         * fixed when this nested class initializes.
         */
        public static Uri contenturi = basecontenturi.buildUpon().appendPath(PATH_CHATNOTIFICATION).build();

        public static Uri buildChatNotificationUriOnId(String notid) {
            return contenturi.buildUpon().appendPath(notid).build();
        }
    }
}
