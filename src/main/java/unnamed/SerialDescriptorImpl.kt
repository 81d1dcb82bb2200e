/*
 * Describes a serializable type's structure, built once from a builder. Each element's name,
 * descriptor, annotations and optional flag are copied into arrays indexed by element position,
 * and a map gives name lookup. Equality checks the serial name, type parameters, count, and each
 * element's serial name and kind, while the hash comes lazily from the type parameters.
 */
package unnamed

internal class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: AnalyticsLogger,
    val elementsCount: Int,
    typeParameters: List<TypeDescriptor>,
    builder: SerialDescriptorBuilder
) : TypeDescriptor, UniqueNamesProvider {

    /**
     * Taken from the constructor argument, not the builder lists, so it must match their sizes for
     * the indexed getters and toString.
     */
    override val elementCount: Int get() = elementsCount

    override val isInline = false
    override val isNullable = false

    override val annotations: List<Annotation> = builder.annotations

    override val uniqueNames = builder.elementNames.toHashSet()

    /**
     * A name missing from the map returns -3 instead of throwing.
     */
    override fun indexOf(name: String) = nameToIndex[name] ?: -3

    override fun getElementName(index: Int) = elementNames[index]

    override fun getElementAnnotations(index: Int) = elementAnnotations[index]

    override fun getElementType(index: Int) = elementDescriptors[index]

    override fun isElementOptional(index: Int) = elementOptionals[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        // Element descriptors are compared by serial name and kind only, without recursing into
        // their own elements.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementCount != other.elementCount) return false
        for (index in 0 until elementCount) {
            if (elementDescriptors[index].serialName != other.elementDescriptors[index].serialName ||
                this.elementDescriptors[index].kind != other.elementDescriptors[index].kind
            )
                return false
        }
        return true
    }

    override fun hashCode() = hashCodeValue
    override fun toString(): String =
        (0 until elementCount).joinToString(
            ", ",
            prefix = "$serialName(",
            postfix = ")"
        ) { "${getElementName(it)}: ${getElementType(it).serialName}" }

    /**
     * These arrays are initialized at construction in declaration order, before any getter can
     * read them.
     */
    private val elementNames: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<TypeDescriptor> = builder.elementDescriptors.toArray2()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptionals: BooleanArray = builder.elementOptionals.toBooleanArray()
    /**
     * With repeated names, associate keeps the last index, so for names a, b, a the map gives a to
     * 2.
     */
    private val nameToIndex = elementNames.withIndex().associate { it.value to it.index }
    private val typeParameterDescriptors = typeParameters.toArray2()
    /**
     * Computed on the first hashCode call and cached afterwards.
     */
    private val hashCodeValue by lazy {
        hashCodeImpl(typeParameterDescriptors)
    }
}
