/*
 * Maps a callable member descriptor to the type of its value parameter at the captured parameter's
 * index, so index 2 picks the third parameter's type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ParameterTypeLambda2(val parameter: ValueParameterDescriptor) : (CallableMemberDescriptor) -> KotlinType {
    override fun invoke(it: CallableMemberDescriptor): KotlinType = it.valueParameters[parameter.index].type
}
