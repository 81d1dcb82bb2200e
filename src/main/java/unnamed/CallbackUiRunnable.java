package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.salesiq.LoginTokenCallback;

/**
 * UI work a callback posts to the main thread. Kind 26: the sign-in's token fetch failed (LoginTokenCallback):
 * the loader goes and the error's description is shown on the sign-in screen, which stays for another try.
 */
public final class CallbackUiRunnable implements Runnable {
    public final int kind;
    public final Object callback;
    public final Object value;

    public CallbackUiRunnable(int kind, Object callback, Object value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        LoginTokenCallback tokenCallback = (LoginTokenCallback) callback;
        if (tokenCallback.fragment.loading_alertDialog != null) {
            tokenCallback.fragment.loading_alertDialog.dismiss();
        }
        if (tokenCallback.fragment.getView() != null) {
            Snackbar.make(tokenCallback.fragment.getView(), ((IAMErrorCodes) value).getDescription(), Snackbar.LENGTH_LONG).show();
        }
    }
}
