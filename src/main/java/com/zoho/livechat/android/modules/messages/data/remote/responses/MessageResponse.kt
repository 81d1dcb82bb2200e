package com.zoho.livechat.android.modules.messages.data.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A message as the library's REST calls return it. Only its message body is read
 * (stored as the `message` column of a stored message and read back by `MessageRoomToDomain`).
 */
@Keep
class MessageResponse {

    /**
     * The message body: its text (or, for trigger messages, `message`), an attachment comment,
     * the sender's display name, a local string resource for the text, and the mode
     * ("trigger", or an info-message mode such as "MISSED_CHAT").
     */
    @Keep
    data class Message(
        @SerializedName("text") val text: String? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("comment") val comment: String? = null,
        @SerializedName("display_name", alternate = ["dname"]) val displayName: String? = null,
        @SerializedName("message_string_resource_id") val messageStringResourceId: Int? = null,
        @SerializedName("mode") val mode: String? = null
    )
}
