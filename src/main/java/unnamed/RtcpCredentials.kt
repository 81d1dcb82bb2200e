package unnamed

/** A call recording's playback credentials: token, socket url, recording key and conference key. */
data class RtcpCredentials(
    val token: String,
    val url: String,
    val vodKey: String,
    val conferenceKey: String,
)
