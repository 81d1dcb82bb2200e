/*
 * Keeps only the list entries found in elements and returns true if the list changed.
 */
package unnamed

private class RetainAllLambda(private val elements: Collection<Any?>) :
    Function1<MutableList<Any?>, Boolean> {
    override fun invoke(list: MutableList<Any?>): Boolean {
        return list.retainAll(this.elements)
    }
}
