/*
 * Describes a primitive serial type by its name and kind alone. It reports zero elements and no
 * annotations, and is neither inline nor nullable. Every per-element query throws
 * IllegalStateException. Equality and hashing use only serialName and kind.
 */
package unnamed

class PrimitiveSerialDescriptor(override val serialName: String, override val kind: PrimitiveKind) :
    TypeDescriptor {
    override val elementsCount: Int
        get() = 0
    override val annotations: List<Annotation>
        get() = emptyList()

    /**
     * Since elementsCount is 0, no index is valid, so each element query fails at once instead of
     * returning a default.
     */
    override fun isElementOptional(index: Int): Boolean {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementDescriptor(index: Int): TypeDescriptor {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementAnnotations(index: Int): List<Annotation> {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementIndex(name: String): Int {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override fun getElementName(index: Int): String {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    override val isInline: Boolean
        get() = false
    override val isNullable: Boolean
        get() = false

    /**
     * Mixes the same two fields that equals compares, so equal descriptors always hash alike.
     */
    override fun hashCode(): Int {
        return serialName.hashCode() + 31 * kind.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveSerialDescriptor) return false
        // Two descriptors with the same name but different kinds are not equal.
        return if (serialName != other.serialName) false else kind == other.kind
    }

    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
