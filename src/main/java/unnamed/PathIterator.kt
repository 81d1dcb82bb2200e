/*
 * Iterates a platform path as PathSegment2 values. A PathSegmentIterator, built with the chosen
 * conic handling, yields verbs and fills a shared eight-float scratch array. Each next call copies
 * only the coordinates its verb uses into a new array. Done and Close return shared marker
 * segments instead.
 */
package unnamed

class PathIterator internal constructor(sourcePath: AndroidPath, conicMode: ConicMode) : Iterator<PathSegment2> {
    /**
     * Eight floats hold up to four x,y points, the most any verb here reads, as a cubic does.
     */
    val points = FloatArray(8)
    val pathSegments: PathSegmentIterator

    init {
        pathSegments =
            PathSegmentIterator(
                sourcePath.path,
                when (conicMode) {
                    ConicMode.AsConic -> ConicSetting.AsConic
                    ConicMode.AsQuadratics -> ConicSetting.AsQuadratics
                }
            )
    }

    override fun hasNext(): Boolean {
        return (pathSegments.impl as PlatformPathIterator).hasNext()
    }

    override fun next(): PathSegment2 {
        if (points.size < 8) {
            return PathEndMarkers.doneSegment
        }

        // The platform iterator overwrites points in place, so each segment must copy them before
        // the next call reuses the array.
        val verb = (pathSegments.impl as PlatformPathIterator).next(points)
        val segmentVerb = when (verb) {
            PathVerb.Move -> PathSegmentVerb.Move
            PathVerb.Line -> PathSegmentVerb.Line
            PathVerb.Quadratic -> PathSegmentVerb.Quadratic
            PathVerb.Conic -> PathSegmentVerb.Conic
            PathVerb.Cubic -> PathSegmentVerb.Cubic
            PathVerb.Close -> PathSegmentVerb.Close
            PathVerb.Done -> PathSegmentVerb.Done
        }

        if (segmentVerb == PathSegmentVerb.Done) {
            return PathEndMarkers.doneSegment
        }

        if (segmentVerb == PathSegmentVerb.Close) {
            return PathEndMarkers.closeSegment
        }
        val fs = when (segmentVerb) {
            PathSegmentVerb.Move -> floatArrayOf(points[0], points[1])
            PathSegmentVerb.Line -> floatArrayOf(points[0], points[1], points[2], points[3])
            PathSegmentVerb.Quadratic -> floatArrayOf(points[0], points[1], points[2], points[3], points[4], points[5])
            PathSegmentVerb.Conic -> floatArrayOf(points[0], points[1], points[2], points[3], points[4], points[5])
            PathSegmentVerb.Cubic -> floatArrayOf(
                points[0], points[1], points[2], points[3], points[4], points[5], points[6], points[7]
            )
            else -> FloatArray(0)
        }
        // A conic segment carries its weight after the points
        val last = if (segmentVerb == PathSegmentVerb.Conic) points[6] else 0f
        // Segments other than conics get weight 0.
        return PathSegment2(segmentVerb, fs, last)
    }
}
