/*
 * Within a transaction, sets enableAudioRestricted for every user-type member of one conference
 * whose user id is not excluded, then notifies observers of the member queries.
 */
package unnamed

class UpdateAudioRestrictionTransaction(
    val dataSource: MeetingsClient,
    val enableAudioRestricted: Boolean,
    val confId: String,
    val excludedUserIds: List<String?>
) : (TransactionScope) -> Unit {
    override fun invoke(transaction: TransactionScope) {
        val queries = dataSource.meetingDao
        // One bind placeholder per excluded user id
        val placeholders = MeetingsMemberQueries.createArguments(excludedUserIds.size)
        queries.driver.execute(
            null,
            "UPDATE MeetingsMemberEntity SET enableAudioRestricted = ? WHERE confId = ? AND viewType = 'user' AND userId NOT IN $placeholders",
            AudioRestrictionBinder(enableAudioRestricted, confId, excludedUserIds)
        )
        // Passes a fixed identifier and the member table notifier so listeners on these queries
        // are told the data changed.
        queries.notifyQueries(-1277958271, MeetingsMemberTableNotifier.INSTANCE)
    }
}
