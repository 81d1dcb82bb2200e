/*
 * Gson model for a reply that wraps one rtcp_credential object of four nullable strings.
 */
package com.zoho.salesiq.call.data.model

import com.google.gson.annotations.SerializedName

data class RtcpRecordingCredentialsResponse(
    @SerializedName("rtcp_credential")
    val rtcpCredential: RtcpRecordingResponse) {
    /**
     * JSON keys differ from the property names; for example, conferencekey maps to conferenceKey.
     */
    data class RtcpRecordingResponse(
        @SerializedName("playback_token")
        val playBackToken: String?,
        @SerializedName("wss_url")
        val wssUrl: String?,
        @SerializedName("vod_key")
        val vodKey: String?,
        @SerializedName("conferencekey")
        val conferenceKey: String?
    )
}
