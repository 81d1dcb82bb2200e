package com.zoho.livechat.android.modules.messages.domain.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class Message {
    @JsonKey("message_id")
    val id: String? = null

    @JsonKey("mode")
    private val mode: MessageMode? = null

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

    @Keep
    class Meta(
        @JsonKey("display_card") val displayCard: DisplayCard?,
        @JsonKey("input_card") val inputCard: InputCard?,
        @JsonKey("hand_off") val canHandOff: Boolean?,
        @JsonKey("handoff_config") val handOffConfiguration: HandOffConfiguration?,
        @JsonKey("typing_delay") val typingDelay: Long?,
        @JsonKey("version") val version: Int?,
        @JsonKey("suggestions") val suggestions: List<Any>?,
        @JsonKey("operation_user") val operationUser: JsonElement?,
        @JsonKey("card_data") val cardData: CardData?,
        @JsonKey("skippable") val isSkippable: Boolean?,
        @JsonKey("action") val action: String?,
        @JsonKey("form_msg") val isFormMessage: Boolean?,
        @JsonKey("campaign_suggestions") val campaignSuggestions: List<CampaignSuggestion>?,
        @JsonKey("hide_input") val hideInput: Boolean?,
        @JsonKey("resource_type") val resourceType: String?,
        @JsonKey("creator") val creator: User?,
        @JsonKey("last_modifier") val lastModifier: User?,
        @JsonKey("title") val resourceTitle: String?,
        @JsonKey("behaviour") val behaviour: String?,
        @JsonKey("last_modified_time") val lastModifiedTime: Long?,
        @JsonKey("created_time") val createdTime: Long?,
        @JsonKey("user_list") val userList: JsonElement?,
        @JsonKey("mode") val mode: String?,
        @JsonKey("allow_typing") val allowTyping: Boolean?,
        @JsonKey("id") val resourceId: String?,
        @JsonKey("field_name") val fieldName: String?,
        @JsonKey("meta_type") val metaType: ContentModerationType?,
        @JsonKey("has_custom_message") val hasCustomMessage: Boolean?,
        @JsonKey("format") val format: String?,
        @JsonKey("hide_custom_message") val hideCustomMessage: Boolean,
    ) {
        // Each constant is read from the "meta_type" string on its JsonKey, not from the constant
        // name, so renaming a constant leaves parsing unchanged.
        enum class ContentModerationType {
            @JsonKey("content_moderation_warning")
            ContentModerationWaring,

            @JsonKey("content_moderation_close")
            ContentModerationClose,

            @JsonKey("content_moderation_block")
            ContentModerationBlock
        }

        // Meta is a plain class, so this string is built by hand; a new constructor field shows up
        // here only if it is added to this text as well.
        override fun toString(): String =
            "Meta(displayCard=$displayCard, inputCard=$inputCard, canHandOff=$canHandOff, " +
                "handOffConfiguration=$handOffConfiguration, typingDelay=$typingDelay, version=$version, " +
                "suggestions=$suggestions, operationUser=$operationUser, cardData=$cardData, " +
                "isSkippable=$isSkippable, action=$action, isFormMessage=$isFormMessage, " +
                "campaignSuggestions=$campaignSuggestions, hideInput=$hideInput, resourceType=$resourceType, " +
                "creator=$creator, lastModifier=$lastModifier, resourceTitle=$resourceTitle, " +
                "behaviour=$behaviour, lastModifiedTime=$lastModifiedTime, createdTime=$createdTime, " +
                "userList=$userList, mode=$mode, allowTyping=$allowTyping, resourceId=$resourceId, " +
                "fieldName=$fieldName, metaType=$metaType, hasCustomMessage=$hasCustomMessage, " +
                "format=$format, hideCustomMessage=$hideCustomMessage)"
    }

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
        Bullet,
    }
}
