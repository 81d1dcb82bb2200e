/*
 * Builds, on each call, a new abstract interface class descriptor named by
 * JvmBuiltInClassDescriptorFactory.g. Its owner is whatever factory.b returns for factory.a, and
 * its only supertype comes from factory.a.d.e().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

class CloneableClassDescriptorFactory(
    private val factory: JvmBuiltInClassDescriptorFactory,
    private val storageManager: StorageManager
) : () -> ClassDescriptorImpl {
    override fun invoke(): ClassDescriptorImpl =
        ClassDescriptorImpl(
            factory.b.invoke(factory.a),
            JvmBuiltInClassDescriptorFactory.g,
            Modality.ABSTRACT,
            ClassKind.INTERFACE,
            ListFactory.of(factory.a.d.e()),
            storageManager
        ).also {
            // initialize must run after construction because the CloneableClassScope needs the
            // finished descriptor. It gets no constructors and no primary constructor, as fits an
            // interface.
            it.initialize(CloneableClassScope(storageManager, it), emptySet(), null)
        }
}
