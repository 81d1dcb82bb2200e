/*
 * Filters items through the holder's key registry and accepts every item when no registry is set.
 */
package unnamed

class ItemFilterLambda(private val holder: KeyRegistryHolder): (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        return holder.keyRegistry?.accepts(item) ?: true
    }
}
