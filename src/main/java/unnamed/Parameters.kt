/*
 * Wraps a string-keyed map whose values may be null. Equality, hash code and string form all come
 * from the map alone. Iteration turns each entry into a key-value pair in the map's own order.
 */
package unnamed

class Parameters(val entries: Map<String, Any?>) : Iterable<Pair<String, Any?>> {

    override fun equals(other: Any?): Boolean =
        this === other || (other is Parameters && entries == other.entries)

    /**
     * Yields each entry of the map as a key-value pair, null values included.
     */
    override fun iterator(): Iterator<Pair<String, Any?>> {
        // Presized to the map's size because each entry contributes one pair.
        val list = ArrayList<Pair<String, Any?>>(entries.size)
        entries.forEach(action = {
            when (val value = it.value) {
                // The null branch passes a literal null, so entries without a value still produce
                // a pair.
                null -> Helpers.addPair(it.key, null, list)
                else -> Helpers.addPair(it.key, value, list)
            }
        })
        return list.iterator()
    }

    override fun toString(): String {
        return "Parameters(entries=$entries)"
    }

    override fun hashCode(): Int {
        return entries.hashCode()
    }

    companion object {
        /**
         * One shared instance for the empty case; it equals any other Parameters built from an
         * empty map.
         */
        @JvmField
        val EMPTY = Parameters(emptyMap())
    }
}
