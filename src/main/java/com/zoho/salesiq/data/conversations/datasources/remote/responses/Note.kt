package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class Note(
    @JsonKey("action") val action: String,
    @JsonKey("created_time") val createdTime: String,
    @JsonKey("creator") val creator: Creator,
    @JsonKey("note") val note: String?,
    @JsonKey("operation_user") val operationUser: OperationUser,
    @JsonKey("type") val type: String
) {
    @Keep
    data class Creator(
        @JsonKey("id") val id: String,
        @JsonKey("name") val name: String
    )

    @Keep
    data class OperationUser(
        @JsonKey("id") val id: String,
        @JsonKey("name") val name: String
    )
}
