/*
 * Compares two descriptor visibilities through DescriptorVisibilities.b and returns 0 when that
 * call yields null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

object VisibilityComparator : (DescriptorVisibility, DescriptorVisibility) -> Int {

    override fun invoke(first: DescriptorVisibility, second: DescriptorVisibility): Int {
        return DescriptorVisibilities.b(first, second)?:0
    }
}
