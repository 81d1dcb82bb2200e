/*
 * Returns a suspend block running InsertSpeakMemberTransaction inside
 * TransactionRunner.withTransaction on client.recordingDao.
 */
package unnamed

internal fun launchCoroutine(client: RecordingClient, id: String, value: String): suspend LaunchScope.() -> Unit = {
    TransactionRunner.withTransaction(client.recordingDao, InsertSpeakMemberTransaction(client, id, value))
}
