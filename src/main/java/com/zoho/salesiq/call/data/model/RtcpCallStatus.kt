package com.zoho.salesiq.call.data.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings, not the constant names, are the wire values; editing one changes which
 * value maps here.
 */
enum class RtcpCallStatus {
    @SerializedName("connected")Connected,
    @SerializedName("pending")Pending,
    @SerializedName("accept")Accept,
    @SerializedName("reject")Reject,
    @SerializedName("end")End,
    @SerializedName("init_transfer")InitTransfer,
    @SerializedName("invite")Invite,
    @SerializedName("miss")Miss,
    @SerializedName("cancel")Cancel,
    @SerializedName("initiate")Initiate;
}
