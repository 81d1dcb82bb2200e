package com.zoho.salesiq.analytics.zanalytics;

import com.zoho.apptics.analytics.AppticsEvents;

import java.util.HashMap;

/**
 * Thin wrappers over AppticsEvents. Each overload forwards to the matching addEvent.
 */
public class ZAnalyticsUtil {

    /**
     * This method is used for event set
     *
     * @param event -  custom events name
     */
    public static void setCustomLog(String event) {
        AppticsEvents.INSTANCE.addEvent(event);
    }

    /**
     * This method is used for event set with properties
     *
     * @param event  -  custom events name
     * @param params - custom events properties detail
     */
    public static void setCustomLog(String event, HashMap<String, String> params) {
        AppticsEvents.INSTANCE.addEvent(event, params);
    }

    /**
     * This method is used for event set with properties
     *
     * @param event  -  custom events name
     * @param group  -  custom events group
     * @param params - custom events properties detail
     */
    public static void setCustomLog(String event, String group, HashMap<String, String> params) {
        // Unlike the overload without a group, this one drops the event entirely when params is
        // null instead of forwarding it.
        if (params == null) {
            return;
        }
        AppticsEvents.INSTANCE.addEvent(event, group, params);
    }

    /**
     * This method is used for event set
     *
     * @param event -  custom events name
     * @param group -  custom events group
     */
    public static void setCustomLog(String event, String group) {
        AppticsEvents.INSTANCE.addEvent(event, group);
    }


    /**
     * Event names are recorded exactly as written here. Editing a value changes the name that is
     * logged.
     */
    public class Events {

        final static public String INCOMING_CALL = "Incoming call";
        final static public String PHONECALL = "PHONE CALL";
        final static public String CANNEDREPLY = "CANNED MESSAGE";
        final static public String FAQ = "FAQ MESSAGE";
        final static public String CRM_APP = "CRM APP";
        final static public String LOGIN = "LOGIN";
        final static public String SIGNUP = "SIGNUP";
        final static public String LOGOUT = "LOGOUT";
        final static public String START_CHAT = "START CHAT";
        final static public String PICK_UP = "PICK UP CHAT";
        final static public String PROACTIVE = "PROACTIVE CHATS";
        final static public String ADDUSER = "ADD USER IN AGENT CHAT";
        final static public String FILESHARE = "FILE SHARING";
        final static public String CLEARBITVINFO = "CLEATBIT VISITOR INFO";
        final static public String CLEARBITCOMPANYINFO = "CLEATBIT COMPANY INFO";
        final static public String VISITORNOTIFYADD = "VISITOR NOTIFICATION ADD";
        final static public String VISITORNOTIFYREMOVE = "VISITOR NOTIFICATION REMOVE";
        final static public String USER_STATUS = "USER STATUS";
        final static public String APPLINKING = "APP LINKING";
        final static public String THEMES_USAGE = "THEMES USAGE";
        final static public String APPRATINGCLICK = "STORE RATING CLICK";
        final static public String CALL_INITIATED = "Call Initiated";
        final static public String CALL_ACCEPTED = "Call Accepted";
        final static public String CALL_REJECTED = "Call Rejected";
        final static public String SUCCESS_CONNECTION = "Successfully Connected";
        final static public String RECONNECT_FAILUE = "Reconnection Failure";
        final static public String RECONNECT = "Reconnect";

    }

    /**
     * Group names for the setCustomLog overloads that take a group argument.
     */
    public class EventsGroup {

        final static public String AUDIO_CALL = "AudioCall";
    }

}
