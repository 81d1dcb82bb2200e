package unnamed;

import kotlin.LazyKt;

/**
 * lazyValue is built from LazyHolderInitializer.INSTANCE and shared static.
 */
public abstract class LazyHolder {
    public static final LazyValue lazyValue = LazyKt.a(LazyHolderInitializer.INSTANCE);
}
