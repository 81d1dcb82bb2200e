/*
 * Runs SetFlagTransaction with the enabled flag, chid and visitor id inside a transaction on the
 * meeting DAO.
 */
package unnamed

class ScheduleUpdateCoroutine(
    val state: MeetingsClient,
    val enabled: Boolean,
    val chid: String,
    val visitorId: String
) {

    suspend fun run() {
        ThemeUtils.runInTransaction(state.meetingDao, SetFlagTransaction(state, enabled, chid, visitorId))
    }

}
