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
import com.google.gson.annotations.SerializedName as JsonKey

sealed class TranscriptMessage {
    object ConversationTags : TranscriptMessage()

    /**
     * Either bound may be null.
     */
    data class LoadMore(
        val fromTime: Long?,
        val toTime: Long?
    ) : TranscriptMessage()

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
         * Hand-written, but it covers the same properties as the generated equals. A property
         * added to the constructor must also be added here and in hashCode, or two messages
         * differing only in that property will compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // A null other has a null javaClass, so it returns false here before the cast below.
            if (javaClass != other?.javaClass) return false

            other as Message

            // Negating "any property differs" is the same as requiring every property to match.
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
         * Must use exactly the properties equals compares, so that equal messages always hash
         * alike. Null properties count as 0, and Int overflow just wraps. For example, id = 1 and
         * soid = 2 give 31 * 1 + 2 = 33 before chatId is folded in.
         */
        override fun hashCode(): Int {
            var result = id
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
            result = 31 * result + (isShowLoader?.hashCode() ?: 0)
            result = 31 * result + (isEdited?.hashCode() ?: 0)
            result = 31 * result + (editedTime?.hashCode() ?: 0)
            result = 31 * result + (deletedCount?.hashCode() ?: 0)
            result = 31 * result + (deletedTime?.hashCode() ?: 0)
            result = 31 * result + (isNonSyncedMessage?.hashCode() ?: 0)
            result = 31 * result + (templateData?.hashCode() ?: 0)
            result = 31 * result + (recordingData?.hashCode() ?: 0)
            // markDown is never null, so its list hash is used directly. An empty list still
            // contributes 1, not 0.
            result = 31 * result + markDown.hashCode()

            return result
        }

        @Keep
        data class ChangeList(
            @JsonKey("last_name") val lastName : String?,
            @JsonKey("first_name") val firstName : String?,
            @JsonKey("salutation") val salutation : String?,
        )

        /**
         * Height and width are kept as nullable strings, not numbers.
         */
        @Keep
        data class Dimensions(
            @JsonKey("height") val height: String?,
            @JsonKey("width") val width: String?,
        )

        @Keep
        data class FileData @JvmOverloads constructor(
            val file: File? = null,
            @JsonKey(value = "blur_image")
            val blurImage: ByteArray? = null,
            @JsonKey(value = "attachment_id")
            val attachmentId: String? = null,
            @JsonKey(value = "dimensions", alternate = ["dim"])
            val dimensions: Dimensions? = null,
            @JsonKey(value = "id", alternate = ["fileId"])
            val id: String? = null,
            @JsonKey(value = "name", alternate = ["fName"])
            val name: String? = null,
            @JsonKey(value = "size")
            val size: String? = null,
            @JsonKey(value = "type")
            val type: String? = null,
            @JsonKey(value = "url")
            val url: String? = null,
            @JsonKey(value = "content")
            val content: String? = null,
            @JsonKey(value = "file_size")
            val fileSize: Double? = null,
            @JsonKey(value = "file_type")
            val fileType: String? = null,
            @JsonKey(value = "file_extension", alternate = ["file_ext"])
            val fileExtension: String? = null,
            @JsonKey(value = "mime_type")
            val mimeType: String? = null,
            @JsonKey(value = "file_status")
            val fileStatus: Int? = null,
            @JsonKey(value = "is_file_available_local")
            val isFileAvailableLocal: Boolean? = null,
            @JsonKey(value = "general_error")
            val generalError: Boolean? = null,
            @JsonKey(value = "error")
            val error: String? = null,
            @JsonKey(value = "is_retry_upload")
            val isRetryUpload: Boolean? = null
        )

        @Keep
        data class InfoMessage(
            @JsonKey("components") val components: String? = null,
            @JsonKey("operation_user") val operationUser: OperationUser?,
            @JsonKey("user_list") val userList: UserList?,
            @JsonKey("transfer_details") val transferDetails: TransferDetails?,
            @JsonKey("transfer_to") val transferTo: TransferDetails?,
            @JsonKey("type") val type: String?,
            @JsonKey("ip") val ip: String?,
            @JsonKey("message") val message: Any?,
            @JsonKey("changeset") val changeset: String?,
            @JsonKey("message_size") val messageSize: Int?,
            @JsonKey("visitor_data") val visitorData: VisitorData?,
            @JsonKey("changelist") val changelist: List<JsonElement>?,
            @JsonKey("action") val action: String? = null,
            @JsonKey("attender_wms_id") val attenderWmsId: String? = null,
            @JsonKey("is_visitor_access") val isVisitorAccess: Boolean? = null,
            @JsonKey("call_duration") val callDuration: String?,
            @JsonKey("operation") val operation: String?,
            @JsonKey("parse_media") val media: Media?,
            @JsonKey("mode") val mode: String? = null,
            @JsonKey("info_message_mode") val infoMessageMode: String? = null,
            @JsonKey("auto_reject") val autoReject: Boolean? = null,
        ) {
            /**
             * Each key also has an alternate spelling. is_visitor_access and visitor_access fill
             * separate fields and are never merged.
             */
            @Keep
            data class Media(
                @JsonKey("is_visitor_access", alternate = ["isvisitoraccess"]) val isVisitorAccess: Boolean?,
                @JsonKey("visitor_access", alternate = ["visitoraccess"]) val isVisitorAccessWms: Boolean?,
                @JsonKey("operation_user", alternate = ["opruser"]) val operationUser: String?,
                @JsonKey("mode") val mode: String?,
                @JsonKey("duration") val duration: String?,
                @JsonKey("recording_type") val recordingType: String?,
                @JsonKey("ctime") val createdTime: String?,
                @JsonKey("id") val id: String?
            )

            /**
             * Each alternate key fills the same property, so payloads in either snake_case or
             * compact form parse to one field.
             */
            @Keep
            data class OperationUser(
                @JsonKey("id")
                val id: String?,
                @JsonKey(value = "ls_uid", alternate = ["lsuid"])
                val lsUid: String?,
                @JsonKey(value = "wms_id", alternate = ["wmsid"])
                val wmsId: String?,
                @JsonKey("zuid")
                val zuid: String?,
                @JsonKey("image_file_key")
                val imageFileKey: String?,
                @JsonKey("name")
                val name: String?,
                @JsonKey("operatorname")
                val operatorName: String?,
                @JsonKey(value = "display_name", alternate = ["dname"])
                val displayName: String?,
            )

            /**
             * lsUid is a Long here, while OperationUser and TransferDetails keep their user id as
             * a String. Values moved between these types need converting.
             */
            @Keep
            data class UserList(
                @JsonKey("id")
                val id: String?,
                @JsonKey(value = "ls_uid", alternate = ["lsuid"])
                val lsUid: Long?,
                @JsonKey("name")
                val name: String?,
                @JsonKey(value = "display_name", alternate = ["dname"])
                val displayName: String?,
            )

            @Keep
            data class VisitorData(
                @JsonKey("chats")
                val chats: String?,
                @JsonKey("email")
                val email: String?,
                @JsonKey(value = "first_name", alternate = ["firstname"])
                val firstName: String?,
                @JsonKey("last_attender")
                val lastAttender: String?,
                @JsonKey(value = "last_name", alternate = ["lastname"])
                val lastName: String?,
                @JsonKey("name")
                val name: String?,
            )

            @Keep
            data class TransferDetails(
                @JsonKey(value = "display_name", alternate = ["dname"])
                val displayName: String?,
                @JsonKey(value = "ls_uid", alternate = ["lsuid"])
                val lsuid: String?,
                @JsonKey("id")
                val id: Long?,
                @JsonKey(value = "transfer_name", alternate = ["transfername"])
                val transferName: String?,
                @JsonKey("name")
                val name: String?,
            )
        }

        /**
         * Mirrors a payload where client_msg_id sits under meta.meta, one level below message_id.
         */
        @Keep
        data class Meta(
            @JsonKey("message_id") val messageId: Long?,
            @JsonKey("meta") val nestedMeta: NestedMeta?,
            @JsonKey("display_card") val displayCard: DisplayCard? = null,
            @JsonKey("type") val type: String? = null,
            @JsonKey("resource_type") val resourceType: String? = null,
            @JsonKey("meta_type") val metaType: String? = null,
            @JsonKey("operation_user") val operationUser: OperationUser? = null,
            @JsonKey("whatsapp_template") val whatsappTemplate: MessageResponse.WhatsappTemplate? = null,
            @JsonKey("file") val file: MessageResponse.FileData? = null,
            @JsonKey("is_question") val isQuestion: Boolean? = null,
            @JsonKey("message_action") val messageAction: MessageAction? = null,
            @JsonKey("mask") val mask: Boolean? = null,
            @JsonKey("restrict") val restrict: Boolean? = null,
            @JsonKey("translation_data") val translationData: TranslationData? = null,
            // An article card's meta (the server's keys): the article or resource id, its title
            // and who last changed it, read by the chat's article row.
            @JsonKey("article") val article: String? = null,
            @JsonKey("id") val id: String? = null,
            @JsonKey("title") val title: String? = null,
            @JsonKey("last_modifier") val lastModifier: OperationUser? = null
        ) {
            data class DisplayCard(
                @field:JsonKey("actions") val actions: ArrayList<Hashtable<String, String>>,
                @field:JsonKey("articles") val articles: ArrayList<Hashtable<String, String>>,
                @field:JsonKey("description") val description: String,
                @field:JsonKey("image") val image: String,
                @field:JsonKey("type") val type: String
            )

            @Keep
            data class HandoffConfig(
                @field:JsonKey("ack") val ack: String?,
                @field:JsonKey("text") val text: String?,
                @field:JsonKey("type") val type: String?
            )

            @Keep
            data class MessageAction(
                @field:JsonKey("type") val type: String?,
                @field:JsonKey("value") val value: Int?
            )

            @Keep
            data class OperationUser(
                @field:JsonKey("id") val id: String?,
                @field:JsonKey("image_file_key") val imageFileKey: String?,
                @field:JsonKey("name") val name: String?
            )

            @Keep
            data class NestedMeta(
                @JsonKey("client_msg_id") val clientMessageId: String?
            )
        }

        /**
         * The fields are private, so they are reachable only through the data class's generated
         * equals, hashCode, toString and componentN.
         */
        @Keep
        data class HandoffConfig(
            @JsonKey("dept_id") private val departmentId: Long? = null,
            @JsonKey("operator") private val operator: Long? = null,
            @JsonKey("queue") private val queue: Boolean? = null
        )

        @Keep
        data class DisplayCard(
            @JsonKey("text_data") private val textData: String? = null,
            @JsonKey("button_data") private val buttonData: String? = null,
            @JsonKey("payload_url") private val payloadUrl: String? = null,
            @JsonKey("thumbnail") private val thumbnail: String? = null,
            @JsonKey("title") private val title: String? = null,
            @JsonKey("type") private val type: String? = null,
            @JsonKey("wtpl") val wtpl: List<WhatsappTemplate>? = null
        )

        /**
         * Every field is optional, unlike TranscriptMessage.MessageAction, which requires id and
         * type. The JSON key "id" is stored in timeInString.
         */
        @Keep
        data class MessageAction(
            @JsonKey("text_data") private val textData: String? = null,
            @JsonKey("data") private val data: String? = null,
            @JsonKey("id") private val timeInString: String? = null,
            @JsonKey("operation") private val operation: String? = null,
            @JsonKey("operation_user") private val operationUser: OperationUser? = null,
            @JsonKey("type") private val type: String? = null
        )

        /**
         * All fields are private and optional. A missing key leaves its field null.
         */
        @Keep
        data class TranslationData(
            @JsonKey("agent_text_info") private val agentTextInfo: String? = null,
            @JsonKey("pending_approval") private val pendingApproval: Boolean? = null,
            @JsonKey("request_status_error") private val requestStatusError: String? = null,
            @JsonKey("request_status_polling_count") private val requestStatusPollingCount: Int? = null,
            @JsonKey("status_polling_url") private val statusPollingUrl: String? = null,
            @JsonKey("translations") val translations: JsonObject? = null
        )

        @Keep
        data class RecordingData(
            @field:JsonKey("source") val source: String?,
            // A recording is treated as still in progress unless stated otherwise
            @field:JsonKey("is_recording_progress") val isRecordingInProgress: Boolean? = true
        )

        @Keep
        data class ReplyTo(
            @field:JsonKey(alternate = ["msgid"], value = "client_message_id") val clientMessageId: String?,
            @field:JsonKey(alternate = ["msguid"], value = "id") val uid: String?,
            @field:JsonKey("type") val type: String?,
            @field:JsonKey("resource_type") val resourceType: String?,
            @field:JsonKey("meta") val meta: Meta?,
            @field:JsonKey("translation_data") val translationData: TranslationData?,
            @field:JsonKey("translated_message") val translatedMessage: String?,
            @field:JsonKey("text") val text: String?,
            val textToDisplay: String?,
            @field:JsonKey("file_data") val fileData: FileData?,
            @field:JsonKey("mark_down") val markDown: List<MarkDown>?,
            @field:JsonKey("sender") val sender: Sender?
        )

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
    }

    /**
     * Either side may be null on its own. Zero or negative values are stored as given.
     */
    @Keep
    data class Dimensions(
        @JsonKey(value = "width")
        val width: Int? = null,
        @JsonKey(value = "height")
        val height: Int? = null,
    )

    /**
     * duration is an Int while size is a String, so the two are not on the same numeric footing.
     */
    @Keep
    data class Media(
        @JsonKey(value = "feedback_message")
        val feedbackMessage: String? = null,
        @JsonKey(value = "feedback_type")
        val feedbackType: String? = null,
        @JsonKey(value = "trigger")
        val trigger: String? = null,
        @JsonKey(value = "duration")
        val duration: Int? = null,
        @JsonKey(value = "size")
        val size: String? = null,
        @JsonKey(value = "type")
        val type: String? = null,
        @JsonKey(value = "url")
        val url: String? = null,
    )

    /**
     * Unlike InfoMessage.OperationUser, the compact and snake_case keys are separate properties
     * here. Only the one matching the payload is filled, so lsuid/lsUid and wmsid/wmsId must both
     * be checked.
     */
    @Keep
    data class OperationUser(
        @JsonKey("id") private val id: String? = null,
        @JsonKey("lsuid") private val lsuid: String? = null,
        @JsonKey("wmsid") private val wmsid: String? = null,
        @JsonKey("zuid") private val zuid: String? = null,
        @JsonKey("image_file_key") private val imageFileKey: String? = null,
        @JsonKey("name") private val name: String? = null,
        @JsonKey("operatorname") private val operatorName: String? = null,
        @JsonKey("ls_uid") private val lsUid: String? = null,
        @JsonKey("wms_id") private val wmsId: String? = null,
        @JsonKey("display_name") private val displayName: String? = null,
    )

    @Keep
    data class TransferDetails(
        @JsonKey(value = "team_encoded")
        val teamEncoded: String? = null,
        @JsonKey(value = "team_name")
        val teamName: String? = null,
        @JsonKey(value = "dept_encoded")
        val deptEncoded: String? = null,
        @JsonKey(value = "dept_name")
        val deptName: String? = null,
        @JsonKey(value = "user_id")
        val userId: String? = null,
        @JsonKey(value = "user_name")
        val userName: String? = null,
    )

    @Keep
    data class UserList(
        @JsonKey(value = "id_encoded")
        val idEncoded: String? = null,
        @JsonKey(value = "id")
        val id: String? = null,
        @JsonKey(value = "image_url")
        val imageUrl: String? = null,
        @JsonKey(value = "name")
        val name: String? = null,
        @JsonKey(value = "is_online")
        val isOnline: Boolean? = null,
        @JsonKey(value = "mail_id")
        val mailId: String? = null,
    )

    @Keep
    data class VisitorData(
        @JsonKey(value = "visitor_name")
        val visitorName: String? = null,
        @JsonKey(value = "bot_name")
        val botName: String? = null,
        @JsonKey(value = "department")
        val department: String? = null,
        @JsonKey(value = "department_name")
        val departmentName: String? = null,
    )

    /**
     * id and type are non-null with no default, so both keys must be present for a value to be
     * built. The key names come from the companion constants.
     */
    @Keep
    data class MessageAction(
        @JsonKey(ID) val id: String,
        @JsonKey(TEXT_DATA) val textData: String? = null,
        @JsonKey(TYPE) val type: String,
        @JsonKey(OP_USER) val operationUser: OperationUser? = null
    )

    companion object {
        const val ADDED_OPERATION = "added"
        const val ASSIGN_OPERATION = "assign"
        const val REOPEN_OPERATION = "reopen"
        const val RESOLVE_OPERATION = "resolve"
        const val TRANSFER_OPERATION = "transfer"
        /**
         * TYPE, TEXT_DATA, OP_USER and ID are the JSON keys used by MessageAction's annotations.
         * Changing them changes which payload keys are read.
         */
        const val TYPE = "type"
        const val TEXT_DATA = "text_data"
        const val OP_USER = "operation_user"
        const val ID = "id"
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
