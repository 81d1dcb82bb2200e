/*
 * Dismisses a dialog on click, using the dismiss helper of the push notification fragment for any
 * non-zero mode and that of the dark-mode bottom sheet for mode 0.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public DialogClickListener3(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }
    public final void onClick(View view) {
        if (mode != 0) {
            PushNotificationFragmentV2.dismissAlertDialog(this.dialog, view);
        } else {
            MainActivity.DarkModeBottomSheetFragment.dismissOnClick(this.dialog, view);
        }
    }
}
