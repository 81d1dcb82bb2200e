/*
 * Scrolls a lazy list to an item index from a coroutine launched in the host's scope.
 */
package unnamed

import kotlinx.coroutines.launch

internal class ScrollToItemLambda(
    private val host: ChatLayoutHost
) : Function1<Int, Boolean> {

    override fun invoke(index: Int): Boolean {
        val host = host
        val itemsProvider = host.itemsProvider()
        // An out-of-range index is only logged; the scroll is still launched.
        if (index < 0 || index >= itemsProvider.count) {
            DebugLog.log(
                StringBuilder()
                    .append("Can't scroll to index ")
                    .append(index)
                    .append(", it is out of bounds [0, ")
                    .append(itemsProvider.count)
                    .append(')')
                    .toString()
            )
        }
        host.scope().launch {
            host.lazyScrollable.scrollToItem(index)
        }
        // Returns as soon as the scroll is launched, before it completes.
        return true
    }
}
