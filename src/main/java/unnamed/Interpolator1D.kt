/*
 * Piecewise-linear lookup from a table of reference points to values, mirrored for negative
 * inputs. The absolute input is binary-searched: an exact hit returns the matching value, and an
 * input below the first point is interpolated from the origin (0,0). An input past the last point
 * is extended along the line through the origin and the last entry. reference must be non-empty,
 * sorted ascending and no longer than values.
 */
package unnamed

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

class Interpolator1D private constructor() {
    fun lookupAndInterpolate(value: Float, reference: FloatArray, values: FloatArray): Float {
        val absValue = abs(value)
        val sign = sign(value)
        var index = reference.binarySearch(absValue)
        if (index >= 0) {
            return sign * values[index]
        }

        // On a miss, binarySearch returns -(insertion point)-1; for example, reference [1,3] with
        // absValue 2 gives -2, so insertionIndex is 1 and previousIndex is 0.
        val insertionIndex = (-index) - 1
        val previousIndex = insertionIndex - 1

        // Input beyond the last point: with reference [1,3] and values [2,9], value -6 gives
        // (9/3)*-6 = -18, because the sign comes from value itself.
        if (previousIndex >= (reference.size - 1)) {
            val referenceSlope = reference[reference.size - 1]
            val valueSlope = values[reference.size - 1]
            return if (referenceSlope == 0f) {
                0f
            } else {
                (valueSlope / referenceSlope) * value
            }
        }

        val interpolationReference0: Float
        val interpolationReference1: Float
        val interpolationValue0: Float
        val interpolationValue1: Float
        // absValue lies below reference[0], so the segment starts at the origin.
        if (previousIndex == -1) {
            interpolationReference0 = 0f
            interpolationReference1 = reference[0]
            interpolationValue0 = 0f
            interpolationValue1 = values[0]
        } else {
            interpolationReference0 = reference[previousIndex]
            interpolationReference1 = reference[insertionIndex]
            interpolationValue0 = values[previousIndex]
            interpolationValue1 = values[insertionIndex]
        }

        // Now, the requested value falls between the key slots at (previousIndex,
        // previousIndex+1). Interpolate between the corresponding values... :
        val diffReference = interpolationReference1 - interpolationReference0
        val diffValue = interpolationValue1 - interpolationValue0

        // t is the fraction of the distance from previousIndex to previousIndex+1,
        // that our "absValue" sits at.
        val t = if (interpolationReference0 == interpolationReference1) {
            0f
        } else {
            (absValue - interpolationReference0) / diffReference
        }
        // Clamp t to the range [0; 1] .
        val tClamped = max(0f, min(1f, t))
        // With reference [1,3], values [2,8] and value -2, t is 0.5, giving 2+0.5*6 = 5, and the
        // result is -5.
        return sign * (interpolationValue0 + tClamped * diffValue)
    }
}
