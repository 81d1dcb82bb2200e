package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Being sealed, every subclass is known at compile time, so a `when` over it can be exhaustive
 * without an else branch.
 */
sealed class TranscriptMessage(
    open val id: Int,
    open val time: String,
    open val chatId: String,
    open val value: Any?,
    open val type: MessageType,
    open val sender: Sender,
    open val channelMessageOptions: ChannelMessageOptions?,
    open val status: Int
) {
    /**
     * Returns null only when value is null; otherwise value's toString() with surrounding
     * whitespace trimmed, so a blank value yields an empty string rather than null.
     */
    fun toTTSMessage() = this.value?.toString()?.trim()

    /**
     * Positional arguments here take chatId before time, the reverse of the base constructor, so
     * keep calls to Message named. When status is omitted it is -100, and channelMessageOptions is
     * omitted as null. Each override is passed straight to the base constructor, so base and
     * subclass properties hold the same values.
     */
    class Message(
        override val id: Int,
        override val chatId: String,
        override val time: String,
        override val value: Any?,
        override val type: MessageType,
        override val sender: Sender,
        override val channelMessageOptions: ChannelMessageOptions? = null,
        override val status: Int = -100,
        val meta: Meta? = null
    ) : TranscriptMessage(
        id = id,
        chatId = chatId,
        time = time,
        value = value,
        type = type,
        sender = sender,
        channelMessageOptions = channelMessageOptions,
        status = status
    ) {

        // Message metadata; every field is optional and defaults to null.
        @Keep
        data class Meta(
            @JsonKey("hand_off") val handOff: Boolean? = null,
            @JsonKey("mask") val mask: Boolean? = null,
            @JsonKey("restrict") val restrict: Boolean? = null,
            @JsonKey("content_moderation_warning") val contentModerationWarning: Boolean? = null,
            @JsonKey("content_moderation_close") val contentModerationClose: Boolean? = null,
            @JsonKey("content_moderation_block") val contentModerationBlock: Boolean? = null,
            @JsonKey("handoff_config") val handoffConfig: HandoffConfig? = null,
            @JsonKey("typing_delay") val typingDelay: Int? = null,
            @JsonKey("version") val version: Int? = null,
            @JsonKey("is_question") val isQuestion: Boolean? = null,
            @JsonKey("display_card") val displayCard: DisplayCard? = null,
            @JsonKey("meta_type") val metaType: String? = null,
            @JsonKey("operation_user") val operationUser: OperationUser? = null,
            @JsonKey("message_action") val messageAction: MessageAction? = null,
            @JsonKey("translation_data") val translationData: TranslationData? = null,
            @JsonKey("article") val article: String? = null,
            @JsonKey("created_time") val createdTime: String? = null,
            @JsonKey("creator") val creator: OperationUser? = null,
            @JsonKey("id") val id: String? = null,
            @JsonKey("last_modified_time") val lastModifiedTime: String? = null,
            @JsonKey("last_modifier") val lastModifier: OperationUser? = null,
            @JsonKey("published_time") val publishedTime: String? = null,
            @JsonKey("resource_type") val resourceType: String? = null,
            @JsonKey("title") val title: String? = null,
            @JsonKey("type") val type: String? = null,
            @JsonKey("file") val file: MessageResponse.FileData? = null,
            @JsonKey("whatsapp_template") val whatsappTemplate: MessageResponse.WhatsappTemplate? = null
        )
    }
}
