/*
 * Mutable holder for an overlay's views, window layout parameters, gravity and collaborators, with
 * plain getters and setters. There is no logic or synchronization between the fields. Every field
 * starts null until a setter or a direct assignment fills it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayState {

  /**
   * Public with no accessor here, so it is read and written only by direct field access.
   */
  public WindowManager.LayoutParams extraLayoutParams;
  public TextView titleView;
    public ViewGroup rootLayout;

    public WindowManager.LayoutParams windowLayoutParams;

    public FabContainer overlayOwner;

    public View anchorView;

    /**
     * Boxed, so it may be null, and callers that unbox it must check first.
     */
    public Integer gravity;

    public WindowManager.LayoutParams fullLayoutParams;

    public AliasFabBinding presenter;


    public View secondaryView;

    public View tertiaryView;

    public DismissLoadingBinding listener;

    public LauncherDragListener dragListener;


    public final AliasFabBinding getPresenter() {
        return this.presenter;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    public final WindowManager.LayoutParams getWindowLayoutParams() {
        return this.windowLayoutParams;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final WindowManager.LayoutParams getFullLayoutParams() {
        return this.fullLayoutParams;
    }


    public final void setPresenter(AliasFabBinding aliasFabBinding) {
        this.presenter = aliasFabBinding;
    }

    public final void setOverlayOwner(FabContainer fabContainer) {
        this.overlayOwner = fabContainer;
    }

    /**
     * Takes a ConstraintLayout although the field holds any View, so only a ConstraintLayout can
     * be set through this method.
     */
    public final void setAnchorView(ConstraintLayout constraintLayout) {
        this.anchorView = constraintLayout;
    }

    public final void setWindowLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.windowLayoutParams = layoutParams;
    }

    /**
     * Likewise narrows the ViewGroup field to ConstraintLayout when set through this method.
     */
    public final void setRootLayout(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public final void setListener(DismissLoadingBinding binding) {
        this.listener = binding;
    }

    public final void setGravity(Integer num) {
        this.gravity = num;
    }

    public final void setFullLayoutParams(WindowManager.LayoutParams layoutParams) {
        this.fullLayoutParams = layoutParams;
    }

}
