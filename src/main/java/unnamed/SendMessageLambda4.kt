/*
 * Coroutine body that passes the client's meetingDao and an UpdateListTransaction built from the
 * client, id and items to l1c.J.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SendMessageLambda4(
    val client: MeetingsClient,
    val id: String,
    val items: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val client = this.client
        l1c.J(client.meetingDao, UpdateListTransaction(client, id, items))
    }
}
