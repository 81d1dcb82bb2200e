/*
 * Display titles for the app's screens and panels, kept as string constants so each screen is
 * named by one shared value. All 47 values are distinct, so comparing a title with equals maps it
 * back to exactly one constant.
 */
package com.zoho.salesiq.constants;

public class SalesIQFragmentConstants
{

    /**
     * Values are readable titles with spaces and mixed case. String.equals is case-sensitive, so a
     * title must match letter for letter; for example, Chat Advance info uses a lower-case i.
     */
    public static final String START_CHAT = "Start Chat";
    public static final String LIVE_CHAT = "Ongoing Chats";
    public static final String MISSED_CHAT = "Missed Chats";
    public static final String PREVIOUS_CHAT = "Previous Chats";
    public static final String CHAT_HISTORY = "History Chats";
    public static final String CHAT_VIEW = "Chat View";
    public static final String CHAT_TRANSFER = "Chat Transfer";
    public static final String CHAT_PARTICIPANTS = "Chat Participants";
    /**
     * Chat and tracking variants differ only by their leading word, as in Chat Visitor Info and
     * Tracking Visitor Info, and that word keeps each value unique.
     */
    public static final String VISITOR_INFO = "Chat Visitor Info";
    public static final String VISITOR_HISTORY = "Visitor History";
    public static final String VISITOR_HISTORY_INFO = "Visitor History Info";
    public static final String USER_CHAT = "User Chat";
    public static final String SUPPORT_INFO = "Support Information";
    public static final String SETTINGS = "Settings";
    public static final String SECURITY_PRIVACY = "Security & Privacy";
    public static final String ABOUT_US = "About us";
    public static final String FEEDBACK = "Feedback";
    public static final String LOGS = "View Notification Logs";
    public static final String NOTES = "Notes";
    public static final String SEND_EMAIL = "Compose Email";
    public static final String ARTICLE_PREVIEW = "Article Preview";
    public static final String CAMPAIGN_PREVIEW = "Campaign Preview";
    public static final String USER_INVITE = "Chat User Invite";
    public static final String ADVANCE_INFO_CHAT = "Chat Advance info";
    public static final String CLEATBIT_VISITOR_INFO = "Clearbit Visitor Info";
    public static final String CLEATBIT_COMPANY_INFO = "Clearbit Company Info";
    public static final String ADD_MEMBER = "Add member to chat";
    public static final String PUSH_CRM = "Push to CRM";
    public static final String CRM_INFO = "CRM Information";
    public static final String FOOT_PATH = "Foot Path";
    public static final String CREATE_TICKET = "Support Create Ticket";
    public static final String SUPPORT_TICKET_INFO = "Support Ticket Info";
    public static final String CAMPAIGNS = "Campaigns";
    public static final String TRACKING_LIST = "Tracking Visitors List";
    public static final String TRACKING_RINGS = "Tracking Visitors Rings";
    public static final String VISTOR_INFO_TRACK = "Tracking Visitor Info";
    public static final String ADVANCE_INFO_TRACK = "Tracking Advance Info";
    public static final String CRM_INFO_TRACK = "Tracking CRM Information";
    public static final String PROFILE = "Profile";
    public static final String NOTIFICATION_SETTINGS = "Notification Settings";
    public static final String RESOLVE_NOTIFICATIONS = "Resolve Notification issues";
    /**
     * This is the only value written in upper case with an underscore; it is identical to its
     * constant name rather than a spaced title.
     */
    public static final String CREATE_PORTAL = "CREATE_PORTAL";
    public static final String UPDATE_VISTOR = "Update Visitor Info";
    public static final String UPDATE_CRM = "Update CRM Info";
    public static final String CREATE_POTENTIAL = "CRM Create Potential";
    public static final String MISSED_ASSIGN = "Missed Assign";
    /**
     * This value is distinct from NOTES, whose value is just Notes, so the two never compare
     * equal.
     */
    public static final String ADD_VIEW_NOTES = "Add or View Notes";
}
