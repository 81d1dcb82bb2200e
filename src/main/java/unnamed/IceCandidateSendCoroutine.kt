/*
 * Runs an InsertItemsTransaction built from the session, its id and the candidates through
 * ThemeUtils.runInTransaction on the session's transcript DAO.
 */
package unnamed

class IceCandidateSendCoroutine(
    val session: MeetingsClient,
    val sessionId: String,
    val candidates: List<IceCandidate>
) {
    suspend operator fun invoke() {
        ThemeUtils.runInTransaction(session.transcriptDao, InsertItemsTransaction(session, sessionId, candidates))
    }
}
