/*
 * Maps each top-level permission category to the lowercase string key it is known by, and looks
 * such a key back up to its constant.
 */
package com.zoho.salesiq.data.rolesandpermissions.entities

enum class PermissionsCategory(val key: String) {
    TRACKING("tracking"),
    CONVERSATION("conversation"),
    CHAT_TOOL("chat_tool"),
    MEDIA("media"),
    FEEDBACK("feedback"),
    LAYOUT_CUSTOMIZATION("layout_customization"),
    LEADS("leads"),
    CONTACTS("contacts"),
    COMPANIES("companies"),
    NOTES("notes"),
    CANNED_MESSAGE("canned_message"),
    FAQ("faq"),
    ARTICLES("articles"),
    SMALL_TALK("small_talk"),
    BUSINESS_TERMS("business_terms"),
    UAQ("uaq"),
    GENERAL("general"),
    PERSONALISE("personalise"),
    CHANNELS("channels"),
    AUTOMATE("automate"),
    CONTROLS("controls"),
    BOT("bot"),
    DEVELOPERS("developers"),
    INTEGRATIONS("integrations"),
    IMPORT_EXPORT("import_export"),
    RECYCLE_BIN("recycle_bin"),
    USAGE_STATISTICS("usage_statistics"),
    REPORTS("reports");

    companion object {
        /**
         * Scans entries in declaration order for an exactly equal key, so matching is
         * case-sensitive; an unknown key such as "Tracking" gives null instead of throwing as
         * valueOf would.
         */
        fun fromValue(key: String): PermissionsCategory? {
            return entries.firstOrNull { it.key == key }
        }
    }
}
