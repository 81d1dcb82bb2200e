/*
 * Maps every Int index to zero, ignoring its argument entirely.
 */
package unnamed

object ZeroIntLambda : (Int) -> Int {
    override fun invoke(index: Int): Int = 0
}
