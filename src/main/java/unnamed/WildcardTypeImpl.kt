/*
 * Implements the reflection WildcardType from an optional upper and an optional lower bound.
 * Bounds are reported as arrays, with a missing upper bound reported as Object, and equality and
 * hashing compare those arrays, so it matches other WildcardType implementations with the same
 * bounds.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.TypesJVMKt

/**
 * Represents wildcard types such as {@code ?}, {@code ? extends RuntimeException}, or {@code
 * ? super Integer}.
 */
class WildcardTypeImpl(
    private val upperBound: Type?,
    private val lowerBound: Type?
) : WildcardType {

    override fun getUpperBounds(): Array<Type> {
        return arrayOf(upperBound ?: Any::class.java)
    }

    override fun getLowerBounds(): Array<Type> {
        lowerBound?.let { return arrayOf(it) }

        return arrayOf()
    }

    override fun getTypeName(): String = buildString {
        lowerBound?.let {
            append("? super ")
            append(TypesJVMKt.typeToString(it))
            // A lower bound wins: returning here gives, e.g., "? super Integer" without the upper
            // bound.
            return toString()
        }

        val bound = upperBound
        // Object as upper bound prints as bare "?", like no bound.
        if (bound == null || bound == Any::class.java) {
            append("?")
        } else {
            append("? extends ")
            append(TypesJVMKt.typeToString(bound))
        }
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType &&
                upperBounds.contentEquals(other.upperBounds) &&
                lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int {
        return upperBounds.contentHashCode() xor lowerBounds.contentHashCode()
    }

    override fun toString(): String = typeName

    companion object {
	    /** The unbounded wildcard `?`. */
	    @JvmField
	    val STAR = WildcardTypeImpl(null, null)
    }
}
