/*
 * Zero-argument function object whose invoke always returns false.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object FalseProvider3 : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean = false
}
