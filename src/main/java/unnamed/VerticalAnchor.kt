/*
 * Groups an id, an index and an AnchorReference into one value compared by content.
 */
package unnamed

data class VerticalAnchor(val id : Any, val index: Int, val reference: AnchorReference)
