/*
 * Maps every index, including negative ones, to 0.
 */
package unnamed

object ZeroIndexProvider : (Int) -> Int {

    override operator fun invoke(index: Int): Int
    {
        return 0
    }
}
