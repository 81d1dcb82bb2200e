/*
 * Mirrors into a shared AtomicBoolean whether the input-method inset is among the currently
 * controllable insets, updating it on each callback.
 */
package unnamed;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean imeVisible;

    public ImeVisibilityListener(AtomicBoolean imeVisible) {
        super();
        this.imeVisible = imeVisible;
    }

    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // Each callback overwrites the flag, so it turns false as soon as the ime bit leaves
        // typeMask.
        this.imeVisible.set((typeMask & WindowInsets.Type.ime()) != 0);
    }
}
