/*
 * A function reference to redo on a ToolViewModel receiver; invoking it runs the receiver's onRedo
 * callback when that callback is non-null.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class RedoFunctionReference(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, ToolViewModel::class.java, "redo", "redo()V", 0), Function0<Unit> {

    override fun invoke() {
        val redoAction = (receiver as ToolViewModel).onRedo
        redoAction?.invoke()
    }
}
