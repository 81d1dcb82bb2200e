/*
 * Zero-argument function reference bound to a ToolViewModel; invoking it runs the receiver's
 * brushConfig when that is non-null.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ToolViewModel::discard
class DiscardFunctionReference(
    boundReceiver: Any?,
) : FunctionReferenceImpl(0, boundReceiver, ToolViewModel::class.java, "discard", "discard()V", 0), () -> Unit {
    override fun invoke() {
        ((this.receiver as ToolViewModel).brushConfig)?.invoke();
    }
}
