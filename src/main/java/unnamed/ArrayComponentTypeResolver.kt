/*
 * Wraps a fixed primitive kind as a function from a module descriptor to a Kotlin type, so the
 * type is resolved only when a module is supplied.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ArrayComponentTypeResolver(
    private val componentType: PrimitiveType
) : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        return module.k().p(componentType)
    }
}
