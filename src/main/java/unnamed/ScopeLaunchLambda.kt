/*
 * When run in a task scope, builds a MeetingsUpdate from the client and three strings, then
 * dispatches it with the client's meetingDao.
 */
package unnamed

class ScopeLaunchLambda(
    val client: MeetingsClient,
    val pancardInfo: String,
    val addressDocumentType: String,
    val companyIec: String,
) {

    suspend operator fun invoke(scope: TaskScope): Unit {
        ThemeUtils.dispatch(
            client.meetingDao,
            MeetingsUpdate(client, pancardInfo, addressDocumentType, companyIec),
        )
    }
}
