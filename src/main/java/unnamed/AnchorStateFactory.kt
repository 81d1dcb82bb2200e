/*
 * Restore half of a saver: builds a ChatScope from a restored value, which may be null, reusing
 * the thresholds, animation spec and change check captured here.
 */
package unnamed

class AnchorStateFactory<T : Any>(
  private val positionalThreshold: (Float) -> Float,
  private val velocityThreshold: () -> Float,
  private val animationSpec: c10<Float>,
  private val confirmValueChange: (T) -> Boolean,
) : Function1<T?, ChatScope> {
  override operator fun invoke(it: T?): ChatScope = ChatScope(
      initialValue = it,
      positionalThreshold = positionalThreshold,
      velocityThreshold = velocityThreshold,
      animationSpec = animationSpec,
      confirmValueChange = confirmValueChange
  )
}
