/*
 * Describes, through Gson field mappings, the JSON shape of one conversation from the remote
 * source, with nested types for its people, department, status, extra info and visitor. Each
 * @SerializedName ties a Kotlin property to a JSON key, so a property can be renamed freely, but
 * changing the quoted string breaks parsing. Gson fills these objects reflectively, so non-null
 * Kotlin types are not enforced at parse time and can still hold null when a key is absent.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse

/**
 * transferDetails stays a raw JsonElement, so its structure is interpreted only by whoever reads
 * it. exInfo is a JSON object whose keys Gson converts to Int, so a non-numeric key makes parsing
 * fail. lastMessageInfo is read as MessageResponse, not as the nested LastMessageInfo type below.
 * The mediaData default of null applies only when the class is built from Kotlin code.
 */
data class Conversation(
    @SerializedName("app_id") val appId: Long,

    @SerializedName("attended_time") val attendedTime: Long?,

    @SerializedName("attender") val attender: Participant?,

    @SerializedName("chat_id") val chatId: String?,
    @SerializedName("chat_status") val chatStatus: ChatStatus?,
    @SerializedName("queue_type") val queueType: String?,

    @SerializedName("department") val department: Department,

    @SerializedName("end_time") val endTime: Long?,

    @SerializedName("id") val id: Long,

    @SerializedName("last_message_info") val lastMessageInfo: MessageResponse?,

    @SerializedName("last_modified_time") val lastModifiedTime: Long,

    @SerializedName("missed_time") val missedTime: Long?,
    @SerializedName("waiting_time") val waitingTime: Long?,
    @SerializedName("custom_wait_time") val customWaitingTime: Long?,

    @SerializedName("do_not_route") val doNotRoute: Boolean?,
    @SerializedName("routed_users") val routedUsers: List<Long>?,

    @SerializedName("notes") val notes: Boolean,

    @SerializedName("owner") val owner: Participant?,

    @SerializedName("participants") val participants: List<Participant>?,
    @SerializedName("question") val question: String?,

    @SerializedName("reference_id") val referenceId: Long,
    @SerializedName("start_time") val startTime: Long,
    @SerializedName("status") val status: String,
    @SerializedName("supervisors") val supervisors: List<Participant>?,
    @SerializedName("type") val type: String,

    @SerializedName("unread_chats") val unreadChats: Boolean,

    @SerializedName("uvid") val uvid: String?,
    @SerializedName("ex_info") val exInfo: Map<Int, ExInfo>?,

    @SerializedName("reopen") val reopen: Boolean?,
    @SerializedName("visitor") val visitor: Visitor,
    @SerializedName("transfer_details") val transferDetails: JsonElement?,
    // Present while a call is on the conversation (the pickup and accept replies of a call).
    @SerializedName("media_data") val mediaData: ConversationResponse.MediaData? = null,

) {
    // Used for attender, owner, participants and supervisors. Its id is a Long, unlike Sender.id
    // below, which is a String.
    data class Participant(
        @SerializedName("email") val email: String,
        @SerializedName("id") val id: Long,
        @SerializedName("image_key") val imageKey: String,
        @SerializedName("is_bot") val isBot: Boolean,
        @SerializedName("name") val name: String
    )

    // Holds a display label beside two separate integer codes, state and statusCode, each read on
    // its own.
    data class ChatStatus(
        @SerializedName("label") val label: String,
        @SerializedName("state") val state: Int,
        @SerializedName("status_code") val statusCode: Int
    )

    // The department id is a String, whereas the conversation's own id and the participant ids are
    // Long.
    data class Department(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )

    // Every field is nullable, so an entry may carry any subset of them. The JSON keys must match
    // exactly, because Gson compares field names case-sensitively.
    data class ExInfo(
        @SerializedName("CONTACTID") val contactId: Long?,
        @SerializedName("POTENTIALID") val potentialId: Long?,
        @SerializedName("EXIST_CRMINFO") val crmInfoExists: Boolean?,
        @SerializedName("SMOWNERID") val smOwnerId: Long?,
        @SerializedName("ZUID") val zuid: Long?,
        @SerializedName("CRMINFO") val crmInfo: Int?,
        @SerializedName("missednote") val missedNote: Boolean?,
        @SerializedName("EXIST_ADDRESSINFO") val existAddressInfo: Boolean?,
        @SerializedName("ADDINFO") val addInfo: String?,
        @SerializedName("EXID") val exId: Long?,
        @SerializedName("THREADID") val threadId: Long?,
        @SerializedName("ISZOHOCAMPAIGN") val isZohoCampaign: Boolean?,
    )

    // email, name, phone and userId are var, so they can be changed in place after parsing. Data
    // class equals and hashCode include them, so changing one also changes how the instance
    // compares and hashes inside sets and maps.
    data class Visitor(
        @SerializedName("channel_name") val channelName: String,
        @SerializedName("country_code") val countryCode: String,

        @SerializedName("email") var email: String?,
        @SerializedName("id") val id: Long,
        @SerializedName("ip") val ip: String,

        @SerializedName("name") var name: String,
        @SerializedName("phone") var phone: String?,

        @SerializedName("type") val type: String,
        @SerializedName("user_id") var userId: String?,

        @SerializedName("supported_operations") val supportedOperations: List<String>,
        @SerializedName("uuid") val uuid: String?,
        @SerializedName("language") val language: String?,

    )

    // A separate last-message shape with a typed message, sender, time and type.
    data class LastMessageInfo(
        @SerializedName("message") val message: Message,
        @SerializedName("sender") val sender: Sender,
        @SerializedName("time") val time: Long,
        @SerializedName("type") val type: String,
    ) {
        // Both text and file are nullable, so a message may carry either one, both or neither.
        data class Message(
            @SerializedName("text") val text: String?,
            @SerializedName("file") val file: File?,

        ) {
            /**
             * size is kept as a String, so any arithmetic on it needs an explicit conversion
             * first.
             */
            data class File(
                @SerializedName("url") val url: String,
                @SerializedName("name") val name: String,
                @SerializedName("size") val size: String,
                @SerializedName("type") val type: String,
                @SerializedName("id") val id: String,
            )
        }

        // The sender id is a String, so comparing it with a Participant id, which is a Long, needs
        // a conversion.
        data class Sender(
            @SerializedName("id") val id: String,
            @SerializedName("name") val name: String
        )
    }

}
