/*
 * Supplies a new DefaultDimensions, typed as Dimensions, on every call.
 */
package unnamed

object DefaultInstanceProvider : () -> Dimensions {
  override fun invoke(): Dimensions = DefaultDimensions()
}
