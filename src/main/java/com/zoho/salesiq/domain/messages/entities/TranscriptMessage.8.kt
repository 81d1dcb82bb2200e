package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.Hashtable
import com.google.gson.annotations.SerializedName as JsonKey

sealed class TranscriptMessage {
    /**
     * Unlike ReplyTo, where every field is nullable, Message requires its ids, text and markDown,
     * so an empty list rather than null means no markdown.
     */
    class Message(
        val id: Int,
        val text: String,
        val textToDisplay: String,
        val translatedMessage: String?,
        val type: MessageType,
        val sender: Sender?,
        val clientMessageId: String,
        val uid: String,
        val meta: Meta?,
        val fileData: FileData?,
        val markDown: List<MarkDown>
    ) : TranscriptMessage() {
        @Keep
        data class RecordingData(
            @field:JsonKey("source") val source: String?,
            // A recording is treated as still in progress unless stated otherwise
            @field:JsonKey("is_recording_progress") val isRecordingInProgress: Boolean? = true
        )

        @Keep
        data class ReplyTo(
            @field:JsonKey(alternate = ["msgid"], value = "client_message_id") val clientMessageId: String?,
            @field:JsonKey(alternate = ["msguid"], value = "id") val uid: String?,
            @field:JsonKey("type") val type: String?,
            @field:JsonKey("resource_type") val resourceType: String?,
            @field:JsonKey("meta") val meta: Meta?,
            @field:JsonKey("translation_data") val translationData: TranslationData?,
            @field:JsonKey("translated_message") val translatedMessage: String?,
            @field:JsonKey("text") val text: String?,
            val textToDisplay: String?,
            @field:JsonKey("file_data") val fileData: FileData?,
            @field:JsonKey("mark_down") val markDown: List<MarkDown>?,
            @field:JsonKey("sender") val sender: Sender?
        )

        @Keep
        data class Meta(
            @field:JsonKey("id") val id: String,
            @field:JsonKey("type") val type: String,
        ) {
            data class DisplayCard(
                @field:JsonKey("actions") val actions: ArrayList<Hashtable<String, String>>,
                @field:JsonKey("articles") val articles: ArrayList<Hashtable<String, String>>,
                @field:JsonKey("description") val description: String,
                @field:JsonKey("image") val image: String,
                @field:JsonKey("type") val type: String
            )

            @Keep
            data class HandoffConfig(
                @field:JsonKey("ack") val ack: String?,
                @field:JsonKey("text") val text: String?,
                @field:JsonKey("type") val type: String?
            )

            @Keep
            data class MessageAction(
                @field:JsonKey("type") val type: String?,
                @field:JsonKey("value") val value: Int?
            )

            @Keep
            data class OperationUser(
                @field:JsonKey("id") val id: String?,
                @field:JsonKey("image_file_key") val imageFileKey: String?,
                @field:JsonKey("name") val name: String?
            )
        }
    }
}
