/*
 * Suspends until the flow completes, handing every value to a collector built from the scope,
 * meeting client and ICE state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowCollectLauncher(
    private val flow: Flow<*>,
    private val meetingClient: MeetingClient,
    private val iceState: IceStateHolder
) {
    suspend fun collect(scope: CoroutineScope) {
        flow.collect(FlowCollectorLauncherImpl(scope, meetingClient, iceState))
    }
}
