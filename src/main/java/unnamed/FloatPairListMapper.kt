/*
 * Turns the pair argument into a two-element list of its first and second values, ignoring the
 * descriptor argument.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object FloatPairListMapper : Lambda<Any>(2), Function2<DescriptorNode, taf, Any> {
    override fun invoke(p1: DescriptorNode, p2: taf): Any {
        val a = p2.first
        val b = p2.second
        return ListFactory.listOf(arrayOf(a, b))
    }
}
