package com.zoho.salesiq.data.operators.datasources.remote.responses

import androidx.annotation.Keep

import com.google.gson.JsonElement

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops code shrinking from removing or renaming this class and its members. Only id,
 * message, time and type are declared non-null.
 */
@Keep
data class OperatorMessage(
    @JsonKey("id") val id: String,
    @JsonKey("last_message_time") val lastMessageTime: String?,
    @JsonKey("message") val message: Message,
    @JsonKey("sender") val sender: Sender?,
    @JsonKey("time") val time: String,
    @JsonKey("type") val type: String
) {
    /**
     * Both the "userslist" and "user_list" keys are held as raw JsonElement, and media as Any?, so
     * callers must check their shape themselves.
     */
    @Keep
    data class Message(
        @JsonKey("file") val file: File?,
        @JsonKey("formatted_text") val formattedText: String?,
        @JsonKey("media") val media: Any?,
        @JsonKey("mode") val mode: String?,
        @JsonKey("module") val module: String?,
        @JsonKey("mtype") val mtype: String?,
        @JsonKey("operation") val operation: String?,
        @JsonKey("text") val text: String?,
        @JsonKey("time") val time: String?,
        @JsonKey("type") val type: String?,
        @JsonKey("message") val message: String?,
        @JsonKey("operation_user") val operationUser: OperationUser?,
        @JsonKey("comment") val comment: String?,
        @JsonKey("call_duration") val callDuration: String?,
        @JsonKey("mediaid") val mediaId: String?,
        @JsonKey("msgsize") val msgSize: Int?,
        @JsonKey("title") val title: String?,
        @JsonKey("userslist") val usersList: JsonElement?,
        @JsonKey("user_list") val userList: JsonElement?
    ) {
        /**
         * Size is a string here, while msgSize on Message is an Int.
         */
        @Keep
        data class File(
            @JsonKey("blur_image") val blurImage: String?,
            @JsonKey("dimensions") val dimensions: Dimensions?,
            @JsonKey("id") val id: String,
            @JsonKey("name") val name: String?,
            @JsonKey("size") val size: String?,
            @JsonKey("type") val type: String?,
            @JsonKey("url") val url: String?
        ) {
            /**
             * Height and width are strings and must be parsed before any arithmetic.
             */
            @Keep
            data class Dimensions(
                @JsonKey("height") val height: String?,
                @JsonKey("width") val width: String?
            )
        }

        @Keep
        data class OperationUser(
            @JsonKey("id") val id: String,
            @JsonKey("image_file_key") val imageFileKey: String,
            @JsonKey("name") val name: String
        )
    }

    @Keep
    data class Sender(
        @JsonKey("id") val id: String,
        @JsonKey("name") val name: String?
    )
}
