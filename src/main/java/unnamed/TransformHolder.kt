/*
 * Holds a two-argument transform together with its scope, channel and caller context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class TransformHolder(
    val transform: (Any?, Any?) -> Any?, val scope: SuspendResult?, val channel: DataStoreState?,

    val callerContext: CoroutineContext
)
