/*
 * Function that accepts any FunctionDescriptor and always returns null, shared through the single
 * INSTANCE field.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

class NullDescriptorLambda() : Function1<FunctionDescriptor, Void?> {
    override fun invoke(p1: FunctionDescriptor): Void? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullDescriptorLambda()
    }
}
