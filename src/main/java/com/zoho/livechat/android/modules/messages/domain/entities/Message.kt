/*
 * Defines the message model that Gson maps to and from JSON, with nested types for attachments,
 * bot metadata cards, info events and local extras. Most wire keys and enum values are bound
 * through @SerializedName, while Type.from and Status.from turn raw strings into constants by hand
 * for callers holding a plain string. Computed flags such as isInputCard and isChainedMessage read
 * the nested meta and extras objects. The companion factories build new instances or return copies
 * instead of mutating. InputValidation.validate checks typed input against a card's format string,
 * and ArticlesDeserializeAdapter picks one of two article shapes while parsing.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

import android.text.TextUtils
import android.util.Patterns
import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type as ReflectType
import java.util.regex.Pattern
import com.google.gson.annotations.SerializedName
import unnamed.RegexMatcher
import com.zoho.salesiqembed.ktx.hasText
import com.zoho.salesiqembed.ktx.isNotNullOrEmpty
import com.zoho.salesiqembed.ktx.toIntValue
import unnamed.toJsonArrayOrNull
import unnamed.toJsonObjectOrNull
import unnamed.toStringOrElementString

@Keep
data class Message @JvmOverloads constructor(

    @SerializedName("acknowledgement_key")
    val acknowledgementKey: String?,

    @SerializedName("conversation_id")
    val conversationId: String?,

    @SerializedName("chat_id")
    val chatId: String,

    @SerializedName("message_type")
    val messageType: Type,

    @SerializedName("status")
    var status: Status,

    @SerializedName("message_id")
    val id: String,

    @SerializedName("message_uid")
    val uniqueID: String = id,

    @SerializedName("message_string_resource_id")
    val messageStringResourceId: Int? = null,

    @SerializedName("message")
    val content: String? = null,

    @SerializedName("comment")
    val comment: String? = null,

    @SerializedName("server_time")
    val serverTime: Long = 0,

    @SerializedName("client_time")
    val clientTime: Long = 0,

    @SerializedName("sender")
    val sender: String? = null,

    @SerializedName("sender_name")
    val senderName: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("sequence_id")
    val sequenceId: Long? = null,

    @SerializedName("r_chat_id")
    val rChatId: String? = null,

    @SerializedName("attachment")
    val attachment: Attachment? = null,

    @SerializedName("meta")
    val meta: Meta? = null,

    @SerializedName("responded_message")
    val respondedMessage: RespondedMessage? = null,

    @SerializedName("is_bot")
    val isBot: Boolean = false,

    @SerializedName("read_status")
    val isRead: Boolean? = null,

    @SerializedName("is_typing")
    val isTyping: Boolean? = null,

    @SerializedName("is_edited")
    val isEdited: Boolean? = null,

    @SerializedName("is_deleted")
    val isDeleted: Boolean? = null,

    @SerializedName("mode")
    val mode: Mode? = null,

    @SerializedName("info_message")
    val infoMessage: InfoMessage? = null,

    @SerializedName("extras")
    val extras: Extras? = null,

    @SerializedName("edited_time")
    val editedTime: Long = 0,

    @SerializedName("deleted_time")
    val deletedTime: Long = 0,

    @SerializedName("previous_message_time")
    val previousMessageTime: Long = 0,

    @SerializedName("reply_to")
    val replyTo: Message? = null,

    @SerializedName("markdowns")
    val markdowns: List<MarkdownType>? = null,

    val rawContent: String? = null,

    val consecutiveDeletedCount: Long? = null,

    val timeDifferenceContent: String? = null,

    val isFirstMessage: Boolean = false,

    val isLastMessage: Boolean = false,

    val isRightAligned: Boolean = false,

    val canShowSenderAvatar: Boolean = false,

    val canShowSenderName: Boolean = false,

    var formattedClientTime: String? = null

) {

    // Only the wire value "trigger" maps to a constant; Gson leaves mode null for any other
    // string, since its enum handling returns null for unmatched names.
    enum class Mode {
        @SerializedName("trigger")
        Trigger
    }

    // Computed with no backing field, so Gson neither reads nor writes it; the result is whatever
    // isNotNullOrEmpty reports for comment.
    val hasComment: Boolean
        get() = comment.isNotNullOrEmpty()

    // Depends only on extras.chainedMessageIds; when extras is null, the safe call hands null to
    // isNotNullOrEmpty.
    val isChainedMessage: Boolean
        get() {
            return extras?.chainedMessageIds.isNotNullOrEmpty()
        }

    // Each constant is tied to its wire string by @SerializedName. Changing a string changes which
    // incoming value maps to it.
    enum class MarkdownType {
        @SerializedName("emojis")
        Emojis,

        @SerializedName("link")
        Link,

        @SerializedName("blockquote")
        Blockquote,

        @SerializedName("heading")
        Heading,

        @SerializedName("codeblock")
        CodeBlock,

        @SerializedName("quote")
        Quote,

        @SerializedName("bold")
        Bold,

        @SerializedName("underline")
        Underline,

        @SerializedName("italic")
        Italic,

        @SerializedName("strike")
        Strike,

        @SerializedName("bullet")
        Bullet
    }

    // Needs isFormMessage to be exactly true (null counts as false) and a non-null suggestions
    // list; an empty list still counts. meta can be smart-cast after the first check because it is
    // a val.
    val isDepartmentForm: Boolean
        get() = meta?.isFormMessage == true && meta.suggestions != null

    // Only bot messages qualify, the input card must carry a type, and types caught by
    // isUnImplementedCard are excluded even then. Example: a bot message whose input card type is
    // WidgetSlider gives true, while the same message with WidgetCompany gives false.
    val isInputCard: Boolean
        get() = isBot && meta?.inputCard?.type != null && !isUnImplementedCard

    // Company and multiple-product widget cards are not handled as input cards.
    val isUnImplementedCard: Boolean
        get() = meta?.inputCard?.type == Type.WidgetCompany ||
                meta?.inputCard?.type == Type.WidgetMultipleProduct

    // Factories and copy helpers, exposed to Java as static methods through @JvmStatic.
    companion object {

        /**
         * Returns a shallow copy with attachment replaced, and passing null clears it. The given
         * message is left as it was, and nested objects such as meta and extras are shared by both
         * instances.
         */
        @JvmStatic
        fun addAttachment(message: Message, attachment: Attachment?): Message =
            message.copy(attachment = attachment)

        /**
         * A copy of the message in the given status.
         */
        @JvmStatic
        fun changeStatus(message: Message, status: Status): Message = message.copy(status = status)

        @JvmStatic
        fun newInstance(
            acknowledgementKey: String? = null,
            conversationId: String?,
            chatId: String,
            messageType: Type,
            status: Status,
            serverTime: Long,
            id: String,
            uniqueID: String,
            clientTime: Long,
            previousMessageTime: Long,
            sender: String? = null,
            senderName: String? = null,
            respondedMessage: RespondedMessage? = null,
        ): Message {
            return Message(
                acknowledgementKey,
                conversationId,
                chatId,
                messageType,
                status,
                id,
                uniqueID,
                serverTime = serverTime,
                clientTime = clientTime,
                previousMessageTime = previousMessageTime,
                sender = sender,
                senderName = senderName,
                respondedMessage = respondedMessage
            )
        }

        /**
         * Builds the same way as the overload above but takes meta and a string resource id in
         * place of a responded message. Neither factory sets respondedMessage and meta together;
         * that takes the constructor or copy.
         */
        @JvmStatic
        fun newInstance(
            acknowledgementKey: String? = null,
            conversationId: String?,
            chatId: String,
            messageType: Type,
            status: Status,
            serverTime: Long,
            id: String,
            uniqueID: String,
            clientTime: Long,
            previousMessageTime: Long,
            sender: String? = null,
            senderName: String? = null,
            meta: Meta? = null,
            messageStringResourceId: Int? = null,
        ): Message {
            return Message(
                acknowledgementKey,
                conversationId,
                chatId,
                messageType,
                status,
                id,
                uniqueID,
                serverTime = serverTime,
                clientTime = clientTime,
                previousMessageTime = previousMessageTime,
                sender = sender,
                senderName = senderName,
                meta = meta,
                messageStringResourceId = messageStringResourceId
            )
        }
    }

    enum class Position {
        Top,
        Bottom
    }

    // No @SerializedName is given, so Gson reads and writes these by constant name, for example
    // "Image" for Extras.uploadFileType.
    enum class FileType {
        Image,
        Video,
        Audio,
        File
    }

    // @field: places SerializedName on the backing field, where Gson looks for it. value is typed
    // Any?, so Gson fills it with its generic shapes (string, number, list or map) rather than
    // with Value.
    @Keep
    data class RespondedMessage @JvmOverloads constructor(
        @field:SerializedName("type") val type: Type? = null,
        @field:SerializedName("value") val value: Any? = null,
        @field:SerializedName("id") val id: String? = null
    ) {
        @Keep
        data class Value(
            @field:SerializedName("value") val value: String? = null,
            @field:SerializedName("label") val label: String? = null
        ) {
            /**
             * Matches another Value only when this value is non-null and both value and label are
             * equal.
             */
            override fun equals(other: Any?): Boolean {
                if (other !is Value) return false
                val value = this.value ?: return false

                return value == other.value && label == other.label
            }

            companion object {
                /**
                 * Keeps the input order and drops entries whose label is null; orEmpty only
                 * satisfies the type checker after the filter. Example: labels "A", null and "C"
                 * give ["A", "C"].
                 */
                @JvmStatic
                fun List<Value>.getLabels(): List<String> {
                    return filter { it.label != null }.map { it.label.orEmpty() }
                }
            }
        }
    }

    // Gson maps the SerializedName strings when parsing JSON; from() below is a separate
    // hand-written mapping used for plain strings.
    enum class Status {
        @SerializedName("sending") Sending, @SerializedName("uploading") Uploading, @SerializedName("sent") Sent, @SerializedName("failure") Failure, @SerializedName(
        "wms_failure") WmsFailure, @SerializedName("waiting_for_wms") WaitingForWms;

        companion object {
            /**
             * Matches exact lower-case strings only; any other string, including unexpected values
             * or a different case, yields Failure rather than throwing. internal keeps it inside
             * this module.
             */
            internal fun from(value: String): Status = when (value) {
                "uploading" -> Uploading
                "sent" -> Sent
                "wms_failure" -> WmsFailure
                "sending" -> Sending
                else -> { Failure }
            }

            /**
             * Failure and WmsFailure count as failed; Sending, Uploading, Sent and WaitingForWms
             * do not. From Java this is a static method on Status that takes the status as its
             * argument.
             */
            @JvmStatic
            fun Status.isFailed() = this in listOf(Failure, WmsFailure)
        }
    }

    /**
     * stringValue is what from() compares against, so it has to stay identical to the SerializedName name
     * or serialized and parsed values will disagree.
     */
    enum class Type(val stringValue: String) {
        @SerializedName("question") Question("question"),
        @SerializedName("text") Text("text"),
        @SerializedName("image") Image("image"),
        @SerializedName("audio") Audio("audio"),
        @SerializedName("video") Video("video"),
        @SerializedName("file") File("file"),
        @SerializedName("info") InfoMessage("info"),
        @SerializedName("feedback") Feedback("feedback"),
        /**
         * The wire string "applogs" differs from the constant name, so code that needs the string
         * reads stringValue, not name.
         */
        @SerializedName("applogs") RequestLog("applogs"),
        @SerializedName("inline_form") InlineForm("inline_form"),
        @SerializedName("article") Article("article"),
        @SerializedName("company") WidgetCompany("company"),
        @SerializedName("select") WidgetSingleSelection("select"),
        @SerializedName("happiness-rating") WidgetHappinessRating("happiness-rating"),
        @SerializedName("like") WidgetLikeRating("like"),
        @SerializedName("multiple-select") WidgetMultiSelect("multiple-select"),
        @SerializedName("calendar") WidgetCalendar("calendar"),
        @SerializedName("star-rating") WidgetStarRating("star-rating"),
        @SerializedName("range-calendar") WidgetRangeCalendar("range-calendar"),
        @SerializedName("timeslots") WidgetTimeslots("timeslots"),
        @SerializedName("date-timeslots") WidgetDateTimeslots("date-timeslots"),
        @SerializedName("widget_location") WidgetLocation("widget_location"),
        @SerializedName("slider") WidgetSlider("slider"),
        @SerializedName("range-slider") WidgetRangeSlider("range-slider"),
        @SerializedName("name") WidgetInputName("name"),
        @SerializedName("email") WidgetInputEmail("email"),
        @SerializedName("tel") WidgetInputTelephone("tel"),
        @SerializedName("url") WidgetInputUrl("url"),
        @SerializedName("drop-down") WidgetInputDropdown("drop-down"),
        @SerializedName("password") WidgetInputPassword("password"),
        @SerializedName("images") WidgetImage("images"),
        @SerializedName("links") WidgetLinks("links"),
        @SerializedName("articles") WidgetArticles("articles"),
        @SerializedName("single-product") WidgetSingleProduct("single-product"),
        @SerializedName("multiple-product") WidgetMultipleProduct("multiple-product"),
        @SerializedName("suggestions") WidgetSuggestions("suggestions"),
        @SerializedName("widget_video") WidgetVideo("widget_video"),
        @SerializedName("widget_file_upload") WidgetFileUpload("widget_file_upload"),
        @SerializedName("location") Location("location"),
        @SerializedName("skip") Skip("skip"),
        @SerializedName("reopen_question") ReopenQuestion("reopen_question"),
        @SerializedName("load_more") LoadMore("load_more"),
        @SerializedName("ignore") Ignore("ignore"),
        @SerializedName("visitor_name") VisitorName("visitor_name"),
        @SerializedName("visitor_email") VisitorEmail("visitor_email"),
        @SerializedName("visitor_phone") VisitorPhone("visitor_phone"),
        @SerializedName("campaign") Campaign("campaign");

        companion object {
            /**
             * isVisitorType checks membership here. Text and Location are visitor types yet remain
             * editable, because they are absent from nonEditableTypes.
             */
            private val visitorTypes =
                listOf(Question, Text, Image, Audio, Video, File, Location)
            private val nonEditableTypes = listOf(Question, Image, Audio, Video, File)
            /**
             * Only Question is blocked from deletion; every other type passes isDeletable.
             */
            private val nonDeletableTypes = listOf(Question)

            // Unmatched values fall back to Text; "visitor_name" is also read as WidgetInputName.
            @JvmStatic
            fun from(value: String): Type {
                // find walks this list in order and returns the first entry whose stringValue
                // equals the input exactly, case-sensitive and untrimmed. Example: "range-slider"
                // returns WidgetRangeSlider, while " slider" with a leading space returns Text.
                return listOf(
                    Question,
                    Text,
                    Image,
                    Audio,
                    Video,
                    File,
                    InfoMessage,
                    Feedback,
                    RequestLog,
                    InlineForm,
                    Article,
                    WidgetSingleSelection,
                    WidgetHappinessRating,
                    WidgetLikeRating,
                    WidgetMultiSelect,
                    WidgetCalendar,
                    WidgetStarRating,
                    WidgetRangeCalendar,
                    WidgetTimeslots,
                    WidgetDateTimeslots,
                    WidgetLocation,
                    WidgetSlider,
                    WidgetRangeSlider,
                    WidgetInputName,
                    WidgetInputEmail,
                    WidgetInputTelephone,
                    WidgetInputUrl,
                    WidgetInputDropdown,
                    WidgetInputPassword,
                    WidgetImage,
                    WidgetLinks,
                    WidgetArticles,
                    WidgetSingleProduct,
                    WidgetMultipleProduct,
                    WidgetSuggestions,
                    WidgetVideo,
                    ReopenQuestion,
                    WidgetFileUpload
                ).find {
                    value == it.stringValue || (it == WidgetInputName && value == "visitor_name")
                } ?: Text
            }

            @JvmStatic
            fun isVisitorType(type: Type) = type in visitorTypes

        }

        /**
         * Every type outside nonEditableTypes is editable, so widget and info types return true
         * here too.
         */
        fun isEditable(): Boolean {
            return !nonEditableTypes.contains(this)
        }

        fun isDeletable(): Boolean {
            return !nonDeletableTypes.contains(this)
        }
    }

    // Gson accepts the primary key or any alternate when reading but writes only the primary name;
    // if one JSON object carries several of them, the one read last is kept.
    @Keep
    data class User(
        @field:SerializedName("name", alternate = ["dname", "operatorname"]) val name: String?,
        @field:SerializedName("id") val id: String?,
        @field:SerializedName("lsuid") val lsuid: String?,
        @field:SerializedName("image_file_key", alternate = ["image_fkey"]) val imageFileKey: String?
    )

    // Ids arrive under separate optional keys (fileId, id, attachment_id). userList and
    // transferDetails stay raw JsonObject trees, read at the point of use. feedbackTime is a var,
    // so updating it is seen by every holder of this same instance, including shallow copies of
    // the message.
    @Keep
    data class Attachment(
        @SerializedName("mode") val mode: String? = null,
        @SerializedName("chatid") val chatId: String? = null,
        @SerializedName("att_type") val attachmentType: AttachmentType? = null,
        @SerializedName("fileId") val fileId: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("attachment_id") val attachmentId: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("blur_image") val blurImage: String? = null,
        @SerializedName("size") val size: Long = 0,
        @SerializedName("name") val fileName: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("dimensions") val dimensions: Dimension? = null,
        @SerializedName("operation_user") val operationUser: User? = null,
        @SerializedName("user_list") val userList: JsonObject? = null,
        @SerializedName("transferdetails") val transferDetails: JsonObject? = null,
        @SerializedName("hideemailview") val hideEmailView: String? = null,
        @SerializedName("ratingmessage") val ratingMessage: String? = null,
        @SerializedName("rating") val rating: Int? = null,
        @SerializedName("msg_time") val messageTime: Long? = null,
        @SerializedName("time") val time: Long? = null,
        @SerializedName("userid") val userId: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("rejected_users") val rejectedUsers: String? = null,
        @SerializedName("is_feedback_card_expired") val isFeedbackCardExpired: Boolean? = false,
        @SerializedName("feedback_time") var feedbackTime: Long? = null
    ) {

        // An att_type string other than these two leaves attachmentType null.
        enum class AttachmentType {

            @SerializedName("voice_note")
            VoiceNote,

            @SerializedName("chat_attachment")
            ChatAttachment
        }

        // Both sides are nullable Doubles, so readers must handle a missing height or width.
        @Keep
        data class Dimension(
            @SerializedName("height") val height: Double?,
            @SerializedName("width") val width: Double?
        )
    }

    // isMediaMetaDataRetrieverFailed has no SerializedName, so Gson uses its field name as the
    // key. chainedMessageIds is a MutableList read by isChainedMessage; editing it in place
    // affects every message copy that shares this Extras.
    @Keep
    data class Extras constructor(
        @SerializedName("local_file_path") val localFilePath: String? = null,
        @SerializedName("local_file_name") val localFileName: String? = null,
        @SerializedName("local_file_size") val localFileSize: Long = 0,
        @SerializedName("media_duration") val mediaDuration: Long = -1L,
        @SerializedName("media_duration_text") val mediaDurationText: String? = null,
        @SerializedName("upload_file_type") val uploadFileType: FileType? = null,
        @SerializedName("is_trigger_chat_invite") val isTriggerChatInvite: Boolean? = null,
        @SerializedName("chained_message_ids") val chainedMessageIds: MutableList<String>? = null,
        val isMediaMetaDataRetrieverFailed: Boolean = false
    )

    // The operation_user/opruser and opr/operation pairs are Gson alternates, so either spelling
    // fills the same property.
    @Keep
    data class InfoMessage(
        @SerializedName("message")
        val message: String?,
        @SerializedName("mode")
        val mode: String? = null,
        @SerializedName("time")
        val time: String? = null,
        @SerializedName("user_list")
        val userList: User?,
        @SerializedName("operation_user", alternate = ["opruser"])
        val operationUser: User?,
        @SerializedName("transfer_to")
        val transferTo: User?,
        @SerializedName("join_url")
        val joinUrl: String? = null,
        @SerializedName("start_url")
        val startUrl: String? = null,
        @SerializedName("opr", alternate = ["operation"])
        val operation: Operation? = null,
        @SerializedName("media")
        val media: Media? = null,
        @SerializedName("transfer_message")
        val transferMessage: String? = null,
        @SerializedName("department")
        val department: Department? = null,
    ) {
        @Keep
        data class Media(
            @SerializedName("visitoraccess")
            val visitorAccess: Boolean?,
            @SerializedName("duration")
            val duration: String?,
            @SerializedName("type")
            val type: MediaType?,
            @SerializedName("operation_user", alternate = ["oprusr"])
            val operationUser: User?,
        ) {
            /**
             * The wire value "screen_view" maps to ScreenShareRequest, not to a constant named
             * after it.
             */
            enum class MediaType {
                @SerializedName("audio")
                Audio,

                @SerializedName("screen_share")
                ScreenShare,

                @SerializedName("screen_view")
                ScreenShareRequest,
            }
        }

        // An opr value outside this list leaves operation null rather than failing the parse.
        @Keep
        enum class Operation {
            @SerializedName("request")
            ScreenShareRequest,

            @SerializedName("share")
            ScreenShareJoinRequest,

            @SerializedName("call_end")
            CallEnd,

            @SerializedName("call_reject")
            CallReject,

            @SerializedName("call_miss")
            CallMissed,

            @SerializedName("call_cancel")
            CallCancel,

            @SerializedName("convert_chat")
            ConvertChat,

            @SerializedName("monitor_end")
            MonitorEnd,

            @SerializedName("monitor_join")
            MonitorJoin,

            @SerializedName("monitor_conversation_join")
            MonitorConversationJoin
        }

        @Keep
        data class Department(
            @SerializedName("id")
            val id: String? = null,

            @SerializedName("name")
            val name: String? = null,
        )

        // Carries no @SerializedName, and InfoMessage.mode is a plain String, so Gson never parses
        // into this enum; value holds the text to compare against, and those texts differ in case,
        // for example "invite" and "TRANSFER".
        @Keep
        enum class Mode(val value: String) {
            // ADD REPRESENTATIVE
            AddSupportRepresentative("ADDSUPPORTREP"),

            //ACCEPT TRANSFER
            AcceptTransfer("ACCEPT_TRANSFER"),

            //ACCEPT FORWARD
            AcceptForward("ACCEPT_FORWARD"),

            //FORWARD TO REPRESENTATIVE
            ForwardSupport("FORWARD_SUPPORT"),

            //JOIN SUPPORT
            JoinSupport("JOIN_SUPPORT"),

            //REOPEN
            ReOpen("REOPEN"),

            //END CHAT
            EndChat("END_CHAT"),

            //CHAT MISSED
            MissedChat("MISSED_CHAT"),

            //CHAT MISSED
            ChatMissed("CHAT_MISSED"),

            //CHAT MISSED
            BotTransferMissed("bot_transfer_missed"),

            //JOIN
            ChatMonitorJoin("CHATMONITOR_JOIN"),

            //TRANSFER
            Transfer("TRANSFER"),

            //INVITE
            Invite("invite"),

            //Media
            Media("media"),

            //Chat Closed
            ChatClosed("chatclosed"),
        }

        // Returns the transfer message only when the custom transfer info message system property is "true"
        fun getTransferMessageIfConfEnabled(): String? {
            // A null transferMessage returns null without reading the property at all.
            if (transferMessage != null) {
                // Reads a JVM system property, with "false" used when it is unset. The comparison
                // is exact, so only lower-case "true" enables it and "TRUE" does not.
                val isEnabled = System.getProperty("use_custom_transfer_info_message", "false")
                if (isEnabled == "true") {
                    return transferMessage
                }
            }
            return null
        }
    }

    // Many parts stay loosely typed, with suggestions as List<Any> and operationUser and userList
    // as JsonElement, so readers inspect their shape at use. hideCustomMessage is the only
    // property given a default, and it is false.
    @Keep
    data class Meta(
        @SerializedName("display_card")
        val displayCard: DisplayCard?,

        @SerializedName("input_card")
        val inputCard:InputCard?,

        @SerializedName("hand_off")
        val canHandOff:Boolean?,

        @SerializedName("handoff_config")
        val handOffConfiguration: HandOffConfiguration?,

        @SerializedName("typing_delay")
        val typingDelay:Long?,

        @SerializedName("version")
        val version:Int?,

        @SerializedName("suggestions")
        val suggestions:List<Any>?,

        @SerializedName("operation_user")
        val operationUser:JsonElement?,

        @SerializedName("card_data")
        val cardData: CardData?,

        @SerializedName("skippable")
        val isSkippable:Boolean?,

        @SerializedName("action")
        val action:String?,

        @SerializedName("form_msg")
        val isFormMessage:Boolean?,

        @SerializedName("campaign_suggestions")
        val campaignSuggestions: List<CampaignSuggestion>?,

        @SerializedName("hide_input")
        val hideInput:Boolean?,

        @SerializedName("resource_type")
        val resourceType:String?,

        @SerializedName("creator")
        val creator:User?,

        @SerializedName("last_modifier")
        val lastModifier:User?,

        @SerializedName("title")
        val resourceTitle:String?,

        @SerializedName("behaviour")
        val behaviour:String?,

        @SerializedName("last_modified_time")
        val lastModifiedTime:Long?,

        @SerializedName("created_time")
        val createdTime:Long?,

        @SerializedName("user_list")
        val userList: JsonElement?,

        @SerializedName("mode")
        val mode:String?,

        @SerializedName("allow_typing")
        val allowTyping:Boolean?,

        @SerializedName("id")
        val resourceId:String?,

        @SerializedName("field_name")
        val fieldName:String?,

        @SerializedName("meta_type")
        val metaType:MetaType?,

        @SerializedName("has_custom_message")
        val hasCustomMessage:Boolean?,

        @SerializedName("format")
        val format:String?,

        @SerializedName("hide_custom_message")
        val hideCustomMessage:Boolean=false,
        ) {

        // Each constant is tied to its SerializedName string, which is the value exchanged on the wire.
        // Renaming a constant leaves that mapping intact, but editing the string changes which
        // value matches.
        enum class MetaType{
            @SerializedName("content_moderation_warning")
            ContentModerationWaring,

            @SerializedName("content_moderation_close")
            ContentModerationClose,

            @SerializedName("content_moderation_block")
            ContentModerationBlock
        }

        // Each field is nullable, so a card_data object with a missing type or value still parses.
        @Keep
        data class CardData(
            @SerializedName("type")
            val type: String?,

            @SerializedName("value")
            val value: Value?
        ){
            override fun toString(): String {
                return "CardData(type=$type, value=$value)"
            }

            @Keep
            data class Value(
                @SerializedName("image")
                val image: String?,

                @SerializedName("lat")
                val latitude: String?,

                @SerializedName("lng")
                val longitude: String?,

                @SerializedName("state")
                val state: String?,

                @SerializedName("street")
                val street: String?
            ){
                override fun toString(): String {
                    return "Value(image=$image, latitude=$latitude, longitude=$longitude, state=$state, street=$street)"
                }
            }

        }

        // articles goes through ArticlesDeserializeAdapter instead of Gson's default reflection,
        // because its JSON array can hold two entry shapes.
        @Keep
        data class DisplayCard(

            @SerializedName("image")
            val image: String?,

            @SerializedName("image_position")
            val imagePosition: ImagePosition?,

            @SerializedName("type")
            val type: Type?,

            @SerializedName("elements")
            val elements: List<Element>?,

            @SerializedName("links")
            val links: List<Link>?,

            @SerializedName("actions")
            val actions: List<Action>?,

            @SerializedName("url")
            val url: String?,

            @SerializedName("description")
            val description: String?,

            @SerializedName("articles")
            @JsonAdapter(ArticlesDeserializeAdapter::class)
            val articles: Articles?,

            @SerializedName("validate")
            val validation: InputValidation?,

            @SerializedName("hide_label")
            val isHideLabel: Boolean?,

            @SerializedName("title")
            val title: String?,

            @SerializedName("subtitle")
            val subTitle: String?,

            @SerializedName("phrases")
            val phrases: List<Phrase>?,

            @SerializedName("link_info")
            val linkInfo: LinkInfo?

        ) {
            /**
             * The SerializedName strings fit and fill are the wire values for these constants.
             */
            enum class ImagePosition {
                @SerializedName("fit")
                Fit,
                @SerializedName("fill")
                Fill
            }

            @Keep
            data class Element(
                @SerializedName("id") val id: String?,
                @SerializedName("image") val image: String?,
                @SerializedName("title") val title: String?,
                @SerializedName("subtitle") val subTitle: String?,
                @SerializedName("actions") val actions: List<Action>?
            )

            /**
             * format selects the check that validate runs; both properties are non-null Strings in
             * Kotlin.
             */
            @Keep
            data class InputValidation(
                @SerializedName("format") val format: String,
                @SerializedName("error") val error: String
            ) {

                /**
                 * Named formats are checked by pattern. Any other format is tried first as a digit
                 * range, then as a character range, and if it fits neither, the input is accepted.
                 */
                fun validate(message: String): Boolean {
                    when (format) {
                        "name" -> {
                            // Any input passes for "name", including an empty one.
                            return true
                        }

                        "email" -> {
                            val pattern = Patterns.EMAIL_ADDRESS
                            // trim strips leading and trailing characters up to the space code
                            // point, so tabs and newlines around an address are ignored, and
                            // matches() requires the whole trimmed text to fit EMAIL_ADDRESS.
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "website" -> {
                            val pattern = Patterns.WEB_URL
                            // Same trimming as email, with the whole trimmed text checked against
                            // Android's WEB_URL pattern.
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "number" -> {
                            // isDigitsOnly returns true for an empty string, so blank input
                            // passes. It also accepts digits from other scripts, because it tests
                            // each character with Character.isDigit.
                            return TextUtils.isDigitsOnly(message.trim { it <= ' ' })
                        }

                        "phoneno" -> {
                            // Accepts an optional prefix of one to three digits after an optional
                            // +, then groups of 3, 3 and 4 or 5 digits split by dashes, dots,
                            // spaces or parentheses, with an optional " x" extension, or a bare
                            // run of 8 to 11 digits. Example: "+1 (555) 123-4567" matches the
                            // grouped branch and "98765432" matches the bare branch.
                            val pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        else -> {
                            // Range formats: group 1 holds either "max" or "min-max"
                            val digitPattern = RegexMatcher.DIGIT_PATTERN
                            val digitMatcher = RegexMatcher(digitPattern)
                            // This matcher runs over the format string itself, not over the user's
                            // message; the message is only measured after the limits are read.
                            digitMatcher.matcher = digitPattern.matcher(format)
                            if (digitMatcher.matcher.matches()) {
                                // The !! throws if group 1 did not take part in the match.
                                val digitText = digitMatcher.matcher.group(1)!!
                                val min: Int
                                val max: Int
                                // Example: group 1 "2-4" gives min 2 and max 4, while group 1 "6"
                                // gives min 0 and max 6.
                                if (digitText.contains("-")) {
                                    val digitRange = digitText.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    min = digitRange[0].trim { it <= ' ' }.toIntValue()
                                    max = digitRange[1].trim { it <= ' ' }.toIntValue()
                                } else {
                                    min = 0
                                    max = digitText.toIntValue()
                                }
                                // Bounds the length of a digits-only message, not its numeric
                                // value. Example: with min 2 and max 4, "123" passes, while
                                // "12345" and "12a" fail.
                                return if (TextUtils.isDigitsOnly(message) && message.length >= min && message.length <= max) true else false
                            } else {
                                // Reached only when the digit pattern did not match the format.
                                val charPattern = RegexMatcher.CHAR_PATTERN
                                val charMatcher = RegexMatcher(charPattern)
                                charMatcher.matcher = charPattern.matcher(format)
                                if (charMatcher.matcher.matches()) {
                                    val charText = charMatcher.matcher.group(1)!!
                                    val min: Int
                                    val max: Int
                                    if (charText.contains("-")) {
                                        val charRange = charText.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                            .toTypedArray()
                                        min = charRange[0].trim { it <= ' ' }.toIntValue()
                                        max = charRange[1].trim { it <= ' ' }.toIntValue()
                                    } else {
                                        min = 0
                                        max = charText.toIntValue()
                                    }
                                    // Any characters are allowed; only the length counts,
                                    // inclusive at both ends. Example: a range of 3-5 accepts
                                    // "abc" and "abcde" but rejects "ab".
                                    return if (message.length in min..max) true else false
                                }
                            }
                        }
                    }
                    // Reached when the format fits neither range pattern, so an unrecognised
                    // format accepts every message.
                    return true
                }
            }

            @Keep
            data class Link(
                @SerializedName("text") val text: String?,
                @SerializedName("url") val url: String?,
                @SerializedName("icon") val icon: String?
            )

            @Keep
            data class Phrase(
                @SerializedName("text") val text: String?
            )

            @Keep
            data class LinkInfo(
                @SerializedName("thumbnail_url") val thumbnailUrl: String?,
                @SerializedName("title") val title: String?,
                @SerializedName("favicon_link") val favIconLink: String?,
                @SerializedName("provider_url") val providerUrl: String?,
                @SerializedName("provider_name") val providerName: String?,
                @SerializedName("url") val url: String?
            )
        
            /**
             * NewObject holds typed articles, while OldObject keeps each entry as a raw
             * JsonObject. Only ArticlesDeserializeAdapter decides which one is built, and the list
             * inside either can be null when no context was passed.
             */
            @Keep
            sealed class Articles {
                @Keep
                data class NewObject(
                    val list: List<Article>?,
                ) : Articles() {
                    @Keep
                    data class Article(
                        @SerializedName("id")
                        val id: String? = null,
                        @SerializedName("text")
                        val text: String? = null,
                        @SerializedName("type")
                        val type: String? = null,
                        @SerializedName("language_code")
                        val languageCode: String? = null,
                    )
                }

                @Keep
                data class OldObject(
                    val list: List<JsonObject>?,
                ) : Articles()
            }

            class ArticlesDeserializeAdapter :
                JsonDeserializer<Any?> {
                // A "type" on the first entry marks the new article format; anything else is kept as raw JSON objects.
                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: ReflectType?,
                    context: JsonDeserializationContext?,
                ): Any? {
                    // When toJsonArrayOrNull gives null, the let block is skipped and the method
                    // returns null, leaving articles unset.
                    json?.toJsonArrayOrNull()?.let { jsonArray ->
                        val firstElement = jsonArray.firstOrNull()
                        // Only the first entry is inspected, and the rest are parsed in the same
                        // shape. Example: [{"id":"1","type":"article"}] becomes NewObject, while
                        // [{"id":"1"}] becomes OldObject.
                        val type = firstElement?.toJsonObjectOrNull()?.get("type")?.toStringOrElementString()
                        return if (type.hasText()) {
                            // The anonymous TypeToken keeps the generic element type at runtime,
                            // so entries become Article objects rather than maps; a null context
                            // leaves the list null.
                            val articlesList: List<Articles.NewObject.Article>? =
                                context?.deserialize(
                                    jsonArray,
                                    object :
                                        TypeToken<List<Articles.NewObject.Article>>() {}.type,
                                )
                            Articles.NewObject(articlesList)
                        } else {
                            val articlesList: List<JsonObject>? =
                                context?.deserialize(
                                    jsonArray,
                                    object : TypeToken<List<JsonObject>>() {}.type,
                                )
                            Articles.OldObject(articlesList)
                        }
                    }
                    return null
                }
            }

            @Keep
            data class Action(
                @SerializedName("label")
                val label: String?,
                @SerializedName("name")
                val name: String?,
                @SerializedName("type")
                val type: String?,
                @SerializedName("link")
                val link: String?,
                @SerializedName("clientaction_name")
                val clientActionName: String?,
            )
        }

    
        @Keep
        data class HandOffConfiguration(
            @SerializedName("text") val text: String?,
            @SerializedName("ack") val acknowledgement: String
        )

        // options, timeSlots and values are kept as untyped JSON or Any, so readers parse them at
        // use. minimumLimit, maximumLimit and maximumLength are non-null Ints with no default.
        @Keep
        data class InputCard(
            @SerializedName("placeholder") val placeholder: String?,
            @SerializedName("type") val type: Type?,
            @SerializedName("error") val error: List<String>?,
            @SerializedName("options") val options: JsonElement?,
            @SerializedName("level") val level: Int?,
            @SerializedName("max_selection") val maximumSelection: Int = 0,
            @SerializedName("min_selection") val minimumSelection: Int = 1,
            @SerializedName("time") val isTime: Boolean?,
            @SerializedName("tz") val isTimeZone: Boolean?,
            @SerializedName("to") val to: String?,
            @SerializedName("from") val from: String?,
            @SerializedName("format") val format: String?,
            @SerializedName("timeformat") val timeFormat: String?,
            @SerializedName("slots") val timeSlots: JsonElement?,
            @SerializedName("values") val values: List<Any> = emptyList(),
            @SerializedName("allowed_formats") val allowedFileExtensions: List<String>?,
            @SerializedName("min") val minimumLimit: Int,
            @SerializedName("max") val maximumLimit: Int,
            @SerializedName("maxlength") val maximumLength: Int,
            @SerializedName("radius") val radius: String?,
            @SerializedName("label") val label: String?,
            @SerializedName("lat") val latitude: String?,
            @SerializedName("lng") val longitude: String?,
            @SerializedName("value") val value: String?,
            @SerializedName("country_code") val countryCode: String?,
            @SerializedName("multiple") val isMultiple: Boolean?,
            @SerializedName("select_label") val selectLabel: String?,
            @SerializedName("default_value") val defaultValue: String?
        )


        // stringResourceId has no SerializedName and defaults to null, so Kotlin code can attach a
        // resource id next to the wire text.
        @Keep
        data class CampaignSuggestion(
            @SerializedName("text")
            val text: String?,
            val stringResourceId: Int? = null
        )

    }
}
