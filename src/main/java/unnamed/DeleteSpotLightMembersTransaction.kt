package unnamed

/**
 * Transaction body that deletes every row of `SpotLightMemberEntity` and notifies the affected queries.
 */
class DeleteSpotLightMembersTransaction(val database: MeetingsClient) : (TransactionScope) -> Unit {
    override fun invoke(result: TransactionScope) {
        val queries = database.spotLightQueries
        (queries.driver as SqlDatabaseDriver).execute(-1677092162, "DELETE FROM SpotLightMemberEntity", null)
        // Uses the same identifier as the DELETE statement so its listeners are notified.
        queries.notifyQueries(-1677092162, SpotLightMemberTableListener.INSTANCE)
    }
}
