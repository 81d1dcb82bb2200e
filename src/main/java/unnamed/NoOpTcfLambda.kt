/*
 * Event callback that ignores its argument and returns Unit without side effects.
 */
package unnamed

object NoOpTcfLambda: (Event) -> Unit {
  override operator fun invoke(Event: Event): Unit = Unit
}
