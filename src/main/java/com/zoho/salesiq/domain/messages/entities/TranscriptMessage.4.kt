package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import java.io.File
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Of the types in this file only Message extends TranscriptMessage. The others are just nested
 * inside it and do not count as branches of a when over its subtypes.
 */
sealed class TranscriptMessage {

    /**
     * id and type are private with no accessor here, so callers cannot read them back from
     * outside.
     */
    class Message(
        private val id: Int,
        private val type: MessageType
    ): TranscriptMessage() {

        @Keep
        data class FileData @JvmOverloads constructor(
            val file: File? = null,
            @JsonKey(value = "blur_image")
            val blurImage: ByteArray? = null,
            @JsonKey(value = "attachment_id")
            val attachmentId: String? = null,
            @JsonKey(value = "dimensions", alternate = ["dim"])
            val dimensions: Dimensions? = null,
            @JsonKey(value = "id", alternate = ["fileId"])
            val id: String? = null,
            @JsonKey(value = "name", alternate = ["fName"])
            val name: String? = null,
            @JsonKey(value = "size")
            val size: String? = null,
            @JsonKey(value = "type")
            val type: String? = null,
            @JsonKey(value = "url")
            val url: String? = null,
            @JsonKey(value = "content")
            val content: String? = null,
            @JsonKey(value = "file_size")
            val fileSize: Double? = null,
            @JsonKey(value = "file_type")
            val fileType: String? = null,
            @JsonKey(value = "file_extension", alternate = ["file_ext"])
            val fileExtension: String? = null,
            @JsonKey(value = "mime_type")
            val mimeType: String? = null,
            @JsonKey(value = "file_status")
            val fileStatus: Int? = null,
            @JsonKey(value = "is_file_available_local")
            val isFileAvailableLocal: Boolean? = null,
            @JsonKey(value = "general_error")
            val generalError: Boolean? = null,
            @JsonKey(value = "error")
            val error: String? = null,
            @JsonKey(value = "is_retry_upload")
            val isRetryUpload: Boolean? = null
        )

        /**
         * Unlike FileData, this has no defaults, so Kotlin callers must pass every argument, even
         * if only as null. message is typed Any? and changelist holds raw JsonElement, so their
         * contents are not checked here. transfer_details and transfer_to share the
         * TransferDetails shape.
         */
        @Keep
        class InfoMessage(
            @JsonKey(value = "components")
            private val components: String?,
            @JsonKey(value = "operation_user")
            private val operationUser: OperationUser?,
            @JsonKey(value = "user_list")
            private val userList: UserList?,
            @JsonKey(value = "transfer_details")
            private val transferDetails: TransferDetails?,
            @JsonKey(value = "transfer_to")
            private val transferTo: TransferDetails?,
            @JsonKey(value = "type")
            private val type: String?,
            @JsonKey(value = "ip")
            private val ip: String?,
            @JsonKey(value = "message")
            private val message: Any?,
            @JsonKey(value = "changeset")
            private val changeset: String?,
            @JsonKey(value = "message_size")
            private val messageSize: Int?,
            @JsonKey(value = "visitor_data")
            private val visitorData: VisitorData?,
            @JsonKey(value = "changelist")
            private val changelist: List<JsonElement>?,
            @JsonKey(value = "action")
            private val action: String?,
            @JsonKey(value = "attender_wms_id")
            private val attenderWmsId: String?,
            @JsonKey(value = "is_visitor_access")
            private val isVisitorAccess: Boolean?,
            @JsonKey(value = "call_duration")
            private val callDuration: String?,
            @JsonKey(value = "operation")
            private val operation: String?,
            @JsonKey(value = "parse_media")
            private val media: Media?,
            @JsonKey(value = "mode")
            private val mode: String?,
            @JsonKey(value = "info_message_mode")
            private val infoMessageMode: String?,
            @JsonKey(value = "auto_reject")
            private val autoReject: Boolean?
        )
    }

    /**
     * Either side may be null on its own. Zero or negative values are stored as given.
     */
    @Keep
    data class Dimensions(
        @JsonKey(value = "width")
        val width: Int? = null,
        @JsonKey(value = "height")
        val height: Int? = null,
    )

    /**
     * duration is an Int while size is a String, so the two are not on the same numeric footing.
     */
    @Keep
    data class Media(
        @JsonKey(value = "feedback_message")
        val feedbackMessage: String? = null,
        @JsonKey(value = "feedback_type")
        val feedbackType: String? = null,
        @JsonKey(value = "trigger")
        val trigger: String? = null,
        @JsonKey(value = "duration")
        val duration: Int? = null,
        @JsonKey(value = "size")
        val size: String? = null,
        @JsonKey(value = "type")
        val type: String? = null,
        @JsonKey(value = "url")
        val url: String? = null,
    )

    @Keep
    data class OperationUser(
        @JsonKey(value = "id_encoded")
        val idEncoded: String? = null,
        @JsonKey(value = "id")
        val id: String? = null,
        @JsonKey(value = "image_url")
        val imageUrl: String? = null,
        @JsonKey(value = "name")
        val name: String? = null,
        @JsonKey(value = "email")
        val email: String? = null,
    )

    @Keep
    data class TransferDetails(
        @JsonKey(value = "team_encoded")
        val teamEncoded: String? = null,
        @JsonKey(value = "team_name")
        val teamName: String? = null,
        @JsonKey(value = "dept_encoded")
        val deptEncoded: String? = null,
        @JsonKey(value = "dept_name")
        val deptName: String? = null,
        @JsonKey(value = "user_id")
        val userId: String? = null,
        @JsonKey(value = "user_name")
        val userName: String? = null,
    )

    @Keep
    data class UserList(
        @JsonKey(value = "id_encoded")
        val idEncoded: String? = null,
        @JsonKey(value = "id")
        val id: String? = null,
        @JsonKey(value = "image_url")
        val imageUrl: String? = null,
        @JsonKey(value = "name")
        val name: String? = null,
        @JsonKey(value = "is_online")
        val isOnline: Boolean? = null,
        @JsonKey(value = "mail_id")
        val mailId: String? = null,
    )

    @Keep
    data class VisitorData(
        @JsonKey(value = "visitor_name")
        val visitorName: String? = null,
        @JsonKey(value = "bot_name")
        val botName: String? = null,
        @JsonKey(value = "department")
        val department: String? = null,
        @JsonKey(value = "department_name")
        val departmentName: String? = null,
    )
}
