/*
 * Starts a data channel for a sub-category and collects its events: it logs an initiate event,
 * runs DataChannelStarter, and collects the returned flow with a RealtimeEventCollector only when
 * starting succeeded.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

suspend fun subCategoryCollectSuspend(owner: MeetingClientImpl, subCategory: IceConnectionState) {
    val rtcManager = owner.rtcManager
    val timeInMillis = rtcManager.config()
    AnalyticsLogger.logEvent(ActionStage.INITIATE, ApiSource.DATA_CHANNEL, Marker2.SUB_CATEGORY_START, null)
    // runCatching turns an exception thrown while starting into a failed Result instead of letting
    // it propagate.
    val result = runCatching { wni.k(DataChannelStarter(rtcManager, subCategory, null)) }
    val outcome = SerialUtils.fromResult(result)
    if (outcome.isSuccess()) {
        val flow = outcome.getData() as FlowCollector2<Any?>
        val collector = RealtimeEventCollector(owner, subCategory)
        // collect suspends until the flow completes.
        flow.collect(collector)
    }
}
