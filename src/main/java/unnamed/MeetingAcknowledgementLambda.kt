/*
 * Builds a mexAcknowledgement meeting event request from the meeting's remote API, session id,
 * current participant and the offer's properties, on the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MeetingAcknowledgementLambda(
    private val meeting: MeetingClientImpl,
    private val session: SdpOffer,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val remoteApi = meeting.remoteApi
        // The session id must already be set; if it is null this throws NullPointerException
        // before any request is built.
        val sessionId = meeting.meetingState.sessionId!!
        val participant = meeting.meetingState.participantState.state.value
        // Missing offer properties become an empty map, so the request always gets a map.
        val properties = session.properties ?: hashMapOf()
        withContext(
            Dispatchers.IO,
            MeetingEventRequest(
                type = "mexAcknowledgement",
                commandId = null,
                sender = remoteApi,
                sessionId = sessionId,
                participant = participant,
                properties
            )
        )
    }
}
