/*
 * Models the portal configuration JSON that Gson reads into nested data classes covering email
 * sender and carbon-copy settings, data-privacy flags and chat-window options. Every property is
 * nullable, so a key missing from the payload leaves null and callers must handle it.
 */
package com.zoho.salesiq.data.portal.datasources.remote.responses

import com.google.gson.annotations.SerializedName

data class PortalConfigurationsResponse(
    @SerializedName("email")
    val email: Email?,
    @SerializedName("data_privacy")
    val dataPrivacy: DataPrivacy?,
    @SerializedName("chat_window")
    val chatWindow: ChatWindow?
) {
    /**
     * The from_email key fills emailConfigurations, and carbon_copy reuses the same
     * EmailConfigurations shape.
     */
    data class Email(
        @SerializedName("from_email")
        val emailConfigurations: EmailConfigurations?,
        @SerializedName("carbon_copy")
        val carbonCopy: EmailConfigurations?
    )

    /**
     * email_id and email_ids are separate keys, and email_ids stays one String rather than a list.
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
    )

    data class DataPrivacy(
        @SerializedName("mask_ip")
        val maskIp: Boolean?,
        @SerializedName("password_protected")
        val passwordProtected: Boolean?
    )

    /**
     * chatBar, translatorType and googleTranslationMode are raw strings that nothing here checks.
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
        val conversationSummary: ConversationSummaryConfiguration?
    )

    /**
     * status is a raw string nested under conversation_summary.
     */
    data class ConversationSummaryConfiguration(
        @SerializedName("status")
        val status: String?
    )
}
