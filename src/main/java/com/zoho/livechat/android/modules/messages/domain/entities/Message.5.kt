package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class Message(
    @JsonKey("chat_id") private val chatId: String?,
    @JsonKey("message_id") private val id: String?,
    @JsonKey("message") private val content: String?,
    @JsonKey("attachment") private val attachment: Attachment?,
    @JsonKey("mode") private val mode: MessageMode?,
) {

    /**
     * Key spellings here differ from Message ("chatid" rather than "chat_id") and must stay
     * exactly as written. When built in code, only size and isFeedbackCardExpired default to
     * non-null values, and feedbackTime is the only mutable field.
     */
    @Keep
    data class Attachment(
        @JsonKey("mode") val mode: String? = null,
        @JsonKey("chatid") val chatId: String? = null,
        @JsonKey("att_type") val attachmentType: AttachmentType? = null,
        @JsonKey("fileId") val fileId: String? = null,
        @JsonKey("id") val id: String? = null,
        @JsonKey("attachment_id") val attachmentId: String? = null,
        @JsonKey("content") val content: String? = null,
        @JsonKey("blur_image") val blurImage: String? = null,
        @JsonKey("size") val size: Long = 0,
        @JsonKey("name") val fileName: String? = null,
        @JsonKey("url") val url: String? = null,
        @JsonKey("dimensions") val dimensions: Dimension? = null,
        @JsonKey("operation_user") val operationUser: User? = null,
        @JsonKey("user_list") val userList: JsonObject? = null,
        @JsonKey("transferdetails") val transferDetails: JsonObject? = null,
        @JsonKey("hideemailview") val hideEmailView: String? = null,
        @JsonKey("ratingmessage") val ratingMessage: String? = null,
        @JsonKey("rating") val rating: Int? = null,
        @JsonKey("msg_time") val messageTime: Long? = null,
        @JsonKey("time") val time: Long? = null,
        @JsonKey("userid") val userId: String? = null,
        @JsonKey("type") val type: String? = null,
        @JsonKey("rejected_users") val rejectedUsers: String? = null,
        @JsonKey("is_feedback_card_expired") val isFeedbackCardExpired: Boolean? = false,
        @JsonKey("feedback_time") var feedbackTime: Long? = null
    ) {

        enum class AttachmentType {

            @JsonKey("voice_note")
            VoiceNote,

            @JsonKey("chat_attachment")
            ChatAttachment
        }

        // Unlike Attachment, neither value has a default, so both must be passed when built in
        // code.
        @Keep
        data class Dimension(
            @JsonKey("height") val height: Double?,
            @JsonKey("width") val width: Double?
        )
    }
}
