/*
 * Builds a ChatScope saver. Saving keeps only the current value, and restoring builds a new
 * ChatScope with the given thresholds, animation spec and change check.
 */
package unnamed

object SaverFactory {
  fun <T : Any> Saver(
    animationSpec: c10<Float>,
    confirmValueChange: (T) -> Boolean,
    positionalThreshold: (Float) -> Float,
    velocityThreshold: () -> Float,
  ): yed<ChatScope, T> {
    val save = ValueSaverLambda
    val restore = AnchorStateFactory<T>(
        positionalThreshold = positionalThreshold,
        velocityThreshold = velocityThreshold,
        animationSpec = animationSpec,
        confirmValueChange = confirmValueChange
    )
    // the shared default saver is read but not used
    cfd.a
    return bfd(0, save, restore)
  }
}
