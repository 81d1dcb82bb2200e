package unnamed;

import android.widget.Toast;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

/**
 * What SessionManager.unregisterPushWithCallback runs once unregistering push ends: kind 0 on
 * success, 1 on failure. The signed-in account is logged out and removed through LogoutListener,
 * which tells the callback; after a failure only while "pushreg1" is false, else the callback gets
 * onFailure at once (the rules of ApiUtil.logOut). showError adds the sign-out error toast.
 */
public final class UnregisterResultHandler implements Runnable {
    public final AuthCallback callback;
    public final boolean showError;
    public final int kind;

    public UnregisterResultHandler(AuthCallback callback, boolean showError, int kind) {
        this.callback = callback;
        this.showError = showError;
        this.kind = kind;
    }

    @Override
    public void run() {
        IAMOAuth2SDK oAuth2SDK = SalesIQApplication.getAppContext().getIAMOAuthSDKInstance();
        if (oAuth2SDK == null || !oAuth2SDK.isUserSignedIn()) {
            return;
        }
        try {
            if (kind == 0 || !SalesIQApplication.getSharedPref().getBoolean("pushreg1", false)) {
                oAuth2SDK.logoutAndRemoveCurrentUser(new LogoutListener(MdmHeaders.getZuid(), callback, showError));
                return;
            }
        } catch (Exception e) {
        }
        callback.onFailure();
        if (showError) {
            AppUtils.showToastOnMainThread(Toast.LENGTH_SHORT, SalesIQApplication.getAppContext().getString(R.string.livechat_signout_error));
        }
    }
}
