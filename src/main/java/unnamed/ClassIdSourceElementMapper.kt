/*
 * Maps any class ID to a source element for deserialized declarations, always answering NO_SOURCE
 * and never reading the ID or the package fragment.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl

class ClassIdSourceElementMapper(private val packageFragment: DeserializedPackageFragmentImpl) : (
    it: ClassId
) -> SourceElement {
    override fun invoke(it: ClassId): SourceElement {
        return SourceElement.NO_SOURCE
    }
}
