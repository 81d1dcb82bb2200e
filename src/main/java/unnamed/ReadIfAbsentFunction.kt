/*
 * A callable reference to SkipSet.readIfAbsent with two arguments and a bound receiver.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ReadIfAbsentFunction(boundReceiver: Any?) : FunctionReferenceImpl(
    2,
    boundReceiver,
    SkipSet::class.java,
    "readIfAbsent",
    "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z",
    0
), Function2<SerialDescriptor, Int, Boolean> {
    override fun invoke(descriptor: SerialDescriptor, index: Int): Boolean {
        // Returns true when the element at index is required yet nullable, and also stores that
        // result in the receiver's requiredNullable.
        return (!descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable).also {
            (receiver as SkipSet).requiredNullable = it
        }
    }
}
