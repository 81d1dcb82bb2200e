/*
 * A shared callback that takes an IgnoredInput and does nothing.
 */
package unnamed

object IgnoreResultLambda : Function1<IgnoredInput, Unit> {
    override fun invoke(value: IgnoredInput) {
        // Intentionally empty
    }
}
