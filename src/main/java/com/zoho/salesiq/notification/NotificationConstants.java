/*
 * Fixed strings and a vibration pattern for system notifications: channel IDs, the matching
 * user-visible channel names, and group keys, all held as compile-time constants in nested
 * classes. ChannelID and ChannelName mostly pair up by field name. ChannelName also has
 * FILE_UPLOAD, which has no ID here, and names the update alert APP_UPDATE_ALERT_NAME.
 */
package com.zoho.salesiq.notification;

public class NotificationConstants {

	/**
	 * Android reads a vibration pattern as alternating wait and vibrate times in milliseconds.
	 * Here that is no delay, 500 ms on, then 500 ms off.
	 */
	public static final long[] VIBRATE_PATTERN = new long[] { 0, 500, 500 };


	/**
	 * Android identifies a notification channel by its ID string. Changing a value here creates a
	 * new channel rather than renaming the old one, and any settings the user gave the old channel
	 * stay with it.
	 */
	public class ChannelID
	{
		public static final String NEW_VISITOR                  = "NEW_VISITOR";
		public static final String RETURNING_VISITOR            = "RETURNING_VISITOR";
		public static final String CHAT_REQ                     = "CHANNEL_CHAT_REQ_2";
		public static final String AGENT_CHAT 					= "CHANNEL_AGENT_CHAT_1";
		public static final String CUSTOMER_CHAT 				= "CHANNEL_CUX_CHAT_1";
		public static final String CALL_SERVICE                 = "CHANNEL_CALL_3";
		public static final String SILENT                       = "CHANNEL_CHAT_REQ_SILENT";
		public static final String APP_UPDATE_ALERT             = "APP_UPDATE_ALERT";
		public static final String CHAT_TRANSFER                = "CHAT_TRANSFER";
		public static final String CHAT_BOT_FORWARD             = "CHAT_BOT_FORWARD";
		public static final String ASSIGN_MISSED_CHAT           = "ASSIGN_MISSED_CHAT";
		public static final String INCOMING_CALL                = "CHANNEL_INCOMING_CALL";
		public static final String CHAT_INVITE               	= "CHAT_INVITE";
		public static final String MSG_BOARD_CHAT               = "MSG_BOARD_CHAT";

	}


	/**
	 * Each value differs from the others, so no two of these groups share a key.
	 */
	public class NotificationGroups
	{
		public static final String RETURNING_VISITOR  = "RETURNING_VISITOR_GROUP";
		public static final String NEW_VISITOR        = "NEW_VISITOR_GROUP";
		public static final String OPERATOR_MESSAGE   = "AGENTMESSAGEGROUP";
		public static final String VISITOR_MESSAGE    = "VISITORMESSAGEGROUP";
	}

	/**
	 * Display names shown in the system notification settings. Unlike an ID, a channel's name can
	 * be changed without creating a new channel.
	 */
	public class ChannelName
	{
		public static final String NEW_VISITOR                  		= "New Visitor";
		public static final String RETURNING_VISITOR            		= "Returning Visitor";
		public static final String AGENT_CHAT               			= "Agent Chat";
		public static final String CUSTOMER_CHAT               			= "Customer Chat";
		public static final String CHAT_REQ               				= "Chat Request";
		public static final String CALL_SERVICE               			= "Call Notification";
		public static final String FILE_UPLOAD               			= "File Uploading";
		public static final String SILENT               				= "Silent Notification";
		public static final String APP_UPDATE_ALERT_NAME         		= "App Update Alert";
		public static final String CHAT_TRANSFER                 		= "Transfer Chat";
		public static final String CHAT_BOT_FORWARD                		= "Bot Chat Forward";
		public static final String ASSIGN_MISSED_CHAT 					= "Missed Assigned";
		public static final String INCOMING_CALL                 		= "Incoming Call Notification";
		public static final String CHAT_INVITE           				= "Invite For Group Support";
		public static final String MSG_BOARD_CHAT               		= "Message Board Chat";
	}

}
