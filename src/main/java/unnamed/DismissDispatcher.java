/*
 * Dialog dismiss listener that passes the dismissed dialog to one of three static callbacks,
 * chosen by kind. Kind 0 goes to a context extension helper, kind 1 to the shake detector, and any
 * other value to the tracking utility.
 */
package unnamed;

import android.content.DialogInterface;

import com.zoho.apptics.feedback.IZAShakeDetector;
import com.zoho.media.ktx.ContextExtensionsKt;
import com.zoho.salesiqembed.android.tracking.UTSUtil;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;

    public DismissDispatcher(int i) {
        this.kind = i;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Each case returns, so exactly one callback runs per dismissal.
        switch (this.kind) {
            case 0:
                ContextExtensionsKt.dismissDialog(dialogInterface);
                return;
            case 1:
                IZAShakeDetector.onShakeDialogDismissed(dialogInterface);
                return;
            default:
                UTSUtil.onDialogDismissed(dialogInterface);
                return;
        }
    }
}
