/*
 * Suspends while the state, cast to StateSubscriber, collects with InputSource.Default.
 */
package unnamed

internal class StateCollectorCoroutine(val state: StateHolder<Any?>) {
  suspend operator fun invoke() {
    val tmp: StateSubscriber = state as StateSubscriber
    tmp.collectWith(InputSource.Default)
  }
}
