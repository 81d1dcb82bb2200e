/*
 * Touch listener whose behaviour depends on mode. Modes 0 and 1 consume every touch. Mode 2 hides
 * the keyboard for the touched view but lets the event continue. Any other mode does nothing.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class SwitchTouchListener implements View.OnTouchListener {
    public final int mode;

    public SwitchTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
            case 1:
                return true;
            case 2:
                AppUtils.hideKeyboard(view);
                return false;
            default:
                return false;
        }
    }
}
