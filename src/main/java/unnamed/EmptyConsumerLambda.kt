/*
 * A shared no-op callback that takes an InputValue and ignores it.
 */
package unnamed

object EmptyConsumerLambda : Function1<InputValue, Unit> {
    override fun invoke(value: InputValue) {}
}
