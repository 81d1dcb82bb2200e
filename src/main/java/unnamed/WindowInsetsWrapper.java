/*
 * Wraps a platform WindowInsets. The consume methods return a new state built around the consumed
 * platform insets. Stable insets are read once, cached in stableInsets and copied by the copy
 * constructor. setStableInsets overrides the cache.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsWrapper extends WindowInsetsBase {
    public ItemPayload stableInsets = null;

    public WindowInsetsWrapper(WindowInsetsState insetsState, WindowInsets windowInsets) {
        super(insetsState, windowInsets);
    }

    public WindowInsetsWrapper(WindowInsetsState insetsState, WindowInsetsWrapper windowInsetsWrapper) {
        super(insetsState, windowInsetsWrapper);
        // Shares the source's cached stable insets instead of reading them again.
        this.stableInsets = windowInsetsWrapper.stableInsets;
    }

    @Override
    public WindowInsetsState consumeStableInsets() {
        // The null first argument means the returned state has no link to this wrapper's state.
        return WindowInsetsState.wrapInsets(null, this.platformInsets.consumeStableInsets());
    }

    @Override
    public WindowInsetsState consumeSystemWindowInsets() {
        return WindowInsetsState.wrapInsets(null, this.platformInsets.consumeSystemWindowInsets());
    }

    @Override
    public final ItemPayload getStableInsets() {
        // Built lazily from the four platform stable insets; after setStableInsets(null), the next
        // call rebuilds it.
        if (this.stableInsets == null) {
            this.stableInsets = ItemPayload.of(this.platformInsets.getStableInsetLeft(), this.platformInsets.getStableInsetTop(), this.platformInsets.getStableInsetRight(), this.platformInsets.getStableInsetBottom());
        }
        return this.stableInsets;
    }

    @Override
    public boolean isConsumed() {
        return this.platformInsets.isConsumed();
    }

    @Override
    public void setStableInsets(ItemPayload itemPayload) {
        this.stableInsets = itemPayload;
    }
}
