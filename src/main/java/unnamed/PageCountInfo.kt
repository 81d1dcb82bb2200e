/*
 * Serializable holder of an optional count and an optional map of pages, keyed by integer.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class PageCountInfo(
    val count: Int?,
    val pages: Map<Int,Map<String, String>>?
) {
    override fun toString(): String = "{count=$count, pages=$pages}"
}
