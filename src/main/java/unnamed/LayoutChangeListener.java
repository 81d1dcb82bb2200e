/*
 * Reacts to a view's layout change by dispatching on the type code given at construction. Cases 0
 * to 7 each have their own behaviour, and every other value takes the default branch; each case
 * casts target to the class it expects. Several cases act only when the bounds or the size
 * actually changed. Some hand their follow-up work to view.post, so it runs later on the view's
 * message queue rather than inside this callback. The minimal-mode cases share state through the
 * helper's minimalMode field.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.camera.view.PreviewView;
import androidx.media3.ui.PlayerControlView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Chooses the branch in onLayoutChange; any value outside 0 to 7 runs the default branch.
     */
    public final int type;
    /**
     * Cast to the class the chosen case expects, so type and target must be paired correctly or
     * the first layout change throws ClassCastException.
     */
    public final Object target;

    public LayoutChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.type) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Acts only when at least one edge moved; a layout pass that leaves all four
                // bounds equal posts nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new SwitchRunnable2(carouselLayoutManager, 26));
                }
                break;
            case 1:
                // Forwards the view and all eight old and new bounds unchanged to the fragment's
                // handler.
                ChatTranscriptFragment.handleLayoutChange((ChatTranscriptFragment) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 2:
                // Same forwarding, to the activity's title handler.
                FullScreenNotificationActivity.onTitleLayoutChange((FullScreenNotificationActivity) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 3:
                BottomSheetBehavior behavior = ((NavigationBottomSheet) this.target).behavior;
                if (behavior != null) {
                    // The peek target is the laid-out view's height.
                    int height = bottom - top;
                    // Skips the animation when the peek height already equals that height, so
                    // repeated layouts at an unchanged height don't restart it.
                    if (behavior.getPeekHeight() != height) {
                        // Peek height is capped at half the screen height.
                        int maxPeekHeight = (int) (AppUtils.getScreenHeight() * 0.5);
                        // ObjectAnimator drives the behavior's peekHeight property through its
                        // setter. Example: on a 2000 px screen the cap is 1000, so a 1200 px view
                        // animates to 1000 and a 600 px view animates to 600, each over 300 ms.
                        ObjectAnimator animator = ObjectAnimator.ofInt(behavior, "peekHeight", height > maxPeekHeight ? maxPeekHeight : height);
                        animator.setDuration(300L);
                        animator.start();
                    }
                }
                break;
            case 4:
                PlayerControlView playerControlView = (PlayerControlView) this.target;
                int margin = playerControlView.l;
                PopupWindow popupWindow = playerControlView.k;
                // True when the width or the height differs; a move that keeps the same size does
                // not count.
                boolean sizeChanged = (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) ? false : true;
                if (sizeChanged && popupWindow.isShowing()) {
                    // q() runs before the popup is repositioned.
                    playerControlView.q();
                    // Offsets are relative to the anchor view. x places the popup's right edge
                    // margin pixels inside the control's width, and y lifts the popup by its own
                    // height plus margin. Passing -1 keeps the popup's current width and height.
                    // Example: a control width of 1080, a popup width of 400 and a margin of 16
                    // give x = 664.
                    popupWindow.update(view, (playerControlView.getWidth() - popupWindow.getWidth()) - margin, (-popupWindow.getHeight()) - margin, -1, -1);
                }
                break;
            case 5:
                ControlsVisibilityHelper helper = (ControlsVisibilityHelper) this.target;
                PlayerControlView playerControlView2 = (PlayerControlView) helper.controlView;
                // Inner area of the control view: its size minus the padding on each side.
                int availableWidth = (playerControlView2.getWidth() - playerControlView2.getPaddingLeft()) - playerControlView2.getPaddingRight();
                int availableHeight = (playerControlView2.getHeight() - playerControlView2.getPaddingBottom()) - playerControlView2.getPaddingTop();
                View centerControls = helper.centerControls;
                // Width of the center controls as widthWithMargins reports it, minus their
                // horizontal padding; a null view contributes no padding.
                int centerWidth = ControlsVisibilityHelper.widthWithMargins(centerControls) - (centerControls != null ? centerControls.getPaddingLeft() + centerControls.getPaddingRight() : 0);
                // Vertical margins are added next, then vertical padding is subtracted below; a
                // null center view counts as height 0.
                int centerHeight = centerControls != null ? centerControls.getHeight() : 0;
                ViewGroup.LayoutParams layoutParams = centerControls != null ? centerControls.getLayoutParams() : null;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    centerHeight += marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
                }
                int centerContentHeight = centerHeight - (centerControls != null ? centerControls.getPaddingBottom() + centerControls.getPaddingTop() : 0);
                // The width needed is the larger of two values: the center controls, or the time
                // view and overflow button side by side.
                int minWidth = Math.max(centerWidth, ControlsVisibilityHelper.widthWithMargins(helper.timeView) + ControlsVisibilityHelper.widthWithMargins(helper.overflowButton));
                View bottomBar = helper.bottomBar;
                // Bottom bar height plus its vertical margins, or 0 when there is no bottom bar.
                int bottomBarHeight = bottomBar != null ? bottomBar.getHeight() : 0;
                ViewGroup.LayoutParams layoutParams2 = bottomBar != null ? bottomBar.getLayoutParams() : null;
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) layoutParams2;
                    bottomBarHeight += marginLayoutParams2.topMargin + marginLayoutParams2.bottomMargin;
                }
                // Chooses minimal mode unless both dimensions have room. Example: inner 600 x 300,
                // center controls 400 wide with 120 of content height, time plus overflow 250,
                // bottom bar 56. Then minWidth is 400 and the height must exceed 232. Since 600 >
                // 400 and 300 > 232, the result is false.
                boolean minimal = (availableWidth > minWidth && availableHeight > (bottomBarHeight * 2) + centerContentHeight) ? false : true;
                // Only a change of mode posts task 1, so repeated layouts in the same mode post
                // nothing here.
                if (helper.minimalMode != minimal) {
                    helper.minimalMode = minimal;
                    view.post(new ControlsLayoutTask(helper, 1));
                }
                // Reads minimalMode after the update above, so a width change posts task 2 only
                // when the controls are now in full mode.
                if ((right - left != oldRight - oldLeft) && !helper.minimalMode) {
                    view.post(new ControlsLayoutTask(helper, 2));
                }
                break;
            case 6:
                PreviewView previewView = (PreviewView) this.target;
                PreviewDefaults previewDefaults = PreviewView.m;
                // Acts only on a size change, not on a move that keeps the same size.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // a() is called first, then the main-thread check, then getViewPort(), in that
                    // order.
                    previewView.a();
                    CameraThreads.checkMainThread();
                    previewView.getViewPort();
                }
                break;
            case 7:
                StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) this.target;
                int styledMargin = styledPlayerControlView.P1;
                PopupWindow popupWindow2 = styledPlayerControlView.N1;
                // Same popup repositioning as case 4, applied to the styled control view, with o()
                // called before the update.
                boolean sizeChanged2 = (right - left == oldRight - oldLeft && bottom - top == oldBottom - oldTop) ? false : true;
                if (sizeChanged2 && popupWindow2.isShowing()) {
                    styledPlayerControlView.o();
                    popupWindow2.update(view, (styledPlayerControlView.getWidth() - popupWindow2.getWidth()) - styledMargin, (-popupWindow2.getHeight()) - styledMargin, -1, -1);
                }
                break;
            default:
                // Same minimal-mode calculation as case 5, except widths are measured with
                // totalWidth and StyledControlsLayoutTask is posted instead.
                ControlsVisibilityHelper helper2 = (ControlsVisibilityHelper) this.target;
                StyledPlayerControlView styledPlayerControlView2 = (StyledPlayerControlView) helper2.controlView;
                int availableWidth2 = (styledPlayerControlView2.getWidth() - styledPlayerControlView2.getPaddingLeft()) - styledPlayerControlView2.getPaddingRight();
                int availableHeight2 = (styledPlayerControlView2.getHeight() - styledPlayerControlView2.getPaddingBottom()) - styledPlayerControlView2.getPaddingTop();
                View centerControls2 = helper2.centerControls;
                int centerWidth2 = ControlsVisibilityHelper.totalWidth(centerControls2) - (centerControls2 != null ? centerControls2.getPaddingLeft() + centerControls2.getPaddingRight() : 0);
                int centerHeight2 = centerControls2 != null ? centerControls2.getHeight() : 0;
                ViewGroup.LayoutParams layoutParams3 = centerControls2 != null ? centerControls2.getLayoutParams() : null;
                if (layoutParams3 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams3;
                    centerHeight2 += marginLayoutParams3.topMargin + marginLayoutParams3.bottomMargin;
                }
                int centerContentHeight2 = centerHeight2 - (centerControls2 != null ? centerControls2.getPaddingBottom() + centerControls2.getPaddingTop() : 0);
                int minWidth2 = Math.max(centerWidth2, ControlsVisibilityHelper.totalWidth(helper2.timeView) + ControlsVisibilityHelper.totalWidth(helper2.overflowButton));
                View bottomBar2 = helper2.bottomBar;
                int bottomBarHeight2 = bottomBar2 != null ? bottomBar2.getHeight() : 0;
                ViewGroup.LayoutParams layoutParams4 = bottomBar2 != null ? bottomBar2.getLayoutParams() : null;
                if (layoutParams4 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams4 = (ViewGroup.MarginLayoutParams) layoutParams4;
                    bottomBarHeight2 += marginLayoutParams4.topMargin + marginLayoutParams4.bottomMargin;
                }
                boolean minimal2 = (availableWidth2 > minWidth2 && availableHeight2 > (bottomBarHeight2 * 2) + centerContentHeight2) ? false : true;
                if (helper2.minimalMode != minimal2) {
                    helper2.minimalMode = minimal2;
                    view.post(new StyledControlsLayoutTask(helper2, 1));
                }
                if ((right - left != oldRight - oldLeft) && !helper2.minimalMode) {
                    view.post(new StyledControlsLayoutTask(helper2, 2));
                }
                break;
        }
    }
}
