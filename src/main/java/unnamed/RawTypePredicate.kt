/*
 * Predicate over unwrapped reflection types that is true only for RawType instances.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.RawType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

internal object RawTypePredicate : (UnwrappedType) -> Boolean {
    override fun invoke(it: UnwrappedType): Boolean {
        return it is RawType
    }
}
