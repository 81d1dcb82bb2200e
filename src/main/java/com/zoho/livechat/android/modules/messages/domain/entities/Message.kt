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
import com.google.gson.annotations.SerializedName as JsonKey
import unnamed.RegexMatcher
import com.zoho.salesiqembed.ktx.hasText
import com.zoho.salesiqembed.ktx.isNotNullOrEmpty
import com.zoho.salesiqembed.ktx.toIntValue
import unnamed.toJsonArrayOrNull
import unnamed.toJsonObjectOrNull
import unnamed.toStringOrElementString

@Keep
data class Message @JvmOverloads constructor(

    @JsonKey("acknowledgement_key")
    val acknowledgementKey: String?,

    @JsonKey("conversation_id")
    val conversationId: String?,

    @JsonKey("chat_id")
    val chatId: String,

    @JsonKey("message_type")
    val messageType: Type,

    @JsonKey("status")
    var status: Status,

    @JsonKey("message_id")
    val id: String,

    @JsonKey("message_uid")
    val uniqueID: String = id,

    @JsonKey("message_string_resource_id")
    val messageStringResourceId: Int? = null,

    @JsonKey("message")
    val content: String? = null,

    @JsonKey("comment")
    val comment: String? = null,

    @JsonKey("server_time")
    val serverTime: Long = 0,

    @JsonKey("client_time")
    val clientTime: Long = 0,

    @JsonKey("sender")
    val sender: String? = null,

    @JsonKey("sender_name")
    val senderName: String? = null,

    @JsonKey("display_name")
    val displayName: String? = null,

    @JsonKey("sequence_id")
    val sequenceId: Long? = null,

    @JsonKey("r_chat_id")
    val rChatId: String? = null,

    @JsonKey("attachment")
    val attachment: Attachment? = null,

    @JsonKey("meta")
    val meta: Meta? = null,

    @JsonKey("responded_message")
    val respondedMessage: RespondedMessage? = null,

    @JsonKey("is_bot")
    val isBot: Boolean = false,

    @JsonKey("read_status")
    val isRead: Boolean? = null,

    @JsonKey("is_typing")
    val isTyping: Boolean? = null,

    @JsonKey("is_edited")
    val isEdited: Boolean? = null,

    @JsonKey("is_deleted")
    val isDeleted: Boolean? = null,

    @JsonKey("mode")
    val mode: Mode? = null,

    @JsonKey("info_message")
    val infoMessage: InfoMessage? = null,

    @JsonKey("extras")
    val extras: Extras? = null,

    @JsonKey("edited_time")
    val editedTime: Long = 0,

    @JsonKey("deleted_time")
    val deletedTime: Long = 0,

    @JsonKey("previous_message_time")
    val previousMessageTime: Long = 0,

    @JsonKey("reply_to")
    val replyTo: Message? = null,

    @JsonKey("markdowns")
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

    enum class Mode {
        @JsonKey("trigger")
        Trigger
    }

    // False for both a null comment and an empty one.
    val hasComment: Boolean
        get() = comment.isNotNullOrEmpty()

    val isChainedMessage: Boolean
        get() {
            // Missing extras gives the same result as missing chainedMessageIds.
            return extras?.chainedMessageIds.isNotNullOrEmpty()
        }

    // Each constant is tied to its wire string by @JsonKey. Changing a string changes which
    // incoming value maps to it.
    enum class MarkdownType {
        @JsonKey("emojis")
        Emojis,

        @JsonKey("link")
        Link,

        @JsonKey("blockquote")
        Blockquote,

        @JsonKey("heading")
        Heading,

        @JsonKey("codeblock")
        CodeBlock,

        @JsonKey("quote")
        Quote,

        @JsonKey("bold")
        Bold,

        @JsonKey("underline")
        Underline,

        @JsonKey("italic")
        Italic,

        @JsonKey("strike")
        Strike,

        @JsonKey("bullet")
        Bullet
    }

    // A null isFormMessage counts as false. Because meta is a val, it is smart-cast after the safe
    // call. An empty suggestions list still counts.
    val isDepartmentForm: Boolean
        get() = meta?.isFormMessage == true && meta.suggestions != null

    // Requires a bot sender and a non-null input card type. Company and multiple-product widget
    // cards are still excluded.
    val isInputCard: Boolean
        get() = isBot && meta?.inputCard?.type != null && !isUnImplementedCard

    // Company and multiple-product widget cards are not handled as input cards.
    val isUnImplementedCard: Boolean
        get() = meta?.inputCard?.type == Type.WidgetCompany ||
                meta?.inputCard?.type == Type.WidgetMultipleProduct

    companion object {

        /**
         * Returns a new instance and leaves the given message unchanged. A null attachment yields
         * a copy with no attachment. The copy is shallow, so nested objects are shared with the
         * original.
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
            // id and uniqueID are both Strings passed by position, so the compiler will not catch
            // a swap. This order must match the constructor, where id comes before uniqueID.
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
         * Differs from the overload above only by taking meta and messageStringResourceId instead
         * of respondedMessage.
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
            // Same positional order as above: id, then uniqueID.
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

    enum class FileType {
        Image,
        Video,
        Audio,
        File
    }

    @Keep
    data class RespondedMessage @JvmOverloads constructor(
        @field:JsonKey("type") val type: Type? = null,
        @field:JsonKey("value") val value: Any? = null,
        @field:JsonKey("id") val id: String? = null
    ) {
        @Keep
        data class Value(
            @field:JsonKey("value") val value: String? = null,
            @field:JsonKey("label") val label: String? = null
        ) {
            /**
             * A Value whose own value is null never equals any Value, not even itself, and two
             * Values are equal only when both value and label match.
             */
            override fun equals(other: Any?): Boolean {
                if (other !is Value) return false
                val value = this.value ?: return false

                return value == other.value && label == other.label
            }

            companion object {
                @JvmStatic
                fun List<Value>.getLabels(): List<String> {
                    // Entries with a null label are dropped rather than turned into empty strings,
                    // so the result can be shorter than the input.
                    return filter { it.label != null }.map { it.label.orEmpty() }
                }
            }
        }
    }

    enum class Status {
        @JsonKey("sending") Sending, @JsonKey("uploading") Uploading, @JsonKey("sent") Sent, @JsonKey("failure") Failure, @JsonKey(
        "wms_failure") WmsFailure, @JsonKey("waiting_for_wms") WaitingForWms;

        companion object {
            /**
             * Anything unmatched, including "waiting_for_wms", becomes Failure, so this never
             * returns WaitingForWms.
             */
            internal fun from(value: String): Status = when (value) {
                "uploading" -> Uploading
                "sent" -> Sent
                "wms_failure" -> WmsFailure
                "sending" -> Sending
                else -> { Failure }
            }

            /**
             * WmsFailure counts as failed alongside Failure; WaitingForWms does not.
             */
            @JvmStatic
            fun Status.isFailed() = this in listOf(Failure, WmsFailure)
        }
    }

    /**
     * stringValue is what from() compares against, so it has to stay identical to the JsonKey name
     * or serialized and parsed values will disagree.
     */
    enum class Type(val stringValue: String) {
        @JsonKey("question") Question("question"),
        @JsonKey("text") Text("text"),
        @JsonKey("image") Image("image"),
        @JsonKey("audio") Audio("audio"),
        @JsonKey("video") Video("video"),
        @JsonKey("file") File("file"),
        @JsonKey("info") InfoMessage("info"),
        @JsonKey("feedback") Feedback("feedback"),
        @JsonKey("applogs") RequestLog("applogs"),
        @JsonKey("inline_form") InlineForm("inline_form"),
        @JsonKey("article") Article("article"),
        @JsonKey("company") WidgetCompany("company"),
        @JsonKey("select") WidgetSingleSelection("select"),
        @JsonKey("happiness-rating") WidgetHappinessRating("happiness-rating"),
        @JsonKey("like") WidgetLikeRating("like"),
        @JsonKey("multiple-select") WidgetMultiSelect("multiple-select"),
        @JsonKey("calendar") WidgetCalendar("calendar"),
        @JsonKey("star-rating") WidgetStarRating("star-rating"),
        @JsonKey("range-calendar") WidgetRangeCalendar("range-calendar"),
        @JsonKey("timeslots") WidgetTimeslots("timeslots"),
        @JsonKey("date-timeslots") WidgetDateTimeslots("date-timeslots"),
        @JsonKey("widget_location") WidgetLocation("widget_location"),
        @JsonKey("slider") WidgetSlider("slider"),
        @JsonKey("range-slider") WidgetRangeSlider("range-slider"),
        @JsonKey("name") WidgetInputName("name"),
        @JsonKey("email") WidgetInputEmail("email"),
        @JsonKey("tel") WidgetInputTelephone("tel"),
        @JsonKey("url") WidgetInputUrl("url"),
        @JsonKey("drop-down") WidgetInputDropdown("drop-down"),
        @JsonKey("password") WidgetInputPassword("password"),
        @JsonKey("images") WidgetImage("images"),
        @JsonKey("links") WidgetLinks("links"),
        @JsonKey("articles") WidgetArticles("articles"),
        @JsonKey("single-product") WidgetSingleProduct("single-product"),
        @JsonKey("multiple-product") WidgetMultipleProduct("multiple-product"),
        @JsonKey("suggestions") WidgetSuggestions("suggestions"),
        @JsonKey("widget_video") WidgetVideo("widget_video"),
        @JsonKey("widget_file_upload") WidgetFileUpload("widget_file_upload"),
        @JsonKey("location") Location("location"),
        @JsonKey("skip") Skip("skip"),
        @JsonKey("reopen_question") ReopenQuestion("reopen_question"),
        @JsonKey("load_more") LoadMore("load_more"),
        @JsonKey("ignore") Ignore("ignore"),
        @JsonKey("visitor_name") VisitorName("visitor_name"),
        @JsonKey("visitor_email") VisitorEmail("visitor_email"),
        @JsonKey("visitor_phone") VisitorPhone("visitor_phone"),
        @JsonKey("campaign") Campaign("campaign");

        companion object {
            /**
             * Location is a visitor type, but Location strings do not parse to it through from().
             */
            private val visitorTypes =
                listOf(Question, Text, Image, Audio, Video, File, Location)
            private val nonEditableTypes = listOf(Question, Image, Audio, Video, File)
            private val nonDeletableTypes = listOf(Question)

            // Unmatched values fall back to Text; "visitor_name" is also read as WidgetInputName.
            @JvmStatic
            fun from(value: String): Type {
                // WidgetCompany, Location, Skip, LoadMore, Ignore, VisitorName, VisitorEmail,
                // VisitorPhone and Campaign are not listed, so their strings come back as Text. A
                // type added to the enum must also be added here to be parsed.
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

        fun isEditable(): Boolean {
            // Only Question and media messages are locked; Text, Location and every widget type
            // count as editable.
            return !nonEditableTypes.contains(this)
        }

        fun isDeletable(): Boolean {
            // Question is the only type that cannot be deleted.
            return !nonDeletableTypes.contains(this)
        }
    }

    @Keep
    data class User(
        @field:JsonKey("name", alternate = ["dname", "operatorname"]) val name: String?,
        @field:JsonKey("id") val id: String?,
        @field:JsonKey("lsuid") val lsuid: String?,
        @field:JsonKey("image_file_key", alternate = ["image_fkey"]) val imageFileKey: String?
    )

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

    /**
     * When no value is given, mediaDuration is -1 and localFileSize is 0.
     */
    @Keep
    data class Extras constructor(
        @JsonKey("local_file_path") val localFilePath: String? = null,
        @JsonKey("local_file_name") val localFileName: String? = null,
        @JsonKey("local_file_size") val localFileSize: Long = 0,
        @JsonKey("media_duration") val mediaDuration: Long = -1L,
        @JsonKey("media_duration_text") val mediaDurationText: String? = null,
        @JsonKey("upload_file_type") val uploadFileType: FileType? = null,
        @JsonKey("is_trigger_chat_invite") val isTriggerChatInvite: Boolean? = null,
        @JsonKey("chained_message_ids") val chainedMessageIds: MutableList<String>? = null,
        val isMediaMetaDataRetrieverFailed: Boolean = false
    )

    @Keep
    data class InfoMessage(
        @JsonKey("message")
        val message: String?,
        @JsonKey("mode")
        val mode: String? = null,
        @JsonKey("time")
        val time: String? = null,
        @JsonKey("user_list")
        val userList: User?,
        @JsonKey("operation_user", alternate = ["opruser"])
        val operationUser: User?,
        @JsonKey("transfer_to")
        val transferTo: User?,
        @JsonKey("join_url")
        val joinUrl: String? = null,
        @JsonKey("start_url")
        val startUrl: String? = null,
        @JsonKey("opr", alternate = ["operation"])
        val operation: Operation? = null,
        @JsonKey("media")
        val media: Media? = null,
        @JsonKey("transfer_message")
        val transferMessage: String? = null,
        @JsonKey("department")
        val department: Department? = null,
    ) {
        @Keep
        data class Media(
            @JsonKey("visitoraccess")
            val visitorAccess: Boolean?,
            @JsonKey("duration")
            val duration: String?,
            @JsonKey("type")
            val type: MediaType?,
            @JsonKey("operation_user", alternate = ["oprusr"])
            val operationUser: User?,
        ) {
            /**
             * ScreenShareRequest here is read from "screen_view", while
             * Operation.ScreenShareRequest is read from "request"; the shared name does not mean
             * the same wire value.
             */
            enum class MediaType {
                @JsonKey("audio")
                Audio,

                @JsonKey("screen_share")
                ScreenShare,

                @JsonKey("screen_view")
                ScreenShareRequest,
            }
        }

        @Keep
        enum class Operation {
            @JsonKey("request")
            ScreenShareRequest,

            @JsonKey("share")
            ScreenShareJoinRequest,

            @JsonKey("call_end")
            CallEnd,

            @JsonKey("call_reject")
            CallReject,

            @JsonKey("call_miss")
            CallMissed,

            @JsonKey("call_cancel")
            CallCancel,

            @JsonKey("convert_chat")
            ConvertChat,

            @JsonKey("monitor_end")
            MonitorEnd,

            @JsonKey("monitor_join")
            MonitorJoin,

            @JsonKey("monitor_conversation_join")
            MonitorConversationJoin
        }

        @Keep
        data class Department(
            @JsonKey("id")
            val id: String? = null,

            @JsonKey("name")
            val name: String? = null,
        )

        /**
         * The wire values mix upper and lower case ("TRANSFER" next to "invite"), so each string
         * must be kept exactly as written. MissedChat, ChatMissed and BotTransferMissed are three
         * separate values despite sharing one comment.
         */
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
            // A null transferMessage returns null without reading the system property at all.
            if (transferMessage != null) {
                // An unset property falls back to "false", and the match is exact and
                // case-sensitive, so only the literal "true" returns the message; "TRUE" or "1"
                // return null.
                val isEnabled = System.getProperty("use_custom_transfer_info_message", "false")
                if (isEnabled == "true") {
                    return transferMessage
                }
            }
            return null
        }
    }

    /**
     * Every field is nullable and so may be absent from the payload. The exception is
     * hideCustomMessage, which falls back to false when a Kotlin caller omits it.
     */
    @Keep
    data class Meta(
        @JsonKey("display_card")
        val displayCard: DisplayCard?,

        @JsonKey("input_card")
        val inputCard:InputCard?,

        @JsonKey("hand_off")
        val canHandOff:Boolean?,

        @JsonKey("handoff_config")
        val handOffConfiguration: HandOffConfiguration?,

        @JsonKey("typing_delay")
        val typingDelay:Long?,

        @JsonKey("version")
        val version:Int?,

        @JsonKey("suggestions")
        val suggestions:List<Any>?,

        @JsonKey("operation_user")
        val operationUser:JsonElement?,

        @JsonKey("card_data")
        val cardData: CardData?,

        @JsonKey("skippable")
        val isSkippable:Boolean?,

        @JsonKey("action")
        val action:String?,

        @JsonKey("form_msg")
        val isFormMessage:Boolean?,

        @JsonKey("campaign_suggestions")
        val campaignSuggestions: List<CampaignSuggestion>?,

        @JsonKey("hide_input")
        val hideInput:Boolean?,

        @JsonKey("resource_type")
        val resourceType:String?,

        @JsonKey("creator")
        val creator:User?,

        @JsonKey("last_modifier")
        val lastModifier:User?,

        @JsonKey("title")
        val resourceTitle:String?,

        @JsonKey("behaviour")
        val behaviour:String?,

        @JsonKey("last_modified_time")
        val lastModifiedTime:Long?,

        @JsonKey("created_time")
        val createdTime:Long?,

        @JsonKey("user_list")
        val userList: JsonElement?,

        @JsonKey("mode")
        val mode:String?,

        @JsonKey("allow_typing")
        val allowTyping:Boolean?,

        @JsonKey("id")
        val resourceId:String?,

        @JsonKey("field_name")
        val fieldName:String?,

        @JsonKey("meta_type")
        val metaType:MetaType?,

        @JsonKey("has_custom_message")
        val hasCustomMessage:Boolean?,

        @JsonKey("format")
        val format:String?,

        @JsonKey("hide_custom_message")
        val hideCustomMessage:Boolean=false,
        ) {

        // Each constant is tied to its JsonKey string, which is the value exchanged on the wire.
        // Renaming a constant leaves that mapping intact, but editing the string changes which
        // value matches.
        enum class MetaType{
            @JsonKey("content_moderation_warning")
            ContentModerationWaring,

            @JsonKey("content_moderation_close")
            ContentModerationClose,

            @JsonKey("content_moderation_block")
            ContentModerationBlock
        }

        @Keep
        data class CardData(
            @JsonKey("type")
            val type: String?,

            @JsonKey("value")
            val value: Value?
        ){
            /**
             * Writes out the same text a data class would generate, so log output keeps these
             * labels even if the properties are renamed.
             */
            override fun toString(): String {
                return "CardData(type=$type, value=$value)"
            }

            @Keep
            data class Value(
                @JsonKey("image")
                val image: String?,

                @JsonKey("lat")
                val latitude: String?,

                @JsonKey("lng")
                val longitude: String?,

                @JsonKey("state")
                val state: String?,

                @JsonKey("street")
                val street: String?
            ){
                /**
                 * The labels use the property names, so the lat and lng keys print as latitude and
                 * longitude.
                 */
                override fun toString(): String {
                    return "Value(image=$image, latitude=$latitude, longitude=$longitude, state=$state, street=$street)"
                }
            }

        }

        // articles is the only property here that is read through its own adapter rather than the
        // default mapping.
        @Keep
        data class DisplayCard(

            @JsonKey("image")
            val image: String?,

            @JsonKey("image_position")
            val imagePosition: ImagePosition?,

            @JsonKey("type")
            val type: Type?,

            @JsonKey("elements")
            val elements: List<Element>?,

            @JsonKey("links")
            val links: List<Link>?,

            @JsonKey("actions")
            val actions: List<Action>?,

            @JsonKey("url")
            val url: String?,

            @JsonKey("description")
            val description: String?,

            @JsonKey("articles")
            @JsonAdapter(ArticlesDeserializeAdapter::class)
            val articles: Articles?,

            @JsonKey("validate")
            val validation: InputValidation?,

            @JsonKey("hide_label")
            val isHideLabel: Boolean?,

            @JsonKey("title")
            val title: String?,

            @JsonKey("subtitle")
            val subTitle: String?,

            @JsonKey("phrases")
            val phrases: List<Phrase>?,

            @JsonKey("link_info")
            val linkInfo: LinkInfo?

        ) {
            /**
             * The JsonKey strings fit and fill are the wire values for these constants.
             */
            enum class ImagePosition {
                @JsonKey("fit")
                Fit,
                @JsonKey("fill")
                Fill
            }

            @Keep
            data class Element(
                @JsonKey("id") val id: String?,
                @JsonKey("image") val image: String?,
                @JsonKey("title") val title: String?,
                @JsonKey("subtitle") val subTitle: String?,
                @JsonKey("actions") val actions: List<Action>?
            )

            @Keep
            data class InputValidation(
                @JsonKey("format") val format: String,
                @JsonKey("error") val error: String
            ) {

                /**
                 * Formats with no matching branch, and range formats matching neither pattern,
                 * fall through to the final return and accept any message; "name" always accepts.
                 */
                fun validate(message: String): Boolean {
                    when (format) {
                        "name" -> {
                            return true
                        }

                        "email" -> {
                            val pattern = Patterns.EMAIL_ADDRESS
                            // Trimming drops leading and trailing chars at or below a space, and
                            // matches() requires the whole trimmed text to fit the pattern.
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "website" -> {
                            val pattern = Patterns.WEB_URL
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        "number" -> {
                            return TextUtils.isDigitsOnly(message.trim { it <= ' ' })
                        }

                        "phoneno" -> {
                            // Accepts an optional 1-3 digit prefix, then 3-3-4/5 digit groups
                            // split by dashes, dots, spaces or parentheses with an optional
                            // extension, e.g. "+1 555-123-4567 x12", or 8 to 11 bare digits.
                            val pattern = Pattern.compile("((?:\\+?\\d{1,3}[-. ]*)?(?:[(]?\\d{3}[-. )]*\\d{3}[-. ]*\\d{4,5}(?: *x\\d+)?|\\d{8,11}))")
                            val matcher = pattern.matcher(message.trim { it <= ' ' })
                            return matcher.matches()
                        }

                        else -> {
                            // Range formats: group 1 holds either "max" or "min-max"
                            val digitPattern = RegexMatcher.DIGIT_PATTERN
                            val digitMatcher = RegexMatcher(digitPattern)
                            digitMatcher.matcher = digitPattern.matcher(format)
                            // DIGIT_PATTERN is tried first, so a format it matches never reaches
                            // CHAR_PATTERN.
                            if (digitMatcher.matcher.matches()) {
                                val digitText = digitMatcher.matcher.group(1)!!
                                val min: Int
                                val max: Int
                                // "3-5" gives min 3 and max 5; a bare "5" gives min 0 and max 5.
                                if (digitText.contains("-")) {
                                    val digitRange = digitText.split("-".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray()
                                    min = digitRange[0].trim { it <= ' ' }.toIntValue()
                                    max = digitRange[1].trim { it <= ' ' }.toIntValue()
                                } else {
                                    min = 0
                                    max = digitText.toIntValue()
                                }
                                // Unlike the other branches the message is not trimmed here, so
                                // surrounding spaces fail the digit check; both length bounds are
                                // inclusive, e.g. with "3-5", "1234" passes and "12" or "12a4"
                                // fail.
                                return if (TextUtils.isDigitsOnly(message) && message.length >= min && message.length <= max) true else false
                            } else {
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
                                    // Any characters count toward the length here; bounds are
                                    // inclusive, so with "2-4" the message "abcd" passes and
                                    // "abcde" fails.
                                    return if (message.length in min..max) true else false
                                }
                            }
                        }
                    }
                    return true
                }
            }

            @Keep
            data class Link(
                @JsonKey("text") val text: String?,
                @JsonKey("url") val url: String?,
                @JsonKey("icon") val icon: String?
            )

            @Keep
            data class Phrase(
                @JsonKey("text") val text: String?
            )

            @Keep
            data class LinkInfo(
                @JsonKey("thumbnail_url") val thumbnailUrl: String?,
                @JsonKey("title") val title: String?,
                @JsonKey("favicon_link") val favIconLink: String?,
                @JsonKey("provider_url") val providerUrl: String?,
                @JsonKey("provider_name") val providerName: String?,
                @JsonKey("url") val url: String?
            )
        
            /**
             * Two shapes of the same "articles" field. The adapter above picks one per payload.
             */
            @Keep
            sealed class Articles {
                @Keep
                data class NewObject(
                    val list: List<Article>?,
                ) : Articles() {
                    @Keep
                    data class Article(
                        @JsonKey("id")
                        val id: String? = null,
                        @JsonKey("text")
                        val text: String? = null,
                        @JsonKey("type")
                        val type: String? = null,
                        @JsonKey("language_code")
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
                    // Anything that is not a JSON array, including a null element, skips this
                    // block and ends up as null.
                    json?.toJsonArrayOrNull()?.let { jsonArray ->
                        val firstElement = jsonArray.firstOrNull()
                        // Only the first entry decides the format for the whole array. An empty
                        // array has no first entry, so it becomes an OldObject holding an empty
                        // list.
                        val type = firstElement?.toJsonObjectOrNull()?.get("type")?.toStringOrElementString()
                        return if (type.hasText()) {
                            // If no deserialization context is given, the list is null but a
                            // NewObject is still returned.
                            val articlesList: List<Articles.NewObject.Article>? =
                                context?.deserialize(
                                    jsonArray,
                                    object :
                                        TypeToken<List<Articles.NewObject.Article>>() {}.type,
                                )
                            Articles.NewObject(articlesList)
                        } else {
                            // Entries stay as raw JSON objects, so old-format fields are read by
                            // whoever consumes the list.
                            val articlesList: List<JsonObject>? =
                                context?.deserialize(
                                    jsonArray,
                                    object : TypeToken<List<JsonObject>>() {}.type,
                                )
                            Articles.OldObject(articlesList)
                        }
                    }
                    // Reached only when the input was not an array.
                    return null
                }
            }

            @Keep
            data class Action(
                @JsonKey("label")
                val label: String?,
                @JsonKey("name")
                val name: String?,
                @JsonKey("type")
                val type: String?,
                @JsonKey("link")
                val link: String?,
                @JsonKey("clientaction_name")
                val clientActionName: String?,
            )
        }

    
        @Keep
        data class HandOffConfiguration(
            @JsonKey("text") val text: String?,
            @JsonKey("ack") val acknowledgement: String
        )

        /**
         * When built in Kotlin without them, maximumSelection is 0, minimumSelection is 1 and
         * values is empty. min, max and maxlength have no default and must always be given.
         */
        @Keep
        data class InputCard(
            @JsonKey("placeholder") val placeholder: String?,
            @JsonKey("type") val type: Type?,
            @JsonKey("error") val error: List<String>?,
            @JsonKey("options") val options: JsonElement?,
            @JsonKey("level") val level: Int?,
            @JsonKey("max_selection") val maximumSelection: Int = 0,
            @JsonKey("min_selection") val minimumSelection: Int = 1,
            @JsonKey("time") val isTime: Boolean?,
            @JsonKey("tz") val isTimeZone: Boolean?,
            @JsonKey("to") val to: String?,
            @JsonKey("from") val from: String?,
            @JsonKey("format") val format: String?,
            @JsonKey("timeformat") val timeFormat: String?,
            @JsonKey("slots") val timeSlots: JsonElement?,
            @JsonKey("values") val values: List<Any> = emptyList(),
            @JsonKey("allowed_formats") val allowedFileExtensions: List<String>?,
            @JsonKey("min") val minimumLimit: Int,
            @JsonKey("max") val maximumLimit: Int,
            @JsonKey("maxlength") val maximumLength: Int,
            @JsonKey("radius") val radius: String?,
            @JsonKey("label") val label: String?,
            @JsonKey("lat") val latitude: String?,
            @JsonKey("lng") val longitude: String?,
            @JsonKey("value") val value: String?,
            @JsonKey("country_code") val countryCode: String?,
            @JsonKey("multiple") val isMultiple: Boolean?,
            @JsonKey("select_label") val selectLabel: String?,
            @JsonKey("default_value") val defaultValue: String?
        )


        @Keep
        data class CampaignSuggestion(
            @JsonKey("text")
            val text: String?,
            val stringResourceId: Int? = null
        )

    }
}
