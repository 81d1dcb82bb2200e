/*
 * Reads the item at the index, then always returns null.
 */
package unnamed

class ItemAccessLambda(private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        this.items.get(index)
        return null
    }
}
