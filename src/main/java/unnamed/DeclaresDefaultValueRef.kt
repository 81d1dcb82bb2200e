/*
 * A singleton predicate that reports whether a reflected value parameter declares a default value.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor

internal object DeclaresDefaultValueRef : (ValueParameterDescriptor) -> Boolean {
    override fun invoke(p: ValueParameterDescriptor) = p.declaresDefaultValue()
}
