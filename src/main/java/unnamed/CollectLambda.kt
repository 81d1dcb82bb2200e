/*
 * Suspend callback that updates the handler's state flow through a SpotLightStateUpdater bound to
 * the same handler.
 */
package unnamed

class SpotLightCollectLambda(
    @JvmField val handler: SpotLightHandler,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        FlowUpdates.update(handler.state, SpotLightStateUpdater(handler))
    }
}
