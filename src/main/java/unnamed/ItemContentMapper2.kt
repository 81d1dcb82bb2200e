package unnamed

/* Maps an item index to the content type of the item at that index */
internal class ItemContentMapper2(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * i must be a valid index into items; otherwise the list lookup throws.
     */
    override fun invoke(i: Int): Any? = contentType(items[i])
}
