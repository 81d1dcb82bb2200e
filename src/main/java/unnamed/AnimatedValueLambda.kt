/*
 * Reads the lambda held in lambdaState anew on each call, then applies it to value.
 */
package unnamed

class AnimatedValueLambda(private val lambdaState: ValueState<(Float) -> Float>) :
    Function1<Float, Float> {
    override fun invoke(value: Float): Float = lambdaState.value.invoke(value)
}
