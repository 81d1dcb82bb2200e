/*
 * Gson response model for one operator chat message: the outer record holds an optional sender and
 * a nested Message, which in turn may hold a File with its Dimensions and an OperationUser. Each
 * @SerializedName ties a property to its JSON key, and @Keep stops code shrinking from removing or
 * renaming the classes Gson fills by reflection.
 */
package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName

@Keep
data class OperatorMessage(
    @SerializedName("id") val id: String,
    @SerializedName("last_message_time") val lastMessageTime: String?,
    @SerializedName("message") val message: Message,
    @SerializedName("sender") val sender: Sender?,
    @SerializedName("time") val time: String,
    @SerializedName("type") val type: String
) {
    /**
     * Nearly every field is nullable, so one class can take whichever subset of keys a given
     * message carries.
     */
    @Keep
    data class Message(
        @SerializedName("file") val file: File?,
        @SerializedName("formatted_text") val formattedText: String?,
        @SerializedName("media") val media: Any?,
        @SerializedName("mode") val mode: String?,
        @SerializedName("module") val module: String?,
        @SerializedName("mtype") val mtype: String?,
        @SerializedName("operation") val operation: String?,
        @SerializedName("text") val text: String?,
        @SerializedName("time") val time: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("operation_user") val operationUser: OperationUser?,
        @SerializedName("comment") val comment: String?,
        @SerializedName("call_duration") val callDuration: String?,
        @SerializedName("mediaid") val mediaId: String?,
        @SerializedName("msgsize") val msgSize: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("userslist") val usersList: JsonElement?,
        @SerializedName("user_list") val userList: JsonElement?
    ) {
        /**
         * Size and dimensions arrive as strings, so callers convert them to numbers if needed.
         */
        @Keep
        data class File(
            @SerializedName("blur_image") val blurImage: String?,
            @SerializedName("dimensions") val dimensions: Dimensions?,
            @SerializedName("id") val id: String,
            @SerializedName("name") val name: String?,
            @SerializedName("size") val size: String?,
            @SerializedName("type") val type: String?,
            @SerializedName("url") val url: String?
        ) {
            @Keep
            data class Dimensions(
                @SerializedName("height") val height: String?,
                @SerializedName("width") val width: String?
            )
        }

        @Keep
        data class OperationUser(
            @SerializedName("id") val id: String,
            @SerializedName("image_file_key") val imageFileKey: String,
            @SerializedName("name") val name: String
        )
    }

    /**
     * Only the sender's id is declared non-null; the name may be absent.
     */
    @Keep
    data class Sender(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String?
    )
}
