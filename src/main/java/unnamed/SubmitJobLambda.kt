/*
 * Runs InsertTransactionLambda with the topics, key and callback inside one
 * settingsDao.runInTransaction call.
 */
package unnamed

internal class SubmitJobLambda(
    val host: MeetingsClient,
    val items: List<BackgroundMeetingServer.MeetingTopic>,
    val key: String,
    val callback: MeetingPermission,
)

internal suspend operator fun SubmitJobLambda.invoke() {
    host.settingsDao.runInTransaction(
        InsertTransactionLambda(items, host, key, callback)
    )
}
