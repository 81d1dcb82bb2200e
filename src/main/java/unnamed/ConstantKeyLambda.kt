/*
 * Index-to-key function that ignores the index and returns the same captured key for every item.
 */
package unnamed

class ConstantKeyLambda(
  private val key: Any?,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = key
}
