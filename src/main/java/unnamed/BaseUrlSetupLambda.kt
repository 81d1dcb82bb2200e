package unnamed

import android.os.Build

/**
 * Validates the configured base URL, creates the meeting client and forwards the
 * client's flow into the given scope until the scope is closed.
 */
suspend fun BaseUrlSetupLambda(
    scope: c4c,
    meetingsApi: RtcpMeetingsApiImpl,
    config: MeetingsRemoteConfig,
    userId: String,
    callKey: String,
    clientOTP: String,
    accessKey: String
) {
    val baseUrl = config.baseUrl
    val regex =
        Regex("^https?:\\/\\/??(www.)?([\\da-zA-z\\_\\-]+)\\.(com|(|[\\da-zA-Z]{2,6}))([\\/\\w \\.\\-\\#\\&\\?\\%\\_]*)?([^\\/| |\\s])\$")
    // An empty or non-matching URL fails with MeetingsClientException before any client is
    // created.
    if (baseUrl.isNotEmpty() && regex.matches(baseUrl)) {
        // Appends the OS release and device model, e.g. prefix "App/" gives "App/(Android 13;X1)".
        val userAgent = config.userAgentPrefix + "(Android " + Build.VERSION.RELEASE + ';' + Build.MODEL + ')'
        val client = MeetingClientImpl(baseUrl, userAgent, config.clientSetting)
        meetingsApi.meetingClient = client
        val startNow = config.startMode == StartMode.START
        val result = MeetingsResults.toClientResult(runCatching {
            wni.A(
                wni.k(JoinMeetingFlowBlock(client, userId, callKey, clientOTP, accessKey, false, null, true, null, startNow, null)),
                ai4.b
            )
        })
        if (result.isSuccess()) {
            val flow = result.value() as t46
            // The flow is collected before the scope wait below.
            flow.collect(TaggedCollector(scope, 17))
        }
        if (!result.isSuccess()) {
            val error = result.error() as ApiError2
            // The client is cleared before throwing, so a failed join leaves no client set.
            meetingsApi.meetingClient = null
            throw MeetingsClientException(error.message, error.throwable)
        }
        // Keeps the scope open until it is closed from outside
        y3c.b(scope)
    } else {
        throw MeetingsClientException("The base URL needs to be in the format https://www.exampledomain.com")
    }
}
