/*
 * Function object that returns its SimpleFunctionDescriptor argument unchanged, typed as
 * CallableDescriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor

object MostSpecificSelector : (SimpleFunctionDescriptor) -> CallableDescriptor {

    override fun invoke(simpleFunctionDescriptor: SimpleFunctionDescriptor): CallableDescriptor = simpleFunctionDescriptor
}
