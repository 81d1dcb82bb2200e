/*
 * Passes the client's transcriptDao and a DeleteSpotLightMembersTransaction2 built from client and
 * confId to ThemeUtils.execute.
 */
package unnamed

class DispatchSuspendLambda(val client: MeetingsClient, val confId: String) {

    suspend operator fun invoke(it: CoroutineScope) {
        val transcriptDao = client.transcriptDao
        ThemeUtils.execute(transcriptDao, DeleteSpotLightMembersTransaction2(client, confId))
    }
}
