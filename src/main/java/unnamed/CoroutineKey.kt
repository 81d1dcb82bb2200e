/*
 * Declares a coroutine context key that no outside code can instantiate.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class CoroutineKey private constructor() : CoroutineContext.Key<CoroutineContext.Element>
