/*
 * Bundles a coroutine context with a suspend block to run in it.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class ContextAndBlock(val context: CoroutineContext, val block: suspend CoroutineScope.() -> Unit, flags: Int)
