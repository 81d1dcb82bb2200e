package unnamed

import kotlinx.coroutines.launch

/**
 * Logs the start of an audio sub-category action and runs it. On success the resulting track is
 * handed to [PublishTrackTask] on the client's scope.
 */
internal suspend fun startSubCategoryCoroutine(
    rtcDependencies: MeetingClientImpl, subcategory: AudioAction, enabled: Boolean
): ApiResult2 {
    val rtcManager = rtcDependencies.rtcManager
    (rtcManager.clock.invoke() as Number).toLong()
    EventLogger.log(
        ActionStage.INITIATE,
        EventCategory.AUDIO_UPSTREAM,
        EventType.SUB_CATEGORY_START,
        null,
        48
    )
    // Any failure of the start task is captured and mapped into the returned result instead of
    // being thrown.
    val outcome = runCatching {
        BlockingRunner.run(SubCategoryStartTask(rtcManager, enabled, subcategory, null))
    }
    val result = ApiResultMapper.fromResult(outcome)
    // Publishing is launched on the client scope and not awaited; a failed result skips it.
    if (result.isSuccess()) {
        val track = result.value() as MediaTrack
        rtcDependencies.scope.launch(
            BackgroundScheduler,
            block = PublishTrackTask(track, rtcDependencies, subcategory, null)
        )
    }
    return result
}
