package com.zoho.salesiq.domain.messages.entities

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Being sealed, a when over its subclasses can be exhaustive.
 */
sealed class TranscriptMessage {

    class Message(override val id: Int, val type: MessageType) : TranscriptMessage() {

        @Keep
        data class InfoMessage(
            @JsonKey("components") val components: String? = null,
            @JsonKey("operation_user") val operationUser: OperationUser?,
            @JsonKey("user_list") val userList: UserList?,
            @JsonKey("transfer_details") val transferDetails: TransferDetails?,
            @JsonKey("transfer_to") val transferTo: TransferDetails?,
            @JsonKey("type") val type: String?,
            @JsonKey("ip") val ip: String?,
            @JsonKey("message") val message: Any?,
            @JsonKey("changeset") val changeset: String?,
            @JsonKey("message_size") val messageSize: Int?,
            @JsonKey("visitor_data") val visitorData: VisitorData?,
            @JsonKey("changelist") val changelist: List<JsonElement>?,
            @JsonKey("action") val action: String? = null,
            @JsonKey("attender_wms_id") val attenderWmsId: String? = null,
            @JsonKey("is_visitor_access") val isVisitorAccess: Boolean? = null,
            @JsonKey("call_duration") val callDuration: String?,
            @JsonKey("operation") val operation: String?,
            @JsonKey("parse_media") val media: Media?,
            @JsonKey("mode") val mode: String? = null,
            @JsonKey("info_message_mode") val infoMessageMode: String? = null,
            @JsonKey("auto_reject") val autoReject: Boolean? = null,
        ) {

            /**
             * Each key also has an alternate spelling. is_visitor_access and visitor_access fill
             * separate fields and are never merged.
             */
            @Keep
            data class Media(
                @JsonKey("is_visitor_access", alternate = ["isvisitoraccess"]) val isVisitorAccess: Boolean?,
                @JsonKey("visitor_access", alternate = ["visitoraccess"]) val isVisitorAccessWms: Boolean?,
                @JsonKey("operation_user", alternate = ["opruser"]) val operationUser: String?,
                @JsonKey("mode") val mode: String?,
                @JsonKey("duration") val duration: String?,
                @JsonKey("recording_type") val recordingType: String?,
                @JsonKey("ctime") val createdTime: String?,
                @JsonKey("id") val id: String?
            )
        }
    }
}
