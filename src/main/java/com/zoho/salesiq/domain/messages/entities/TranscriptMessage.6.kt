package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.presentation.messages.utils.WhatsappTemplate
import com.google.gson.annotations.SerializedName as JsonKey

sealed class TranscriptMessage(val time: Long) {

    /**
     * The base time comes from msgId when it is set; msgTime does not feed it. Two messages with
     * the same msgId therefore share a time.
     */
    data class Message(
        val id: Int,
        val msgId: Long? = null,
        val textData: TextData,
        val type: MessageType,
        val msgTime: Long? = null,
        val actionId: Int? = null,
        val metaData: Meta? = null,
        val pendingStatus: Int? = null,
        val pollingUrl: String? = null,
        val requestStatusPollingCount: Int? = null,
        val chatId: String? = null,
        val senderName: String? = null,
        val senderImageUrl: String? = null,
        val autoReplyId: String? = null,
        val msgStatus: Int = MSG_STATUS_DELIVERED,
        val repliedMsgId: Int? = null,
        val transcriptId: Long? = null,
        val transcriptStatus: Int? = null,
        val msgOperation: MessageOperation? = null,
        val showAvatar: Boolean = false,
        val attContent: AttContent? = null,
        val isEdited: Boolean? = null,
        val operatorDetails: String? = null,
        val sendFeedBack: SendFeedBack? = null,
        val whatsAppTemplate: WhatsappTemplate? = null,
        val publishedTime: Long? = null
    ) : TranscriptMessage(msgId ?: time) {

        @Keep
        class InfoMessage {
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
         * Every field is nullable and defaults to null, so a missing key stays null. For the
         * Boolean flags, null means the key was absent, which is not the same as false.
         * Unqualified names here resolve to the nearest scope: operationUser, creator and
         * lastModifier use the outer TranscriptMessage.OperationUser, not
         * InfoMessage.OperationUser. messageAction uses Message.MessageAction, not
         * TranscriptMessage.MessageAction.
         */
        @Keep
        data class Meta(
            @JsonKey("hand_off") val handOff: Boolean? = null,
            @JsonKey("mask") val mask: Boolean? = null,
            @JsonKey("restrict") val restrict: Boolean? = null,
            @JsonKey("content_moderation_warning")
            val contentModerationWarning: Boolean? = null,
            @JsonKey("content_moderation_close")
            val contentModerationClose: Boolean? = null,
            @JsonKey("content_moderation_block")
            val contentModerationBlock: Boolean? = null,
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

        /**
         * isDefType ignores wtpl. A card whose only content is a template list still counts as a
         * default type.
         */
        @Keep
        data class DisplayCard(
            @JsonKey("text_data") private val textData: String? = null,
            @JsonKey("button_data") private val buttonData: String? = null,
            @JsonKey("payload_url") private val payloadUrl: String? = null,
            @JsonKey("thumbnail") private val thumbnail: String? = null,
            @JsonKey("title") private val title: String? = null,
            @JsonKey("type") private val type: String? = null,
            @JsonKey("wtpl") val wtpl: List<WhatsappTemplate>? = null
        ){
            /**
             * True when the card is not marked as text data and carries none of its own
             * button, title, text, payload, thumbnail or type content.
             */
            val isDefType: Boolean
                get() = textData != MessageType.TEXTDATA.alias && (buttonData.isNullOrEmpty() && ( title.isNullOrEmpty() && textData.isNullOrEmpty() && payloadUrl.isNullOrEmpty() && thumbnail.isNullOrEmpty() && type.isNullOrEmpty() ))
        }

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
            @JsonKey("status_polling_url") private val statusPollingUrl: String? = null
        )
    }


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


}
