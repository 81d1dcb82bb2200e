/*
 * Function object returning the smaller of two Ints: (3, 7) gives 3.
 */
package unnamed

import kotlin.math.min

object IntMinReference : Function2<Int, Int, Int> {
    override fun invoke(
        p1: Int,
        p2: Int,
    ): Int = min(p1, p2)
}
