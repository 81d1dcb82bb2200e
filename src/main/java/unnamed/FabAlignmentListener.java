/*
 * On each floating-action-button change, sets the button's X translation from the bottom app bar
 * for the stored alignment mode. It then passes a new FabVisibilityListener to the button with
 * true.
 */
package unnamed;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabAlignmentListener extends CallbackBase {
    public final BottomAppBar bottomAppBar;
    public final int alignmentMode;

    public FabAlignmentListener(BottomAppBar bottomAppBar, int alignmentMode) {
        this.alignmentMode = alignmentMode;
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onFabChanged(FloatingActionButton floatingActionButton) {
        int barConstant = BottomAppBar.c2;
        floatingActionButton.setTranslationX(this.bottomAppBar.E(this.alignmentMode));
        FabVisibilityListener listener = new FabVisibilityListener();
        floatingActionButton.k(listener, true);
    }
}
