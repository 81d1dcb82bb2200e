/*
 * Looks up the item at a position and returns contentType applied to it.
 */
package unnamed

internal class IndexedContentMapper(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
