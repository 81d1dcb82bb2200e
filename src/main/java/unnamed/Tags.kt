/*
 * Wraps a string-keyed tag map; EMPTY holds one with no entries.
 */
package unnamed

data class Tags(val tags: Map<String, Any>) {

    companion object {
        val EMPTY = Tags(mapOf())
    }
}
