/*
 * Reacts to token-enhancement results by storing the fixed value 440 under lastEnhancedVersionCode
 * in permanent preferences. On success it does so only when a token string is present; on failure,
 * only when the status reports the scope as already enhanced. The start of a fetch is ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import com.zoho.accounts.zohoaccounts.EnhanceTokenCallback;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.salesiq.SalesIQApplication;

public final class TokenEnhanceCallback extends EnhanceTokenCallback {
    @Override
    public final void onTokenFetchComplete(IAMToken iAMToken) {
        if (iAMToken != null && iAMToken.getToken() != null) {
            SharedPreferences.Editor editor = SalesIQApplication.getPermanentPreferences().edit();
            editor.putInt("lastEnhancedVersionCode", 440);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }
    }

    @Override
    public final void onTokenFetchFailed(IAMToken iAMToken) {
        // Any other failure status leaves the stored value as it was.
        if (iAMToken.getStatus() == IAMErrorCodes.scope_already_enhanced) {
            // Reaches the preferences through getPermanentSharedPreferences, which is not the
            // accessor the success path uses.
            SharedPreferences.Editor editor = SalesIQApplication.getPermanentSharedPreferences().edit();
            editor.putInt("lastEnhancedVersionCode", 440);
            editor.apply();
        }
    }

    @Override
    public final void onTokenFetchInitiated() {
    }
}
