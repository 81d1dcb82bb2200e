/*
 * Immutable shape style: a path with colour, stroke width, opacity, pen type and fill type.
 * toString, equals and hashCode each cover all six fields, so two styles built from equal parts
 * compare equal and hash alike.
 */
package unnamed

class PathStyle(val path: DrawScope2, val color: Long, val stroke: Float, val opacity: Float, val type: PenType, val fillType: FillType) : ShapeStyle() {
    override fun toString(): String {
        val builder = StringBuilder("PathStyle(path=")
        builder.append(path)
        builder.append(", color=")
        // The helper receives the ", stroke=" label along with the colour, so the chain below
        // appends only the stroke value next.
        ViewUtils2.appendFormattedLong(builder, color, ", stroke=")
        return builder.append(stroke).append(", opacity=").append(opacity).append(", type=").append(type).append(", fillType=")
            .append(fillType).append(')').toString()
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (!(o is PathStyle)) return false
        val other = o
        if (path != other.path) return false
        // Colour is compared through ColorValue2.isSame rather than ==.
        if (!ColorValue2.isSame(color, other.color)) return false
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (java.lang.Float.compare(stroke, other.stroke) != 0) return false
        if (java.lang.Float.compare(opacity, other.opacity) != 0) return false
        if (type != other.type) return false
        return if (fillType != other.fillType) false else true
    }

    override fun hashCode(): Int {
        val code = path.hashCode() * 31
        // Colour, stroke and opacity are folded in that order onto path.hashCode() * 31, each step
        // using multiplier 31; type and fill type follow the same pattern.
        val code2 = FloatHashing.combine(FloatHashing.combine(LongHashing.combine(code, 31, color), stroke, 31), opacity, 31)
        val code3 = (type.hashCode() + code2) * 31
        return fillType.hashCode() + code3
    }
}
