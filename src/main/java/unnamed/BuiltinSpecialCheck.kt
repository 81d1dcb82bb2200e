/*
 * Serves as a Boolean predicate over callable member descriptors: the descriptor is passed through
 * k, and that result goes to b on ClassicBuiltinSpecialProperties.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.k

object BuiltinSpecialCheck : (CallableMemberDescriptor) -> Boolean {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        val specialBuiltin = ClassicBuiltinSpecialProperties
        return specialBuiltin.b(descriptor.k())
    }
}
