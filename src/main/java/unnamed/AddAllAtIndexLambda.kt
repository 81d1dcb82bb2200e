/*
 * Function object that inserts the captured elements into a given list at the captured index.
 */
package unnamed

class AddAllAtIndexLambda(
    private val index: Int,
    private val elements: Collection<@JvmSuppressWildcards Any?>,
) : (MutableList<Any?>) -> Boolean {
    override fun invoke(list: MutableList<Any?>): Boolean {
        return list.addAll(index, elements)
    }
}
