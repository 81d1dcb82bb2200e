/*
 * Contract for resetting, observing a tracker with a value, and accepting values.
 */
package unnamed;

public interface Dispatcher2 {
    void reset();

    ObserverHandle observe(DerivedStateTracker tracker, Object obj);

    void accept(Object obj);
}
