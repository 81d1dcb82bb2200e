/*
 * Handles snackbar messages on a Handler. With kind 0, what 0 attaches and shows the bar in
 * message.obj and what 1 hides it, by animation or at once. Any other kind runs the ActionTarget
 * in message.obj when what is 1. Returning false for any other what lets the Handler fall back to
 * its own handleMessage.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar$Behavior;

import java.util.List;
import java.util.WeakHashMap;

public final class SnackbarHandlerCallback implements Handler.Callback {
    public final int kind;

    public SnackbarHandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        int kind = this.kind;
        boolean isHandled = true;

        switch (kind) {
            case 0:
                int what = message.what;
                if (what == 0) {
                    f01 bar = (f01) message.obj;
                    BarContentLayout contentView = bar.view;
                    ViewGroup targetParent = bar.targetParent;

                    // The attach, behavior and offset setup runs only when the view has no parent
                    // yet, so a bar that is already attached skips straight to showing.
                    if (contentView.getParent() == null) {
                        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                        if (lp instanceof CoordinatorLayoutParams) {
                            CoordinatorLayoutParams cp = (CoordinatorLayoutParams) lp;
                            // The new behavior reports to the bar's manager callback and gets a
                            // TaggedWrapperRest around the bar.
                            BaseTransientBottomBar$Behavior b = new BaseTransientBottomBar$Behavior();
                            p49 ai = b.i;
                            ai.getClass();
                            ai.callback = bar.managerCallback;
                            b.b = new TaggedWrapperRest(bar, 16);
                            cp.setBehavior(b);

                            if (bar.anchorView() == null) {
                                // Gravity 80 is Gravity.BOTTOM, used only when there is no anchor
                                // view.
                                cp.gravity = 80;
                            }
                        }

                        // addingView stays true only for the duration of addView, so the view can
                        // tell an attach is in progress.
                        contentView.addingView = true;
                        targetParent.addView(contentView);
                        contentView.addingView = false;
                        int offset = 0;
                        if (bar.anchorView() != null) {
                            int[] anchorPos = new int[2];
                            bar.anchorView().getLocationOnScreen(anchorPos);
                            // getLocationOnScreen gives the anchor's top edge, so the offset runs
                            // from there to the parent's bottom. A parent at y 100 with height 800
                            // and an anchor at y 850 gives 50.
                            int anchorBottom = anchorPos[1];

                            int[] parentPos = new int[2];
                            targetParent.getLocationOnScreen(parentPos);
                            offset = (parentPos[1] + targetParent.getHeight()) - anchorBottom;
                        }
                        bar.anchorOffset = offset;

                        bar.updateMargins();
                        // 4 is View.INVISIBLE, which keeps the view laid out but hidden until
                        // showView runs.
                        contentView.setVisibility(4);
                    }

                    WeakHashMap tags = ViewTagStore.viewTags;
                    if (contentView.isLaidOut()) {
                        bar.showView();
                    } else {
                        // A view not yet laid out is flagged so that it is shown later instead of
                        // now.
                        bar.pendingShow = true;
                    }

                } else if (what == 1) {
                    f01 bar = (f01) message.obj;
                    // arg1 is handed to the animation listeners unchanged.
                    int behavior = message.arg1;
                    BarContentLayout contentView = bar.view;
                    AccessibilityManager am = bar.accessibilityManager;

                    // Animate only when no accessibility manager is present or it reports no enabled services
                    boolean animate = true;
                    if (am != null) {
                        // 1 is FEEDBACK_SPOKEN. A null list also turns animation off.
                        List<AccessibilityServiceInfo> services = am.getEnabledAccessibilityServiceList(1);
                        if (services == null || !services.isEmpty()) {
                            animate = false;
                        }
                    }

                    // 0 is View.VISIBLE, so a bar that isn't showing is hidden at once with no
                    // animation.
                    if (animate && contentView.getVisibility() == 0) {
                        if (contentView.getAnimationMode() == 1) {
                            // Mode 1 animates a float from 1 down to 0 using the fade interpolator
                            // and duration.
                            ValueAnimator va = ValueAnimator.ofFloat(1.0f, 0.0f);
                            va.setInterpolator(bar.fadeInterpolator);
                            va.addUpdateListener(new BarAnimationUpdateListener(bar, 0, (byte) 0));
                            va.setDuration(bar.fadeDuration);
                            va.addListener(new SnackbarAnimationListener(bar, behavior, 0));
                            va.start();
                        } else {
                            ValueAnimator va = new ValueAnimator();
                            View view = bar.view;
                            // The slide distance is the view's height plus any bottom margin. A
                            // height of 48 with a margin of 16 animates from 0 to 64.
                            int yTransLength = view.getHeight();
                            ViewGroup.LayoutParams lp2 = view.getLayoutParams();
                            if (lp2 instanceof ViewGroup.MarginLayoutParams) {
                                yTransLength += ((ViewGroup.MarginLayoutParams) lp2).bottomMargin;
                            }
                            va.setIntValues(0, yTransLength);
                            va.setInterpolator(bar.slideInterpolator);
                            va.setDuration(bar.slideDuration);
                            va.addListener(new SnackbarAnimationListener(bar, behavior, 2));
                            va.addUpdateListener(new BarAnimationUpdateListener(bar, 3, (byte) 0));
                            va.start();
                        }
                    } else {
                        bar.onViewHidden();
                    }
                } else {
                    isHandled = false;
                }
                break;

            default:
                if (message.what == 1) {
                    ActionTarget target = (ActionTarget) message.obj;
                    target.run();
                } else {
                    isHandled = false;
                }
                break;
        }

        return isHandled;
    }
}
