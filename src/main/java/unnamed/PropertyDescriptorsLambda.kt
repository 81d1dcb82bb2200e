/*
 * Maps a Name to the property descriptors that the wrapped LazyJavaScope yields for it, then
 * finishes with one of two conversions chosen by a class-kind check.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt

class PropertyDescriptorsLambda(scope: LazyJavaScope) : Function1<Name, List<PropertyDescriptor>> {
    private val scope = scope

    override fun invoke(name: Name): List<PropertyDescriptor> {
        // A fresh list is made on each call, filled from scope.g and then passed to scope.n with
        // the same name before either return path reads it.
        val result = ArrayList<PropertyDescriptor>()
        CollectionsKt.a(result, scope.g.invoke(name))
        scope.n(result, name)
        return if (DescriptorUtils.n(scope.q(), ClassKind.ANNOTATION_CLASS)) {
            CollectionUtils.toList(result)
        } else {
            CollectionUtils.toList(scope.b.a.r.c(scope.b, result))
        }
    }
}
