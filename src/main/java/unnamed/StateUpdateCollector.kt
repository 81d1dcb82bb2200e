/*
 * Forwards each ImageState emitted by a flow to ImageStateUpdater for the owning painter.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Class to collect ImageState updates
class StateUpdateCollector(private val owner: ImagePainter) : FlowCollector<ImageState> {
    override suspend fun emit(value: ImageState) {
        ImageStateUpdater.updateState(owner, value)
    }
}
