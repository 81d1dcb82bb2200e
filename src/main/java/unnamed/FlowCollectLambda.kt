package unnamed

/**
 * Reads the host's current screen and collects p1 with it, its key and p2.
 */
internal class FlowCollectLambda(private val host: ScreenHost) : Function2<LayoutTreeNode, Function2<ScreenState, Constraints2?, DisplayTarget>, Unit> {
    override fun invoke(p1: LayoutTreeNode, p2: Function2<ScreenState, Constraints2?, DisplayTarget>) {
        val screen = host.screenData()
        val screenState = screen.key
        p1.collectWith(CollectAction(screen, p2, screenState))
    }
}
