/*
 * Lets a drag on the spinner open its dropdown. getPopup reports the stored popup. When forwarding
 * starts, the spinner's internal popup is shown only if it is not already showing, and true is
 * always returned.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerForwardingListener extends ForwardingListener {
    public final AppCompatSpinner spinner;
    public final androidx.appcompat.widget.a popup;

    public SpinnerForwardingListener(AppCompatSpinner spinner, AppCompatSpinner v, androidx.appcompat.widget.a popup) {
        this.spinner = spinner;
        this.popup = popup;
        super(v);
    }

    @Override
    public final ListPopup getPopup() {
        return this.popup;
    }

    @Override
    public final boolean onForwardingStarted() {
        AppCompatSpinner s = this.spinner;
        if (!s.getInternalPopup().isShowing()) {
            s.showPopup();
        }
        return true;
    }
}
