/*
 * Set helpers that each return an insertion-ordered LinkedHashSet: one drops a single matching
 * element, one subtracts an iterable, and two add to the set.
 */
package unnamed

internal fun <T> Set<T>.minusFirstOccurrence(element: T): LinkedHashSet<T> {
    var removed = false
    return filterTo(LinkedHashSet(mapCapacity(this.size))) {
        // Only the first element equal to element is skipped; every other element passes.
        if (!removed && it == element) {
            removed = true
            false
        } else {
            true
        }
    }
}

public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> {
    val other = convertToListIfNotCollection(elements)
    // When there is nothing to subtract, it returns a copy via copyToSet.
    if (other.isEmpty()) return copyToSet(this)
    // A Set argument is checked per element with contains, while other collections go through
    // removeAll.
    if (other is Set) return filterNotTo(LinkedHashSet<T>()) { it in other }
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

public operator fun <T> Set<T>.plus(elements: Iterable<T>): LinkedHashSet<T> {
    // Capacity comes from both sizes when elements is a Collection; otherwise it is taken as twice
    // this set's size.
    val result = LinkedHashSet<T>(mapCapacity(if (elements is Collection<*>) this.size + elements.size else this.size * 2))
    result.addAll(this)
    addAllTo(elements, result)
    return result
}

public operator fun <T> Set<T>.plus(element: T): LinkedHashSet<T> {
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}
