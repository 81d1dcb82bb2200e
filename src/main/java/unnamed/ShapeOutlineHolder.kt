/*
 * Caches an outline and a clip for a shape, so a view can cast that outline and clip drawing to
 * it. Callers pass the shape, alpha, border settings and size to update, which marks the cache
 * dirty when the shape or the has-outline state changes. getOutline and draw both call
 * rebuildOutline, which does work only while dirty. Rectangles and uniform rounded rectangles use
 * the platform's rect and round-rect outlines, while other rounded and generic shapes go through
 * setPath. draw clips to that path if one was set, otherwise to a rounded or plain rectangle.
 */
package unnamed

import android.graphics.Outline
import android.os.Build

internal class ShapeOutlineHolder {
    var shape: Shape? = null

    var size: Size = Size.Zero
        set(value) {
            field = value
        }

    var pathCache: Path? = null
    var outlinePath: Path? = null
    var dirty = false
    var pathClipped = false
    var cachedPath: Path? = null
    var cachedInput: RoundRect? = null
    var cornerRadius = 0f
    var hasOutline = false
    var outlineEnabled = true

    @JvmField
    val outline = Outline().apply { alpha = 1f }
    var topLeft: Offset = Offset.Zero

    /**
     * Returns true when no outline is active or no shape is set; otherwise the shape decides
     * whether the point is inside.
     */
    fun containsPoint(point: Offset): Boolean =
        !hasOutline || shape?.containsPoint(point.x, point.y) ?: true

    fun update(
        shape: Shape?,
        alpha: Float,
        borderEnabled: Boolean,
        borderStrokeWidth: Float,
        size: Size
    ): Boolean {
        outline.alpha = alpha
        var shapeChanged = false
        if (this.shape != shape) {
            this.shape = shape
            dirty = true
            shapeChanged = true
        }
        this.size = size
        val hadOutline = hasOutline
        // For example, a shape with the border off and a stroke width of 0 gets no outline, while
        // a stroke width of 2 gives one.
        hasOutline = shape != null && (borderEnabled || borderStrokeWidth > 0f)
        if (hadOutline != hasOutline) {
            dirty = true
        }
        // The return value is true only when the shape differs from the previous one under !=;
        // alpha and size changes do not count.
        return shapeChanged
    }

    fun getOutline(): Outline? {
        rebuildOutline()
        // Returns null both when there is no outline and when setPath had to disable it for a
        // non-convex path.
        return if (hasOutline && outlineEnabled) outline else null
    }

    fun draw(canvas: Canvas) {
        rebuildOutline()
        // A path stored by setPath, from a non-uniform rounded or generic shape, takes priority
        // over the rectangle clips.
        val outlinePath = outlinePath
        if (outlinePath != null) {
            canvas.clipPath(outlinePath)
            return
        }
        val roundedCorner = cornerRadius
        if (roundedCorner > 0f) {
            val cachedPath = cachedPath
            val cachedInput = cachedInput
            // Reuse the cached rounded path while its bounds and radius still match.
            if (
                cachedPath != null && cachedInput != null &&
                cachedInput.hasUniformCornerRadius() &&
                cachedInput.left == topLeft.x && cachedInput.top == topLeft.y &&
                cachedInput.right == topLeft.x + size.width &&
                cachedInput.bottom == topLeft.y + size.height &&
                cachedInput.topLeftCornerRadius.x == roundedCorner
            ) {
                canvas.clipPath(cachedPath)
                return
            }
            val r = RoundRect(
                topLeft.x,
                topLeft.y,
                topLeft.x + size.width,
                topLeft.y + size.height,
                CornerRadius(roundedCorner, roundedCorner)
            )
            // The cached Path object is reset and reused rather than reallocated when the bounds
            // or radius change.
            val path = this.cachedPath?.apply { reset() } ?: Path()
            path.addRoundRect(r)
            this.cachedInput = r
            this.cachedPath = path
            canvas.clipPath(path)
        } else {
            val left = topLeft.x
            val top = topLeft.y
            val right = left + size.width
            val bottom = top + size.height
            canvas.clipRect(left, top, right, bottom)
        }
    }

    fun rebuildOutline() {
        if (!dirty) return
        // The derived fields are cleared first, so values left from an earlier shape, such as a
        // corner radius or path, cannot leak into this rebuild.
        topLeft = Offset.Zero
        cornerRadius = 0f
        outlinePath = null
        dirty = false
        pathClipped = false
        val s = shape
        val o = outline
        // Both dimensions must be positive; a zero-width or zero-height size empties the outline
        // even when a shape is set.
        if (s != null && hasOutline && size.width > 0f && size.height > 0f) {
            outlineEnabled = true
            when (s) {
                is RectangleShape -> {
                    val r = s.rect
                    topLeft = Offset(r.left, r.top)
                    // size is overwritten with the shape's own rect, so draw later clips to the
                    // shape's bounds rather than to the size passed to update.
                    size = Size(r.width, r.height)
                    // The outline takes integer bounds, so each edge is rounded, for example 10.4
                    // to 10 and 10.5 to 11.
                    o.setRect(
                        Math.round(r.left), Math.round(r.top),
                        Math.round(r.right), Math.round(r.bottom)
                    )
                }

                is RoundedCornerShape -> {
                    val round = s.rect
                    // The top-left x radius is used only when every corner has the same radius.
                    val cornerSize = round.topLeftCornerRadius.x
                    topLeft = Offset(round.left, round.top)
                    size = Size(round.width, round.height)
                    if (round.hasUniformCornerRadius()) {
                        o.setRoundRect(
                            Math.round(round.left), Math.round(round.top),
                            Math.round(round.right), Math.round(round.bottom),
                            cornerSize
                        )
                        cornerRadius = cornerSize
                    } else {
                        // pathCache is created on first use and reset for each later rebuild.
                        val path = pathCache ?: Path().also { pathCache = it }
                        path.reset()
                        path.addRoundRect(round)
                        setPath(path)
                    }
                }

                is GenericShape -> {
                    setPath(s.path)
                }
            }
        } else {
            o.setEmpty()
        }
    }

    fun setPath(path: Path) {
        // On API 28 and below, setConvexPath accepts only convex paths, so a non-convex path
        // disables the outline and marks the shape as clipped by path.
        if (Build.VERSION.SDK_INT <= 28 && !path.isConvex) {
            outlineEnabled = false
            outline.setEmpty()
            pathClipped = true
        } else {
            if (Build.VERSION.SDK_INT >= 30) {
                // On API 30 and above, the path is passed to Outline30 whether it is convex or
                // not.
                Outline30.setPath(outline, path)
            } else {
                // On API 29 the platform path is reached through AndroidPath; any other Path type
                // throws.
                val internalPath = path as? AndroidPath ?: throw UnsupportedOperationException(
                    "Unable to obtain android.graphics.Path"
                )
                outline.setConvexPath(internalPath.internalPath)
            }
            // pathClipped becomes true when the platform reports that this outline cannot be used
            // for clipping.
            pathClipped = !outline.canClip()
        }
        // The path is kept even when the outline was disabled, so draw still clips to the exact
        // shape.
        outlinePath = path
    }
}
