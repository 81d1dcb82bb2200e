/*
 * Maps a name to a class descriptor for the enum entry of that name in parentClass, or to null
 * when owner's entryProtos holds no entry for it. A found entry proto is combined with the parent
 * class, the name, owner's memberNames and an annotation set whose annotations
 * EnumEntryAnnotations derives from that same proto.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EnumEntrySyntheticClassDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedAnnotations
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/**
 * Creates the class descriptor of an enum entry looked up by name.
 */
class EnumEntryDescriptorFactory(
    private val owner: EnumEntryTable,
    private val parentClass: DeserializedClassDescriptor
) : Function1<Name, ClassDescriptor?> {

    override fun invoke(name: Name): ClassDescriptor? {
        // The lookup is cast to a nullable entry proto, so an unknown name skips construction.
        val enumEntry = owner.entryProtos.get(name) as ProtoBuf.EnumEntry?
        var descriptor: ClassDescriptor? = null

        if (enumEntry != null) {
            val ec = this.owner
            descriptor = EnumEntrySyntheticClassDescriptor.H0(
                this.parentClass.m.a.a,
                this.parentClass,
                name,
                ec.memberNames,
                DeserializedAnnotations(
                    this.parentClass.m.a.a,
                    EnumEntryAnnotations(this.parentClass, enumEntry)
                ),
                SourceElement.a
            )
        }

        // Null here means the name has no entry in owner.entryProtos.
        return descriptor
    }

    private class EnumEntryAnnotations(
        private val parentClass: DeserializedClassDescriptor,
        private val enumEntry: ProtoBuf.EnumEntry
    ) : Function0<List<AnnotationDescriptor>> {
        /**
         * Each call builds a new list from the entry proto; this class keeps no copy.
         */
        override fun invoke(): List<AnnotationDescriptor> {
            return CollectionUtils.toList(
                parentClass.m.a.e.d(parentClass.x, enumEntry)
            )
        }
    }
}
