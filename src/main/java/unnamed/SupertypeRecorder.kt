/*
 * Forwards each supertype it receives to the wrapped constructor's n method; SupertypeComputation
 * passes it as a callback.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class SupertypeRecorder(private val constructor: AbstractTypeConstructor) : (KotlinType) -> Unit {
    override fun invoke(it: KotlinType) {
        constructor.n(it)
    }
}
