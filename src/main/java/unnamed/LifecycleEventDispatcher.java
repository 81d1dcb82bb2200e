/*
 * Forwards each lifecycle event to one observer, setting state from the current and target states
 * before the call and to the target state after it.
 */
package unnamed;

public final class LifecycleEventDispatcher {
    public StateChangeObserver observer;
    public LifecycleState state;

    public final void onStateChanged(LifecycleHost source, LifecycleEvent event) {
        LifecycleState next = event.getTargetState();
        this.state = androidx.lifecycle.a.k.min$lifecycle_runtime_release(this.state, next);
        this.observer.onStateChanged(source, event);
        this.state = next;
    }
}
