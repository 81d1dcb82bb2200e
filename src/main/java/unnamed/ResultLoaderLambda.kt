/*
 * Sends ICE candidate data through the owner's remote API. It forwards the captured id, draft,
 * items and enabled flag, a fixed false, and a category id derived from the connection state.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ResultLoaderLambda constructor(
    private val owner: MeetingClientImpl,
    private val id: String?,
    private val draft: Draft,
    private val items: List<Int>?,
    private val enabled: Boolean,
    private val state: IceConnectionState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val remoteApi = owner.remoteApi
        remoteApi.sendIceCandidates(id, draft, items, false, enabled, Utf8Processor.getCategoryId(state))
    }
}
