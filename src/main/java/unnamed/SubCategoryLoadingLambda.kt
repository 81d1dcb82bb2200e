/*
 * Runs a screen-share track lambda through wni.k for the client's rtcManager. On success, it
 * collects the resulting flow on the client scope using the IO dispatcher.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

internal class SubCategoryLoadingLambda(
    val client: MeetingClientImpl,
    val subCategory: AudioAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rtcManager = client.rtcManager
        // runCatching keeps a thrown exception from escaping, so a failure simply skips the
        // launch.
        val result = runCatching {
            wni.k(ScreenShareTrackLambda(rtcManager, subCategory, null))
        }
        val outcome = ResultMapper.toOutcome(result)
        if (outcome.isSuccess()) {
            val flow = outcome.getOrNull() as Flow<*>
            client.scope.launch(
                Dispatchers.IO,
                block = FlowCollectLauncher(flow, client, subCategory, null)
            )
        }
    }
}
