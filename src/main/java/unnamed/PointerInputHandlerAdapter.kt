/*
 * Adapts a suspend lambda into a pointer input handler that runs the lambda with the sink as
 * receiver. Equality and hashCode both go by the wrapped lambda, so two adapters around the same
 * lambda compare equal.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class PointerInputHandlerAdapter(
    val handler: suspend (MapEventSink) -> Unit
) : PointerInputEventHandler, FunctionAdapter {
    override val functionDelegate: Function<*> = handler

    override suspend fun MapEventSink.invoke() {
        handler(this)
    }

    /**
     * Another handler that is also a FunctionAdapter is equal when its delegate equals this
     * lambda.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PointerInputEventHandler || other !is FunctionAdapter) {
            return false
        }
        return  handler == other.functionDelegate
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }
}
