/*
 * Two collection callbacks. FlowCollectLambda reads the host's current screen data and collects
 * the layout node through a CollectAction built from that screen, its key and the given function.
 * FlowObserverCollectLambda collects its owner's source flow inside the supplied coroutine scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FlowCollectLambda(private val host: ScreenHost) : Function2<LayoutTreeNode, Function2<ScreenState, Constraints2?, DisplayTarget>, Unit> {
    override fun invoke(p1: LayoutTreeNode, p2: Function2<ScreenState, Constraints2?, DisplayTarget>) {
        val screen = host.screenData()
        val screenState = screen.key
        p1.collectWith(CollectAction(screen, p2, screenState))
    }
}

// Was FlowCollectLambda.2.kt's FlowCollectLambda (another declaration of the same name).
class FlowObserverCollectLambda(p0: FlowObserver) {
    private var owner = p0

    suspend operator fun invoke(scope: CoroutineScope) {
        // The owner's source must be a FlowSource, or this cast throws before collection starts.
        val source = (owner.source as FlowSource)
        source.flow.collect(ChatStateCollectorRest(owner, scope, 2))
    }
}
