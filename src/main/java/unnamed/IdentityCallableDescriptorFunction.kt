/*
 * Function that hands back the same CallableDescriptor it receives, unchanged.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor

internal object IdentityCallableDescriptorFunction : Function1<CallableDescriptor, CallableDescriptor> {
    override fun invoke(descriptor: CallableDescriptor): CallableDescriptor = descriptor
}
