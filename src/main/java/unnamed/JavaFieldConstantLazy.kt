/*
 * Supplies the constant value of a Java field's property descriptor as a nullable lazy value.
 * Invoking JavaFieldConstantLazy asks a storage object reached through the scope for a lazy value
 * built around FieldConstantInitializer. When that value is computed, the initializer hands the
 * field and descriptor to another object reached through the same scope and yields null as the
 * constant.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.NullableLazyValue

internal class JavaFieldConstantLazy(
    private val scope: LazyJavaScope,
    private val field: JavaField,
    private val propertyDescriptor: PropertyDescriptorImpl
) : Function0<NullableLazyValue<ConstantValue<*>>> {

    override fun invoke(): NullableLazyValue<ConstantValue<*>> {
        val lazy = scope.b.a.a
        val initializer: Function0<ConstantValue<*>?> = FieldConstantInitializer(scope, field, propertyDescriptor)
        return lazy.d(initializer)
    }

    private class FieldConstantInitializer(
        private val scope: LazyJavaScope,
        private val field: JavaField,
        private val propertyDescriptor: PropertyDescriptorImpl
    ) : Function0<ConstantValue<*>?> {
        override fun invoke(): ConstantValue<*>? {
            // Whatever this call does with the field and descriptor, the lazy value computed here
            // is null.
            scope.b.a.h.a(field, propertyDescriptor)
            return null
        }
    }
}
