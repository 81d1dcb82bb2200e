/*
 * Function object that returns provider.A(index) as is, so a null from A passes straight through.
 */
package unnamed

object IndexLookupLambda : (ItemProvider, Int) -> Int? {
    override fun invoke(provider: ItemProvider, index: Int): Int? {
        return provider.A(index)
    }
}
