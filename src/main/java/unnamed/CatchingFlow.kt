/*
 * Collects the upstream into the given collector, then, after normal completion, calls the
 * transform once with null on a wrapped collector.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class CatchingFlow(
  val upstream: t46<Any?>,
  val transform: suspend v46<Any?>.(Throwable?) -> Unit
) : t46<Any?> {
  override suspend fun collect(v: v46<Any?>) {
    try {
      upstream.collect(v)
    } catch (t: Throwable) {
      l56.a(qgf(t), transform, t)
      // Rethrowing here means the null call below never runs after a failure.
      throw t
    }
    val safeV = k7d(v, coroutineContext)
    try {
      safeV.transform(null)
    } finally {
      safeV.releaseIntercepted()
    }
  }
}
