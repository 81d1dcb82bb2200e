/*
 * Dispatches a new SpeakerState to the shared BaseController; the scope argument is not read.
 */
package unnamed

internal class InitialisationTask : suspend (qv3) -> Unit {
    override suspend fun invoke(scope: qv3) {
        val speakerState = SpeakerState()
        BaseController.instance().dispatch(speakerState)
    }
}
