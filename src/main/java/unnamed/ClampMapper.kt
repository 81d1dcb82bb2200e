/*
 * Clamps the input to the scale's range, then maps it through the scale's transform; with min 0
 * and max 10, an input of 12 is mapped as 10.
 */
package unnamed

class ClampMapper(private val scale: ValueScale) : Function1<Double, Double> {
  override fun invoke(value: Double): Double {
    return scale.transform.map(value.coerceIn(scale.minValue, scale.maxValue))
  }
}
