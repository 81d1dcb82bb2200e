/*
 * Holds an enabled flag fixed at construction, a mutable progress value starting at 0 and an
 * atomic reference that starts as null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class StateHolder3 {
    public final boolean enabled;
    public final MutableFloat progress = new MutableFloat(0f);
    public final AtomicReference pending = new AtomicReference<>(null);

    public StateHolder3(boolean enabled) {
        this.enabled = enabled;
    }
}
