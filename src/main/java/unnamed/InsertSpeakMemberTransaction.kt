/*
 * Writes one speak-request member row for a conference and user inside a transaction, stamping it
 * with the dispatcher's current value, then calls the recording DAO's H0 with the statement's
 * identifier.
 */
package unnamed

class InsertSpeakMemberTransaction(
    val dependencies: MeetingsClient,
    val confId: String,
    val userId: String
) : (TransactionScope) -> Unit {
    override fun invoke(transaction: TransactionScope) {
        val d = dependencies
        val dao = d.recordingDao
        // The dispatcher's result must be a Number, or the cast throws ClassCastException.
        val addedTime = (d.dispatcher.invoke() as Number).toLong()
        (dao.driver as SqliteDriver).d(
            -863408228,
            "INSERT OR REPLACE INTO SpeakRequestMemberEntity(\n    pkId,\n    confId,\n    userId,\n    addedTime\n) VALUES (?, ?, ?, ?)",
            SpeakRequestMemberBinder(confId, userId, addedTime)
        )
        dao.H0(-863408228, SpeakRequestMemberNotifier)
    }
}
