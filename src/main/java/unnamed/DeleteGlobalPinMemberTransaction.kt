package unnamed

/**
 * Transaction body that deletes the global pin member row of the given conference and user.
 */
internal class DeleteGlobalPinMemberTransaction(
    private val repository: MeetingsClient,
    private val confId: String,
    private val userId: String
) : Function1<TransactionScope, Unit> {
    override fun invoke(transaction: TransactionScope) {
        val q = repository.roomDao
        // Only rows matching both confId and userId are deleted; other members of the conference
        // stay.
        q.driver.execute(
            -1760963313,
            "DELETE FROM GlobalPinMemberEntity WHERE confId = ? AND userId = ?",
            ConfUserBinder(confId, userId)
        )
        // Without this, queries observing GlobalPinMemberTables are not refreshed after the
        // delete.
        q.notifyListeners(-1760963313, GlobalPinMemberTables)
    }
}
