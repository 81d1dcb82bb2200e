/*
 * Holds an Int title, Long data, Compose color and optional change.
 */
package unnamed

import androidx.compose.ui.graphics.Color

data class Segment(
    val title: Int,
    val data: Long,
    val color: Color,
    val change: Long? = null
)
