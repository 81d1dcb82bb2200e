/*
 * Init listener that acts once initialization succeeds. It stores the notification icon in device
 * preferences, hides the launcher and registers the visitor by the signed-in user's id. Failures
 * are ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.salesiq.R;
import com.zoho.salesiqembed.ZohoSalesIQ;

public final class SignOutHandler implements InitListener {
    public final IAMOAuth2SDK authSdk;

    public SignOutHandler(IAMOAuth2SDK iAMOAuth2SDK) {
        this.authSdk = iAMOAuth2SDK;
    }

    @Override // com.zoho.livechat.android.listeners.InitListener
    public final void onFailure(int code, String message) {
    }

    @Override // com.zoho.livechat.android.listeners.InitListener
    public final void onSuccess() {
        // Preferences may be null, so the icon is saved only when they exist; apply writes them
        // asynchronously.
        if (DeviceConfig.getPreferences() != null) {
            SharedPreferences.Editor editorEdit = DeviceConfig.getPreferences().edit();
            editorEdit.putInt("ic_launcher", R.drawable.ic_notification);
            editorEdit.apply();
        }
        ZohoSalesIQ.Chat.showLauncher(false);
        // getCurrentUser() must return a user here, since its id is read without a null check.
        SalesIQHelper.registerVisitorByZuid(this.authSdk.getCurrentUser().getZuid(), (kotlin.jvm.functions.Function1) new SwitchLambda5(4));
    }
}
