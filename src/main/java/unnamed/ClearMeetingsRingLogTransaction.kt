/*
 * Deletes every row of MeetingsMemberRingLogEntity within a transaction scope, then notifies that
 * table's query listeners under the same numeric identifier used for the statement.
 */
package unnamed

internal class ClearMeetingsRingLogTransaction(val meetingsDatabase: MeetingsClient) : Function1<TransactionScope<Any?>, Unit> {
    override fun invoke(transaction: TransactionScope<Any?>) {
        val queries = meetingsDatabase.meetingsMemberRingLogQueries
        (queries.driver as MeetingsSqlDriver).execute(1712095254, "DELETE FROM MeetingsMemberRingLogEntity", null)
        queries.notifyQueries(1712095254, RingLogTablesEmitter)
    }
}
