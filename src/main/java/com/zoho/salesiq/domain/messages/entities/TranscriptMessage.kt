/*
 * Models each row a chat transcript can show as one closed set of TranscriptMessage variants: a
 * tags row, a load-more marker with a time range, a date separator, a chat message, a summary
 * prompt and a visitor header. Message carries most of the data. Its nested Gson-annotated classes
 * describe the JSON parts of a message: file data, info messages, meta, replies, senders,
 * translations and call details. The classes declared directly in TranscriptMessage that do not
 * extend it are payload types, not rows. Because the hierarchy is sealed, a when over
 * TranscriptMessage can cover every row kind without an else branch.
 */
package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.presentation.messages.utils.WhatsappTemplate
import java.io.File
import java.net.URL
import java.util.ArrayList
import java.util.Hashtable
import com.google.gson.annotations.SerializedName

/**
 * Subclasses must live in this package and module, so adding a row type here makes every
 * exhaustive when over TranscriptMessage handle the new case.
 */
sealed class TranscriptMessage {
    /**
     * A single shared instance that carries no data, so every tags row is the same object and
     * compares equal by identity.
     */
    object ConversationTags : TranscriptMessage()

    /**
     * Both bounds are nullable, so one end of the range can be left open; equality is by value, so
     * two markers with the same bounds are equal.
     */
    data class LoadMore(
        val fromTime: Long?,
        val toTime: Long?
    ) : TranscriptMessage()

    /**
     * The date is kept as a ready-made string and is not parsed, so two separators are equal only
     * when their texts match exactly.
     */
    data class Date(val date: String) : TranscriptMessage()

    data class Message @JvmOverloads constructor(
        val id: Int,
        val soid: Long,
        val chatId: String? = null,
        val time: Long? = null,
        val text: String? = null,
        val textToDisplay: String? = null,
        val infoMessage: InfoMessage? = null,
        val translatedMessage: String? = null,
        val type: MessageType? = null,
        val category: MessageCategory? = null,
        val sender: Sender? = null,
        val sequenceId: Int? = null,
        val clientMessageId: String? = null,
        val uid: String? = null,
        val status: MessageStatus? = null,
        val meta: Meta? = null,
        val lastMessageTime: Long? = null,
        val side: MessageSide? = null,
        val canShowDp: Boolean? = null,
        val replyTo: ReplyTo? = null,
        val canShowDisplayName: Boolean? = null,
        val customDisplayName: String? = null,
        val fileData: FileData? = null,
        val progress:Int?=null,
        val showCallAgain:Boolean?=null,
        var isShowLoader: Boolean? = null,
        val isEdited: Boolean? = null,
        val editedTime: Long? = null,
        val deletedCount: Int? = null,
        val deletedTime: Long? = null,
        val isNonSyncedMessage: Boolean? = null,
        val templateData: WhatsappTemplate? =null,
        val recordingData: RecordingData? = null,
        val markDown: List<MarkDown> = emptyList(),
    ) : TranscriptMessage() {
        /**
         * Equal only when other is exactly a Message and every constructor property matches. The
         * != chain joined by || and then negated is the same as requiring all properties to be
         * equal. Nested values compare through their own data-class equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This also covers other == null, because null?.javaClass is null and differs from
            // this class.
            if (javaClass != other?.javaClass) return false

            // Kotlin does not smart-cast after a javaClass comparison, so the cast is written out;
            // it cannot fail, because the classes already matched.
            other as Message

            // Any property added to the constructor must be added here and in hashCode, or two
            // Messages that differ only in that property will compare equal.
            return ((id != other.id ||
                    soid != other.soid ||
                    chatId != other.chatId ||
                    time != other.time ||
                    text != other.text ||
                    textToDisplay != other.textToDisplay ||
                    infoMessage != other.infoMessage ||
                    translatedMessage != other.translatedMessage ||
                    type != other.type ||
                    category != other.category ||
                    sender != other.sender ||
                    sequenceId != other.sequenceId ||
                    clientMessageId != other.clientMessageId ||
                    uid != other.uid ||
                    status != other.status ||
                    meta != other.meta ||
                    lastMessageTime != other.lastMessageTime ||
                    side != other.side ||
                    canShowDp != other.canShowDp ||
                    replyTo != other.replyTo ||
                    canShowDisplayName != other.canShowDisplayName ||
                    customDisplayName != other.customDisplayName ||
                    fileData != other.fileData ||
                    progress != other.progress ||
                    showCallAgain != other.showCallAgain ||
                    isShowLoader != other.isShowLoader ||
                    isEdited != other.isEdited ||
                    editedTime != other.editedTime ||
                    deletedCount != other.deletedCount ||
                    deletedTime != other.deletedTime ||
                    isNonSyncedMessage != other.isNonSyncedMessage ||
                    templateData != other.templateData ||
                    recordingData != other.recordingData ||
                    markDown != other.markDown)).not()
        }

        /**
         * Folds every property into one Int with the multiply-by-31 pattern, using 0 for each
         * null. Example: id = 1 and soid = 2L give 31 * 1 + 2 = 33 after the second step. Each
         * later null only multiplies the running value by 31, and Int arithmetic wraps silently on
         * overflow.
         */
        override fun hashCode(): Int {
            var result = id
            // Long.hashCode mixes the upper and lower 32 bits, so soid values beyond the Int range
            // still affect the result.
            result = 31 * result + soid.hashCode()
            result = 31 * result + (chatId?.hashCode() ?: 0)
            result = 31 * result + (time?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (textToDisplay?.hashCode() ?: 0)
            result = 31 * result + (infoMessage?.hashCode() ?: 0)
            result = 31 * result + (translatedMessage?.hashCode() ?: 0)
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (category?.hashCode() ?: 0)
            result = 31 * result + (sender?.hashCode() ?: 0)
            result = 31 * result + (sequenceId?.hashCode() ?: 0)
            result = 31 * result + (clientMessageId?.hashCode() ?: 0)
            result = 31 * result + (uid?.hashCode() ?: 0)
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + (meta?.hashCode() ?: 0)
            result = 31 * result + (lastMessageTime?.hashCode() ?: 0)
            result = 31 * result + (side?.hashCode() ?: 0)
            result = 31 * result + (canShowDp?.hashCode() ?: 0)
            result = 31 * result + (replyTo?.hashCode() ?: 0)
            result = 31 * result + (canShowDisplayName?.hashCode() ?: 0)
            result = 31 * result + (customDisplayName?.hashCode() ?: 0)
            result = 31 * result + (fileData?.hashCode() ?: 0)
            result = 31 * result + (progress?.hashCode() ?: 0)
            result = 31 * result + (showCallAgain?.hashCode() ?: 0)
            // isShowLoader is mutable. Toggling it on a Message already held in a HashSet, or used
            // as a HashMap key, changes its hash, and lookups will no longer find that entry.
            result = 31 * result + (isShowLoader?.hashCode() ?: 0)
            result = 31 * result + (isEdited?.hashCode() ?: 0)
            result = 31 * result + (editedTime?.hashCode() ?: 0)
            result = 31 * result + (deletedCount?.hashCode() ?: 0)
            result = 31 * result + (deletedTime?.hashCode() ?: 0)
            result = 31 * result + (isNonSyncedMessage?.hashCode() ?: 0)
            result = 31 * result + (templateData?.hashCode() ?: 0)
            result = 31 * result + (recordingData?.hashCode() ?: 0)
            // markDown is non-null and defaults to an empty list, so no null check is needed; by
            // the List contract an empty list hashes to 1.
            result = 31 * result + markDown.hashCode()

            return result
        }

        @Keep
        data class ChangeList(
            @SerializedName("last_name") val lastName : String?,
            @SerializedName("first_name") val firstName : String?,
            @SerializedName("salutation") val salutation : String?,
        )

        /**
         * Keeps height and width as strings. Inside Message the name Dimensions resolves to this
         * class, not to the Int-based TranscriptMessage.Dimensions, so FileData.dimensions is
         * string-typed.
         */
        @Keep
        data class Dimensions(
            @SerializedName("height") val height: String?,
            @SerializedName("width") val width: String?,
        )

        /**
         * Describes an attachment both as the server sends it and as tracked locally, with the
         * local file, availability, retry and error flags. Several fields accept a second key
         * through alternate, for example "name" or "fName": Gson reads either on input but always
         * writes the value name. file has no SerializedName, so Gson uses the property name as its
         * key.
         */
        @Keep
        data class FileData @JvmOverloads constructor(
            val file: File? = null,
            @SerializedName(value = "blur_image")
            val blurImage: ByteArray? = null,
            @SerializedName(value = "attachment_id")
            val attachmentId: String? = null,
            @SerializedName(value = "dimensions", alternate = ["dim"])
            val dimensions: Dimensions? = null,
            @SerializedName(value = "id", alternate = ["fileId"])
            val id: String? = null,
            @SerializedName(value = "name", alternate = ["fName"])
            val name: String? = null,
            @SerializedName(value = "size")
            val size: String? = null,
            @SerializedName(value = "type")
            val type: String? = null,
            @SerializedName(value = "url")
            val url: String? = null,
            @SerializedName(value = "content")
            val content: String? = null,
            @SerializedName(value = "file_size")
            val fileSize: Double? = null,
            @SerializedName(value = "file_type")
            val fileType: String? = null,
            @SerializedName(value = "file_extension", alternate = ["file_ext"])
            val fileExtension: String? = null,
            @SerializedName(value = "mime_type")
            val mimeType: String? = null,
            @SerializedName(value = "file_status")
            val fileStatus: Int? = null,
            @SerializedName(value = "is_file_available_local")
            val isFileAvailableLocal: Boolean? = null,
            @SerializedName(value = "general_error")
            val generalError: Boolean? = null,
            @SerializedName(value = "error")
            val error: String? = null,
            @SerializedName(value = "is_retry_upload")
            val isRetryUpload: Boolean? = null
        )

        /**
         * Payload of an info or event message. Inside this class the names OperationUser,
         * UserList, TransferDetails, VisitorData and Media resolve to the nested classes below,
         * not to the same-named TranscriptMessage ones. message is typed Any, so Gson fills it
         * with whatever JSON shape arrives (string, number, map or list), and readers must check
         * its type. changelist stays as raw JsonElements, and media is read from the parse_media
         * key.
         */
        @Keep
        data class InfoMessage(
            @SerializedName("components") val components: String? = null,
            @SerializedName("operation_user") val operationUser: OperationUser?,
            @SerializedName("user_list") val userList: UserList?,
            @SerializedName("transfer_details") val transferDetails: TransferDetails?,
            @SerializedName("transfer_to") val transferTo: TransferDetails?,
            @SerializedName("type") val type: String?,
            @SerializedName("ip") val ip: String?,
            @SerializedName("message") val message: Any?,
            @SerializedName("changeset") val changeset: String?,
            @SerializedName("message_size") val messageSize: Int?,
            @SerializedName("visitor_data") val visitorData: VisitorData?,
            @SerializedName("changelist") val changelist: List<JsonElement>?,
            @SerializedName("action") val action: String? = null,
            @SerializedName("attender_wms_id") val attenderWmsId: String? = null,
            @SerializedName("is_visitor_access") val isVisitorAccess: Boolean? = null,
            @SerializedName("call_duration") val callDuration: String?,
            @SerializedName("operation") val operation: String?,
            @SerializedName("parse_media") val media: Media?,
            @SerializedName("mode") val mode: String? = null,
            @SerializedName("info_message_mode") val infoMessageMode: String? = null,
            @SerializedName("auto_reject") val autoReject: Boolean? = null,
        ) {
            // Call or recording media details. Each of the two visitor-access flags accepts an
            // underscored key and a joined alternate, so both payload spellings fill them.
            // duration and ctime stay strings.
            @Keep
            data class Media(
                @SerializedName("is_visitor_access", alternate = ["isvisitoraccess"]) val isVisitorAccess: Boolean?,
                @SerializedName("visitor_access", alternate = ["visitoraccess"]) val isVisitorAccessWms: Boolean?,
                @SerializedName("operation_user", alternate = ["opruser"]) val operationUser: String?,
                @SerializedName("mode") val mode: String?,
                @SerializedName("duration") val duration: String?,
                @SerializedName("recording_type") val recordingType: String?,
                @SerializedName("ctime") val createdTime: String?,
                @SerializedName("id") val id: String?
            )

            // Each id-like field accepts the underscored key and a compact alternate, for example
            // ls_uid or lsuid, and display_name or dname.
            @Keep
            data class OperationUser(
                @SerializedName("id")
                val id: String?,
                @SerializedName(value = "ls_uid", alternate = ["lsuid"])
                val lsUid: String?,
                @SerializedName(value = "wms_id", alternate = ["wmsid"])
                val wmsId: String?,
                @SerializedName("zuid")
                val zuid: String?,
                @SerializedName("image_file_key")
                val imageFileKey: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("operatorname")
                val operatorName: String?,
                @SerializedName(value = "display_name", alternate = ["dname"])
                val displayName: String?,
            )

            // Unlike OperationUser, lsUid here is a Long, so a value for that key that is neither
            // a number nor a numeric string fails Gson parsing.
            @Keep
            data class UserList(
                @SerializedName("id")
                val id: String?,
                @SerializedName(value = "ls_uid", alternate = ["lsuid"])
                val lsUid: Long?,
                @SerializedName("name")
                val name: String?,
                @SerializedName(value = "display_name", alternate = ["dname"])
                val displayName: String?,
            )

            // Visitor details attached to an info message. The first and last names accept both
            // underscored and joined keys.
            @Keep
            data class VisitorData(
                @SerializedName("chats")
                val chats: String?,
                @SerializedName("email")
                val email: String?,
                @SerializedName(value = "first_name", alternate = ["firstname"])
                val firstName: String?,
                @SerializedName("last_attender")
                val lastAttender: String?,
                @SerializedName(value = "last_name", alternate = ["lastname"])
                val lastName: String?,
                @SerializedName("name")
                val name: String?,
            )

            // Serves both transfer_details and transfer_to. id is a Long here, while lsuid stays a
            // string.
            @Keep
            data class TransferDetails(
                @SerializedName(value = "display_name", alternate = ["dname"])
                val displayName: String?,
                @SerializedName(value = "ls_uid", alternate = ["lsuid"])
                val lsuid: String?,
                @SerializedName("id")
                val id: Long?,
                @SerializedName(value = "transfer_name", alternate = ["transfername"])
                val transferName: String?,
                @SerializedName("name")
                val name: String?,
            )
        }

        /**
         * Per-message metadata. Within Meta, DisplayCard, MessageAction and OperationUser resolve
         * to Meta's own nested classes, and TranslationData resolves to Message.TranslationData.
         * whatsappTemplate and file use the MessageResponse types from the data layer, not the
         * classes in this file.
         */
        @Keep
        data class Meta(
            @SerializedName("message_id") val messageId: Long?,
            @SerializedName("meta") val nestedMeta: NestedMeta?,
            @SerializedName("display_card") val displayCard: DisplayCard? = null,
            @SerializedName("type") val type: String? = null,
            @SerializedName("resource_type") val resourceType: String? = null,
            @SerializedName("meta_type") val metaType: String? = null,
            @SerializedName("operation_user") val operationUser: OperationUser? = null,
            @SerializedName("whatsapp_template") val whatsappTemplate: MessageResponse.WhatsappTemplate? = null,
            @SerializedName("file") val file: MessageResponse.FileData? = null,
            @SerializedName("is_question") val isQuestion: Boolean? = null,
            @SerializedName("message_action") val messageAction: MessageAction? = null,
            @SerializedName("mask") val mask: Boolean? = null,
            @SerializedName("restrict") val restrict: Boolean? = null,
            @SerializedName("translation_data") val translationData: TranslationData? = null,
            // An article card's meta (the server's keys): the article or resource id, its title
            // and who last changed it, read by the chat's article row.
            @SerializedName("article") val article: String? = null,
            @SerializedName("id") val id: String? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("last_modifier") val lastModifier: OperationUser? = null
        ) {
            /**
             * Its properties are declared non-null. actions and articles are lists of
             * string-to-string Hashtables, a map type that throws on null keys or values.
             */
            data class DisplayCard(
                @field:SerializedName("actions") val actions: ArrayList<Hashtable<String, String>>,
                @field:SerializedName("articles") val articles: ArrayList<Hashtable<String, String>>,
                @field:SerializedName("description") val description: String,
                @field:SerializedName("image") val image: String,
                @field:SerializedName("type") val type: String
            )

            /**
             * A second HandoffConfig, separate from Message.HandoffConfig; inside Meta the name
             * refers to this one, whose fields are all nullable strings.
             */
            @Keep
            data class HandoffConfig(
                @field:SerializedName("ack") val ack: String?,
                @field:SerializedName("text") val text: String?,
                @field:SerializedName("type") val type: String?
            )

            /**
             * A type string plus an Int value. Meta.messageAction is typed with this class, not
             * with Message.MessageAction.
             */
            @Keep
            data class MessageAction(
                @field:SerializedName("type") val type: String?,
                @field:SerializedName("value") val value: Int?
            )

            /**
             * The reduced operation-user shape used in Meta: an id, an image key and a name only.
             */
            @Keep
            data class OperationUser(
                @field:SerializedName("id") val id: String?,
                @field:SerializedName("image_file_key") val imageFileKey: String?,
                @field:SerializedName("name") val name: String?
            )

            /**
             * Wraps the inner "meta" object, so the client message id nested one level deeper in
             * the JSON can be read.
             */
            @Keep
            data class NestedMeta(
                @SerializedName("client_msg_id") val clientMessageId: String?
            )
        }

        /**
         * Every property is private, so Kotlin code outside the class cannot read them. Gson still
         * fills them through reflection, and they still count in the generated equals, hashCode
         * and toString.
         */
        @Keep
        data class HandoffConfig(
            @SerializedName("dept_id") private val departmentId: Long? = null,
            @SerializedName("operator") private val operator: Long? = null,
            @SerializedName("queue") private val queue: Boolean? = null
        )

        /**
         * Only wtpl is public. WhatsappTemplate here is the presentation-layer type imported at
         * the top, not the MessageResponse type used by Meta.whatsappTemplate.
         */
        @Keep
        data class DisplayCard(
            @SerializedName("text_data") private val textData: String? = null,
            @SerializedName("button_data") private val buttonData: String? = null,
            @SerializedName("payload_url") private val payloadUrl: String? = null,
            @SerializedName("thumbnail") private val thumbnail: String? = null,
            @SerializedName("title") private val title: String? = null,
            @SerializedName("type") private val type: String? = null,
            @SerializedName("wtpl") val wtpl: List<WhatsappTemplate>? = null
        )

        /**
         * The JSON key "id" is stored in a property named timeInString. OperationUser here
         * resolves to TranscriptMessage.OperationUser, because Message declares none directly.
         */
        @Keep
        data class MessageAction(
            @SerializedName("text_data") private val textData: String? = null,
            @SerializedName("data") private val data: String? = null,
            @SerializedName("id") private val timeInString: String? = null,
            @SerializedName("operation") private val operation: String? = null,
            @SerializedName("operation_user") private val operationUser: OperationUser? = null,
            @SerializedName("type") private val type: String? = null
        )

        /**
         * Shared by Meta, ReplyTo and Translate. translations is kept as a raw JsonObject, so
         * reading its keys is left to the code that uses it.
         */
        @Keep
        data class TranslationData(
            @SerializedName("agent_text_info") private val agentTextInfo: String? = null,
            @SerializedName("pending_approval") private val pendingApproval: Boolean? = null,
            @SerializedName("request_status_error") private val requestStatusError: String? = null,
            @SerializedName("request_status_polling_count") private val requestStatusPollingCount: Int? = null,
            @SerializedName("status_polling_url") private val statusPollingUrl: String? = null,
            @SerializedName("translations") val translations: JsonObject? = null
        )

        @Keep
        data class RecordingData(
            @field:SerializedName("source") val source: String?,
            // A recording is treated as still in progress unless stated otherwise
            @field:SerializedName("is_recording_progress") val isRecordingInProgress: Boolean? = true
        )

        /**
         * The quoted message of a reply. msgid and msguid are accepted as alternate keys for
         * client_message_id and id. Meta, TranslationData, FileData and Sender are the
         * Message-level classes. textToDisplay has no SerializedName, so under Gson's default
         * naming it maps to the key "textToDisplay".
         */
        @Keep
        data class ReplyTo(
            @field:SerializedName(alternate = ["msgid"], value = "client_message_id") val clientMessageId: String?,
            @field:SerializedName(alternate = ["msguid"], value = "id") val uid: String?,
            @field:SerializedName("type") val type: String?,
            @field:SerializedName("resource_type") val resourceType: String?,
            @field:SerializedName("meta") val meta: Meta?,
            @field:SerializedName("translation_data") val translationData: TranslationData?,
            @field:SerializedName("translated_message") val translatedMessage: String?,
            @field:SerializedName("text") val text: String?,
            val textToDisplay: String?,
            @field:SerializedName("file_data") val fileData: FileData?,
            @field:SerializedName("mark_down") val markDown: List<MarkDown>?,
            @field:SerializedName("sender") val sender: Sender?
        )

        @Keep
        data class Sender @JvmOverloads constructor(
            @SerializedName("id") val id: String?,
            @SerializedName("name") val name: String?,
            @SerializedName("type") val type: String? = null,
            val isBot: Boolean = false,
        )

        /**
         * Groups video-call metadata and translation details under their server keys.
         */
        @Keep
        data class Properties(
            @SerializedName("video_call_meta") val videoCallMeta: VideoCallMeta?,
            @SerializedName("translate") val translate: Translate?,
        )

        /**
         * Pairs a uuid with a list of Message.TranslationData entries read from the
         * translation_data key.
         */
        @Keep
        data class Translate(
            @SerializedName("uuid") val uuid: String?,
            @SerializedName("translation_data") val translationData: List<TranslationData>?
        )

        /**
         * Gson reads view from a JSON string into a java.net.URL. Start, end, missed and cancelled
         * times are Longs, while callDuration stays a string.
         */
        @Keep
        data class VideoCallMeta(
            @SerializedName("title") val title: String?,
            @SerializedName("cancelled_by") val cancelledBy: String?,
            @SerializedName("status") val status: Int?,
            @SerializedName("call_id") val callId: String?,
            @SerializedName("start_time") val startTime: Long?,
            @SerializedName("end_time") val endTime: Long?,
            @SerializedName("call_duration") val callDuration: String?,
            @SerializedName("message") val message: String?,
            @SerializedName("missed_timestamp") val missedTimestamp: Long?,
            @SerializedName("cancelled_timestamp") val cancelledTimestamp: Long?,
            @SerializedName("view") val view: URL?,
            @SerializedName("recording_status") val recordingStatus: Int?
        )

        /**
         * Minimal attachment reference: an id and a file type.
         */
        @Keep
        data class Attachment(
            @SerializedName("id") val id: String?,
            @SerializedName("file_type") val fileType: String?
        )
    }

    /**
     * Int-based width and height, distinct from Message.Dimensions, which stores strings and is
     * the type FileData uses.
     */
    @Keep
    data class Dimensions(
        @SerializedName(value = "width")
        val width: Int? = null,
        @SerializedName(value = "height")
        val height: Int? = null,
    )

    /**
     * duration is an Int here, whereas InfoMessage.Media keeps its duration as a string.
     */
    @Keep
    data class Media(
        @SerializedName(value = "feedback_message")
        val feedbackMessage: String? = null,
        @SerializedName(value = "feedback_type")
        val feedbackType: String? = null,
        @SerializedName(value = "trigger")
        val trigger: String? = null,
        @SerializedName(value = "duration")
        val duration: Int? = null,
        @SerializedName(value = "size")
        val size: String? = null,
        @SerializedName(value = "type")
        val type: String? = null,
        @SerializedName(value = "url")
        val url: String? = null,
    )

    /**
     * Both key spellings (lsuid and ls_uid, wmsid and wms_id) are separate private properties
     * rather than alternates. Whichever spelling a payload uses is therefore kept in its own
     * field, and the other stays null.
     */
    @Keep
    data class OperationUser(
        @SerializedName("id") private val id: String? = null,
        @SerializedName("lsuid") private val lsuid: String? = null,
        @SerializedName("wmsid") private val wmsid: String? = null,
        @SerializedName("zuid") private val zuid: String? = null,
        @SerializedName("image_file_key") private val imageFileKey: String? = null,
        @SerializedName("name") private val name: String? = null,
        @SerializedName("operatorname") private val operatorName: String? = null,
        @SerializedName("ls_uid") private val lsUid: String? = null,
        @SerializedName("wms_id") private val wmsId: String? = null,
        @SerializedName("display_name") private val displayName: String? = null,
    )

    /**
     * Team, department and user each appear as an encoded id plus a readable name.
     */
    @Keep
    data class TransferDetails(
        @SerializedName(value = "team_encoded")
        val teamEncoded: String? = null,
        @SerializedName(value = "team_name")
        val teamName: String? = null,
        @SerializedName(value = "dept_encoded")
        val deptEncoded: String? = null,
        @SerializedName(value = "dept_name")
        val deptName: String? = null,
        @SerializedName(value = "user_id")
        val userId: String? = null,
        @SerializedName(value = "user_name")
        val userName: String? = null,
    )

    /**
     * A user entry with an encoded and a plain id, an image URL, online status and mail id.
     */
    @Keep
    data class UserList(
        @SerializedName(value = "id_encoded")
        val idEncoded: String? = null,
        @SerializedName(value = "id")
        val id: String? = null,
        @SerializedName(value = "image_url")
        val imageUrl: String? = null,
        @SerializedName(value = "name")
        val name: String? = null,
        @SerializedName(value = "is_online")
        val isOnline: Boolean? = null,
        @SerializedName(value = "mail_id")
        val mailId: String? = null,
    )

    /**
     * Visitor and bot names, with department and departmentName read from separate keys.
     */
    @Keep
    data class VisitorData(
        @SerializedName(value = "visitor_name")
        val visitorName: String? = null,
        @SerializedName(value = "bot_name")
        val botName: String? = null,
        @SerializedName(value = "department")
        val department: String? = null,
        @SerializedName(value = "department_name")
        val departmentName: String? = null,
    )

    /**
     * Annotation arguments must be compile-time constants, so the keys come from the const vals in
     * the companion. id and type are non-null, unlike most fields in this file.
     */
    @Keep
    data class MessageAction(
        @SerializedName(ID) val id: String,
        @SerializedName(TEXT_DATA) val textData: String? = null,
        @SerializedName(TYPE) val type: String,
        @SerializedName(OP_USER) val operationUser: OperationUser? = null
    )

    /**
     * TYPE, TEXT_DATA, OP_USER and ID feed the SerializedName annotations above, so they must stay
     * const. The five *_OPERATION values hold operation name strings.
     */
    companion object {
        const val ADDED_OPERATION = "added"
        const val ASSIGN_OPERATION = "assign"
        const val REOPEN_OPERATION = "reopen"
        const val RESOLVE_OPERATION = "resolve"
        const val TRANSFER_OPERATION = "transfer"
        const val TYPE = "type"
        const val TEXT_DATA = "text_data"
        const val OP_USER = "operation_user"
        const val ID = "id"
    }

    /**
     * Summary prompt row; conversationId may be null.
     */
    data class ShowSummary(
        val conversationId: Long?
    ) : TranscriptMessage()

    /**
     * Visitor header row. Every property is a var, so a header can be edited in place, and editing
     * it changes its data-class equals and hashCode. currentPage and currentPageUrl accept joined
     * alternate keys. chatId and uvid have no SerializedName, so Gson uses their property names.
     */
    data class VisitorInfoHeader(
        @SerializedName("name") var name: String?,
        @SerializedName("first_name") var firstName: String?,
        @SerializedName("last_name") var lastName: String?,
        @SerializedName("salutation") var salutation: String?,
        @SerializedName("city") var city: String?,
        @SerializedName("country") var country: String?,
        @SerializedName("email") var email: String?,
        @SerializedName("current_page", alternate = ["currentpage"]) var currentPage: String?,
        @SerializedName("current_url", alternate = ["currenturl"]) var currentPageUrl: String?,
        var chatId: String?,
        var uvid: String?
    ) : TranscriptMessage()
}
