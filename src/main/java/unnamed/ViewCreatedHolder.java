/*
 * Singleton holding one callback in a static field, so every reader sees the last value set
 * through setOnViewCreatedCallback. The callback is null before any set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewCreatedHolder {

    private static Function1<? super ServiceHolder, Unit> onViewCreatedCallback;

    static final ViewCreatedHolder $$INSTANCE = new ViewCreatedHolder();

    private ViewCreatedHolder() {
    }

    /**
     * Empty; it only marks the property.
     */
    public static void getOnViewCreatedCallback$annotations() {
    }

    public final Function1<ServiceHolder, Unit> getOnViewCreatedCallback() {
        return (Function1<ServiceHolder, Unit>) onViewCreatedCallback;
    }

    public final void setOnViewCreatedCallback(Function1<? super ServiceHolder, Unit> callback) {
        onViewCreatedCallback = callback;
    }
}
