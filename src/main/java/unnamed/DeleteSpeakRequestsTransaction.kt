/*
 * Runs inside a database transaction, deleting every SpeakRequestMemberEntity row and then
 * notifying the related queries.
 */
package unnamed

class DeleteSpeakRequestsTransaction(val database: MeetingsClient) :
    (TransactionScope) -> Unit {
    override fun invoke(transactionWithoutReturn: TransactionScope) {
        with(database.speakRequestMemberEntityQueries) {
            (driver as DatabaseDriver).execute(-1673465790, "DELETE FROM SpeakRequestMemberEntity", null)
            // Passes the same identifier that the delete used, along with the emitter for the
            // affected entity name.
            notifyQueries(-1673465790, SpeakRequestMemberEmitter)
        }
    }
}
