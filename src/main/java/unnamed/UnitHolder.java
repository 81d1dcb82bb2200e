/*
 * Singleton whose getter always returns the Kotlin Unit instance held in a static field.
 */
package unnamed;

import kotlin.Unit;

public final class UnitHolder {
    static final UnitHolder $$INSTANCE = new UnitHolder();
    private static final Object unit = Unit.INSTANCE;

    public final Object getUnit_mlR_ZEE() {
        return unit;
    }

    private UnitHolder() {
    }
}
