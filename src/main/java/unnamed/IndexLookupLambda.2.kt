package unnamed

/**
 * Stateless adapter that passes the item straight to the provider's findIndex.
 */
object IndexLookupLambda : (ItemProvider, Int) -> Int? {
    override operator fun invoke(it: ItemProvider, item: Int): Int? {
        return it.findIndex(item)
    }
}
