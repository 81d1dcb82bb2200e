/*
 * Predicate object that reports whether a callable member descriptor has a built-in special
 * property name, delegating to ClassicBuiltinSpecialProperties.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties

object CallableSpecialPropertyFilter : (CallableMemberDescriptor) -> Boolean {
    override fun invoke(value: CallableMemberDescriptor): Boolean {
        return ClassicBuiltinSpecialProperties.hasBuiltinSpecialPropertyFqName(value)
    }
}
