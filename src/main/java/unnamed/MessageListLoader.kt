/*
 * Runs a waiting-request action, built from the query and filters, against the participant DAO.
 */
package unnamed

private suspend fun MessageListLoader(
    repository: MeetingsClient,
    query: String,
    filters: List<Any>
) {
    DaoActions.execute(repository.participantDao, WaitingRequestAction(repository, query, filters))
}
