/*
 * A predicate over unwrapped Kotlin types that is true exactly when the type's constructor is a
 * CapturedTypeConstructor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object CapturedTypeFilter : Function1<UnwrappedType, Boolean> {
    override fun invoke(kotlinType: UnwrappedType): Boolean {
        return kotlinType.constructor is CapturedTypeConstructor
    }
}
