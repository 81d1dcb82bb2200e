/*
 * Creates a new ScrollableStateHolder from the stored initial value on each call.
 */
package unnamed

import kotlin.jvm.functions.Function0

class ScrollableStateHolderFactory(private val initial: Int) : Function0<ScrollableStateHolder> {
    override fun invoke(): ScrollableStateHolder {
        return ScrollableStateHolder(initial)
    }
}
