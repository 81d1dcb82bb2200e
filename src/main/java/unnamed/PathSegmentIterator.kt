/*
 * Puts two sources behind one Iterator: the segments of a Path or the styles of a style group.
 * Each constructor sets kind, and hasNext and next use kind to decide how to cast the shared
 * delegate. For paths, the implementation is chosen by SDK level, API 34 or earlier. Each segment
 * is rebuilt from the iterator's raw coordinate buffer into a point array plus a conic weight.
 */
package unnamed

import android.graphics.Path
import android.graphics.PointF
import android.os.Build
import androidx.graphics.path.PathIteratorPreApi34Impl

class PathSegmentIterator : Iterator<Any?> {
    // 0: iterates the segments of a Path, 1: iterates the styles of a group
    val kind: Int
    /**
     * Holds a path iterator or a style iterator. Its type must match kind, or the casts in hasNext
     * and next fail.
     */
    val delegate: Any

    constructor(path: Path, conicEvaluation: ConicEvaluation) {
        kind = 0
        delegate = if (Build.VERSION.SDK_INT >= 34) {
            PathIteratorApi34Impl(path, conicEvaluation)
        } else {
            PathIteratorPreApi34Impl(path, conicEvaluation)
        }
    }

    constructor(styleGroup: StyleGroup) {
        kind = 1
        delegate = styleGroup.styles.iterator()
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> (delegate as NativePathIterator).hasNext()
        else -> (delegate as Iterator<*>).hasNext()
    }

    override fun next(): Any? = when (kind) {
        0 -> nextSegment(delegate as NativePathIterator)
        else -> (delegate as Iterator<*>).next() as BaseStyle
    }

    /**
     * Reads the next verb into the iterator's own coordinate buffer. Done and Close map to shared
     * constant segments with no points, and every other verb gets a new segment.
     */
    private fun nextSegment(iter: NativePathIterator): PathSegment {
        val coords = iter.points
        val verb = iter.next(coords)
        return when (verb) {
            PathVerb.Done -> PathSegments.DONE
            PathVerb.Close -> PathSegments.CLOSE
            else -> {
                // Only conic segments carry a weight, read at index 6 after their three points.
                // All other verbs get 0.
                val weight = if (verb == PathVerb.Conic) coords[6] else 0.0f
                PathSegment(verb, segmentPoints(verb, coords), weight)
            }
        }
    }

    /**
     * Reads x,y pairs in order: one point for move, two for line, three for quadratic or conic,
     * four for cubic. For example, a line with buffer 1,2,3,4 yields (1,2) and (3,4).
     */
    private fun segmentPoints(verb: PathVerb, b1: FloatArray): Array<PointF> = when (verb) {
        PathVerb.Move -> arrayOf(PointF(b1[0], b1[1]))
        PathVerb.Line -> arrayOf(PointF(b1[0], b1[1]), PointF(b1[2], b1[3]))
        PathVerb.Quadratic, PathVerb.Conic ->
            arrayOf(PointF(b1[0], b1[1]), PointF(b1[2], b1[3]), PointF(b1[4], b1[5]))
        PathVerb.Cubic ->
            arrayOf(PointF(b1[0], b1[1]), PointF(b1[2], b1[3]), PointF(b1[4], b1[5]), PointF(b1[6], b1[7]))
        else -> arrayOf()
    }
}
