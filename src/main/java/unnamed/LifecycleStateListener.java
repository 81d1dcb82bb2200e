/*
 * Callback contract for start, stop and destroy lifecycle events.
 */
package unnamed;

public interface LifecycleStateListener {
    void onDestroy();

    void onStart();

    void onStop();
}
