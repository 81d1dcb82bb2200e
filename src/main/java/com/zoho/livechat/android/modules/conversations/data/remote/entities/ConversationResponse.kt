package com.zoho.livechat.android.modules.conversations.data.remote.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * A visitor's conversation as the library's REST calls return it: the server's conversation id
 * (kept as the chat's VISITORID, the id its messages are sent under), the chat ids, the
 * acknowledgement key the app opened it with, its department and times. Written from its
 * callers; only the members they read (the JSON names are inferred, for review).
 */
@Keep
data class ConversationResponse(
    @JsonKey("id") val id: String? = null,
    @JsonKey("chat_id") val chatId: String? = null,
    @JsonKey("wms_chat_id") val wmsChatId: String? = null,
    @JsonKey("acknowledgement_key") val acknowledgementKey: String? = null,
    @JsonKey("question") val question: String? = null,
    @JsonKey("department") val department: Department? = null,
    @JsonKey("start_time") val startTime: Long? = null,
    @JsonKey("missed_time") val missedTime: Long? = null,
    @JsonKey("chat_status") val chatStatus: ChatStatus? = null
) {
    @Keep
    data class Department(
        @JsonKey("id") val id: String? = null,
        @JsonKey("name") val name: String? = null
    )

    /**
     * The conversation's state as the store keeps it (STATUS; 3 a missed conversation).
     */
    @Keep
    data class ChatStatus(
        @JsonKey("state") val state: Int? = null
    )
}
