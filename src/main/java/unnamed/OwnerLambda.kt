/*
 * Function object that always returns the PredictiveBackController it was built with.
 */
package unnamed

class OwnerLambda(
    private val owner: PredictiveBackController,
) : () -> PredictiveBackController {
    override fun invoke() = owner
}
