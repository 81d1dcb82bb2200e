package unnamed

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

/**
 * Wraps an [android.graphics.Path].
 */
class AndroidPath(
    val path: Path
) : DrawScope2 {

    // To avoid allocation / GC on calls to getBounds()
    var rectF: RectF? = null

    // Reused in call to transform()
    var matrix: Matrix? = null

    var points: FloatArray? = null

    /**
     * Bounds of the path which may be open or closed.
     */
    override val bounds: RectF2
        get() {
            // Create a new RectF if one does not yet exist
            if (rectF == null) {
                rectF = RectF()
            }
            // The cached RectF is refilled on every read, and the returned RectF2 holds copied
            // values that later path edits leave unchanged.
            return rectF!!.let {
                path.computeBounds(it, true)
                RectF2(it.left, it.top, it.right, it.bottom)
            }
        }

    /**
     * Moves the current point of the stream to the specified coordinate
     * @see android.graphics.Path.moveTo
     */
    override fun moveTo(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    /**
     * Connects the current point of this stream with the specified coordinate
     * @see android.graphics.Path.lineTo
     */
    override fun lineTo(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    /**
     * @see android.graphics.Path.quadTo
     */
    override fun quadraticCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        path.quadTo(x1, y1, x2, y2)
    }

    override fun cubicCurveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        path.cubicTo(x1, y1, x2, y2, x3, y3)
    }

    /**
     * Closes the contour from the current position
     * @see android.graphics.Path.close
     */
    override fun closeContour() {
        path.close()
    }

    override fun combine(
        operation: Int,
        a: DrawScope2,
        b: DrawScope2
    ): Boolean {
        // Only another AndroidPath can be combined, since the platform operation needs both
        // underlying android.graphics.Path objects.
        val aPath = a as? AndroidPath ?: throw UnsupportedOperationException(
            "Unable to obtain android.graphics.Path"
        )
        val bPath = b as? AndroidPath ?: throw UnsupportedOperationException(
            "Unable to obtain android.graphics.Path"
        )
        val operations = PathOperation.a
        // Any operation code other than the four listed falls back to XOR.
        val op = when (operation) {
            operations.getDifference_b3I0S0c() -> Path.Op.DIFFERENCE
            operations.getIntersect_b3I0S0c() -> Path.Op.INTERSECT
            operations.getReverseDifference_b3I0S0c() -> Path.Op.REVERSE_DIFFERENCE
            operations.getUnion_b3I0S0c() -> Path.Op.UNION
            else -> Path.Op.XOR
        }
        // The result replaces this path's contents; the returned flag reports whether the platform
        // operation succeeded.
        return path.op(aPath.path, bPath.path, op)
    }

    /**
     * @see android.graphics.Path.reset
     */
    override fun clear() {
        path.reset()
    }

    /**
     * Sets [android.graphics.Path.FillType.EVEN_ODD] when [fillType] is the even-odd value,
     * otherwise [android.graphics.Path.FillType.WINDING].
     */
    override fun setFillTypeFromMode(fillType: Int) {
        path.fillType = if (fillType == FillTypeHelper.a.getEvenOdd_Rg_k1Os()) {
            Path.FillType.EVEN_ODD
        } else {
            Path.FillType.WINDING
        }
    }

    /**
     * One Matrix is reused and reset before each use, so repeated calls do not allocate. For x =
     * 1f and y = 2f the offset is 0x3F800000_40000000.
     */
    override fun translate(offset: Long) {
        if (matrix == null) {
            matrix = Matrix()
        } else {
            matrix!!.reset()
        }

        // The offset packs x in the high 32 bits and y in the low 32 bits
        matrix!!.setTranslate(
            Float.fromBits((offset shr 32).toInt()),
            Float.fromBits((offset and 0xffffffffL).toInt())
        )

        // The path is moved in place; bounds read earlier keep their old values.
        path.transform(matrix!!)
    }
}
