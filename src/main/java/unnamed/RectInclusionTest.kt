/*
 * Tests whether one optional float rectangle includes another by converting both to integer
 * rectangles and asking the strategy.
 */
package unnamed

import android.graphics.RectF

class RectInclusionTest(private val inclusionStrategy: InclusionStrategy) : Function2<RectF?, RectF?, Boolean> {
    override fun invoke(p1: RectF?, p2: RectF?): Boolean {
        val strategy = inclusionStrategy
        val rect1 = ViewUtils.toIntRect(p1)
        val rect2 = ViewUtils.toIntRect(p2)
        return strategy.includes(rect1, rect2)
    }
}
