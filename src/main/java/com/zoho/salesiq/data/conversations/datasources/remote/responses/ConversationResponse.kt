package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse

import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class ConversationResponse(

    @JsonKey("app_id")
    val appId: Long,

    @JsonKey("attended_time")
    val attendedTime: Long?,

    @JsonKey("attender")
    val attender: Participant?,

    @JsonKey("chat_id")
    val chatId: String?,

    @JsonKey("status_code")
    val statusCode: Int,

    @JsonKey("chat_status")
    val chatStatus: ChatStatus?,

    @JsonKey("queue_type")
    val queueType: String?,

    @JsonKey("department")
    val department: Department?,

    @JsonKey("end_time")
    val endTime: Long?,

    @JsonKey("id")
    val id: Long,

    @JsonKey("last_message_info")
    val lastMessageInfo: MessageResponse?,

    @JsonKey("last_modified_time")
    val lastModifiedTime: Long,

    @JsonKey("missed_time")
    val missedTime: Long?,

    @JsonKey("waiting_time")
    val waitingTime: Long?,

    @JsonKey("custom_wait_time")
    val customWaitingTime: Long?,

    @JsonKey("do_not_route")
    val doNotRoute: Boolean?,

    @JsonKey("routed_users")
    val routedUsers: List<Long>?,

    @JsonKey("notes")
    val notes: Boolean,

    @JsonKey("owner")
    val owner: Participant?,

    @JsonKey("participants")
    val participants: List<Participant>?,

    @JsonKey("question")
    val question: String?,

    @JsonKey("reference_id")
    val referenceId: Long,

    @JsonKey("start_time")
    val startTime: Long,

    @JsonKey("status")
    val status: String,

    @JsonKey("supervisors")
    val supervisors: List<Participant>?,

    @JsonKey("type")
    val type: String,

    @JsonKey("unread_chats")
    val unreadChats: Boolean,

    @JsonKey("uvid")
    val uvid: String?,

    @JsonKey("ex_info")
    val exInfo: Map<Int, ExInfo>?,

    @JsonKey("reopen")
    val reopen: Boolean?,

    @JsonKey("visitor")
    val visitor: Visitor,

    @JsonKey("transfer_details")
    val transferDetails: JsonElement?,

    @JsonKey("media_data")
    val mediaData: MediaData?,

    @JsonKey("tags")
    val conversationTags: List<ConversationTag>?
) {
    // Every nested type carries its own @Keep, because the annotation on the outer class does not
    // extend to nested classes. All fields here are nullable, so a partial media payload still
    // maps.
    @Keep
    data class MediaData(
        @JsonKey("operation")
        val operation: String?,

        @JsonKey("conversation_id")
        val conversationId: String?,

        @JsonKey("media_id")
        val mediaId: String?,

        @JsonKey("mode")
        val mode: String?,

        @JsonKey("recording_type")
        val recordingType: String?,

        @JsonKey("rtcp_credential")
        val rtcpCredential: RtcpCredential?,

        @JsonKey("type")
        val type: String?,
    )

    @Keep
    data class RtcpCredential(
        @JsonKey("client_otp")
        val clientOtp: String?,

        @JsonKey("conferencekey")
        val conferenceKey: String?,

        @JsonKey("userid")
        val userId: String?
    )

    // Both label and state are non-null whenever chatStatus is present.
    @Keep
    data class ChatStatus(
        @JsonKey("label")
        val label: String,

        @JsonKey("state")
        val state: Int
    )

    // This id is a String, unlike the Long ids of Participant and Visitor.
    @Keep
    data class Department(
        @JsonKey("id")
        val id: String,

        @JsonKey("name")
        val name: String
    )

    // Every field is nullable, so an entry may hold any subset of these keys.
    @Keep
    data class ExInfo(
        @JsonKey("CONTACTID")
        val contactId: Long?,

        @JsonKey("POTENTIALID")
        val potentialId: Long?,

        @JsonKey("EXIST_CRMINFO")
        val crmInfoExists: Boolean?,

        @JsonKey("SMOWNERID")
        val smOwnerId: Long?,

        @JsonKey("ZUID")
        val zuid: Long?,

        @JsonKey("CRMINFO")
        val crmInfo: Int?,

        @JsonKey("missednote")
        val missedNote: Boolean?,

        @JsonKey("EXIST_ADDRESSINFO")
        val existAddressInfo: Boolean?,

        @JsonKey("ADDINFO")
        val addInfo: String?,

        @JsonKey("EXID")
        val exId: Long?,

        @JsonKey("THREADID")
        val threadId: Long?,

        @JsonKey("ISZOHOCAMPAIGN")
        val isZohoCampaign: Boolean?
    )

    @Keep
    data class LastMessageInfo(
        @JsonKey("message")
        val message: Message,

        @JsonKey("sender")
        val sender: Sender,

        @JsonKey("time")
        val time: Long,

        @JsonKey("type")
        val type: String
    ) {
        @Keep
        data class Message(
            @JsonKey("text")
            val text: String?,

            @JsonKey("file")
            val file: File?
        ) {
            /**
             * size is a String, so parse it before comparing or adding sizes.
             */
            @Keep
            data class File(
                @JsonKey("url")
                val url: String,
                @JsonKey("name")
                val name: String,
                @JsonKey("size")
                val size: String,
                @JsonKey("type")
                val type: String,
                @JsonKey("id")
                val id: String
            )
        }

        @Keep
        data class Sender(
            @JsonKey("id")
            val id: String,
            @JsonKey("name")
            val name: String
        )
    }

    @Keep
    data class Modifier(
        @JsonKey("name")
        val name: String?,
        @JsonKey("id")
        val id: String?
    )

    // All fields are non-null, so each attender, owner, participant and supervisor is typed as
    // having every one of them.
    @Keep
    data class Participant(
        @JsonKey("email")
        val email: String,
        @JsonKey("id")
        val id: Long,
        @JsonKey("image_key")
        val imageKey: String,
        @JsonKey("is_bot")
        val isBot: Boolean,
        @JsonKey("name")
        val name: String
    )

    // These var fields can be reassigned after parsing. Because Visitor is a data class, equals
    // and hashCode change with them. A Visitor changed while held in a HashSet or used as a map
    // key can no longer be found there.
    @Keep
    data class Visitor(
        @JsonKey("channel_name")
        val channelName: String,
        @JsonKey("country_code")
        val countryCode: String,
        @JsonKey("email")
        var email: String?,
        @JsonKey("id")
        val id: Long,
        @JsonKey("ip")
        val ip: String,
        @JsonKey("name")
        var name: String,
        @JsonKey("first_name")
        var firstName: String?,
        @JsonKey("last_name")
        var lastName: String?,
        @JsonKey("salutation")
        var salutation: String?,
        @JsonKey("phone")
        var phone: String?,
        @JsonKey("type")
        val type: String,
        @JsonKey("user_id")
        var userId: String?,
        @JsonKey("supported_operations")
        val supportedOperations: List<String>,
        @JsonKey("uuid")
        val uuid: String?,
        @JsonKey("language")
        val language: String?
    )

    // Every field is nullable, so a tag may lack an id. Data-class equality then compares only
    // what remains, and two such tags can be equal.
    @Keep
    data class ConversationTag(
        @JsonKey("color")
        val color: String?,
        @JsonKey("name")
        val name: String?,
        @JsonKey("module")
        val module: String?,
        @JsonKey("archived")
        val archived: Boolean?,
        @JsonKey("id")
        val id: String?
    )


}
