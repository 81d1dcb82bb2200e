/*
 * Immutable tag record holding a display color, an archive flag and a selection state.
 */
package unnamed

data class TagData(
    val tagId: String,
    val tagName: String,
    val color: String,
    val archived: Boolean,
    val isSelected: Boolean,
)
