/*
 * Tests the ClassifierDescriptor from type.J0().c() against the FqName JavaToKotlinClassMap.g: it
 * returns false when there is no descriptor, and otherwise true only if the descriptor's name
 * equals fqName.f() and descriptor.c() equals that FqName.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object MappedTypeCheck : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        val descriptor: ClassifierDescriptor = type.J0().c() ?: return false
        val name: Name = descriptor.name
        val fqName: FqName = JavaToKotlinClassMap.g
        return name == fqName.f() && descriptor.c() == fqName
    }
}
