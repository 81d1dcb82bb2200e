/*
 * Calls the controller's s.w callback with its y.e value wrapped in yh7, and always returns true.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

public class ActionCallbackLambda(public val controller: xu3) : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        val owner = controller
        val callback = owner.s.w
        callback.invoke(yh7(owner.y.e))
        return true
    }
}
