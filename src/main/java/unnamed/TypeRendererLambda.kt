/*
 * Adapts the renderer's s method to a function type that renders a KotlinType as text.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeRendererLambda(private val receiver: DescriptorRendererImpl) : (KotlinType?) -> CharSequence {
    override operator fun invoke(p1: KotlinType?): CharSequence {
        // A null argument throws NullPointerException at the !! check.
        return receiver.s(p1!!)
    }
}
