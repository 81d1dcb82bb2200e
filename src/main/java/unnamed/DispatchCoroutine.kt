/*
 * When awaited, runs an UpdateSpeakingWeightsTransaction for title and items on the repository's
 * dispatcher.
 */
package unnamed

class DispatchCoroutine(
    private val repository: MeetingsClient,
    private val title: String,
    private val items: List<Any>
) {

    suspend fun run() {
        dispatchTransaction(repository.dispatcher, UpdateSpeakingWeightsTransaction(repository, title, items))
    }
}
