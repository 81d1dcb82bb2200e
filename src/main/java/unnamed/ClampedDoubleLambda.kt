/*
 * Converts a value with the owner's converter, then clamps it into the owner's min..max range;
 * coerceIn throws if the minimum exceeds the maximum.
 */
package unnamed

class ClampedDoubleLambda(private val owner: ClampedDoubleOwner) : Function1<Double, Double> {
    override fun invoke(value: Double): Double {
        val converted = owner.converter.convert(value)
        return converted.coerceIn(owner.minValue, owner.maxValue)
    }
}
