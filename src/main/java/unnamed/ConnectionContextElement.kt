package unnamed

import kotlin.coroutines.CoroutineContext

/** Coroutine context element that carries a connection wrapper under the given [key]. */
class ConnectionContextElement(
    override val key: CoroutineContext.Key<*>,
    @JvmField val connectionWrapper: tvb
) : CoroutineContext.Element
