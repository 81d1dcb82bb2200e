/*
 * Maps one remote chat message JSON object onto Kotlin types through Gson, with nearly every
 * property's JSON key set by SerializedName. MessageResponse is the top level: its message field
 * holds a Message body, reply_to holds a ReplyTo, and recording_data holds a RecordingData.
 * Several fields reuse nested TranscriptMessage types from the domain layer. Almost every property
 * is nullable, so a missing key leaves null and callers must check each one. Alternate keys let
 * one class read both long snake_case keys and shorter compact ones, while serializing writes only
 * the primary name. TemplateData, WhatsappTemplate, Header, Footer, PlaceholderValues and FileData
 * form a template tree that MessageResponse does not reference.
 */
package com.zoho.salesiq.data.messages.datasource.remote.responses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.zoho.salesiq.domain.messages.entities.MarkDown
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.google.gson.annotations.SerializedName

/**
 * The last six properties are var, so read, edit and delete state can be changed on a parsed
 * object in place. Because this is a data class, those vars take part in equals and hashCode, so
 * changing one on an instance held in a HashSet or used as a HashMap key makes it unfindable
 * there. time, lastMessageTime and sequenceId stay raw strings, and any numeric ordering needs
 * parsing by the caller.
 */
data class MessageResponse(
    @SerializedName("client_message_id")
    val clientMessageId: String?,
    @SerializedName("id")
    val uid: String?,
    @SerializedName("last_message_time")
    val lastMessageTime: String?,
    @SerializedName("message")
    val message: Message?,
    @SerializedName("recording_data")
    val recordingData: RecordingData?,
    @SerializedName("reply_to")
    val replyTo: ReplyTo?,
    @SerializedName("meta")
    val meta: TranscriptMessage.Message.Meta?,
    @SerializedName("sequence_id")
    val sequenceId: String?,
    @SerializedName("sender")
    val sender: TranscriptMessage.Message.Sender?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("translation_data")
    val translationData: TranscriptMessage.Message.TranslationData?,
    @SerializedName("is_read")
    var isRead: Boolean?,
    @SerializedName("last_read_message_id")
    var lastReadMessageId: String?,
    @SerializedName("edited")
    var isEdited: Boolean?,
    @SerializedName("edited_time")
    var editedTime: String?,
    @SerializedName("deleted")
    var isDeleted: Boolean?,
    @SerializedName("deleted_time")
    var deletedTime: String?
) {
    /**
     * Holds a last name, first name and salutation as nullable strings. No property in this file
     * is declared with this type.
     */
    @Keep
    data class ChangeList(
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("salutation")
        val salutation: String?
    )

    /**
     * File details for a template attachment, reached through TemplateData.file; size is a String
     * here, unlike Message.messageSize, which is an Int. Every parameter defaults to null, so
     * Kotlin also emits a no-argument constructor that Gson can use, and absent keys stay null.
     */
    @Keep
    data class FileData(
        @SerializedName("attachment_id")
        val attachmentId: String? = null,
        @SerializedName("url")
        val url: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("size")
        val size: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("id")
        val id: String? = null
    )

    /**
     * Header and Footer share the same two keys, type and message, and both hang off
     * WhatsappTemplate.
     */
    @Keep
    data class Footer(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("message")
        val message: String? = null
    )

    /**
     * Same shape as Footer, but as a distinct type a Header value cannot be passed where
     * WhatsappTemplate expects a Footer.
     */
    @Keep
    data class Header(
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("message")
        val message: String? = null
    )

    /**
     * message is typed Any?, so Gson's object adapter fills it with a String, a Double for any
     * JSON number, a Map for an object or a List for an array, and callers must test the runtime
     * type before use; both "message" and "msg" land there. The key "media" goes to unParsedMedia
     * as a plain string, while "parse_media" goes to the typed media object. changelist keeps its
     * entries as raw JsonElement with no typed mapping at parse time.
     */
    @Keep
    data class Message(
        @SerializedName("components")
        val components: String? = null,
        @SerializedName("auto_reject")
        val autoReject: Boolean? = null,
        @SerializedName("department")
        val department: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @SerializedName("attender")
        val attender: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @SerializedName("message", alternate = ["msg"])
        val message: Any? = null,
        @SerializedName("mode")
        val mode: String? = null,
        @SerializedName("operation")
        val operation: String? = null,
        @SerializedName("operation_user", alternate = ["opruser"])
        val operationUser: TranscriptMessage.Message.InfoMessage.OperationUser? = null,
        @SerializedName("changelist")
        val changelist: List<JsonElement>? = null,
        @SerializedName("changeset")
        val changeset: String? = null,
        @SerializedName("time")
        val time: String? = null,
        @SerializedName("ip")
        val ip: String? = null,
        @SerializedName("media")
        val unParsedMedia: String? = null,
        @SerializedName("parse_media")
        val media: TranscriptMessage.Message.InfoMessage.Media? = null,
        @SerializedName("call_duration")
        val callDuration: String? = null,
        @SerializedName("media_id", alternate = ["mediaid"])
        val mediaId: String? = null,
        @SerializedName("transfer_to")
        val transferTo: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @SerializedName("transfer_details", alternate = ["transferdetails"])
        val transferDetails: TranscriptMessage.Message.InfoMessage.TransferDetails? = null,
        @SerializedName("user_list", alternate = ["userlist"])
        val userList: TranscriptMessage.Message.InfoMessage.UserList? = null,
        @SerializedName("message_size", alternate = ["msgsize"])
        val messageSize: Int? = null,
        @SerializedName("comment")
        val comment: String? = null,
        @SerializedName("file")
        val file: File? = null,
        @SerializedName("error")
        val error: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("translated_text")
        val translatedText: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("type")
        val type: String? = null,
        @SerializedName("visitor_data", alternate = ["VISITORDATA"])
        val visitorData: TranscriptMessage.Message.InfoMessage.VisitorData? = null,
        @SerializedName("action")
        val action: String? = null,
        @SerializedName("attender_wms_id", alternate = ["attenderwmsid"])
        val attenderWmsId: String? = null,
        @SerializedName("is_visitor_access", alternate = ["isvisitoraccess"])
        val isVisitorAccess: Boolean? = null
    ) {
        // File info inside a message body; the alternates accept short keys such as "dim",
        // "fName", "fileId" and "blurimg". No parameter has a default, so there is no no-argument
        // constructor. Gson then creates the object without running a constructor and leaves
        // absent keys null.
        @Keep
        data class File(
            @SerializedName("blur_image", alternate = ["blurimg"])
            val blurImage: String?,
            @SerializedName("attachment_id")
            val attachmentId: String?,
            @SerializedName("dimensions", alternate = ["dim"])
            val dimensions: TranscriptMessage.Message.Dimensions?,
            @SerializedName("id", alternate = ["fileId"])
            val id: String?,
            @SerializedName("name", alternate = ["fName"])
            val name: String?,
            @SerializedName("size")
            val size: String?,
            @SerializedName("type")
            val type: String?,
            @SerializedName("url")
            val url: String?,
            @SerializedName("content")
            val content: String?,
        )
    }

    /**
     * body is null when the key is absent, which differs from an empty list when the JSON holds
     * [].
     */
    @Keep
    data class PlaceholderValues(
        @SerializedName("body")
        val body: List<String>? = null
    )

    /**
     * source has no default, so the class has no no-argument constructor and Gson never applies
     * the default false. A missing is_recording_progress still reads as false because the field is
     * a JVM primitive boolean. An explicit JSON null also leaves false, since Gson does not assign
     * null to a primitive field.
     */
    @Keep
    data class RecordingData(
        @SerializedName("source")
        val source: String?,
        @SerializedName("is_recording_progress")
        val isRecordingInProgress: Boolean = false
    )

    /**
     * Times are Long and sequenceId is Int here, while the outer response holds them as String, so
     * comparing a reply with its parent needs a conversion. The alternate keys accept the compact
     * payload form too, for example "msgid" as well as "client_message_id". originalMessage is the
     * only field with no SerializedName key.
     */
    @Keep
    data class ReplyTo(
        @SerializedName("client_message_id", alternate = ["msgid"])
        val clientMessageId: String?,
        @SerializedName("id", alternate = ["msguid"])
        val uid: String?,
        @SerializedName("is_read", alternate = ["read"])
        val isRead: Boolean?,
        @SerializedName("last_message_time", alternate = ["lmsgtime"])
        val lastMessageTime: Long?,
        @SerializedName("message", alternate = ["msg"])
        val message: Message?,
        @SerializedName("translation_data")
        val translationData: TranscriptMessage.Message.TranslationData?,
        @SerializedName("translated_message")
        val translatedMessage: String?,
        val originalMessage: String?,
        @SerializedName("sender")
        val sender: TranscriptMessage.Message.Sender?,
        @SerializedName("sequence_id", alternate = ["sequenceId"])
        val sequenceId: Int?,
        @SerializedName("time")
        val time: Long?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("resource_type")
        val resourceType: String?,
        @SerializedName("mark_down")
        val markDowns: List<MarkDown>?,
        @SerializedName("meta")
        val meta: TranscriptMessage.Message.Meta?
    )

    /**
     * Pairs an optional FileData attachment with an optional WhatsappTemplate, so either, both or
     * neither may be present.
     */
    @Keep
    data class TemplateData(
        @SerializedName("file")
        val file: FileData? = null,
        @SerializedName("whatsapp_template")
        val whatsappTemplate: WhatsappTemplate? = null
    )

    /**
     * Describes a template by id, language and message text, with an optional header, footer and
     * placeholder body values. isStatic is a nullable Boolean, so callers must handle three
     * states: true, false and absent (null).
     */
    @Keep
    data class WhatsappTemplate(
        @SerializedName("is_static")
        val isStatic: Boolean? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("language")
        val language: String? = null,
        @SerializedName("placeholder_values")
        val placeholderValues: PlaceholderValues? = null,
        @SerializedName("header")
        val header: Header? = null,
        @SerializedName("footer")
        val footer: Footer? = null
    )
}
