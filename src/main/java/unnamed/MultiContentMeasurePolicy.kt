/*
 * Adapts a multi-content measure policy to the single MeasurePolicy interface. Each of the five
 * measuring calls ignores the measurables it receives. Instead it passes childMeasurablesOf its
 * own scope to the wrapped policy and keeps the width or height argument unchanged. Equality and
 * hashing depend only on the wrapped policy.
 */
package unnamed

internal class MultiContentMeasurePolicy(val measurePolicy: InnerMeasurePolicy) :
    MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ) = with(measurePolicy) {
        // The with block makes measurePolicy the receiver, while this@measure still names the
        // outer MeasureScope that is passed on.
        measure(childMeasurablesOf(this@measure), constraints)
    }

    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ) = with(measurePolicy) {
        minIntrinsicWidth(childMeasurablesOf(this@minIntrinsicWidth), height)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ) = with(measurePolicy) {
        maxIntrinsicWidth(childMeasurablesOf(this@maxIntrinsicWidth), height)
    }

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ) = with(measurePolicy) {
        maxIntrinsicHeight(childMeasurablesOf(this@maxIntrinsicHeight), width)
    }

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ) = with(measurePolicy) {
        minIntrinsicHeight(childMeasurablesOf(this@minIntrinsicHeight), width)
    }

    override fun toString() = "MultiContentMeasurePolicyImpl(measurePolicy=$measurePolicy)"

    /**
     * Two wrappers are equal whenever their wrapped policies are equal, which matches hashCode
     * below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MultiContentMeasurePolicy) return false

        if (measurePolicy != other.measurePolicy) return false

        return true
    }

    override fun hashCode() = measurePolicy.hashCode()
}
