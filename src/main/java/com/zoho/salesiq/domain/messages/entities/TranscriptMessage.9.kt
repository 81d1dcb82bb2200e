package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Sealed, so a when over transcript rows must cover Message, ShowSummary and VisitorInfoHeader or
 * add an else branch.
 */
sealed class TranscriptMessage {
    /**
     * reply holds another Message, so a message can nest the one it answers; reactions is
     * non-null, so callers need no null check.
     */
    data class Message(
        val id: Int,
        val type: MessageType,
        val sender: Sender,
        @JsonKey("text") val text: String?,
        @JsonKey("alt_text") val altText: String?,
        @JsonKey("attachment") val attachment: Attachment?,
        @JsonKey("file_meta") val fileMeta: FileMeta?,
        @JsonKey("properties") val properties: Properties?,
        @JsonKey("data") val data: Any?,
        @JsonKey("reactions") val reactions: List<Reaction>,
        @JsonKey("edited_data") val editedData: EditedData?,
        @JsonKey("replyto_id") val replyToId: String?,
        @JsonKey("reply") val reply: TranscriptMessage.Message?,
        @JsonKey("meta") val meta: Meta?,
        @JsonKey("deleted_sender") val deletedSender: Sender?,
        @JsonKey("parent_id") val parentId: String?
    ) : TranscriptMessage() {
        /**
         * JvmOverloads gives Java callers constructors taking id and name, optionally type; isBot
         * stays false unless passed.
         */
        @Keep
        data class Sender @JvmOverloads constructor(
            @JsonKey("id") val id: String?,
            @JsonKey("name") val name: String?,
            @JsonKey("type") val type: String? = null,
            val isBot: Boolean = false,
        )

        /**
         * Keep stops shrinking from renaming or removing these classes, which the name-based JSON
         * mapping relies on.
         */
        @Keep
        data class Properties(
            @JsonKey("video_call_meta") val videoCallMeta: VideoCallMeta?,
            @JsonKey("translate") val translate: Translate?,
        )

        @Keep
        data class Translate(
            @JsonKey("uuid") val uuid: String?,
            @JsonKey("translation_data") val translationData: List<TranslationData>?
        )

        /**
         * translations stays a raw Gson JsonObject; its keys are read by whoever consumes it.
         */
        data class TranslationData(
            @JsonKey("translations") val translations: JsonObject?,
            @JsonKey("language") val language: String?
        )

        @Keep
        data class VideoCallMeta(
            @JsonKey("title") val title: String?,
            @JsonKey("cancelled_by") val cancelledBy: String?,
            @JsonKey("status") val status: Int?,
            @JsonKey("call_id") val callId: String?,
            @JsonKey("start_time") val startTime: Long?,
            @JsonKey("end_time") val endTime: Long?,
            @JsonKey("call_duration") val callDuration: String?,
            @JsonKey("message") val message: String?,
            @JsonKey("missed_timestamp") val missedTimestamp: Long?,
            @JsonKey("cancelled_timestamp") val cancelledTimestamp: Long?,
            @JsonKey("view") val view: URL?,
            @JsonKey("recording_status") val recordingStatus: Int?
        )

        @Keep
        data class Attachment(
            @JsonKey("id") val id: String?,
            @JsonKey("file_type") val fileType: String?
        )

        /**
         * Mirrors a payload where client_msg_id sits under meta.meta, one level below message_id.
         */
        @Keep
        data class Meta(
            @JsonKey("message_id") val messageId: Long?,
            @JsonKey("meta") val nestedMeta: NestedMeta?
        ) {
            @Keep
            data class NestedMeta(
                @JsonKey("client_msg_id") val clientMessageId: String?
            )
        }
    }

    data class ShowSummary(
        val conversationId: Long?
    ) : TranscriptMessage()

    /**
     * Fields are var so the header can be filled in after construction; currentPage and
     * currentPageUrl each also accept the key spelled without the underscore.
     */
    data class VisitorInfoHeader(
        @JsonKey("name") var name: String?,
        @JsonKey("first_name") var firstName: String?,
        @JsonKey("last_name") var lastName: String?,
        @JsonKey("salutation") var salutation: String?,
        @JsonKey("city") var city: String?,
        @JsonKey("country") var country: String?,
        @JsonKey("email") var email: String?,
        @JsonKey("current_page", alternate = ["currentpage"]) var currentPage: String?,
        @JsonKey("current_url", alternate = ["currenturl"]) var currentPageUrl: String?,
        var chatId: String?,
        var uvid: String?
    ) : TranscriptMessage()
}
