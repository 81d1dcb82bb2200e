/*
 * Draws a vector path with optional fill and stroke brushes, after trimming it to a fraction of
 * its length. handleEvent rebuilds the path from pathData and the trimmed copy when flagged, then
 * fills and strokes that copy. It caches the stroke style until strokeEnabled marks it stale.
 * updateTrimPath measures the source path and copies the span from trimStart to trimEnd, shifted
 * by trimOffset, into a reusable path.
 */
package unnamed

import android.graphics.Path

class TrimPathNode : VectorNode() {
    var fillBrush: BrushHolder? = null
    var strokeBrush: BrushHolder? = null
    var strokeWidth = 0f
    var trimStart = 0f
    var strokeAlpha = 1f
    var fillAlpha = 1f
    var strokeMiter = 4.0f
    var trimEnd = 1f
    var trimOffset = 0f
    var strokeStyle: rpe? = null
    var strokeEnabled = true
    var fillEnabled = true
    var pathInvalid = false
    var strokeCap = NoItems.defaultStrokeCap
    var strokeJoin = NoItems.defaultStrokeJoin
    val path = PathFactory.create()
    val pathMeasure = lazy(LazyThreadSafetyMode.NONE, PathMeasureLambda)
    /**
     * This is the same object as path until a trim is needed, then a separate path that is reused
     * across updates.
     */
    var trimmedPath = path
    var pathData: List<*> = NoItems.emptyPath

    override fun handleEvent(drawScope: k35) {
        // fillEnabled marks pathData as changed here. Both flags are cleared after one pass, so
        // the rebuild happens only once per change.
        if (fillEnabled) {
            PathListHelper.toPath(pathData, path)
        }
        if (fillEnabled || pathInvalid) {
            updateTrimPath()
        }
        fillEnabled = false
        pathInvalid = false

        fillBrush?.run {
            DrawScopeHelper.drawPath(drawScope, trimmedPath, this, fillAlpha, null, 0, 56)
        }

        strokeBrush?.run {
            var style = strokeStyle
            // A new style is built when strokeEnabled marks it stale or none exists yet, and is
            // then cached.
            if (strokeEnabled || style == null) {
                style = rpe(strokeWidth, strokeMiter, strokeCap, strokeJoin)
                strokeStyle = style
                strokeEnabled = false
            }
            DrawScopeHelper.drawPath(drawScope, trimmedPath, this, strokeAlpha, style, 0, 48)
        }
    }

    fun updateTrimPath() {
        val sourcePath = path
        // The full range shares the source path, so no measuring or copying happens.
        if (trimStart == 0f && trimEnd == 1f) {
            trimmedPath = sourcePath
            return
        }

        if (trimmedPath == sourcePath) {
            trimmedPath = PathFactory.create()
        } else {
            // The existing trimmed path is reused: rewind clears its contours, and it keeps its
            // previous fill type.
            val fillType =
                if ((trimmedPath.path.fillType == Path.FillType.EVEN_ODD))
                    FillTypeHelper.evenOdd else FillTypeHelper.nonZero
            trimmedPath.path.rewind()
            trimmedPath.setFillTypeFromMode(fillType)
        }
        (pathMeasure.value as PlatformPathMeasure).platformMeasure.setPath(sourcePath.path, false)
        val measuredLength = (pathMeasure.value as PlatformPathMeasure).platformMeasure.length
        // Example: trimStart 0.5, trimEnd 0.9 and offset 0.2 on length 100 give start 70 and stop
        // 10, so the span 70 to 100 and then 0 to 10 is copied.
        val start = (trimStart + trimOffset) % 1.0f * measuredLength
        val stop = (trimEnd + trimOffset) % 1.0f * measuredLength
        // A segment that wraps past the end of the path is drawn in two pieces
        if (start > stop) {
            (pathMeasure.value as PlatformPathMeasure).segment(start, measuredLength, trimmedPath)
            (pathMeasure.value as PlatformPathMeasure).segment(0f, stop, trimmedPath)
        } else {
            (pathMeasure.value as PlatformPathMeasure).segment(start, stop, trimmedPath)
        }
    }

    override fun toString(): String = path.toString()
}
