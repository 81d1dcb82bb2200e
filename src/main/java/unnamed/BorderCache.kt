/*
 * Mutable holder for four nullable drawing objects. Equality and the hash compare all four fields,
 * so two holders with equal contents are equal. The fields can be reassigned, so a holder's hash
 * changes after mutation, and a holder should not be mutated while it is a key in a hash set or
 * map.
 */
package unnamed

class BorderCache {

    @JvmField var imageBitmap : zq? = null
    @JvmField var canvas : jm? = null
    @JvmField var canvasDrawScope : zy1? = null
    @JvmField var borderPath : gs? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false
        return imageBitmap == other.imageBitmap &&
                canvas == other.canvas &&
                canvasDrawScope == other.canvasDrawScope &&
                borderPath == other.borderPath
    }

    override fun hashCode(): Int {
        // A null field counts as 0. Each step multiplies the running value by 31 before adding, so
        // the field order affects the result.
        var result = imageBitmap?.hashCode() ?: 0
        result = 31 * result + (canvas?.hashCode() ?: 0)
        result = 31 * result + (canvasDrawScope?.hashCode() ?: 0)
        result = 31 * result + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
    }

}
