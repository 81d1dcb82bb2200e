/*
 * Routes a click on a dialog view to one of four static handlers, chosen by the integer kind fixed
 * at construction, and passes the dialog host and the clicked view through unchanged.
 */
package unnamed;

import android.view.View;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.OperatorProfileFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog2 dialogHost;

    public DialogClickListener(AlertDialog2 alertDialog2, int kind) {
        this.kind = kind;
        this.dialogHost = alertDialog2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatTranscriptFragment.onTranscriptDialogClick(this.dialogHost, view);
                return;
            case 1:
                MainActivity.onVisitorNotificationClick2(this.dialogHost, view);
                return;
            case 2:
                MainActivity.onVisitorNotificationClick(this.dialogHost, view);
                return;
            // Any kind other than 0, 1 or 2, negatives included, falls through to the
            // operator-profile dismiss handler.
            default:
                OperatorProfileFragment.dismissPromptDialog(this.dialogHost, view);
                return;
        }
    }
}
