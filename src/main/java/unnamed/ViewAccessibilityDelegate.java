/*
 * One accessibility delegate serves several Material components: kind selects the behaviour and
 * target is the component that behaviour reads or acts on. Each override switches on kind and
 * falls back to the base class for kinds it does not handle. Kind 0 always offers dismiss, and
 * kind 1 offers it only while a bottom sheet dialog is cancelable. Kind 2 reacts to click events
 * on a drag handle, kind 3 copies checkable and checked flags from a CheckableImageButton, and
 * kind 4 reports a toggle-group button's index. Kind 5 sets a calendar toggle text, and kind 6
 * sets a navigation item's checkable flag. target must be of the type that its kind casts to.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R$string;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final int kind;
    public final Object target;

    public ViewAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c(final View host, final AccessibilityEvent event) {
        switch (this.kind) {
            case 3: {
                super.c(host, event);
                // After the base handling, kind 3 also copies the button's d field into the
                // event's checked flag.
                event.setChecked(((CheckableImageButton) target).d);
                break;
            }
            default: {
                super.c(host, event);
                break;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        final int kind = this.kind;
        final Object target = this.target;
        // Most handled kinds pass the wrapped platform node info.a to this delegate before adding
        // their own details. Unhandled kinds use the superclass method instead.
        final View.AccessibilityDelegate delegate = this.a;
        switch (kind) {
            case 0: {
                final AccessibilityNodeInfo nodeInfo = info.a;
                delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                // Kind 0 always offers dismiss, and performAccessibilityAction answers that action
                // by calling dismiss(3).
                info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                nodeInfo.setDismissable(true);
                break;
            }
            case 1: {
                final AccessibilityNodeInfo nodeInfo = info.a;
                delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);

                final BottomSheetDialogBase bottomSheetDialogBase = (BottomSheetDialogBase) target;
                final boolean cancelable = bottomSheetDialogBase.cancelable;
                // Cancelability is read when the node is built. performAccessibilityAction reads
                // it again and cancels only if it is still set.
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                    nodeInfo.setDismissable(true);
                } else {
                    nodeInfo.setDismissable(false);
                }
                break;
            }
            case 3: {
                final AccessibilityNodeInfo nodeInfo = info.a;
                delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                final CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                nodeInfo.setCheckable(checkableImageButton.e);
                nodeInfo.setChecked(checkableImageButton.d);
                break;
            }
            case 4: {
                delegate.onInitializeAccessibilityNodeInfo(host, info.a);
                final MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) target;
                int groupConstant = MaterialButtonToggleGroup.k;
                CollectionItemInfoCompat coll;
                if (host instanceof MaterialButton) {
                    // Position among the visible buttons that precede the host.
                    int visibleButtonIndex = 0;
                    for (int i = 0; i < materialButtonToggleGroup.getChildCount(); i++) {
                        if (materialButtonToggleGroup.getChildAt(i) == host) {
                            coll = CollectionItemInfoCompat.obtain(0, 1, visibleButtonIndex, 1, false, ((MaterialButton) host).o);
                            info.setCollectionItemInfo(coll);
                            return;
                        }
                        // Only children that are MaterialButtons and pass the group's c(i) check
                        // are counted. Example: children A, B, host where only A passes give index
                        // 1.
                        if (materialButtonToggleGroup.getChildAt(i) instanceof MaterialButton && materialButtonToggleGroup.c(i)) {
                            ++visibleButtonIndex;
                        }
                    }
                }
                // Reached when the host is not found among the group's children, with -1 passed as
                // the index.
                coll = CollectionItemInfoCompat.obtain(0, 1, -1, 1, false, ((MaterialButton) host).o);
                info.setCollectionItemInfo(coll);
                break;
            }
            case 5: {
                delegate.onInitializeAccessibilityNodeInfo(host, info.a);
                final MaterialCalendar materialCalendar = (MaterialCalendar) target;
                // Visibility 0 is View.VISIBLE. While m is visible, the year-selection text is
                // passed to info.o; otherwise the day-selection text is.
                info.o(materialCalendar.m.getVisibility() == 0
                        ? materialCalendar.getString(R$string.mtrl_picker_toggle_to_year_selection)
                        : materialCalendar.getString(R$string.mtrl_picker_toggle_to_day_selection));
                break;
            }
            case 6: {
                final AccessibilityNodeInfo nodeInfo = info.a;
                delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                final NavigationMenuItemView navigationMenuItemView = (NavigationMenuItemView) target;
                nodeInfo.setCheckable(navigationMenuItemView.i);
                break;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(host, info);
                break;
            }
        }
    }

    @Override
    public final void e(final View host, final AccessibilityEvent event) {
        switch (this.kind) {
            case 2: {
                super.e(host, event);
                // Event type 1 is TYPE_VIEW_CLICKED. Only then, after the base handling, is the
                // drag handle's b() called.
                if (event.getEventType() == 1) {
                    final BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) target;
                    int dragHandleConstant = BottomSheetDragHandleView.j;
                    bottomSheetDragHandleView.b();
                }
                break;
            }
            default: {
                super.e(host, event);
                break;
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(final View host, final int action, final Bundle data) {
        switch (this.kind) {
            case 0: {
                // Kind 0 consumes ACTION_DISMISS and returns true. Every other action goes to the
                // base class.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((DismissController) (Dismissible) target).dismiss(3);
                    return true;
                }
                else return super.performAccessibilityAction(host, action, data);
            }
            case 1: {
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    final BottomSheetDialogBase bottomSheetDialogBase = (BottomSheetDialogBase) target;
                    final boolean cancelable = bottomSheetDialogBase.cancelable;
                    // For a dialog that is not cancelable, the dismiss action goes to the base
                    // class, which decides the return value.
                    if (cancelable) {
                        bottomSheetDialogBase.cancel();
                        return true;
                    } else return super.performAccessibilityAction(host, action, data);
                } else return super.performAccessibilityAction(host, action, data);
            }
            default: {
                return super.performAccessibilityAction(host, action, data);
            }
        }
    }

}
