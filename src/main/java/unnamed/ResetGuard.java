/*
 * Owns a SparseArray2 and clears it while holding this object's monitor.
 */
package unnamed;

import kotlin.Unit;

public final class ResetGuard {
    public final SparseArray2 state;

    public ResetGuard() {
        super();
        this.state = new SparseArray2();
    }

    public final void reset() {
        synchronized(this) {
            this.state.clear();
            Unit unit = Unit.INSTANCE;
        }
    }
}
