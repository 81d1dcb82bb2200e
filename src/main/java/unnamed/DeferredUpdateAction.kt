/*
 * Builds a meeting video toggle from the holder, flag, key and label, and passes it to
 * runTransaction with the holder's meeting DAO.
 */
package unnamed

internal class DeferredUpdateAction(
    private val holder: MeetingsClient,
    private val enabled: Boolean,
    private val key: String,
    private val label: String
) {
    fun run() {
        ThemeUtils.runTransaction(
            holder.meetingDao,
            MeetingVideoToggleTransaction(holder, enabled, key, label)
        )
    }
}
