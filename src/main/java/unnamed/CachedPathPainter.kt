/*
 * Wraps a P(x, y) call and its negated counterpart, with x and y taken from pathBounds, around
 * i35.d, which receives the image held in cacheImageBitmap along with pathBoundsSize and
 * colorFilter.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CachedPathPainter(
    private val pathBounds: kkc,
    private val cacheImageBitmap: Ref.ObjectRef<me7>,
    private val pathBoundsSize: Long,
    private val colorFilter: sn2,
) : (z93) -> Unit {
    override fun invoke(scope: z93) {
        val drawScope = scope as ub8
        drawScope.a()
        val x = pathBounds.a
        val y = pathBounds.b
        val canvasScope = drawScope.a
        // Shift to the path bounds' origin while drawing the cached bitmap
        (canvasScope.b.b as p49).P(x, y)
        // The finally block calls P with the negated offsets, so they run even if i35.d throws.
        try {
            // cacheImageBitmap.element is read on each invoke, so an image set later in the shared
            // ref is the one passed.
            i35.d(drawScope, cacheImageBitmap.element, 0L, pathBoundsSize, 0L, 0L, 0.0f, colorFilter, 0, 890)
        } finally {
            (canvasScope.b.b as p49).P(-x, -y)
        }
    }
}
