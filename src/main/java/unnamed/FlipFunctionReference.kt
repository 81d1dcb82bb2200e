/*
 * Wraps a ToolViewModel receiver as a no-argument callback that runs its onFlip handler, if one is
 * set.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class FlipFunctionReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ToolViewModel::class.java, "flip", "flip()V", 0),
    () -> Unit {

    override fun invoke() {
        (receiver as ToolViewModel).onFlip?.invoke()
    }
}
