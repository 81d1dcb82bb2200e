/*
 * Maps every index to an empty list of pairs.
 */
package unnamed

object EmptyPairListLambda : Function1<Int, List<Pair<Int, b83>>> {
    override fun invoke(index: Int): List<Pair<Int, b83>> = emptyList()
}
