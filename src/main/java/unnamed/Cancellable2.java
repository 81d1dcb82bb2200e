/*
 * Declares a single cancel method for objects that can be cancelled.
 */
package unnamed;

public interface Cancellable2 {
    public void cancel();
}
