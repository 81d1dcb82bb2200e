/*
 * Intrinsic measurable that can also measure itself against constraints, passed as a long, and
 * return a placeable.
 */
package unnamed;

public interface MeasurableChild extends IntrinsicMeasurable {
    Placeable measureChild(long constraints);
}
