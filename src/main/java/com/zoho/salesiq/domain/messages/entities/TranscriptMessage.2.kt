package com.zoho.salesiq.domain.messages.entities

import com.zoho.salesiq.presentation.messages.utils.WhatsappTemplate

/**
 * Subclasses of a sealed class must be in the same package and module, so a `when` over
 * TranscriptMessage can list every case without an else branch.
 */
sealed class TranscriptMessage {

    /**
     * Java callers get overloads that drop trailing defaulted arguments, but id and soid are
     * always required. isShowLoader is a var and counts toward equals and hashCode, so changing it
     * changes the hash of a message already stored in a hash-based set or map.
     */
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
        val progress: Int? = null,
        val showCallAgain: Boolean? = null,
        var isShowLoader: Boolean? = null,
        val isEdited: Boolean? = null,
        val editedTime: Long? = null,
        val deletedCount: Int? = null,
        val deletedTime: Long? = null,
        val isNonSyncedMessage: Boolean? = null,
        val templateData: WhatsappTemplate? = null,
        val recordingData: RecordingData? = null,
        val markDown: List<MarkDown> = emptyList()
    ) : TranscriptMessage()
}
