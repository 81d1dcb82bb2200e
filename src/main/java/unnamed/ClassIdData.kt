/*
 * Pairs a ClassId with optional ClassData, and equals and hashCode use only classId, so entries
 * differing only in classData count as equal.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData

class ClassIdData(val classId: ClassId, val classData: ClassData?) {
    override fun equals(other: Any?): Boolean {
        return other is ClassIdData && classId == other.classId
    }

    override fun hashCode(): Int = classId.hashCode()
}
