/*
 * Disconnects any screen track, catching and reporting failures so beginSession(UNDEFINED) still
 * runs.
 */
package unnamed

internal suspend fun MeetingClientImpl.subCategoryReset() {
    val subCategory = SubCategory.UNDEFINED
    ResultUtils.report(
        kotlin.runCatching {
            rtcManager.screenTrack?.disconnect(subCategory, true)
        }
    )

    beginSession(subCategory)
}
