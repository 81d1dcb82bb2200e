package unnamed;

import android.content.DialogInterface;

import com.zoho.salesiq.LoginFragment;

/**
 * Retry of the sign-in screen's error dialog (kind 0 a server error, kind 1 no connection): the portal and
 * user sync runs again.
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;
    public final int kind;

    public ErrorDialogClickListener(LoginFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.initApiRequest();
    }
}
