/*
 * Delegates every descriptor member except name, nullability and cached names. Equality and
 * hashing depend only on the wrapped descriptor, so two wrappers of equal descriptors are equal.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.CachedNames
import kotlinx.serialization.internal.cachedSerialNames

/**
 * A descriptor which holds nullable descriptor of given serial descriptor
 */
internal class NullableSerialDescriptor(private val delegate: SerialDescriptor) : SerialDescriptor by delegate, CachedNames {
    /**
     * Example: a delegate named "Int" yields "Int?".
     */
    override val serialName: String = delegate.serialName + "?"
    override val isNullable: Boolean = true
    /**
     * Computed once at construction from the delegate, not re-read later.
     */
    override val serialNames: Set<String> = delegate.cachedSerialNames()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false
        return delegate == other.delegate
    }

    /**
     * Multiplying by 31 keeps the wrapper's hash distinct from its delegate's hash.
     */
    override fun hashCode(): Int = delegate.hashCode() * 31
    override fun toString(): String = "$delegate?"
}
