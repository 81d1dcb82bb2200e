/*
 * Renders one type argument as text: a star projection becomes "*", an invariant argument is just
 * the rendered type, and any other variance is written as the variance's text, a space, then the
 * rendered type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

internal class TypeArgumentRenderer(private val renderer: DescriptorRendererImpl) :
    (TypeProjection) -> CharSequence {

    override fun invoke(it: TypeProjection): CharSequence {
        if (it.isStarProjection) return "*"
        val type = it.getType()
        val renderedArgument = renderer.s(type)
        return when (it.projectionKind) {
            Variance.INVARIANT -> renderedArgument
            else -> "${it.projectionKind} $renderedArgument"
        }
    }
}
