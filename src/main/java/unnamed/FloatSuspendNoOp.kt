/*
 * A suspend callable that takes a scope and a float and returns at once.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FloatSuspendNoOp {
    suspend operator fun invoke(scope: CoroutineScope, float: Float) {}
}
