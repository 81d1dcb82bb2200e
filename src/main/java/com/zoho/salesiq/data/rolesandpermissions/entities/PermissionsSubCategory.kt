/*
 * Names the finer-grained permission subcategories by string key and maps a key back to its
 * constant; the constants carry only a key, with no field tying them to a PermissionsCategory.
 */
package com.zoho.salesiq.data.rolesandpermissions.entities

enum class PermissionsSubCategory(val key: String) {
    CUSTOMISE_VISITOR_TRACKING("customise_visitor_tracking"),
    START_PROACTIVE_CONVERSATION("start_proactive_conversation"),
    EDIT_MESSAGE("edit_message"),
    DELETE_MESSAGE("delete_message"),
    INVITE_OPERATOR("invite_operator"),
    CHAT_TRANSFER("chat_transfer"),
    MONITOR_CHATS("monitor_chats"),
    ASSIGN_CHATS("assign_chats"),
    /**
     * The key is self_assign_chats, not reassign_chats; fromValue matches only the key, so
     * renaming the constant is harmless, but editing the string changes which input resolves to
     * it.
     */
    REASSIGN_CHATS("self_assign_chats"),
    /**
     * The key has no underscore between bot and chat, so "takeover_bot_chat" would not resolve.
     */
    TAKEOVER_BOT_CHAT("takeover_botchat"),
    DELETE_CHAT("delete_chat"),
    VIEW_DEPARTMENT_CHATS("view_department_chats"),
    UNASSIGNED_BOT_CHAT("unassigned_bot_chat"),
    CREDIT_CARD_VIEW("credit_card_view"),
    FILE_SHARE("file_share"),
    SHARE_RESOURCES("share_resources"),
    BLOCK_IP("block_ip"),
    CHAT_TAGS("chat_tags"),
    /**
     * The key runs the words together; "reply_via_email" yields null from fromValue.
     */
    REPLY_VIA_EMAIL("replyviaemail"),
    EMAIL_TRANSCRIPT("email_transcript"),
    SAVE_AS_PDF("save_as_pdf"),
    PRINT_CHAT("print_chat"),
    CALLS("calls"),
    DEPARTMENT_CALL("department_call"),
    TRANSFER_CALL("transfer_call"),
    MONITOR_CALL("monitor_call"),
    ASSIGN_CALLS("assign_calls"),
    /**
     * The key has no underscore, unlike the constant name; only "screenshare" resolves here.
     */
    SCREEN_SHARE("screenshare"),
    MY_FEEDBACK("my_feedback"),
    ALL_FEEDBACK("all_feedback"),
    WIDGET_REORDER("widget_reorder"),
    UPDATE_LEAD("update_lead"),
    DELETE_LEAD("delete_lead"),
    TAG_LEADS("tag_leads"),
    UPDATE_CONTACT("update_contact"),
    DELETE_CONTACT("delete_contact"),
    SCHEDULE_CONTACTS_REPORT("schedule_contacts_report"),
    EMAIL_CONTACTS_LIST("email_contacts_list"),
    TAG_CONTACTS("tag_contacts"),
    CONTACT_SEND_FOLLOWUP_MAIL("contact_send_followup_mail"),
    DELETE_COMPANY("delete_company"),
    TAG_COMPANIES("tag_companies"),
    CANNED_REPLIES("canned_replies"),
    CANNED_REPLIES_PRIVATE("canned_replies_private"),
    PROFILE("profile"),
    OPERATOR("operator"),
    COMPANY_PROFILE("company_profile"),
    DEPARTMENTS("departments"),
    BRANDS("brands"),
    GLOBAL_SETTING("global_setting"),
    /**
     * This key, like mark_spammers and manage_dnt, reappears as a categoryKey in
     * PermissionsConditionalActions.
     */
    EMAIL_TEMPLATE("email_template"),
    PROFANITY_LIBRARY("profanity_library"),
    PERSONALISE_TAGS("personalise_tags"),
    APPLE_TV("apple_tv"),
    FACEBOOK("facebook"),
    TELEGRAM("telegram"),
    INSTAGRAM("instagram"),
    WHATSAPP("whatsapp"),
    LINE("line"),
    WECHAT("wechat"),
    TRIGGERS("triggers"),
    VISITOR_ROUTING("visitor_routing"),
    CHAT_ROUTING("chat_routing"),
    CALL_ROUTING("call_routing"),
    LEAD_SCORING("lead_scoring"),
    COMPANY_SCORING("company_scoring"),
    SCHEDULE_REPORT("schedule_report"),
    ROLES_PERMISSION("roles_permission"),
    MONITOR_CONVERSATION("monitor_conversation"),
    MARK_SPAMMERS("mark_spammers"),
    MANAGE_DNT("manage_dnt"),
    ZOBOT("zobot"),
    ANSWER_BOT("answer_bot"),
    WEBHOOKS("webhooks"),
    WIDGET("widget"),
    FORM_CONTROLLERS("form_controllers"),
    PLUGS("plugs"),
    IMPORT_MODULE("import_module"),
    EXPORT_MODULE("export_module"),
    BRANDS_REPORT("brands_report"),
    OPERATOR_REPORT("operator_report"),
    BOTS_REPORT("bots_report"),
    /**
     * The key liveinsights has no separators, though the constant name splits it into three words.
     */
    LIVE_IN_SIGHTS("liveinsights"),
    OVERVIEW_REPORT("overview_report"),
    VISITOR_REPORT("visitor_report"),
    ACTIVITY_REPORT("activity_report"),
    OPERATOR_OLD_REPORT("operator_old_report");

    companion object {
        /**
         * A linear exact-match scan in declaration order; it returns null for an unknown or
         * differently cased key, and for keys that belong to other enums, such as "tracking".
         */
        fun fromValue(key: String): PermissionsSubCategory? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
