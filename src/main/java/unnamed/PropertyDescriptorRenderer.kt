/*
 * Turns a property descriptor into text by joining the result of DescriptorRenderer.d_2.p with
 * that of RuntimeTypeMapper.b(...).a(), separated by a pipe.
 */
package unnamed

import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer

object PropertyDescriptorRenderer : Function1<PropertyDescriptor, CharSequence> {
    override operator fun invoke(descriptor: PropertyDescriptor): CharSequence {
        return (DescriptorRenderer.d_2.p(descriptor) + " | " + RuntimeTypeMapper.b(descriptor).a())
    }
}
