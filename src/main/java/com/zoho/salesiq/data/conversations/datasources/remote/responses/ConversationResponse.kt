/*
 * Maps the JSON body of one conversation record onto Kotlin types that Gson fills by reflection.
 * The top-level class holds the conversation's own fields. Nested classes describe its attender,
 * owner, participants, supervisors, visitor, department, status, media data, tags and extra info,
 * while the last message reuses MessageResponse from the messages layer. Every class is annotated
 * @Keep so code shrinking leaves its fields in place for Gson's reflective lookup. Each property
 * reads the JSON key given in its @SerializedName, so a Kotlin property can be renamed freely but
 * the string must match the payload exactly.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively rather than through this constructor, so a key absent from the
 * JSON leaves even a non-null property such as visitor or status holding null until it is read. As
 * a data class, equality covers every property, so two records that differ only in
 * lastModifiedTime compare unequal. The JSON object keys of exInfo are strings that Gson parses
 * into Int, so a key like "3" becomes 3 and a non-numeric key makes parsing fail. transferDetails
 * stays a raw JsonElement, which accepts any shape and leaves its reading to the caller.
 */
@Keep
data class ConversationResponse(

    @SerializedName("app_id")
    val appId: Long,

    @SerializedName("attended_time")
    val attendedTime: Long?,

    @SerializedName("attender")
    val attender: Participant?,

    @SerializedName("chat_id")
    val chatId: String?,

    @SerializedName("status_code")
    val statusCode: Int,

    @SerializedName("chat_status")
    val chatStatus: ChatStatus?,

    @SerializedName("queue_type")
    val queueType: String?,

    @SerializedName("department")
    val department: Department?,

    @SerializedName("end_time")
    val endTime: Long?,

    @SerializedName("id")
    val id: Long,

    @SerializedName("last_message_info")
    val lastMessageInfo: MessageResponse?,

    @SerializedName("last_modified_time")
    val lastModifiedTime: Long,

    @SerializedName("missed_time")
    val missedTime: Long?,

    @SerializedName("waiting_time")
    val waitingTime: Long?,

    @SerializedName("custom_wait_time")
    val customWaitingTime: Long?,

    @SerializedName("do_not_route")
    val doNotRoute: Boolean?,

    @SerializedName("routed_users")
    val routedUsers: List<Long>?,

    @SerializedName("notes")
    val notes: Boolean,

    @SerializedName("owner")
    val owner: Participant?,

    @SerializedName("participants")
    val participants: List<Participant>?,

    @SerializedName("question")
    val question: String?,

    @SerializedName("reference_id")
    val referenceId: Long,

    @SerializedName("start_time")
    val startTime: Long,

    @SerializedName("status")
    val status: String,

    @SerializedName("supervisors")
    val supervisors: List<Participant>?,

    @SerializedName("type")
    val type: String,

    @SerializedName("unread_chats")
    val unreadChats: Boolean,

    @SerializedName("uvid")
    val uvid: String?,

    @SerializedName("ex_info")
    val exInfo: Map<Int, ExInfo>?,

    @SerializedName("reopen")
    val reopen: Boolean?,

    @SerializedName("visitor")
    val visitor: Visitor,

    @SerializedName("transfer_details")
    val transferDetails: JsonElement?,

    @SerializedName("media_data")
    val mediaData: MediaData?,

    @SerializedName("tags")
    val conversationTags: List<ConversationTag>?
) {
    // Every field is nullable, so a partial media object still parses with its absent keys left
    // null; rtcpCredential nests the credential block described by the next class.
    @Keep
    data class MediaData(
        @SerializedName("operation")
        val operation: String?,

        @SerializedName("conversation_id")
        val conversationId: String?,

        @SerializedName("media_id")
        val mediaId: String?,

        @SerializedName("mode")
        val mode: String?,

        @SerializedName("recording_type")
        val recordingType: String?,

        @SerializedName("rtcp_credential")
        val rtcpCredential: RtcpCredential?,

        @SerializedName("type")
        val type: String?,
    )

    // Reached through MediaData.rtcpCredential; the keys conferencekey and userid have no
    // underscore, unlike most keys in this file, so they cannot be derived from the property
    // names.
    @Keep
    data class RtcpCredential(
        @SerializedName("client_otp")
        val clientOtp: String?,

        @SerializedName("conferencekey")
        val conferenceKey: String?,

        @SerializedName("userid")
        val userId: String?
    )

    // Pairs a display label with a numeric state, both read from the same object under
    // chat_status.
    @Keep
    data class ChatStatus(
        @SerializedName("label")
        val label: String,

        @SerializedName("state")
        val state: Int
    )

    // The department id is a String, while the conversation's own id and every Participant id are
    // Long, so ids from the two cannot be compared directly.
    @Keep
    data class Department(
        @SerializedName("id")
        val id: String,

        @SerializedName("name")
        val name: String
    )

    // Type of each value in the exInfo map; most keys are upper-case but missednote is lower-case,
    // so each SerializedName string must be copied exactly as the payload spells it.
    @Keep
    data class ExInfo(
        @SerializedName("CONTACTID")
        val contactId: Long?,

        @SerializedName("POTENTIALID")
        val potentialId: Long?,

        @SerializedName("EXIST_CRMINFO")
        val crmInfoExists: Boolean?,

        @SerializedName("SMOWNERID")
        val smOwnerId: Long?,

        @SerializedName("ZUID")
        val zuid: Long?,

        @SerializedName("CRMINFO")
        val crmInfo: Int?,

        @SerializedName("missednote")
        val missedNote: Boolean?,

        @SerializedName("EXIST_ADDRESSINFO")
        val existAddressInfo: Boolean?,

        @SerializedName("ADDINFO")
        val addInfo: String?,

        @SerializedName("EXID")
        val exId: Long?,

        @SerializedName("THREADID")
        val threadId: Long?,

        @SerializedName("ISZOHOCAMPAIGN")
        val isZohoCampaign: Boolean?
    )

    // Describes a last message with its content, its sender, a time and a type, each required in
    // Kotlin.
    @Keep
    data class LastMessageInfo(
        @SerializedName("message")
        val message: Message,

        @SerializedName("sender")
        val sender: Sender,

        @SerializedName("time")
        val time: Long,

        @SerializedName("type")
        val type: String
    ) {
        // Both text and file are nullable, so a caller must check both to tell a text message from
        // a file message.
        @Keep
        data class Message(
            @SerializedName("text")
            val text: String?,

            @SerializedName("file")
            val file: File?
        ) {
            /**
             * size is kept as a String, so any size arithmetic needs parsing first.
             */
            @Keep
            data class File(
                @SerializedName("url")
                val url: String,
                @SerializedName("name")
                val name: String,
                @SerializedName("size")
                val size: String,
                @SerializedName("type")
                val type: String,
                @SerializedName("id")
                val id: String
            )
        }

        // Sender ids are Strings here, unlike the Long ids of Participant.
        @Keep
        data class Sender(
            @SerializedName("id")
            val id: String,
            @SerializedName("name")
            val name: String
        )
    }

    // Both fields are nullable, so a modifier object missing either key still parses.
    @Keep
    data class Modifier(
        @SerializedName("name")
        val name: String?,
        @SerializedName("id")
        val id: String?
    )

    // Shared by attender, owner, participants and supervisors, so any change to these fields
    // changes how all four parse.
    @Keep
    data class Participant(
        @SerializedName("email")
        val email: String,
        @SerializedName("id")
        val id: Long,
        @SerializedName("image_key")
        val imageKey: String,
        @SerializedName("is_bot")
        val isBot: Boolean,
        @SerializedName("name")
        val name: String
    )

    // Several properties are var so they can be edited after parsing; data class copy() is
    // shallow, so a copied ConversationResponse shares this same Visitor instance and sees such an
    // edit too.
    @Keep
    data class Visitor(
        @SerializedName("channel_name")
        val channelName: String,
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("email")
        var email: String?,
        @SerializedName("id")
        val id: Long,
        @SerializedName("ip")
        val ip: String,
        @SerializedName("name")
        var name: String,
        @SerializedName("first_name")
        var firstName: String?,
        @SerializedName("last_name")
        var lastName: String?,
        @SerializedName("salutation")
        var salutation: String?,
        @SerializedName("phone")
        var phone: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        var userId: String?,
        @SerializedName("supported_operations")
        val supportedOperations: List<String>,
        @SerializedName("uuid")
        val uuid: String?,
        @SerializedName("language")
        val language: String?
    )

    // Type of each entry in conversationTags; every field is nullable, so a tag object missing any
    // key still parses.
    @Keep
    data class ConversationTag(
        @SerializedName("color")
        val color: String?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("module")
        val module: String?,
        @SerializedName("archived")
        val archived: Boolean?,
        @SerializedName("id")
        val id: String?
    )


}
