/*
 * Maps any function descriptor to null, ignoring its argument.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor

class NullDescriptorLambda2 : Function1<FunctionDescriptor, Void?> {
    override fun invoke(it: FunctionDescriptor): Void? {
        return null
    }
}
