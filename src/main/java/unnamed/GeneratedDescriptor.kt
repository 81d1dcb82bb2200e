/*
 * Describes a serializable type that has a fixed number of elements. Callers fill the element
 * slots in order through addElement, and name lookup only works once the last slot is filled.
 * Child descriptors, type-parameter descriptors and the hash code are built lazily by
 * DescriptorLazyInitializer with selectors 0, 1 and 2. As a result, the first equals, hashCode or
 * getElementType call does that work.
 */
package unnamed

open class GeneratedDescriptor(final override val serialName: String, val generatedSerializer: GeneratedSerializer<*>?, final override val elementCount: Int) : TypeDescriptor, InternalDescriptor {
    /**
     * PUBLICATION mode lets racing first readers each run the initializer, but only one result is
     * kept and seen by all.
     */
    private val childDescriptorsLazy: Lazy<Array<KSerializer<*>>> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyInitializer(this, 0))
    private val hashCodeValueLazy: Lazy<Int> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyInitializer(this, 2))
    private var indices: Map<String, Int> = emptyMap()
    private val isOptional: BooleanArray
    private var lastIndex = -1
    private val names: Array<String>
    private val typeParameterDescriptorsLazy: Lazy<Array<TypeDescriptor>> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLazyInitializer(this, 1))
    private val annotationLists: Array<List<Annotation>?>

    init {
        // Placeholder names stand in until addElement fills each slot.
        names = Array<String>(elementCount) { "[UNINITIALIZED]" }
        annotationLists = Array<List<Annotation>?>(elementCount) { null }
        isOptional = BooleanArray(elementCount)
    }

    private val childDescriptors: Array<KSerializer<*>> by childDescriptorsLazy
    private val typeParameterDescriptors: Array<TypeDescriptor> by typeParameterDescriptorsLazy
    final override val elementNames: Set<String> get() = indices.keys

    fun addElement(name: String, isOptional: Boolean) {
        // Each call takes the next slot. Calling it more than elementCount times throws
        // ArrayIndexOutOfBoundsException.
        lastIndex += 1
        val index = lastIndex
        names[index] = name
        this.isOptional[index] = isOptional
        annotationLists[index] = null
        // The name-to-index map is built once the last element has been added
        if (index == elementCount - 1) {
            val map = HashMap<String, Int>()
            var i = 0
            val len = names.size
            while (i < len) {
                // With duplicate names, the later put wins, so the name maps to its highest index.
                map.put(names[i], i)
                i++
            }
            this.indices = map
        }
    }

    override val kind get() = SizeTier.FIRST_TIER
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedDescriptor) return false
        if (serialName != other.serialName) return false
        // Element names and optional flags are not compared; elements must only match on each
        // child's serialName and kind.
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementCount != other.elementCount) return false
        for (i in 0..<elementCount) {
            if (getElementType(i).serialName != other.getElementType(i).serialName || getElementType(i).kind != other.getElementType(i).kind) return false
        }
        return true
    }
    final override val isNullable: Boolean get() = false
    /**
     * Returns -3 for unknown names, and for every name until all elements are added, because
     * indices stays empty until then.
     */
    final override fun indexOf(name: String): Int = indices.getOrElse(name) { -3 }
    final override val annotations: List<Annotation> get() = emptyList()
    override fun hashCode(): Int = hashCodeValueLazy.value
    final override fun getElementName(index: Int): String = names[index]
    override val isInline: Boolean get() = false
    final override fun getElementAnnotations(index: Int): List<Annotation> = annotationLists[index] ?: emptyList()
    override fun getElementType(index: Int): TypeDescriptor = childDescriptors[index].descriptor
    final override fun isElementOptional(index: Int): Boolean = isOptional[index]
    /**
     * Produces serialName followed by the elements joined with ", " inside parentheses.
     */
    override fun toString(): String = CollectionUtils3.joinToString(0 until elementCount, ", ", serialName + "(", ")", SwitchLambda(this, 12), 24)
}
