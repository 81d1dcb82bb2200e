/*
 * Handles the outcome of an IAMOAuth2SDK logout for one user. On success it clears that user's
 * session, logs out through SessionManager and then reports success to the callback. On failure it
 * reports failure, then shows a short error toast if showError is set.
 */
package unnamed;

import android.widget.Toast;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

public final class LogoutListener implements IAMOAuth2SDK.OnLogoutListener {
    public final String userId;
    public final AuthCallback callback;
    public final boolean showError;

    public LogoutListener(String userId, AuthCallback callback, boolean showError) {
        this.userId = userId;
        this.callback = callback;
        this.showError = showError;
    }

    @Override
    public void onLogoutSuccess() {
        SessionManager.INSTANCE.clearSession(userId);
        SessionManager.INSTANCE.logout();
        callback.onSuccess();
    }

    @Override
    public void onLogoutFailed() {
        // The callback hears of the failure whether or not the toast is shown.
        callback.onFailure();
        if(showError) {
            AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.livechat_signout_error));
        }
    }
}
