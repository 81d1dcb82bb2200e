/*
 * Negates half the value, truncating toward zero: 5 gives -2.
 */
package unnamed

object NegateHalfMapper : (Int) -> Int {
  override fun invoke(value: Int): Int {
    return -value / 2
  }
}
