/*
 * Serves as an ordering function for layout items, comparing the number stored under
 * LayoutKeys.floatValue in each item's scope.
 */
package unnamed

// Orders items by their float value; a missing value counts as 0
object FloatPropertyComparator : (LayoutItem, LayoutItem) -> Int {
  override fun invoke(first: LayoutItem, second: LayoutItem): Int {
    // Any stored Number passes through toFloat, so Int or Double values compare too; a non-Number
    // value makes the cast throw.
    val firstValueOrNull =
      ((first.scope.values[LayoutKeys.floatValue] ?: ZeroFloatFirst()) as Number).toFloat()
    val secondValueOrNull =
      ((second.scope.values[LayoutKeys.floatValue] ?: ZeroFloatSecond()) as Number).toFloat()
    // Example: 1.5 against an item with no value (0) gives a positive result.
    return firstValueOrNull.compareTo(secondValueOrNull)
  }

  object ZeroFloatFirst : () -> Float {
    override fun invoke(): Float = 0f
  }
  object ZeroFloatSecond : () -> Float {
    override fun invoke(): Float = 0f
  }
}
