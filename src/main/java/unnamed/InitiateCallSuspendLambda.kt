/*
 * The receiver scope is handed to FlowCollectorAdapter together with the client, meetingInfo and
 * the value 2.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Logs the start of the downstream video sub-category, builds the ICE candidate flow
 * and collects it when it could be created.
 */
suspend fun CoroutineScope.initiateCall(
    client: MeetingClientImpl,
    sdp: String,
    meetingInfo: IceConnectionState,
    iceCandidates: List<*>
) {
    val rtcManager = client.rtcManager

    rtcManager.timeProvider.invoke()

    AnalyticsLogger.log(
        ActionStage.INITIATE,
        ApiSource.VIDEO_DOWNSTREAM,
        Marker2.SUB_CATEGORY_START,
        null
    )

    // runCatching turns any exception thrown while building the flow into a failed outcome instead
    // of propagating it.
    val outcome =
        runCatching {
            BundleArgsHelper.buildFlow(
                IceCandidateSetup(
                    meetingInfo,
                    rtcManager,
                    sdp,
                    iceCandidates,
                    null
                )
            )
        }.toOutcome()

    // On failure the function returns quietly, without collecting or reporting the error.
    if (outcome.isSuccess()) {
        val iceCandidateFlow = outcome.getValue()

        // collect suspends this call until the flow completes.
        iceCandidateFlow.collect(
            FlowCollectorAdapter(
                this,
                client,
                meetingInfo,
                2
            )
        )
    }
}
