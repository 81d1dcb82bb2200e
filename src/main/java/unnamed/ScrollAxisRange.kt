/*
 * Holds lazy scroll position and limit; toString calls both lambdas, so it prints their current
 * values as floats.
 */
package unnamed

class ScrollAxisRange(
  val reverseScrolling: Boolean,
  val value: () -> Number,
  val maxValue: () -> Number,
) {
  override fun toString(): String =
      "ScrollAxisRange(value=${value().toFloat()}, maxValue=${maxValue().toFloat()}, reverseScrolling=${reverseScrolling})"
}
