/*
 * Stores a(value) in the shared float reference, so the caller can read the result after this
 * returns.
 */
package unnamed

import kotlin.jvm.internal.Ref

private fun skd.consumeFloat(consumed: Ref.FloatRef, value: Float) {
    consumed.element = a(value)
}
