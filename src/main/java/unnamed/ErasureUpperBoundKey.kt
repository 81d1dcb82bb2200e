/*
 * Holds a type parameter and its erasure attributes as a value key. Equality and hash use both
 * fields, so equal pairs collapse to one entry in hash-based collections.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes

class ErasureUpperBoundKey(
    val typeParameter: TypeParameterDescriptor,
    val typeAttr: ErasureTypeAttributes
) {
    override fun equals(other: Any?): Boolean {
        if (other !is ErasureUpperBoundKey) {
            return false
        }
        return other.typeParameter == typeParameter && other.typeAttr == typeAttr
    }

    override fun hashCode(): Int {
        val hashCode = typeParameter.hashCode()
        // The result equals typeParameter hash times 32 plus the typeAttr hash; for example,
        // hashes of 2 and 5 give 5 + 62 + 2 = 69.
        return typeAttr.hashCode() + hashCode * 31 + hashCode
    }

    override fun toString(): String =
        "DataToEraseUpperBound(typeParameter=" + typeParameter + ", typeAttr=" + typeAttr + ")"
}
