package com.zoho.salesiq.call.data.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The JsonKey strings, not the constant names, are the wire values; editing one changes which
 * value maps here.
 */
enum class RtcpCallStatus {
    @JsonKey("connected")Connected,
    @JsonKey("pending")Pending,
    @JsonKey("accept")Accept,
    @JsonKey("reject")Reject,
    @JsonKey("end")End,
    @JsonKey("init_transfer")InitTransfer,
    @JsonKey("invite")Invite,
    @JsonKey("miss")Miss,
    @JsonKey("cancel")Cancel,
    @JsonKey("initiate")Initiate;
}
