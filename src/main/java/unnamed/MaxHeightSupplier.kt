/*
 * Returns the largest current height among the owner's items, or 0f when there are none.
 */
package unnamed

import java.util.ArrayList
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class MaxHeightSupplier(private val owner: ItemsHolder) : Lambda<Float>(0), Function0<Float> {
    override fun invoke(): Float {
        // owner.items must be an ArrayList of HeightItem, or the cast throws.
        return ((owner.items as ArrayList<HeightItem>).run {
            if (isEmpty()) return@run null
            val first = this[0]
            var maxItem = first
            var max = first.state.height.currentValue()
            for (i in 1..ListFactory.lastIndex(this)) {
                val v = this[i]
                val vh = v.state.height.currentValue()
                // The strict comparison keeps the first item on ties, e.g. heights 3, 7, 7 pick
                // the second item; its height is then read again, giving 7.
                if (max.compareTo(vh) < 0) {
                    maxItem = v
                    max = vh
                }
            }
            maxItem
        })?.state?.height?.currentValue() ?: 0f
    }
}
