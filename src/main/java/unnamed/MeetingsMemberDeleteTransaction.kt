package unnamed

class MeetingsMemberDeleteTransaction(
  val database: MeetingsClient,
) : Function1<TransactionWithoutReturn<Unit>, Unit> {
  public override operator fun invoke(transaction: TransactionWithoutReturn<Unit>) {
    val queries = database.meetingDao
    // Removes every member row. The notify call below uses the same statement identifier.
    queries.driver.execute(-1718842435, "DELETE FROM MeetingsMemberEntity", null)
    // Tells listeners of the member table that its rows changed
    queries.notifyQueries(-1718842435) { emit ->
      emit("MeetingsMemberEntity")
    }
  }
}
