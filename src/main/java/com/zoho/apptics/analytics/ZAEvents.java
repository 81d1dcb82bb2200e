/*
 * Defines named analytics event identifiers grouped by area. The groups cover app lifecycle,
 * general app actions, user lifecycle, privacy-related actions, audio calls, a visitor widget and
 * notification settings. Each nested class holds String constants whose value is the event name, a
 * hyphen, then the nested class's own name, e.g. add_note in j_default is "add_note-j_default".
 * The outer class is abstract and only serves as a namespace. The constants are public static but
 * not final, so any code can reassign them at runtime, and readers always see the latest
 * assignment.
 */
package com.zoho.apptics.analytics;

/**
 * Has no members besides the nested groups; code refers to events as ZAEvents.group.name.
 */
public abstract class ZAEvents {

    /**
     * App lifecycle events; all six names carry a ja_ prefix. They cover launch, becoming active,
     * entering background, memory warnings, entering foreground and resigning active.
     */
    public static class j_applifecycle {
        public static String ja_application_launched = "ja_application_launched-j_applifecycle";
        public static String ja_did_become_active = "ja_did_become_active-j_applifecycle";
        public static String ja_did_enter_background = "ja_did_enter_background-j_applifecycle";
        public static String ja_did_receive_memory_warning = "ja_did_receive_memory_warning-j_applifecycle";
        public static String ja_will_enter_foreground = "ja_will_enter_foreground-j_applifecycle";
        public static String ja_will_resign_active = "ja_will_resign_active-j_applifecycle" ;

    }
    /**
     * Largest group, covering chat, visitor, CRM, payment, ticket, profile and settings actions.
     * Every value ends in "-j_default".
     */
    public static class j_default {
        public static String add_note="add_note-j_default";
        public static String add_user="add_user-j_default";
        public static String add_user_in_agent_chat="add_user_in_agent_chat-j_default";
        public static String advance_info="advance_info-j_default";
        public static String app_linking="app_linking-j_default";
        public static String assign_chat="assign_chat-j_default";
        public static String block_ip="block_ip-j_default";
        public static String browse="browse-j_default";
        public static String campaign_info="campaign_info-j_default";
        public static String canned_message="canned_message-j_default";
        public static String chat_invite_accepted="chat_invite_accepted-j_default";
        public static String chat_invite_received="chat_invite_received-j_default";
        public static String chat_transfer_accepted="chat_transfer_accepted-j_default";
        public static String chat_transfer_rejected="chat_transfer_rejected-j_default";
        public static String chat_with_agent="chat_with_agent-j_default";
        public static String cleatbit_company_info="cleatbit_company_info-j_default";
        public static String cleatbit_visitor_info="cleatbit_visitor_info-j_default";
        public static String close_chat="close_chat-j_default";
        public static String company_info="company_info-j_default";
        public static String create_ticket="create_ticket-j_default";
        public static String crm_app="crm_app-j_default";
        public static String crm_info="crm_info-j_default";
        public static String dp_change="dp_change-j_default";
        public static String dp_choosed="dp_choosed-j_default";
        public static String email="email-j_default";
        public static String email_sent="email_sent-j_default";
        public static String end_immediately="end_immediately-j_default";
        public static String end_session="end_session-j_default";
        public static String file_sharing="file_sharing-j_default";
        public static String invite_user="invite_user-j_default";
        public static String invited_user="invited_user-j_default";
        public static String janalyticscampaigndata="janalyticscampaigndata-j_default";
        /**
         * Distinct from j_userlifecycle.ja_login: the values "login-j_default" and
         * "ja_login-j_userlifecycle" differ, so they count as separate events.
         */
        public static String login="login-j_default";
        public static String logout="logout-j_default";
        public static String new_user_chat="new_user_chat-j_default";
        public static String note_added="note_added-j_default";
        public static String notes="notes-j_default";
        public static String notificaion_setting="notificaion_setting-j_default";
        public static String notificaion_setting_change="notificaion_setting_change-j_default";
        public static String path_info="path_info-j_default";
        public static String payment_click="payment_click-j_default";
        public static String payment_success="payment_success-j_default";
        public static String phone_call="phone_call-j_default";
        /**
         * pick_up_chat and pickup_chat have different string values, so they are two separate
         * events, not aliases of one.
         */
        public static String pick_up_chat="pick_up_chat-j_default";
        public static String pickup_chat="pickup_chat-j_default";
        public static String portal_change="portal_change-j_default";
        public static String previous_chats="previous_chats-j_default";
        /**
         * pro_active_chat and proactive_chats are likewise different strings and so separate
         * events.
         */
        public static String pro_active_chat="pro_active_chat-j_default";
        public static String proactive_chats="proactive_chats-j_default";
        public static String proceeded_to_payment="proceeded_to_payment-j_default";
        /**
         * push_to_crm and pushed_to_crm also differ in value and are tracked apart.
         */
        public static String push_to_crm="push_to_crm-j_default";
        public static String pushed_to_crm="pushed_to_crm-j_default";
        public static String receipt_success="receipt_success-j_default";
        public static String reply_mail="reply_mail-j_default";
        public static String send_message="send_message-j_default";
        public static String share_image="share_image-j_default";
        public static String show_participants="show_participants-j_default";
        public static String sign_in="sign_in-j_default";
        public static String signup="signup-j_default";
        public static String start_chat="start_chat-j_default";
        public static String status="status-j_default";
        public static String status_change="status_change-j_default";
        public static String store_rating_click="store_rating_click-j_default";
        public static String support_tickets="support_tickets-j_default";
        public static String themes_usage="themes_usage-j_default";
        public static String ticket_created="ticket_created-j_default";
        public static String transfer_chat="transfer_chat-j_default";
        public static String transfer_chat_invite_received="transfer_chat_invite_received-j_default";
        public static String transferd_chat="transferd_chat-j_default";
        public static String type_5_called="type_5_called-j_default";
        public static String user_added="user_added-j_default";
        public static String user_profile="user_profile-j_default";
        public static String user_status="user_status-j_default";
        public static String v_h_criteria_change="v_h_criteria_change-j_default";
        public static String visitor_history="visitor_history-j_default";
        public static String visitor_info="visitor_info-j_default";
        public static String visitor_list="visitor_list-j_default";
    }
    /**
     * User account lifecycle events with the ja_ prefix, each suffixed "-j_userlifecycle".
     */
    public static class j_userlifecycle {
        public static String ja_login = "ja_login-j_userlifecycle";
        public static String ja_logout = "ja_logout-j_userlifecycle";
        public static String ja_signup = "ja_signup-j_userlifecycle";
    }
    /**
     * Privacy-related action events; the suffix is the bare class name "gdpr", giving values such
     * as "copy_text-gdpr".
     */
    public static class gdpr {
        public static String copy_text = "copy_text-gdpr";
        public static String invalid_password_logout = "invalid_password_logout-gdpr";
        public static String passcode_setup = "passcode_setup-gdpr";
        public static String spotlight_search = "spotlight_search-gdpr";
    }
    /**
     * Audio call events, from initiation and incoming calls through acceptance, rejection, failure
     * and reconnection, each suffixed "-audiocall".
     */
    public static class audiocall{
        public static String call_accepted="call_accepted-audiocall";
        public static String call_failure="call_failure-audiocall";
        public static String call_initiated="call_initiated-audiocall";
        public static String call_rejected="call_rejected-audiocall";
        public static String incoming_call="incoming_call-audiocall";
        public static String reconnect="reconnect-audiocall";
        public static String reconnection_failure="reconnection_failure-audiocall";
        public static String successfully_connected="successfully_connected-audiocall";
    }

    /**
     * Visitor widget events. The suffix is the full class name, so values read like
     * "widget_open-j_appex_visitorwidget".
     */
    public static class j_appex_visitorwidget{
        public static  String visitorwidget_source_clicked="visitorwidget_source_clicked-j_appex_visitorwidget";
        public static String visitorwidget_showmore_clicked="visitorwidget_showmore_clicked-j_appex_visitorwidget";
        public static  String visitorwidget_sign_in_clicked="visitorwidget_sign_in_clicked-j_appex_visitorwidget";
        public static String widget_open="widget_open-j_appex_visitorwidget";
    }

    /**
     * Notification settings events, each suffixed "-notification_settings". The values cover
     * per-type notification toggles, in-app sound and preview, and the skip and move-to-settings
     * buttons.
     */
    public static class notification_settings{
        public static  String allow_push_notification="allow_push_notification-notification_settings";
        public static  String chat_request_notification="chat_request_notification-notification_settings";
        public static  String in_app_show_preview="in_app_show_preview-notification_settings";
        public static  String in_app_sound="in_app_sound-notification_settings";
        public static  String moved_to_settings_clicked="moved_to_settings_clicked-notification_settings";
        public static String new_visitor_notification="new_visitor_notification-notification_settings";
        public static String opreator_message_notification="opreator_message_notification-notification_settings";
        public static String return_visitor_notification="return_visitor_notification-notification_settings";
        public static String skip_button_clicked="skip_button_clicked-notification_settings";
        public static String visitor_message_notification="visitor_message_notification-notification_settings";
    }
}
