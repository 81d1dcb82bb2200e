/*
 * Wraps a BackingSet created with 6. Collection reads are answered from it, and each of the
 * class's own mutators delegates straight to it.
 */
package unnamed

// Read-only Collection whose own mutators write through; the other mutating methods stay unsupported.
class WrappedReadOnlyCollection : Collection<Any?> { @JvmField val backingSet = BackingSet(6)

    fun add(element: Any?): Boolean = backingSet.add(element)

    fun clear() = backingSet.clear()

    fun remove(element: Any?): Boolean = backingSet.remove(element)

    fun removeAll(elements: Collection<Any?>): Boolean = backingSet.removeAll(elements)

    fun retainAll(elements: Collection<Any?>): Boolean = backingSet.retainAll(elements)

    /**
     * size and isEmpty both read the same count, so they always agree.
     */
    override val size: Int get() = backingSet.count

    override fun isEmpty(): Boolean = backingSet.count == 0

    override fun contains(element: Any?): Boolean = backingSet.hasElement(element)

    /**
     * An empty argument returns true. Each element is checked separately, so duplicates just
     * repeat the lookup.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean = elements.all { backingSet.hasElement(it) }

    /**
     * Iteration goes through a MutableHashSetView of backingSet wrapped in a BufferIterator.
     */
    override fun iterator(): Iterator<Any?> = BufferIterator(MutableHashSetView(backingSet))
}
