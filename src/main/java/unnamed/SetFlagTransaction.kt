/*
 * Callback that ignores its jof argument and calls updateRinging(id, url, enabled) on the
 * repository's meetingDao.
 */
package unnamed

class SetFlagTransaction(
    val repository: MeetingsClient,
    val enabled: Boolean,
    val id: String,
    val url: String
) : (jof) -> Unit {
    override fun invoke(transaction: jof) {
        val meetingDao = repository.meetingDao
        meetingDao.updateRinging(id, url, enabled)
    }
}
