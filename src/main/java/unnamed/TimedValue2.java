package unnamed;

import kotlin.jvm.functions.Function0;

public interface TimedValue2 {
    float getFloatValue();

    long getTimeMillis();

    TimedValue2 withSupplier(Function0 supplier);

    TimedValue2 plus(TimedValue2 other);

    BrushHolder toModifier();

    /**
     * Shared default instance, reachable from every implementation as TimedValue2.DEFAULTS.
     */
    DefaultsHolder2 DEFAULTS = DefaultsHolder2.$$INSTANCE;
}
