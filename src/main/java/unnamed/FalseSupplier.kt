/*
 * A no-argument function object that returns false on every call.
 */
package unnamed

import kotlin.jvm.functions.Function0

object FalseSupplier : Function0<Boolean> {
    override fun invoke() = false
}
