/*
 * Singleton function object that returns the larger of two Ints.
 */
package unnamed

import kotlin.math.max

object MaxFunction : (Int, Int) -> Int {
    override fun invoke(a: Int, b: Int): Int {
        return max(a, b)
    }
}
