/*
 * Zero-argument callback that does nothing, for callers that need a non-null action.
 */
package unnamed

object NoOpLambda6: () -> Unit {
  override operator fun invoke() = Unit
}
