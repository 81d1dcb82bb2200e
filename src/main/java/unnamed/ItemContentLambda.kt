/*
 * Looks up the element at sequenceIndex in items and returns contentType applied to that element.
 */
package unnamed

class ItemContentLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(sequenceIndex: Int): Any? {
        val item = items[sequenceIndex]
        return contentType(item)
    }
}
