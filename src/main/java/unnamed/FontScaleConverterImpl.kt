/*
 * Converts font sizes between sp and dp by looking a value up in one of two paired tables and
 * interpolating into the other. The same pair of arrays serves both directions with their roles
 * swapped. Equality, hashing and the text form all depend only on the array contents.
 */
package unnamed

class FontScaleConverterImpl(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : FontScaleConverter {
    object Companion : Interpolator1D(null)

    init {
        /**
         * Each index pairs an sp value with a dp value, so tables of unequal length are rejected,
         * and so are empty tables, which give nothing to interpolate.
         */
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convertDpToSp(dp: Float): Float {
        return Companion.lookupAndInterpolate(dp, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(sp: Float): Float {
        return Companion.lookupAndInterpolate(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverterImpl) {
            return false
        }
        val converter = other
        val otherFromSpValues = converter.fromSpValues
        return fromSpValues.contentEquals(otherFromSpValues) && toDpValues.contentEquals(converter.toDpValues)
    }

    override fun hashCode(): Int {
        val i = fromSpValues.contentHashCode() * 31
        return toDpValues.contentHashCode() + i
    }

    override fun toString(): String {
        val fromSpText = fromSpValues.contentToString()
        val toDpText = toDpValues.contentToString()
        return "FontScaleConverter{fromSpValues=$fromSpText, toDpValues=$toDpText}"
    }
}
