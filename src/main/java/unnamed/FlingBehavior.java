/*
 * Contract for running a fling from an initial velocity in an amd scope, with bmd passed as
 * onDelta and an Object returned.
 */
package unnamed;

public interface FlingBehavior {
    Object animate(amd scope, float initialVelocity, bmd onDelta);
}
