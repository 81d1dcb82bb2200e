/*
 * Starts downstream screen sharing. It logs an initiate analytics event, then builds a connection
 * flow from the offer SDP and the remote ICE candidates, and finally collects that flow with a
 * state collector tied to the session ID.
 */
package unnamed

suspend fun qv3.initiateScreenShare(
    session: MeetingClientImpl,
    offerSdp: String,
    subCategory: wph,
    remoteIceCandidates: List<*>,
    sessionId: String
) {
    val rtcManager = session.rtcManager
    rtcManager.config().toLong()
    logAnalyticsEvent(AnalyticsUtils.ActionStage.INITIATE, AnalyticsUtils.ApiSource.SCREEN_SHARE_DOWNSTREAM, AnalyticsUtils.Marker.SUB_CATEGORY_START, null)

    // An exception thrown while the flow is built is captured here instead of propagating.
    val coroutineResult = runCatching {
        BundleArgsHelper.buildFlow(ScreenShareConnectCoroutine(subCategory, rtcManager, offerSdp, remoteIceCandidates))
    }

    val resultWrapper = coroutineResult.toResultWrapper()

    // When building failed, nothing is collected.
    if (resultWrapper.isSuccess()) {
        val callback = ScreenShareStateCollector(this, session, sessionId, subCategory)
        (resultWrapper.value() as t46<*>).collect(callback)
    }
}
