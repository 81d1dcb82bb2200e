/*
 * Lists the media editor's drawing tools, each with a drawable icon, a string resource for its
 * display name, and a size range that defaults to 1 through 100.
 */
package unnamed

import velrenex.media.editor.R as EditorR
import com.zoho.salesiq.R

enum class PenType(val icon: Int, val displayName: Int, val range: IntRange = 1..100) {
    Pen(R.drawable.media_editor_pen, EditorR.string.media_editor_pen),
    GlowPen(R.drawable.media_editor_glow_pen, EditorR.string.media_editor_glow_pen),
    LaserPen(R.drawable.media_editor_glow_pen, EditorR.string.media_editor_laser_pen),
    ArrowPen(R.drawable.media_editor_arrow_pen, EditorR.string.media_editor_arrow_pen),
    /**
     * Highlighter extends the upper bound to 150, and Shapes further below uses 10 through 150.
     */
    Highlighter(R.drawable.media_editor_highlighter, EditorR.string.media_editor_highlighter, 1..150),
    Blur(R.drawable.media_editor_blur, EditorR.string.media_editor_blur),
    Eraser(R.drawable.media_editor_eraser, EditorR.string.media_editor_eraser),
    Shapes(R.drawable.media_editor_shapes, EditorR.string.media_editor_shapes, 10..150)
}
