/*
 * Holds the portal's email, data-privacy and chat-window settings, with each Gson SerializedName
 * key mapping a snake_case JSON field onto a property. Every property is nullable, so a key
 * missing from the payload becomes null instead of failing. The nested enums turn raw strings into
 * fixed choices, falling back to a default for unknown text.
 */
package com.zoho.salesiq.domain.portal.entities

import com.zoho.salesiq.data.portal.datasources.remote.responses.PortalConfigurationsResponse
import com.google.gson.annotations.SerializedName

data class PortalConfigurations(
    @SerializedName("email")
    val email: Email?,
    @SerializedName("data_privacy")
    val dataPrivacy: DataPrivacy?,
    @SerializedName("chat_window")
    val chatWindow: ChatWindow?
) {
    data class Email(
        @SerializedName("from_email")
        val fromEmail: EmailConfigurations?,
        @SerializedName("carbon_copy")
        val carbonCopy: EmailConfigurations?
    )

    /**
     * One shape serves both the sender address and the carbon-copy settings in Email, so a field
     * may matter for only one of them.
     */
    data class EmailConfigurations(
        @SerializedName("enabled")
        val enabled: Boolean?,
        @SerializedName("email_id")
        val emailId: String?,
        @SerializedName("email_ids")
        val emailIds: String?,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("confirmed")
        val confirmed: Boolean?
    ) {
        enum class EmailType(val value: String) {
            OPERATOR("operator"), COMPANY("company"), BOTH("both");

            companion object {
                /**
                 * Matching is exact and case-sensitive, and any other text falls to BOTH:
                 * from("company") gives COMPANY, but from("Company") or from("") gives BOTH.
                 */
                fun from(value: String): EmailType {
                    return when {
                        value.equals(OPERATOR.value) -> OPERATOR
                        value.equals(COMPANY.value) -> COMPANY
                        else -> BOTH
                    }
                }
            }
        }
    }

    data class DataPrivacy(
        @SerializedName("mask_ip")
        val maskIp: Boolean?,
        @SerializedName("password_protected")
        val passwordProtected: Boolean?
    )

    /**
     * chatBar, translatorType and googleTranslationMode stay raw strings here, so a null or
     * unknown value survives parsing unchanged.
     */
    data class ChatWindow(
        @SerializedName("chat_bar")
        val chatBar: String?,
        @SerializedName("translator_type")
        val translatorType: String?,
        @SerializedName("show_typing_status")
        val showTypingStatus: Boolean?,
        @SerializedName("reveal_visitor_reply")
        val revealVisitorReply: Boolean?,
        @SerializedName("allow_file_transfer")
        val allowFileTransfer: Boolean?,
        @SerializedName("allow_audio_call")
        val allowAudioCall: Boolean?,
        @SerializedName("google_translation_mode")
        val googleTranslationMode: String?,
        @SerializedName("conversation_summary")
        val conversationSummary: PortalConfigurationsResponse.ConversationSummaryConfiguration?
    )

    enum class Mode(val value: String) {
        AUTOMATIC("automatic"), MANUAL("manual"), OFF("off");

        companion object {
            /**
             * Same exact matching as EmailType.from, but the fallback is OFF: from("auto") or
             * from("Manual") both give OFF.
             */
            fun from(value: String): Mode {
                return when {
                    value.equals(AUTOMATIC.value) -> AUTOMATIC
                    value.equals(MANUAL.value) -> MANUAL
                    else -> OFF
                }
            }
        }
    }

    /**
     * These values are mixed case, so an equals check against a chatBar string must match that
     * case exactly.
     */
    enum class ChatBar(val value: String) {
        SALESIQ("SalesIQ"), CLIQ("Cliq")
    }
}
