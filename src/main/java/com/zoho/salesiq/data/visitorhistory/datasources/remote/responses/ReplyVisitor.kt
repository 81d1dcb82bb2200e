package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, and isValid decides which ones a usable reply needs.
 */
data class ReplyVisitor(
    @JsonKey("status")
    val status: String?,
    @JsonKey("uuid")
    val uuid: String?,
    @JsonKey("action")
    val action: String?,
    @JsonKey("info")
    val info: Info?,
    @JsonKey("time")
    val time: Long?,
    @JsonKey("timeuuid")
    val timeUuid: String?
) : BaseData() {

    /**
     * time and timeUuid are not checked, so a reply without them still counts as valid.
     */
    override fun isValid(): Boolean {
        return status != null &&
                uuid != null &&
                action != null &&
                info != null

    }

    data class Info(
        @JsonKey("datakey")
        val dataKey: String?,
        @JsonKey("sender")
        val sender: Long?,
        @JsonKey("sender_name")
        val senderName: String?,
    )
}
