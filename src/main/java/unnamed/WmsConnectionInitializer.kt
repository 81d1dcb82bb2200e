/*
 * Makes sure a WMS polling connection exists, logging analytics and meeting events around a single
 * poll.
 */
package unnamed

/** Initializes (or reuses) the WMS client connection for a [MeetingClientImpl]. */
internal suspend fun initializeWmsConnection(session: MeetingClientImpl): ApiResult2<*> {
    val pexAvailable = session.config.isPexAvailable
    // When pex is unavailable the function throws instead of returning a failure result.
    if (pexAvailable.not())
        throw ApiException2("Internal pex is not available right now, please implement `RTCPWMSConfiguration` while initMeetingSession.")
    val wmsPollingClient = session.wmsPollingClient
    val status = wmsPollingClient?.connection?.connectionId
    // An existing connection id counts as already connected, so no poll and no logging take place.
    if (status != null) return ApiResult2.Companion.success(Unit)

    val wmsApiSource = ApiSource.WMS_CONNECTION
    // The start markers are logged before polling, so they appear even when the poll fails.
    AnalyticsLogger.logAction(ActionStage.INITIATE, wmsApiSource, Marker2.SUB_CATEGORY_START, null)
    Utf8Processor.logEvent(
        session.currentMeetingTime(),
        IceConnectionState.WMS_CONNECTION,
        ConnectionModeCompanion.INITIATED
    )

    // On success, the COMPLETED event carries the client id and the end marker is logged. A failed
    // result is returned without logging, and a missing client gives an error result.
    return session.wmsPollingClient?.poll()?.let { apiResult ->
        when {
            apiResult.isSuccess() -> {
                apiResult.getOrNull()
                Logging2.logger
                Utf8Processor.logEvent(
                    session.currentMeetingTime(),
                    IceConnectionState.WMS_CONNECTION,
                    ConnectionModeCompanion.COMPLETED,
                    EventMessage("${session.wmsPollingClient?.connection?.clientId}")
                )
                AnalyticsLogger.logAction(ActionStage.INITIATE, wmsApiSource, Marker2.SUB_CATEGORY_END, null)
            }
            else -> {}
        }
        // This return exits the whole function from inside let.
        return apiResult
    } ?: ErrorResults.errorResult("wmsPollingClient is null", ApiResult2.Companion)
}
