/*
 * Stateless function that maps a declaration descriptor to its possibly null d_3 result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

internal object OriginalDescriptorMapper : (DeclarationDescriptor) -> DeclarationDescriptor? {
    override fun invoke(it: DeclarationDescriptor) = it.d_3()
}
