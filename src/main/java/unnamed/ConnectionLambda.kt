/*
 * Coroutine body that passes the client's participant DAO, with a MeetingsClientObserver wrapping
 * the same client, to ThemeUtils.observe.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ConnectionLambda(
    private val meetingsClient: MeetingsClient
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        ThemeUtils.observe(
            meetingsClient.participantDao,
            MeetingsClientObserver(meetingsClient),
        )
    }
}
