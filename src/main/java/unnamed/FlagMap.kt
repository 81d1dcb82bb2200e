/*
 * Holds a flag set plus a copied, insertion-ordered map from names to sets.
 */
package unnamed

class FlagMap(
    val flags: Set<String>,
    map: Map<String, Set<String>>
) {
    val map = LinkedHashMap(map)

    companion object {
        val EMPTY = FlagMap(emptySet(), emptyMap())
    }
}
