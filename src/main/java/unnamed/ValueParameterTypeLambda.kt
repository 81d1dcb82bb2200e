/*
 * Singleton function that maps a reflection value-parameter descriptor to its KotlinType through
 * getType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object ValueParameterTypeLambda : (ValueParameterDescriptor) -> KotlinType {

    override fun invoke(descriptor: ValueParameterDescriptor): KotlinType {
        return descriptor.getType()
    }

}
