/*
 * Maps a deserialized class's enum entries by resolved name, in proto order, and builds two
 * further values from helper objects that receive this instance.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.b
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/**
 * Enum entries of a deserialized class, keyed by their resolved names.
 */
class DeserializedEnumEntries(
    val classDescriptor: DeserializedClassDescriptor
) {

    /**
     * If two entries resolve to the same name, associateBy keeps only the last one.
     */
    val entriesByName = LinkedHashMap(
        classDescriptor.classProto.enumEntryList.associateBy(
            keySelector = { entry ->
                classDescriptor.m.b.b(entry.name)
            },
            valueTransform = { it }
        )
    )

    val memoizedEntries = classDescriptor.m.a.a.e(DeserializedEnumEntriesMemo(this, classDescriptor))

    val lazyEntries = classDescriptor.m.a.a.c(DeserializedEnumEntriesLazy(this))
}
