/*
 * Splits a fling velocity between the dispatcher's pre-fling and post-fling hooks and the
 * controller's own fling.
 */
package unnamed

internal class DurationSumLambda(private val controller: ScrollController) {
    suspend operator fun invoke(velocity: VelocityHolder): VelocityHolder {
        // preConsumed is the velocity left after the pre-fling hook takes its share.
        val preConsumed = velocity - controller.dispatcher.dispatchPreFling(velocity)
        val performFling = controller.fling(preConsumed)
        return velocity - (
            performFling - controller.dispatcher.dispatchPostFling(
                preConsumed - performFling,
                performFling
            )
        )
    }
}
