/*
 * Inside a transaction, turns audio off for every user row of one conference except the listed
 * user IDs. It then notifies observers of the changed table.
 */
package unnamed

class ExcludeUsersTransaction(
	val store: MeetingsClient,
	val confId: String,
	val excludedUserIds: List<String>
) : (TransactionScope) -> Unit {

	override fun invoke(tx: TransactionScope) {
		// Builds one placeholder per excluded ID, so the NOT IN list matches the values that are
		// bound.
		val placeholders = PlayerWrapper.placeholderArgs(excludedUserIds.size)

		(store.meetingDao.driver as DatabaseDriver).execute(
			null,
			"UPDATE MeetingsMemberEntity SET audioEnabled = 0 " +
			"WHERE confId = ? AND viewType = 'user' AND userId NOT IN $placeholders",
			StringArgsBinder(confId, excludedUserIds)
		)
		store.meetingDao.observeTables(-1942394985, AudioMuteNotifier)
	}
}
