/*
 * Acts as a parameter set that is always empty and case-insensitive. getAll returns null for every
 * name, and entries and names are empty.
 */
package unnamed

internal object EmptyParameters : ParameterValues {
    override fun isCaseInsensitive(): Boolean = true

    override fun getAll(name: String): List<String>? = null

    override fun forEach(function: (String, List<String>) -> Unit) = forEachEntry(this, function)

    override fun entries(): Set<Map.Entry<String, List<String>>> = emptySet()

    /**
     * Counts as equal to any ParameterValues whose isEmpty() is true, whatever its concrete type.
     */
    override fun equals(other: Any?): Boolean = other is ParameterValues && other.isEmpty()

    override fun isEmpty(): Boolean = true

    override fun names(): Set<String> = emptySet()

    /**
     * Prints as "Parameters []", because an empty set renders as [].
     */
    override fun toString(): String = "Parameters ${emptySet<String>()}"
}
