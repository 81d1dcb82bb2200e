/*
 * Accessibility delegate that presents a NestedScrollView to services as a plain ScrollView,
 * filling scroll position and range into events and node info and performing page-sized scrolls.
 * Backward and up actions are offered only when scrolled past the top, forward and down only
 * before the end, and the action handler clamps its target to those same bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityHelper extends AccessibilityDelegateBase {
    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView scrollView = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        // Content that fits gives a range of 0, so the view reports as not scrollable.
        event.setScrollable(scrollView.getScrollRange() > 0);
        event.setScrollX(scrollView.getScrollX());
        event.setScrollY(scrollView.getScrollY());
        event.setMaxScrollX(scrollView.getScrollX());
        event.setMaxScrollY(scrollView.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        NestedScrollView scrollView = (NestedScrollView) host;
        info.setClassName(ScrollView.class.getName());
        if (scrollView.isEnabled()) {
            int scrollRange = scrollView.getScrollRange();
            if (scrollRange > 0) {
                info.setScrollable(true);
                if (scrollView.getScrollY() > 0) {
                    info.addAction(NodeAction.SCROLL_BACKWARD);
                    info.addAction(NodeAction.SCROLL_UP);
                }
                if (scrollView.getScrollY() < scrollRange) {
                    info.addAction(NodeAction.SCROLL_FORWARD);
                    info.addAction(NodeAction.SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        // Actions the base delegate handles win; only unhandled ones reach the paging logic.
        if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
        }
        NestedScrollView scrollView = (NestedScrollView) host;
        if (!scrollView.isEnabled()) {
            return false;
        }
        int viewportHeight = scrollView.getHeight();
        Rect rect = new Rect();
        // The visible rectangle replaces the full height only when the view has no transform and
        // is at least partly on screen, so a clipped view pages by what is shown.
        if (scrollView.getMatrix().isIdentity() && scrollView.getGlobalVisibleRect(rect)) {
            viewportHeight = rect.height();
        }
        // 4096 scrolls forward, 8192 scrolls backward
        if (action != 4096) {
            // Backward and scroll-up share this path; scroll-down falls through to the forward
            // code below, and any other action returns false.
            if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                int pageHeight = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
                // Example: viewport 800 with 20 padding top and bottom gives a page of 760; from
                // scrollY 500 the target clamps to 0.
                int targetY = Math.max(scrollView.getScrollY() - pageHeight, 0);
                if (targetY != scrollView.getScrollY()) {
                    scrollView.smoothScrollTo(0, targetY, true);
                    return true;
                }
                return false;
            }
            if (action != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int pageHeight = viewportHeight - scrollView.getPaddingBottom() - scrollView.getPaddingTop();
        // Example: scrollY 900, page 760, range 1200 gives 1200; already at 1200, nothing scrolls
        // and false is returned.
        int targetY = Math.min(scrollView.getScrollY() + pageHeight, scrollView.getScrollRange());
        if (targetY != scrollView.getScrollY()) {
            scrollView.smoothScrollTo(0, targetY, true);
            return true;
        }
        return false;
    }
}
