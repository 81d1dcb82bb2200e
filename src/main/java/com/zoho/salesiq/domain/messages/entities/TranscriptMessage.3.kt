package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.zoho.salesiq.presentation.messages.utils.WhatsappTemplate
import com.google.gson.annotations.SerializedName as JsonKey

sealed class TranscriptMessage {

    /**
     * Every constructor property, including the mutable isShowLoader, feeds the generated equals,
     * hashCode and copy. Changing isShowLoader on an instance already in a hashed set or map
     * breaks lookups. Only id, soid and markDown are non-null.
     */
    data class Message(
        val id: Int,
        val soid: Long,
        val chatId: String?,
        val time: Long?,
        val text: String?,
        val textToDisplay: String?,
        val infoMessage: InfoMessage?,
        val translatedMessage : String?,
        val type: MessageType?,
        val category: MessageCategory?,
        val sender: Sender?,
        val sequenceId: Int?,
        val clientMessageId: String?,
        val uid: String?,
        val status: MessageStatus?,
        val meta: Meta?,
        val lastMessageTime: Long?,
        val side: MessageSide?,
        val canShowDp: Boolean?,
        val replyTo: ReplyTo?,
        val canShowDisplayName: Boolean?,
        val customDisplayName: String?,
        val fileData: FileData?,
        val progress: Int?,
        val showCallAgain: Boolean?,
        var isShowLoader : Boolean?,
        val isEdited : Boolean?,
        val editedTime : Long?,
        val deletedCount : Int?,
        val deletedTime : Long?,
        val isNonSyncedMessage : Boolean?,
        val templateData : WhatsappTemplate?,
        val recordingData: RecordingData?,
        val markDown: List<MarkDown>
    ) : TranscriptMessage() {

        @Keep
        data class ChangeList(
            @JsonKey("last_name") val lastName : String?,
            @JsonKey("first_name") val firstName : String?,
            @JsonKey("salutation") val salutation : String?,
        )

        /**
         * Height and width are kept as nullable strings, not numbers.
         */
        @Keep
        data class Dimensions(
            @JsonKey("height") val height: String?,
            @JsonKey("width") val width: String?,
        )
    }
}
