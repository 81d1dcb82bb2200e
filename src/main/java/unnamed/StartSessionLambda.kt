/*
 * Runs a StartSessionTask for the client and both strings through ThemeUtils.execute, using the
 * client's transcript DAO.
 */
package unnamed

class StartSessionLambda(val first: MeetingsClient, val bounds: String, val second: String) : suspend (CoroutineScope2) -> Unit {
    override suspend fun invoke(scope: CoroutineScope2) {
        ThemeUtils.execute(first.transcriptDao, StartSessionTask(first, bounds, second))
    }
}
