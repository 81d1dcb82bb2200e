package com.zoho.salesiq.data.messages.datasource.remote.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.bwd

/**
 * Every field is nullable, so a key missing from the payload gives null. The var fields are in the
 * primary constructor, so changing one changes equals and hashCode; don't change them while the
 * instance is a set element or a map key.
 */
data class MessageResponse(
    @bwd("client_message_id")
    val clientMessageId: String?,
    @bwd("id")
    val uid: String?,
    @bwd("last_message_time")
    val lastMessageTime: String?,
    @bwd("message")
    val message: Message?,
    @bwd("recording_data")
    val recordingData: RecordingData?,
    @bwd("reply_to")
    val replyTo: ReplyTo?,
    @bwd("meta")
    val meta: TranscriptMessage.Message.Meta?,
    @bwd("sequence_id")
    val sequenceId: String?,
    @bwd("sender")
    val sender: TranscriptMessage.Message.Sender?,
    @bwd("time")
    val time: String?,
    @bwd("type")
    val type: String?,
    @bwd("translation_data")
    val translationData: TranscriptMessage.Message.TranslationData?,
    @bwd("is_read")
    var isRead: Boolean?,
    @bwd("last_read_message_id")
    var lastReadMessageId: String?,
    @bwd("edited")
    var isEdited: Boolean?,
    @bwd("edited_time")
    var editedTime: String?,
    @bwd("deleted")
    var isDeleted: Boolean?,
    @bwd("deleted_time")
    var deletedTime: String?
) {
    /**
     * Holds a name change split into salutation, first and last name.
     */
    @Keep
    data class ChangeList(
        @bwd("last_name")
        val lastName: String?,
        @bwd("first_name")
        val firstName: String?,
        @bwd("salutation")
        val salutation: String?
    )

    /**
     * All fields default to null, so an empty instance can be built with no arguments.
     */
    @Keep
    data class FileData(
        @bwd("attachment_id")
        val attachmentId: String? = null,
        @bwd("url")
        val url: String? = null,
        @bwd("name")
        val name: String? = null,
        @bwd("size")
        val size: String? = null,
        @bwd("type")
        val type: String? = null,
        @bwd("id")
        val id: String? = null
    )

    @Keep
    data class Footer(
        @bwd("type")
        val type: String? = null,
        @bwd("message")
        val message: String? = null
    )

    /**
     * Same shape as Footer. Both hold a type and a message text.
     */
    @Keep
    data class Header(
        @bwd("type")
        val type: String? = null,
        @bwd("message")
        val message: String? = null
    )

    /**
     * message is typed Any? because its value is not fixed to one shape, so readers must check its
     * type before casting. The raw "media" key fills unParsedMedia as a String, while the
     * structured media object is read from "parse_media".
     */
    @Keep
    data class Message(
        @bwd("components")
        val components: String? = null,
        @bwd("auto_reject")
        val autoReject: Boolean? = null,
        @bwd("department")
        val department: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @bwd("attender")
        val attender: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @bwd("message", alternate = ["msg"])
        val message: Any? = null,
        @bwd("mode")
        val mode: String? = null,
        @bwd("operation")
        val operation: String? = null,
        @bwd("operation_user", alternate = ["opruser"])
        val operationUser: TranscriptMessage.Message.InfoMessage.OperationUser? = null,
        @bwd("changelist")
        val changelist: List<JsonElement>? = null,
        @bwd("changeset")
        val changeset: String? = null,
        @bwd("time")
        val time: String? = null,
        @bwd("ip")
        val ip: String? = null,
        @bwd("media")
        val unParsedMedia: String? = null,
        @bwd("parse_media")
        val media: TranscriptMessage.Message.InfoMessage.Media? = null,
        @bwd("call_duration")
        val callDuration: String? = null,
        @bwd("media_id", alternate = ["mediaid"])
        val mediaId: String? = null,
        @bwd("transfer_to")
        val transferTo: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @bwd("transfer_details", alternate = ["transferdetails"])
        val transferDetails: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @bwd("user_list", alternate = ["userlist"])
        val userList: TranscriptMessage.Message.InfoMessage.UserList? = null,
        @bwd("message_size", alternate = ["msgsize"])
        val messageSize: Int? = null,
        @bwd("comment")
        val comment: String? = null,
        @bwd("file")
        val file: File? = null,
        @bwd("error")
        val error: String? = null,
        @bwd("text")
        val text: String? = null,
        @bwd("translated_text")
        val translatedText: String? = null,
        @bwd("title")
        val title: String? = null,
        @bwd("type")
        val type: String? = null,
        @bwd("visitor_data", alternate = ["VISITORDATA"])
        val visitorData: TranscriptMessage.Message.InfoMessage.VisitorData? = null,
        @bwd("action")
        val action: String? = null,
        @bwd("attender_wms_id", alternate = ["attenderwmsid"])
        val attenderWmsId: String? = null,
        @bwd("is_visitor_access", alternate = ["isvisitoraccess"])
        val isVisitorAccess: Boolean? = null
    ) {
        // Unlike FileData, these fields have no defaults, so every value must be passed when
        // building one directly. Alternates like "fName" and "dim" match the compact payload keys.
        @Keep
        data class File(
            @bwd("blur_image", alternate = ["blurimg"])
            val blurImage: String?,
            @bwd("attachment_id")
            val attachmentId: String?,
            @bwd("dimensions", alternate = ["dim"])
            val dimensions: TranscriptMessage.Message.Dimensions?,
            @bwd("id", alternate = ["fileId"])
            val id: String?,
            @bwd("name", alternate = ["fName"])
            val name: String?,
            @bwd("size")
            val size: String?,
            @bwd("type")
            val type: String?,
            @bwd("url")
            val url: String?,
            @bwd("content")
            val content: String?,
        )
    }

    @Keep
    data class PlaceholderValues(
        @bwd("body")
        val body: List<String>? = null
    )

    /**
     * The key is "is_recording_progress", not the property name. The field is non-null and
     * defaults to false when left out of the constructor.
     */
    @Keep
    data class RecordingData(
        @bwd("source")
        val source: String?,
        @bwd("is_recording_progress")
        val isRecordingInProgress: Boolean = false
    )

    /**
     * Times are Long and sequenceId is Int here, while the outer response holds them as String, so
     * comparing a reply with its parent needs a conversion. The alternate keys accept the compact
     * payload form too, for example "msgid" as well as "client_message_id". originalMessage is the
     * only field with no bwd key.
     */
    @Keep
    data class ReplyTo(
        @bwd("client_message_id", alternate = ["msgid"])
        val clientMessageId: String?,
        @bwd("id", alternate = ["msguid"])
        val uid: String?,
        @bwd("is_read", alternate = ["read"])
        val isRead: Boolean?,
        @bwd("last_message_time", alternate = ["lmsgtime"])
        val lastMessageTime: Long?,
        @bwd("message", alternate = ["msg"])
        val message: Message?,
        @bwd("translation_data")
        val translationData: TranscriptMessage.Message.TranslationData?,
        @bwd("translated_message")
        val translatedMessage: String?,
        val originalMessage: String?,
        @bwd("sender")
        val sender: TranscriptMessage.Message.Sender?,
        @bwd("sequence_id", alternate = ["sequenceId"])
        val sequenceId: Int?,
        @bwd("time")
        val time: Long?,
        @bwd("type")
        val type: String?,
        @bwd("resource_type")
        val resourceType: String?,
        @bwd("mark_down")
        val markDowns: List<MarkDown>?,
        @bwd("meta")
        val meta: TranscriptMessage.Message.Meta?
    )

    @Keep
    data class TemplateData(
        @bwd("file")
        val file: FileData? = null,
        @bwd("whatsapp_template")
        val whatsappTemplate: WhatsappTemplate? = null
    )

    /**
     * placeholderValues.body holds the values as a list of strings.
     */
    @Keep
    data class WhatsappTemplate(
        @bwd("is_static")
        val isStatic: Boolean? = null,
        @bwd("message")
        val message: String? = null,
        @bwd("id")
        val id: String? = null,
        @bwd("language")
        val language: String? = null,
        @bwd("placeholder_values")
        val placeholderValues: PlaceholderValues? = null,
        @bwd("header")
        val header: Header? = null,
        @bwd("footer")
        val footer: Footer? = null
    )
}
