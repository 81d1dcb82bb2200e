/*
 * Translates chat note action codes between three forms: server type strings, integer constants,
 * and localized display messages. It also sorts codes into user actions and visitor actions.
 * getNoteType turns an incoming type string into an int code, and isUserAction and isVisitorAction
 * test that code against two string lists. getNoteKey takes the code as a decimal string and
 * returns the message resolved from string resources. All tables are static and are filled once
 * when the class is initialized, so the messages reflect the locale of the application context at
 * that moment.
 */
package com.zoho.salesiq.util;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.util.ArrayList;
import java.util.Hashtable;

public class NotesUtil {
    /**
     * Action codes run from 0 to 34 with no gaps. The tables below key on the decimal string form
     * of these values, not on the constants themselves, so a renumbered constant must also be
     * changed by hand in each list and in the map.
     */
    public static final int DEFAULT = 0;
    public static final int OFFLINE = 1;
    public static final int BUSY = 2;
    public static final int PICKUP = 3;
    public static final int TRANSFER = 4;
    public static final int ACCEPT = 5;
    public static final int REJECT = 6;
    public static final int ADDSUPPORTREP = 7;
    public static final int AUDIOINVITE = 8;
    public static final int AUDIOSTARTED = 9;
    public static final int AUDIOCOINNECTED = 10;
    public static final int AUDIOACCEPT = 11;
    public static final int AUDIOREJECT = 12;
    public static final int AUDIOSTOP = 13;
    public static final int VIDEOINVITE = 14;
    public static final int VIDEOSTARTED = 15;
    public static final int VIDEOCOINNECTED = 16;
    public static final int VIDEOACCEPT = 17;
    public static final int VIDEOREJECT = 18;
    public static final int VIDEOSTOP = 19;
    public static final int FEEDBACK = 20;
    public static final int MEETINVITE = 21;
    public static final int MEETSTARTED = 22;
    public static final int MEETCONNECTED = 23;
    public static final int MEETEND = 24;
    public static final int REASSING = 25;
    public static final int PICKBYMAIL = 26;
    public static final int VISITORDATACHANGED = 27;
    public static final int FEEDBACKASSIGNFOLLOWUP = 28;
    public static final int FEEDBACKVISITORREPLY =  29;
    public static final int MONITOR_JOIN =  30;
    public static final int REPLYMAIL =  31;
    public static final int ACCEPTFORWARD = 32;
    public static final int JOINSUPPORT = 33;
    public static final int MULTI_FORWARD = 34;


    /**
     * Codes counted as user actions, stored as strings such as "34" to match the ""+action
     * conversion in isUserAction. The two action lists share no code, and codes 10, 13, 16, 19,
     * 22, 23, 24, 31, 32 and 33 are in neither, so both tests return false for them.
     */
    private static final ArrayList<String> NOTES_USER_ACTION = new ArrayList<String>() {{
        add("0");
        add("3");
        add("4");
        add("5");
        add("6");
        add("7");
        add("8");
        add("9");
        add("14");
        add("15");
        add("21");
        add("25");
        add("26");
        add("27");
        add("28");
        add("29");
        add("30");
        add("34");
    }};

    /**
     * Codes counted as visitor actions; their order has no effect because the lookup is a linear
     * contains scan.
     */
    private static final ArrayList<String> NOTE_VISITOR_ACTION = new ArrayList<String>() {{
        add("1");
        add("2");
        add("20");
        add("11");
        add("12");
        add("17");
        add("18");
    }};

    /**
     * Maps each code string to its display text, resolved through the application context while
     * the class initializes. That context must already be available the first time any member of
     * this class is used. Codes 30 to 33 have no entry.
     */
    private static final Hashtable<String, String> NOTES_MSG = new Hashtable<String, String>(){{
        put("0", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_noteadded));
        put("1", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_offmsg));
        put("2", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_missedchat));
        put("3", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_ticketclosed));
        put("4", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_chattransfer));
        put("5", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_transferaccepted));
        put("6", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_transferrejected));
        put("7", SalesIQApplication.getAppContext().getString(R.string.transcript_info_invitemember));
        put("8", SalesIQApplication.getAppContext().getString(R.string.transcript_info_requestaudiochat));
        put("9", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_audiostarted));
        put("10", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_audioconnected));
        put("11", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_audioinviteacc));
        put("12", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_audioinviterej));
        put("13", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_audiostopped));
        put("14", SalesIQApplication.getAppContext().getString(R.string.transcript_info_requestvideochat));
        put("15", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_videostarted));
        put("16", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_videoconnected));
        put("17", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_videoinviteacc));
        put("18", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_videoinviterej));
        put("19", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_videostopped));
        put("20", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_feedbackmsg));
        put("21", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_rdesktopinvited));
        put("22", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_rdesktopstarted));
        put("23", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_rdesktopconnected));
        put("24", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_rdesktopended));
        put("25", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_ticketassigned));
        put("26", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_emailreply));
        put("27", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_visitordtls));
        put("28", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_feedbackassignfollowup));
        put("29", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_feedbackvisitorreply));
        put("34", SalesIQApplication.getAppContext().getString(R.string.chatwindow_notes_bottransfer));
    }};

    /**
     * Returns the localized message text for a code string, not a resource id; for example, "4"
     * gives the chat transfer text. It returns null for a code with no entry, such as "31", and
     * Hashtable.get throws NullPointerException for a null argument.
     */
    public static String getNoteKey(String action) {
        return NOTES_MSG.get(action);
    }

    /**
     * Converts the int to its decimal string and looks it up, so 20 becomes "20" and returns true;
     * negative or out-of-range values just return false.
     */
    public static boolean isVisitorAction(int action) {
        return NOTE_VISITOR_ACTION.contains(""+action);
    }

    /**
     * Uses the same string conversion as isVisitorAction; 0, the fallback code from getNoteType,
     * counts as a user action.
     */
    public static boolean isUserAction(int action) {
        return NOTES_USER_ACTION.contains(""+action);
    }


    /**
     * Maps a server type string to an action code. Matching is exact and case-sensitive, and a
     * null argument throws NullPointerException from the string switch.
     */
    public static int getNoteType(String newTypeString) {
        switch (newTypeString){
            // sent_mail yields 28, the FEEDBACKASSIGNFOLLOWUP code, while reply_mail yields 31,
            // the REPLYMAIL code.
            case "sent_mail":
                return 28;
            case "chat_reject":
                return 6;
            case "left_message":
                return 2;
            case "assigned_ticket":
                return 25;
            case "modified_visitor_details":
                return 27;
            case "accepted_videochat":
                return 17;
            case "stopped_videochat":
                return 19;
            case "connected_remote_assistance":
                return 23;
            case "replied_to_customer":
                return 26;
            case "join_chatmonitor":
                return 30;
            case "ended_remote_assistance":
                return 24;
            case "invited_for_remote_assistance":
                return 21;
            case "chat_invite":
                return 7;
            case "chat_transferred":
                return 4;
            case "connected_audiochat":
                return 10;
            case "accept_forward":
                return 32;
            case "reply_mail":
                return 31;
            case "connected_videochat":
                return 16;
            case "rejected_videochat":
                return 18;
            case "replied_to_feedback":
                return 29;
            case "customer_left_feedback":
                return 20;
            case "started_videochat":
                return 15;
            case "reject_audiochat":
                return 12;
            case "invited_to_audiochat":
                return 8;
            case "started_remote_assistance":
                return 22;
            case "ticket_closed":
                return 3;
            case "invited_to_videochat":
                return 14;
            case "accept_audiochat":
                return 11;
            case "offline_message":
                return 1;
            case "join_support":
                return 33;
            case "multi_forward":
                return 34;
            case "started_audiochat":
                return 9;
            case "chat_accepted":
                return 5;
            case "stopped_audiochat":
            // Both the plain form and the dotted form of the stopped-audio string give 13.
            case "notes.stopped_audiochat":
                return 13;
            // Any unrecognised string returns 0, the same code as DEFAULT, so an unknown type
            // cannot be told apart from a plain note and shows the note-added text through
            // getNoteKey.
            default:
                return 0;
        }
    }
}
