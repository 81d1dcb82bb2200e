/*
 * Exposes meeting operations as calls that return ApiResult, and most of them delegate to the
 * MeetingClientImpl held in client. Every method except createMeeting first requires client to be
 * non-null and throws RtcpMeetingsApiException otherwise. runCatching catches that exception and
 * any other, and the outcome goes through toResultWrapper. Every method except createMeeting then
 * also goes through unwrapOrDefault. Callers must assign client before making any call other than
 * createMeeting. initialize, startMeeting and stopRecording switch to Dispatchers.IO, and so do
 * the upstream steps of createMeeting. The remaining calls run on the caller's dispatcher.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.withContext

class RtcpMeetingsApiImpl : RtcpMeetingsApi() {
    /**
     * The field is plain and public, and stays null until something assigns it; every client-based
     * call fails with the not-initialized exception until then.
     */
    @JvmField
    var client: MeetingClientImpl? = null
    /**
     * Reads the client's current meetingState directly, with no dispatcher switch.
     */
    override suspend fun getMeetingState(): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        client.meetingState
    }.toResultWrapper().unwrapOrDefault()

    override suspend fun initialize(): ApiResult {
        return runCatching {

            val client = client ?: throw RtcpMeetingsApiException(
                "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
            )
            // A successful result is returned as is, only failures are wrapped
            return withContext(Dispatchers.IO) {
                // The return inside runCatching leaves initialize itself, so on success
                // toResultWrapper and unwrapOrDefault are skipped.
                initializeCoroutine(client)
            }
        }.toResultWrapper().unwrapOrDefault()
    }


    override suspend fun updateMediaState(
        cameraEnabled: Boolean,
        audioEnabled: Boolean
    ): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        // Forwards both flags to resetSession on the calling dispatcher.
        client.resetSession(cameraEnabled, audioEnabled)

    }.toResultWrapper().unwrapOrDefault()


    /**
     * Needs no client. provideMeetingInput emits URLs, and flatMapLatest cancels the create
     * request for an older URL when a newer one arrives. lastOrNull keeps only the final emission,
     * or null if the flow is empty. The result gets toResultWrapper but not unwrapOrDefault.
     */
    override suspend fun createMeeting(
        api: String,
        domain: String,
        meetingId: String,
        codeKey: String,
        uniKey: String,
        config: MeetingsRemoteConfig,
    ): ApiResult = runCatching {
        // flowOn puts provideMeetingInput and the create requests on Dispatchers.IO, while
        // lastOrNull still collects in the caller's context.
        flow {
            emitAll(
                config.provideMeetingInput(
                    api = api,
                    domain = domain,
                    meetingId = meetingId,
                    uniKey = uniKey,
                    codeKey = codeKey
                ).flatMapLatest { url ->
                    MeetingsApi(config).createMeeting(url = url)
                }
            )
        }.flowOn(Dispatchers.IO).lastOrNull()
    }.toResultWrapper()

    override suspend fun endMeeting(zuid: String): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        // endCall = false asks the client to leave rather than end, with ENDED_FOR_YOU as the
        // reason.
        client.leaveOrEndMeeting(endCall = false, zuid = zuid, endedReason = MeetingEndReason.ENDED_FOR_YOU)
    }.toResultWrapper().unwrapOrDefault()

    override suspend fun startMeeting(zuid: String, participantName: String): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        val config = client.meetingState.config
        // A missing config counts as not allowed. The failure ApiResult is returned as
        // runCatching's value, not thrown, so it still passes through toResultWrapper.
        if (config == null || !JoinApprovalPolicy.isStartActionAllowed(
                config.joinApprovalState.value
            )
        ) {
            ApiResult.failure<Nothing>(RtcpMeetingsApiException("You are not allowed to start."))
        } else {
            withContext(Dispatchers.IO) { startMeetingCoroutine(client, zuid, participantName) }
        }
    }.toResultWrapper().unwrapOrDefault()


    override suspend fun stopRecording(): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        withContext(Dispatchers.IO) {
            // Runs joinMeetingCoroutine with a null meetingId on Dispatchers.IO.
            joinMeetingCoroutine(
                client = client,
                meetingId = null,
            )
        }
    }.toResultWrapper().unwrapOrDefault()

    override suspend fun getParticipants(): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        client.fetchMeetingResult()
    }.toResultWrapper().unwrapOrDefault()

    override suspend fun setAudioMuted(audioMuted: Boolean): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        client.notifyStatusChange(audioMuted)
    }.toResultWrapper().unwrapOrDefault()

    /**
     * Not suspend, unlike the other calls. It builds a new RtcObserver around the client on each
     * call and returns its flow for the requested type without collecting it.
     */
    override fun getParticipantMediaConnection(
        mediaConnectionType: MediaConnectionType
    ): ApiResult = runCatching {
        val client = client ?: throw RtcpMeetingsApiException(
            "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
        )
        RtcObserver(client).getMediaConnectionFlow(mediaConnectionType)
    }.toResultWrapper().unwrapOrDefault()
}
