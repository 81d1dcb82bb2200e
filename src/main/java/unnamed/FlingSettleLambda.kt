/*
 * Suspend block that sends one fling through the view holder's nested scroll dispatcher. The
 * consumed flag decides which of the two velocity arguments carries the view velocity; the other
 * gets VelocityHolder.zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private class FlingSettleLambda : suspend CoroutineScope.() -> Unit {

    private val consumed: Boolean
    private val androidViewHolder: AndroidViewHolder
    private val viewVelocity: Long

    constructor(
        consumed: Boolean,
        androidViewHolder: AndroidViewHolder,
        viewVelocity: Long
    ) {
        this.consumed = consumed
        this.androidViewHolder = androidViewHolder
        this.viewVelocity = viewVelocity
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Not consumed puts the view velocity second with zero first; consumed swaps them, putting
        // it first and zero second.
        if (!consumed) {
            androidViewHolder.nestedScrollDispatcher.dispatchFling(
                VelocityHolder.zero,
                viewVelocity
            )
        } else {
            androidViewHolder.nestedScrollDispatcher.dispatchFling(
                viewVelocity,
                VelocityHolder.zero
            )
        }
    }
}
