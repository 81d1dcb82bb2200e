package com.zoho.salesiq.domain.messages.entities

import com.zoho.salesiq.presentation.messages.utils.WhatsappTemplate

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
    }
}
