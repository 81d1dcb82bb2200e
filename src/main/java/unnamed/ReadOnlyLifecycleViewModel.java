/*
 * Observer wrapper whose shouldBeActive returns true unconditionally, whatever the owner's
 * lifecycle state.
 */
package unnamed;

public final class ReadOnlyLifecycleViewModel extends LiveDataObserverWrapper {
    @Override
    public final boolean shouldBeActive() {
        return true;
    }

    public ReadOnlyLifecycleViewModel(androidx.lifecycle.b lifecycleOwner, DataObserver observer) {
        super(lifecycleOwner, observer);
    }
}
