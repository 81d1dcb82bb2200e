/*
 * Runnable that performs one small action on a view chosen by an action code: 0 requests layout, 1
 * requests focus and then posts action 5, 2 hides the keyboard, 3 shows it with flag 0, 4 sets
 * elevation to 3 dp converted to pixels, and any other code shows the keyboard through
 * InputMethodManager with flag 1.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final View view;

    public ViewActionRunnable(int action, View view) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        int action = this.action;
        View view = this.view;
        switch (action) {
            case 0:
                int ignored = BottomAppBar.c2;
                view.requestLayout();
                return;
            case 1:
                view.requestFocus();
                // Posting runs the keyboard request in a later message, after focus has been
                // requested.
                view.post(new ViewActionRunnable(5, view));
                return;
            case 2:
                LiveChatUtil.hideKeyboard(view);
                return;
            case 3:
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 4:
                view.setElevation(AppUtils.dpToPixelsFloat(3.0f));
                return;
            default:
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }
}
