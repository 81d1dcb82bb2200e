package com.zoho.salesiq.domain.conversations.entities

import android.annotation.SuppressLint
import androidx.annotation.Keep
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.google.gson.annotations.SerializedName as JsonKey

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
            // Checked first, so state 3 always gives -1 whatever the label or queue type is.
            if (chatStatus.state == 3)
                return@run -1

            // The label checks below use ignoreCase, so "Closed" and "CLOSED" also match, but only
            // when state is 4.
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

            // "trigger" is matched at any state and is tested before the state 1 and 2 checks, so
            // a trigger at state 1 gives 9, not 2 or 17.
            if (chatStatus.label.equals(
                    "trigger",
                    ignoreCase = true
                )
            ) {
                return@run 9
            }

            if (chatStatus.state == 1) {
                // A null queueType skips this and gives 2. The "chat" match is case-sensitive,
                // unlike the label checks.
                queueType?.also { queueType ->
                    if (queueType.contains(
                            "chat"
                        )
                    ) {
                        return@run 17
                    }
                }
            }

            // Reached for state 1 only when the queue type is null or has no "chat". For example,
            // queueType "mail" with state 1 gives 2.
            if (chatStatus.state == 1) {
                return@run 2
            }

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

            // Any other label or state ends here. For example, "closed" with state 2 gives 3
            // above, and "closed" with state 5 gives 5.
            return@run 5
        }

    @Keep
    data class Visitor(
        @JsonKey("channel_name")
        val channelName: String,
        @JsonKey("country_code")
        val countryCode: String,
        @JsonKey("email")
        val email: String?,
        @JsonKey("id")
        val id: Long,
        @JsonKey("ip")
        val ip: String,
        @JsonKey("name")
        val name: String,
        @JsonKey("first_name")
        val firstName: String?,
        @JsonKey("last_name")
        val lastName: String?,
        @JsonKey("salutation")
        val salutation: String?,
        @JsonKey("phone")
        val phone: String?,
        @JsonKey("type")
        val type: String,
        @JsonKey("user_id")
        val userId: String?,
        @JsonKey("supported_operations")
        val supportedOperations: MutableList<String>,
        @JsonKey("uuid")
        val uuid: String?
    )

    @Keep
    data class Participant(
        @JsonKey("email")
        val email: String?,
        @JsonKey("id")
        val id: Long,
        @JsonKey("image_key")
        val imageKey: String?,
        @JsonKey("is_bot")
        val isBot: Boolean,
        @JsonKey("name")
        val name: String
    ) {
        /**
         * Equality uses id only, so two participants with the same id but a different name or
         * image key are equal. This carries into Conversation equality through attender, owner,
         * participants and supervisors.
         */
        override fun equals(other: Any?): Boolean {
            return other is Participant && other.id == id
        }

        override fun toString(): String {
            return "Participant(email=$email, id=$id, imageKey=$imageKey, isBot=$isBot, name=$name)"
        }

        /**
         * Must stay based on id alone to match equals, or hash-based sets and maps would hold
         * duplicates.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    @Keep
    data class Department(
        @JsonKey("id")
        val id: Long,
        @JsonKey("name")
        val name: String
    )

    @Keep
    data class ChatStatus(
        @JsonKey("label")
        val label: String,
        @JsonKey("state")
        val state: Int
    )

    /**
     * The last two fields default to null, so input without them still builds an instance.
     */
    @Keep
    data class TransferDetails(
        @JsonKey("initiated_time")
        val initiatedTime: Long,
        @JsonKey("transfer_type")
        val transferType: String,
        @JsonKey("department_id")
        val departmentId: Long,
        @JsonKey("lsuid")
        val lsuid: Long?,
        @JsonKey("embedWaitingTime")
        val embedWaitingTime: Float? = null,
        @JsonKey("transferStartTime")
        val transferStartTime: Long? = null
    )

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

}
