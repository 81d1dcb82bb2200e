/*
 * Transaction body that updates enableVideoRestricted for one conference's 'user' rows whose
 * userId is in the given list.
 */
package unnamed

internal class UpdateVideoRestrictedLambda(
    private val meetingsSpeed: MeetingsClient,
    private val enableVideoRestricted: Boolean,
    private val confId: String,
    private val userIds: List<String>,
) : Function1<TransactionScope, Unit> {
    override fun invoke(meetingsManager: TransactionScope) {
        val queries = meetingsSpeed.queries
        // Placeholder list sized to the user ids
        val userIdPlaceholders = MeetingsMemberQueries.x0(userIds.size)
        val driver = queries.b as ru
        // The IN clause comes from the placeholder string, so the binder must bind the flag, then
        // confId, then one value per user id, in that order.
        val sql = "UPDATE MeetingsMemberEntity SET enableVideoRestricted = ? WHERE confId = ? AND userId IN " +
            userIdPlaceholders + " AND viewType = 'user'"
        driver.d(null, sql, VideoRestrictedBinder(enableVideoRestricted, confId, userIds))
        queries.H0(2130910430, MeetingsMemberTableNotifier)
    }
}
