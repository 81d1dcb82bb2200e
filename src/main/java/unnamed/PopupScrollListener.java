/*
 * Scroll listener that brings a popup's update forward when the user starts touch-scrolling its
 * list. Plain scroll position changes are ignored.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class PopupScrollListener implements AbsListView.OnScrollListener {

    public final PopupController popup;

    public PopupScrollListener(PopupController popup) {
        this.popup = popup;
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    // 1 is SCROLL_STATE_TOUCH_SCROLL, 2 is INPUT_METHOD_NOT_NEEDED.
    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        PopupController popup = this.popup;
        PopupUpdateTask updateTask = popup.updateTask;
        PopupWindow popupWindow = popup.popupWindow;
        // Returns early unless touch scrolling has begun, the input method mode is not 2 and the
        // popup has a content view.
        if (scrollState != 1 || popupWindow.getInputMethodMode() == 2 || popupWindow.getContentView() == null) {
            return;
        }
        // The queued run is cancelled before the direct run, so the update happens now and does
        // not run again later from the handler.
        popup.handler.removeCallbacks(updateTask);
        updateTask.run();
    }
}
