/*
 * Two value classes for one path segment, each holding a verb, its points and a weight.
 * PathSegment keeps the points as PointF objects, while FloatPathSegment keeps them as a flat
 * float array. Equality, hash and text use array contents, so segments built from separate arrays
 * with equal points match and hash alike.
 */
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
        // Requires the exact class, so a subclass instance never equals a PathSegment.
        if (PathSegment::class.java != other?.javaClass) {
            return false
        }

        other as PathSegment

        if (type != other.type) {
            return false
        }
        // Compares element by element with PointF.equals.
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
        // Combines the fields with the 31 multiplier, using content hashes so the result agrees
        // with equals.
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String =
        "PathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
}

// Was PathSegment.2.kt's PathSegment (another declaration of the same name).
class FloatPathSegment(
    val type: PathSegmentVerb,
    val points: FloatArray,
    val weight: Float,
) {
    // Points are compared, hashed and printed by content.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FloatPathSegment
        // Verbs are compared by identity here, not with equals.
        if (type !== other.type) return false
        if (!points.contentEquals(other.points)) return false
        return weight == other.weight
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + points.contentHashCode()
        result = 31 * result + weight.hashCode()
        return result
    }

    override fun toString(): String =
        "FloatPathSegment(type=$type, points=${points.contentToString()}, weight=$weight)"
}
