/*
 * Runs one queued step on a FormInputBaseView, chosen by kind. Kind 0 runs the deferred update, 2
 * the layout, and 3 the refresh. Kinds 1 and 4 both call updateChildMargins, and any other value
 * runs the deferred reset.
 */
package unnamed;

import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView;

public final class FormInputRunnable implements Runnable {
    public final int kind;
    public final FormInputBaseView view;

    public FormInputRunnable(FormInputBaseView formInputBaseView, int i) {
        this.kind = i;
        this.view = formInputBaseView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                FormInputBaseView.runDeferredUpdate(this.view);
                return;
            case 1:
                int i = FormInputBaseView.DEFAULT_VALUE;
                // Kind 1 has the same effect as kind 4 below.
                this.view.updateChildMargins();
                return;
            case 2:
                FormInputBaseView.runDeferredLayout(this.view);
                return;
            case 3:
                FormInputBaseView.runDeferredRefresh(this.view);
                return;
            case 4:
                int i2 = FormInputBaseView.DEFAULT_VALUE;
                this.view.updateChildMargins();
                return;
            default:
                // Reached by kind 5 and by any value outside 0–4.
                FormInputBaseView.runDeferredReset(this.view);
                return;
        }
    }
}
