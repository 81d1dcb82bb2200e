/*
 * Holds the full state of one conversation as an immutable data class, with nested types for the
 * visitor, participants, department, chat status, transfer and extra info. The nested types use
 * Gson field names and keep annotations, so they map from snake_case or upper-case JSON keys and
 * stay intact when code is shrunk. The only logic is statusCode. On every access it reads
 * chatStatus and queueType and runs them through an ordered chain of checks that ends in one
 * integer. Nothing is cached, so a copy with a new chatStatus gives a new code. Participant
 * compares by id alone.
 */
package com.zoho.salesiq.domain.conversations.entities

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals, hashCode and copy cover every constructor field, including the
 * contents of the mutable routedUsers list. hasFootPrint and showTitle default to false, so
 * callers may leave them out.
 */
data class Conversation(
    val referenceId: Long,

    val conversationId: Long,

    val chatId: String?,

    val appId: Long,

    val category: ConversationCategory,

    val uvid: String?,

    val attendedTime: Long?,

    val attender: Participant?,

    val chatStatus: ChatStatus,

    val conversationStatus: ConversationStatus?,

    val queueType: String?,

    val department: Department,

    val endTime: Long?,

    val lastMessageInfo: TranscriptMessage.Message?,

    val lastModifiedTime: Long,

    val missedTime: Long?,

    val waitingTime: Long,

    val doNotRoute: Boolean,

    val routedUsers: MutableList<Long>?,

    val owner: Participant?,

    val participants: List<Participant>?,

    val question: String?,

    val startTime: Long,

    val supervisors: List<Participant>?,

    val exInfo: ExInfo?,

    val isReopen: Boolean,

    val visitor: Visitor,

    val transferDetails: TransferDetails?,

    val unreadStatus: Int,

    val unreadCount: Int,

    val translationStatus: Int?,

    val isShowOriginal: Boolean,

    val translationLanguage: String?,

    val messageDraft: String?,

    val emailDraft: String?,

    val messagesFromSyncTime: Long?,

    val messagesToSyncTime: Long?,

    val isPageEndReached: Boolean,

    val hasFootPrint: Boolean = false,

    val type: String?,

    val mediaId: Long?,

    val showTitle: Boolean = false,

    val conversationTags: List<String>
) {

    // Derives a numeric status code from the chat status label/state and the queue type.
    val statusCode: Int
        @SuppressLint("DefaultLocale")
        get() = run {
            // State 3 wins over every label, so a "trigger" label with state 3 still gives -1.
            if (chatStatus.state == 3)
                return@run -1

            // The label checks ignore case but need state 4. "Closed" with state 4 gives 0, while
            // "closed" with state 2 falls through to 3.
            if (chatStatus.label.equals(
                    "closed",
                    true
                ) && chatStatus.state == 4
            ) {
                return@run 0
            }

            if (chatStatus.label.equals(
                    "attended",
                    ignoreCase = true
                ) && chatStatus.state == 4
            ) {
                return@run 1
            }

            // This is the only label accepted with any state. For example, "trigger" with state 1
            // returns 9 before the queue checks run.
            if (chatStatus.label.equals(
                    "trigger",
                    ignoreCase = true
                )
            ) {
                return@run 9
            }

            // The queueType match is case-sensitive, unlike the label checks. queueType "livechat"
            // with state 1 gives 17, while "Chat" or null falls through to the next check and
            // gives 2.
            if (chatStatus.state == 1) {
                queueType?.also { queueType ->
                    if (queueType.contains(
                            "chat"
                        )
                    ) {
                        return@run 17
                    }
                }
            }

            if (chatStatus.state == 1) {
                return@run 2
            }

            // States 1 and 2 are handled before the remaining label checks, so "request",
            // "salesforce", "crm" and "mail" only give their codes when the state is 4.
            if (chatStatus.state == 2) {
                return@run 3
            }

            if (chatStatus.label.equals(
                    "request",
                    ignoreCase = true
                ) && chatStatus.state == 4
            ) {
                return@run 7
            }

            if (chatStatus.label.equals(
                    "salesforce",
                    ignoreCase = true
                ) && chatStatus.state == 4
            ) {
                return@run 10
            }

            if (chatStatus.label.equals(
                    "crm",
                    ignoreCase = true
                ) && chatStatus.state == 4
            ) {
                return@run 8
            }

            if (chatStatus.label.equals(
                    "mail",
                    ignoreCase = true
                ) && chatStatus.state == 4
            ) {
                return@run -2
            }

            // Anything unmatched lands here. Examples are label "missed" with state 4, or state 0
            // with any label except "trigger".
            return@run 5
        }

    /**
     * Properties come from the snake_case keys named in SerializedName. Keep stops these names
     * from being removed or renamed, since Gson reads them by reflection.
     */
    @Keep
    data class Visitor(
        @SerializedName("channel_name")
        val channelName: String,
        @SerializedName("country_code")
        val countryCode: String,
        @SerializedName("email")
        val email: String?,
        @SerializedName("id")
        val id: Long,
        @SerializedName("ip")
        val ip: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("first_name")
        val firstName: String?,
        @SerializedName("last_name")
        val lastName: String?,
        @SerializedName("salutation")
        val salutation: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("type")
        val type: String,
        @SerializedName("user_id")
        val userId: String?,
        @SerializedName("supported_operations")
        val supportedOperations: MutableList<String>,
        @SerializedName("uuid")
        val uuid: String?
    )

    /**
     * Equality and hash use only id. Two values with the same id but different names or image keys
     * count as equal and collapse to one in sets, map keys and distinct().
     */
    @Keep
    data class Participant(
        @SerializedName("email")
        val email: String?,
        @SerializedName("id")
        val id: Long,
        @SerializedName("image_key")
        val imageKey: String?,
        @SerializedName("is_bot")
        val isBot: Boolean,
        @SerializedName("name")
        val name: String
    ) {
        override fun equals(other: Any?): Boolean {
            return other is Participant && other.id == id
        }

        /**
         * Written to match the default data-class format. It lists all five fields even though
         * equality uses only id.
         */
        override fun toString(): String {
            return "Participant(email=$email, id=$id, imageKey=$imageKey, isBot=$isBot, name=$name)"
        }

        /**
         * Agrees with equals, so hash-based collections group participants by id.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    @Keep
    data class Department(
        @SerializedName("id")
        val id: Long,
        @SerializedName("name")
        val name: String
    )

    @Keep
    data class ChatStatus(
        @SerializedName("label")
        val label: String,
        @SerializedName("state")
        val state: Int
    )

    /**
     * embedWaitingTime and transferStartTime default to null, so Kotlin callers may leave them
     * out.
     */
    @Keep
    data class TransferDetails(
        @SerializedName("initiated_time")
        val initiatedTime: Long,
        @SerializedName("transfer_type")
        val transferType: String,
        @SerializedName("department_id")
        val departmentId: Long,
        @SerializedName("lsuid")
        val lsuid: Long?,
        @SerializedName("embedWaitingTime")
        val embedWaitingTime: Float? = null,
        @SerializedName("transferStartTime")
        val transferStartTime: Long? = null
    )

    /**
     * Every property is nullable, so an upper-case key missing from the JSON leaves its property
     * null.
     */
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

}
