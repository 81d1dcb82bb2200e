package com.zoho.salesiq.call.data.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Unlike its inner fields, rtcpCredential is non-null, so the credential object itself is
 * required.
 */
data class RtcpRecordingCredentialsResponse(
    @JsonKey("rtcp_credential")
    val rtcpCredential: RtcpRecordingResponse) {
    data class RtcpRecordingResponse(
        @JsonKey("playback_token")
        val playBackToken: String?,
        @JsonKey("wss_url")
        val wssUrl: String?,
        @JsonKey("vod_key")
        val vodKey: String?,
        @JsonKey("conferencekey")
        val conferenceKey: String?
    )
}
