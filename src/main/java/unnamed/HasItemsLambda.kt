/*
 * Reports whether the holder's index state currently has at least one item.
 */
package unnamed

internal class HasItemsLambda(private val holder: ScrollableStateHolder) : () -> Boolean {
    override fun invoke(): Boolean {
        return holder.indexState.itemCount() > 0
    }
}
