/*
 * Serial descriptor that always reports itself inline and equals another InlineSignatureType when
 * serial name, type parameter descriptors, element count and each element's name and kind match.
 */
package unnamed

class InlineSignatureType(serialName: String, generatedSerializer: UnsupportedFieldCodec?) :
    GeneratedDescriptor(serialName, generatedSerializer, 1) {
    val inlineClass = true
    override fun isInline(): Boolean {
        return inlineClass
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InlineSignatureType) return false
        if (serialName != other.getName()) return false
        val otherType = other as InlineSignatureType
        // Elements are matched by position, so the same elements in a different order are not
        // equal.
        return otherType.inlineClass && typeParameterDescriptors.contentEquals(otherType.typeParameterDescriptors)
                && elementCount == other.getElementCount() && (0 until elementCount)
            .all { getElementType(it).getName() == other.getElementType(it).getName() &&
                    getElementType(it).getKind() == other.getElementType(it).getKind() }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
