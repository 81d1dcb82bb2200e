/*
 * Enumerates permission actions, each fixed to a pair of a category key and an action key. Several
 * constants share one category, such as the six under "canned_replies", and action keys like
 * "view" or "manage" recur across categories, so only the pair identifies a constant. The getters
 * hand the pair out, and fromValue turns a pair back into its constant, or into null when the pair
 * is unknown.
 */
package com.zoho.salesiq.data.rolesandpermissions.entities

/**
 * No two constants carry the same pair, so the first match fromValue finds is the only one. Adding
 * a constant with an existing pair would make the later constant unreachable by lookup.
 */
enum class PermissionsSubCategoryActions(
    private val categoryKey: String,
    private val key: String
) {

    /**
     * This category has no view or manage action; each of its two actions names a call direction
     * instead.
     */
    CALLS_INCOMING_CALL("calls","incoming_call"),
    CALLS_OUTGOING_CALL("calls","outgoing_call"),

    /**
     * Keys are matched as exact strings, so they cannot be derived from constant names: this
     * category is "screenshare" with no underscore, and its request action is
     * "request_screenshare".
     */
    SCREEN_SHARE_SHARE_MY_SCREEN("screenshare","share_my_screen"),
    SCREEN_SHARE_REQUEST_SCREEN_SHARE("screenshare","request_screenshare"),

    WIDGET_REORDER_VIEW("widget_reorder","view"),
    WIDGET_REORDER_MANAGE("widget_reorder","manage"),

    NOTES_ADD("notes","add"),
    NOTES_EDIT("notes","edit"),
    NOTES_DELETE("notes","delete"),

    CANNED_REPLIES_VIEW("canned_replies","view"),
    CANNED_REPLIES_VIEW_ASSOCIATE("canned_replies","view_associate"),
    CANNED_REPLIES_ADD("canned_replies","add"),
    CANNED_REPLIES_EDIT("canned_replies","edit"),
    CANNED_REPLIES_DELETE("canned_replies","delete"),
    CANNED_REPLIES_MANAGE_ALL_DEPARTMENTS("canned_replies","manage_all_departments"),

    /**
     * This is a separate category from "canned_replies", so the same action keys resolve to these
     * constants when paired with "canned_replies_private".
     */
    CANNED_REPLIES_PRIVATE_VIEW("canned_replies_private","view"),
    CANNED_REPLIES_PRIVATE_VIEW_ASSOCIATE("canned_replies_private","view_associate"),
    CANNED_REPLIES_PRIVATE_ADD("canned_replies_private","add"),
    CANNED_REPLIES_PRIVATE_EDIT("canned_replies_private","edit"),
    CANNED_REPLIES_PRIVATE_DELETE("canned_replies_private","delete"),
    CANNED_REPLIES_PRIVATE_MANAGE_ALL_DEPARTMENTS("canned_replies_private","manage_all_departments"),

    FAQ_VIEW("faq","view"),
    FAQ_VIEW_ASSOCIATE("faq","view_associate"),
    FAQ_ADD("faq","add"),
    FAQ_EDIT("faq","edit"),
    FAQ_DELETE("faq","delete"),

    ARTICLES_VIEW("articles","view"),
    ARTICLES_VIEW_ASSOCIATE("articles","view_associate"),
    ARTICLES_ADD("articles","add"),
    ARTICLES_EDIT("articles","edit"),
    ARTICLES_DELETE("articles","delete"),

    SMALL_TALK_VIEW("small_talk","view"),
    SMALL_TALK_VIEW_ASSOCIATE("small_talk","view_associate"),
    SMALL_TALK_ADD("small_talk","add"),
    SMALL_TALK_EDIT("small_talk","edit"),
    SMALL_TALK_DELETE("small_talk","delete"),

    BUSINESS_TERMS_VIEW("business_terms","view"),
    BUSINESS_TERMS_VIEW_ASSOCIATE("business_terms","view_associate"),
    BUSINESS_TERMS_ADD("business_terms","add"),
    BUSINESS_TERMS_EDIT("business_terms","edit"),
    BUSINESS_TERMS_DELETE("business_terms","delete"),

    UAQ_VIEW("uaq","view"),
    UAQ_MANAGE("uaq","manage"),

    PROFILE_VIEW("profile","view"),
    PROFILE_MANAGE("profile","manage"),

    OPERATOR_VIEW("operator","view"),
    OPERATOR_MANAGE("operator","manage"),

    COMPANY_PROFILE_VIEW("company_profile","view"),
    COMPANY_PROFILE_MANAGE("company_profile","manage"),

    DEPARTMENTS_VIEW("departments","view"),
    DEPARTMENTS_MANAGE("departments","manage"),

    BRANDS_VIEW("brands","view"),
    BRANDS_MANAGE("brands","manage"),

    GLOBAL_SETTING_VIEW("global_setting","view"),
    GLOBAL_SETTING_MANAGE("global_setting","manage"),

    /**
     * Unlike the content categories above, this one uses "associate" rather than "view_associate".
     */
    EMAIL_TEMPLATE_VIEW("email_template","view"),
    EMAIL_TEMPLATE_ASSOCIATE("email_template","associate"),
    EMAIL_TEMPLATE_MANAGE("email_template","manage"),

    PROFANITY_LIBRARY_VIEW("profanity_library","view"),
    PROFANITY_LIBRARY_MANAGE("profanity_library","manage"),

    PERSONALISE_TAGS_VIEW("personalise_tags","view"),
    PERSONALISE_TAGS_MANAGE("personalise_tags","manage"),

    APPLE_TV_VIEW("apple_tv","view"),
    APPLE_TV_MANAGE("apple_tv","manage"),

    FACEBOOK_VIEW("facebook","view"),
    FACEBOOK_MANAGE("facebook","manage"),

    TELEGRAM_VIEW("telegram","view"),
    TELEGRAM_MANAGE("telegram","manage"),

    INSTAGRAM_VIEW("instagram","view"),
    INSTAGRAM_MANAGE("instagram","manage"),

    WHATSAPP_VIEW("whatsapp","view"),
    WHATSAPP_MANAGE("whatsapp","manage"),

    LINE_VIEW("line","view"),
    LINE_MANAGE("line","manage"),

    WECHAT_VIEW("wechat","view"),
    WECHAT_MANAGE("wechat","manage"),

    TRIGGERS_VIEW("triggers","view"),
    TRIGGERS_MANAGE("triggers","manage"),

    VISITOR_ROUTING_VIEW("visitor_routing","view"),
    VISITOR_ROUTING_MANAGE("visitor_routing","manage"),

    CHAT_ROUTING_VIEW("chat_routing","view"),
    CHAT_ROUTING_MANAGE("chat_routing","manage"),

    CALL_ROUTING_VIEW("call_routing","view"),
    CALL_ROUTING_MANAGE("call_routing","manage"),

    LEAD_SCORING_VIEW("lead_scoring","view"),
    LEAD_SCORING_MANAGE("lead_scoring","manage"),

    COMPANY_SCORING_VIEW("company_scoring","view"),
    COMPANY_SCORING_MANAGE("company_scoring","manage"),

    SCHEDULE_REPORT_VIEW("schedule_report","view"),
    SCHEDULE_REPORT_MANAGE("schedule_report","manage"),

    ROLES_PERMISSION_VIEW("roles_permission","view"),
    ROLES_PERMISSION_MANAGE("roles_permission","manage"),

    MONITOR_CONVERSATION_VIEW("monitor_conversation","view"),
    MONITOR_CONVERSATION_MANAGE("monitor_conversation","manage"),

    MARK_SPAMMERS_VIEW("mark_spammers","view"),
    MARK_SPAMMERS_MANAGE("mark_spammers","manage"),

    MANAGE_DNT_VIEW("manage_dnt","view"),
    MANAGE_DNT_MANAGE("manage_dnt","manage"),

    ZOBOT_VIEW("zobot","view"),
    ZOBOT_MANAGE("zobot","manage"),

    ANSWER_BOT_VIEW("answer_bot","view"),
    ANSWER_BOT_MANAGE("answer_bot","manage"),

    WEBHOOKS_VIEW("webhooks","view"),
    WEBHOOKS_MANAGE("webhooks","manage"),

    WIDGET_VIEW("widget","view"),
    WIDGET_MANAGE("widget","manage"),
    WIDGET_ASSOCIATE("widget","associate"),

    FORM_CONTROLLERS_VIEW("form_controllers","view"),
    FORM_CONTROLLERS_MANAGE("form_controllers","manage"),
    FORM_CONTROLLERS_ASSOCIATE("form_controllers","associate"),

    PLUGS_VIEW("plugs","view"),
    PLUGS_MANAGE("plugs","manage"),
    PLUGS_ASSOCIATE("plugs","associate"),

    INTEGRATIONS_VIEW("integrations","view"),
    INTEGRATIONS_MANAGE("integrations","manage"),

    /**
     * The import and export categories put the target in the action key. For example,
     * ("import_module", "faq_import") resolves here, while ("faq", "add") resolves to FAQ_ADD.
     */
    IMPORT_MODULE_ARTICLES_IMPORT("import_module","articles_import"),
    IMPORT_MODULE_FAQ_IMPORT("import_module","faq_import"),
    IMPORT_MODULE_ZOBOT_IMPORT("import_module","zobot_import"),

    EXPORT_MODULE_LEADS_EXPORT("export_module","leads_export"),
    EXPORT_MODULE_CONTACTS_EXPORT("export_module","contacts_export"),
    EXPORT_MODULE_CHAT_EXPORT("export_module","chat_export"),
    EXPORT_MODULE_REPORT_EXPORT("export_module","report_export"),
    EXPORT_MODULE_FEEDBACK_EXPORT("export_module","feedback_export"),
    EXPORT_MODULE_ZOBOT_EXPORT("export_module","zobot_export"),

    RECYCLE_BIN_VIEW("recycle_bin","view"),
    RECYCLE_BIN_RESTORE("recycle_bin","restore"),
    RECYCLE_BIN_DELETE("recycle_bin","delete"),

    /**
     * Each report category has only a view action, so a lookup such as ("brands_report", "manage")
     * yields null.
     */
    BRANDS_REPORT_VIEW("brands_report","view"),
    OPERATOR_REPORT_VIEW("operator_report","view"),
    BOTS_REPORT_VIEW("bots_report","view"),
    /**
     * The category key is "liveinsights" as one word, not split the way the constant name is.
     */
    LIVE_IN_SIGHTS_VIEW("liveinsights","view"),
    OVERVIEW_REPORT_VIEW("overview_report","view"),
    VISITOR_REPORT_VIEW("visitor_report","view"),
    ACTIVITY_REPORT_VIEW("activity_report","view"),
    /**
     * The semicolon closes the constant list and is required because members follow it.
     */
    OPERATOR_OLD_REPORT_VIEW("operator_old_report","view");

    /**
     * Both constructor properties are private, so these getters are the only way callers read the
     * pair.
     */
    fun getCategoryKey() = categoryKey

    fun getKey() = key

    companion object {
        /**
         * Scans entries in declaration order and compares both keys case-sensitively. For example,
         * ("faq", "edit") returns FAQ_EDIT, while ("FAQ", "edit") and ("faq", "manage") both
         * return null. The scan is linear on every call, with nothing cached.
         */
        fun fromValue(categoryKey: String, key: String): PermissionsSubCategoryActions? =
            entries.find { it.getCategoryKey() == categoryKey && it.getKey() == key }
    }
}
