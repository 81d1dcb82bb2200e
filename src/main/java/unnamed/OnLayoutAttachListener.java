/*
 * Runs the given action on every global layout of a view, but only while that view is attached to
 * a window. It registers itself as an attach-state listener, adds the layout listener on attach
 * and removes it on detach. The attached flag keeps the layout listener from being registered
 * twice.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OnLayoutAttachListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    public boolean attached;
    public final Function0 action;
    public final View view;
    public OnLayoutAttachListener(View view, Function0 action) {
        this.attached = false;
        this.view = view;
        this.action = action;
        view.addOnAttachStateChangeListener((View.OnAttachStateChangeListener)this);
        // The view may already be attached at construction, and no attach event would follow, so
        // registration is done here too.
        if (!this.attached && view.isAttachedToWindow()) {
            view.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            this.attached = true;
        }
    }
    @Override
    public final void onGlobalLayout() {
        this.action.invoke();
    }
    @Override
    public final void onViewAttachedToWindow(View view) {
        // Re-checks the view's real attach state and the flag to avoid adding a second layout
        // listener.
        if (!this.attached && this.view.isAttachedToWindow()) {
            this.view.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
            this.attached = true;
        }
    }
    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (!this.attached) {
            return;
        }
        // The layout listener is removed on detach so that the action does not run for a view that
        // is off-window.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
        this.attached = false;
    }
}
