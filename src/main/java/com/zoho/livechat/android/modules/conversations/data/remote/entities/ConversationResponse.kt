package com.zoho.livechat.android.modules.conversations.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A visitor's conversation as the library's REST calls return it: the server's conversation id
 * (kept as the chat's VISITORID, the id its messages are sent under), the chat ids, the
 * acknowledgement key the app opened it with, its department and times. The
 * JSON names are inferred.
 */
@Keep
data class ConversationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("chat_id") val chatId: String? = null,
    @SerializedName("wms_chat_id") val wmsChatId: String? = null,
    @SerializedName("acknowledgement_key") val acknowledgementKey: String? = null,
    @SerializedName("question") val question: String? = null,
    @SerializedName("department") val department: Department? = null,
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("missed_time") val missedTime: Long? = null,
    @SerializedName("chat_status") val chatStatus: ChatStatus? = null
) {
    @Keep
    data class Department(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null
    )

    /**
     * The conversation's state as the store keeps it (STATUS; 3 a missed conversation).
     */
    @Keep
    data class ChatStatus(
        @SerializedName("state") val state: Int? = null
    )
}
