/*
 * Sets `videoEnabled` for one user-view member row of a meeting inside a transaction, then
 * notifies listeners of the member tables.
 */
package unnamed

class MeetingVideoToggleTransaction(val db: MeetingsClient, val isVideoOn: Boolean, val meetingId: String, val participantId: String) : Function1<jof, Unit> {
    override fun invoke(transaction: jof) {
        val queries = db.meetingsQueries
        // Runs the update, then notifies observers of the member table
        queries.b.d(
            1555534574,
            "UPDATE MeetingsMemberEntity SET videoEnabled = ? WHERE confId = ? AND userId = ? AND viewType = 'user'",
            VideoEnabledBinder(meetingId, participantId, isVideoOn)
        )
        // Both calls use the same integer key, so the notification matches the update statement
        // above.
        queries.H0(1555534574, MeetingsMemberTablesProvider)
    }
}
