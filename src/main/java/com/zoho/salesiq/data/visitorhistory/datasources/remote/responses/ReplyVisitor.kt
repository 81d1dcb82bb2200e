/*
 * Maps a JSON reply into nullable fields through Gson, so keys missing from the JSON stay null.
 * isValid overrides the BaseData check and decides whether the parsed object can be used.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.remote.responses

import com.zoho.salesiq.data.common.remote.responses.BaseData

import com.google.gson.annotations.SerializedName

data class ReplyVisitor(
    @SerializedName("status")
    val status: String?,
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("action")
    val action: String?,
    @SerializedName("info")
    val info: Info?,
    @SerializedName("time")
    val time: Long?,
    @SerializedName("timeuuid")
    val timeUuid: String?
) : BaseData() {

    /**
     * Needs status, uuid, action and info to be present. time and timeUuid may be null, and the
     * fields inside Info are not checked.
     */
    override fun isValid(): Boolean {
        return status != null &&
                uuid != null &&
                action != null &&
                info != null

    }

    data class Info(
        @SerializedName("datakey")
        val dataKey: String?,
        @SerializedName("sender")
        val sender: Long?,
        @SerializedName("sender_name")
        val senderName: String?,
    )
}
