package unnamed

import android.graphics.PointF

class PathSegment(
    val type: PathVerb,
    val points: Array<PointF>,
    val weight: Float,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (PathSegment::class.java != other?.javaClass) {
            return false
        }

        other as PathSegment

        if (type != other.type) {
            return false
        }
        // Arrays compare by identity by default, so contentEquals is used to treat segments with
        // equal points element by element as equal.
        if (!points.contentEquals(other.points)) {
            return false
        }
        if (weight != other.weight) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // contentHashCode matches the element-wise comparison in equals, so equal segments hash
        // alike.
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String =
        "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
}
