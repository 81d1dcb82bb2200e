/*
 * Holds a bottom sheet in place while it is dragged. Using the material BottomSheetBehavior state
 * codes, a drag (1) is sent back to expanded (3) while an action is selected or a submit is
 * running. It is sent to collapsed (4) when no section is set. After the sheet settles expanded or
 * collapsed, the compose content is laid out again.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet;

public final class NavigationBottomSheetCallback extends SheetStateCallback {
    public final NavigationBottomSheet sheet;

    public NavigationBottomSheetCallback(NavigationBottomSheet navigationBottomSheet) {
        super();
        this.sheet = navigationBottomSheet;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        NavigationBottomSheet navigationBottomSheet = this.sheet;
        // isSubmitting holds a Boolean that is unboxed here, so a null value would throw. Both
        // checks test the same drag state, so when both hold the later setState(4) is the last one
        // applied.
        if(newState == 1 && (navigationBottomSheet.actionIndex != 0 || (Boolean) navigationBottomSheet.isSubmitting.getValue()) && navigationBottomSheet.behavior != null) {
            navigationBottomSheet.behavior.setState(3);
        }
        if(newState == 1 && navigationBottomSheet.section == null && navigationBottomSheet.behavior != null) {
            navigationBottomSheet.behavior.setState(4);
        }
        // Only the settled states 3 and 4 request a layout; case 4 falls through to the end of the
        // switch.
        switch(newState) {
            case 3: {
                navigationBottomSheet.getComposeView().requestLayout();
                return;
            }
            case 4: {
                navigationBottomSheet.getComposeView().requestLayout();
            }
        }
    }
}
