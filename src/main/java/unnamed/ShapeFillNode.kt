/*
 * A draw node that fills a shape with a solid color, a brush, or both. When shape is u69.g it
 * fills the whole area directly. Otherwise it draws an outline that is cached together with the
 * size, layout direction and shape it was built for, and it reuses that outline until one of them
 * changes. B() clears this cache, and c0 calls ub.a() after filling.
 */
package unnamed

public class ShapeFillNode : gda(), f35, z1b {
    public var color: Long = 0L
    public var brush: jd1? = null
    public var alpha: Float = 0f
    public var shape: vyd? = null
    public var lastSize: Long = 0L
    public var lastLayoutDirection: ra8? = null
    public var cachedOutline: wbb? = null
    public var lastShape: vyd? = null
    public var pendingOutline: wbb? = null

    /**
     * Setting lastSize to unspecified and clearing the other keys makes the next c0 take the
     * rebuild branch.
     */
    override fun B() {
        lastSize = z5e.b.getUnspecified_NH_jbRc()
        lastLayoutDirection = null
        cachedOutline = null
        lastShape = null
        egi.D(this)
    }

    override fun R() {}

    override fun c0(ub: ub8) {
        val drawScope = ub.a
        if (shape !== u69.g) {
            // The outline is rebuilt only when size, layout direction or shape changed.
            var outline0: wbb?
            if (!z5e.c(drawScope.b(), lastSize) ||
                ub.layoutDirection !== lastLayoutDirection ||
                lastShape != shape
            ) {
                // The new outline is read from pendingOutline after g74.S runs rv0, then
                // pendingOutline is cleared.
                g74.S(this, rv0(this, ub))
                outline0 = pendingOutline
                pendingOutline = null
            } else {
                // The !! depends on an earlier draw having built the outline; B() clears the keys
                // together with the cache, so after B() the rebuild branch runs first.
                outline0 = cachedOutline!!
            }
            cachedOutline = outline0
            lastSize = drawScope.b()
            lastLayoutDirection = ub.layoutDirection
            lastShape = shape
            val lastOutline = cachedOutline!!
            // An unspecified color skips the solid fill, so a node with only a brush draws just
            // the brush.
            if (!ym2.d(color, ym2.b.getUnspecified_0d7_KjU())) {
                hgi.u(ub, lastOutline, color)
            }
            brush?.let { hgi.t(ub, lastOutline, it, alpha) }
        } else {
            if (!ym2.d(color, ym2.b.getUnspecified_0d7_KjU())) {
                i35.k(ub, color, 0L, 0L, 0.0f, 0, 126)
            }
            brush?.let { i35.j(ub, it, 0L, 0L, alpha, null, 0, 118) }
        }
        ub.a()
    }
}
