/*
 * Maps a note record from a remote JSON reply. The action, type and optional note text sit beside
 * nested creator and operation-user objects, each with an id and a name.
 */
package com.zoho.salesiq.data.conversations.datasources.remote.responses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Note(
    @SerializedName("action") val action: String,
    @SerializedName("created_time") val createdTime: String,
    @SerializedName("creator") val creator: Creator,
    @SerializedName("note") val note: String?,
    @SerializedName("operation_user") val operationUser: OperationUser,
    @SerializedName("type") val type: String
) {
    @Keep
    data class Creator(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )

    @Keep
    data class OperationUser(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
    )
}
