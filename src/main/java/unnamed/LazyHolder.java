/*
 * Holds one shared Lazy whose value comes from LazyHolderInitializer on first access.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyHolder {
    public static final Lazy lazyValue = LazyKt.lazy(LazyHolderInitializer.INSTANCE);
}
