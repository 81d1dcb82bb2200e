/*
 * Casts the argument to Float and wraps it in n01; any non-Float argument fails the cast.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object FloatToValueMapper : Lambda<n01>(1), Function1<Any?, n01> {
    override fun invoke(obj: Any?): n01 {
        return n01(obj as Float)
    }
}
