/*
 * Reads the current LocalContextProvider value into the node and rebuilds its page source from it,
 * leaving the page source null when there is none.
 */
package unnamed

internal class SetBackgroundState(private val node: PagerLayoutNode) : () -> Unit {
    override fun invoke() {
        node.contextValue = current(node, LocalContextProvider) as ContextProvider?
        node.pageSource = node.contextValue?.let {
            // A provider of any other ContextProvider type fails this cast with
            // ClassCastException.
            val defaults = it as DefaultContextProvider
            PageSource(provider = defaults.provider, layout = defaults.layoutDirection, data = defaults.data, state = defaults.edgeEffectState)
        }
    }
}
