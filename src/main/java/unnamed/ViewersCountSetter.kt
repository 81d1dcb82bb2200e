/*
 * Passes each received count to viewersCount's setValue.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ViewersCountSetter(private val viewersCount: ika) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(count: Int) {
        viewersCount.setValue(count)
    }
}
