/*
 * Receives IAM token fetch events and turns a completed fetch into an OauthToken handed to the
 * listener together with accountKey. When the fetched token is null, it first collects diagnostic
 * details from the token status, trace, expiry, default time zone and current user's ZUID into a
 * table. Any exception during that collection is logged at SEVERE and the token is still
 * delivered. Failure and initiation events do nothing, so onTokenFetchComplete is the only path
 * that reaches the listener.
 */
package unnamed;

import android.util.Log;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.wms.common.pex.credentials.OauthToken;

import java.util.Hashtable;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TokenFetchCallback extends IAMTokenCallback {
    public final OauthTokenListener listener;
    public final String accountKey;

    public TokenFetchCallback(OauthTokenListener listener, String accountKey) {
        this.listener = listener;
        this.accountKey = accountKey;
    }

    /**
     * A failed fetch is ignored here, so the listener hears nothing in that case.
     */
    @Override
    public final void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
    }

    @Override
    public final void onTokenFetchInitiated() {
    }

    @Override
    public final void onTokenFetchComplete(IAMToken iamToken) {
        String token = iamToken.getToken();
        // A null token still reaches the listener below; this branch only gathers diagnostic
        // details first.
        if (token == null) {
            // Every exception thrown while collecting details is caught and logged, so delivery to
            // the listener goes ahead regardless.
            try {
                Hashtable<String, String> hashtable = new Hashtable<>();
                hashtable.put("type", "oauth_token_string_wms_null");
                long currentTimeMillis = System.currentTimeMillis();
                hashtable.put("time", "" + currentTimeMillis);
                hashtable.put("iamerrorcode", "" + iamToken.getStatus());
                // Status fields are read only when a status is present; without one, iamerrorcode
                // above holds the text "null".
                if (iamToken.getStatus() != null) {
                    hashtable.put("iamerrorname", "" + iamToken.getStatus().name());
                    hashtable.put("iamerrordesc", "" + iamToken.getStatus().getDescription());
                    hashtable.put("iamerrorordinal", "" + iamToken.getStatus().ordinal());
                    if (iamToken.getStatus().getTrace() != null) {
                        if (iamToken.getStatus().getTrace().getMessage() != null) {
                            // Trace messages are capped at 100 characters, so a 250-character
                            // message keeps only its first 100.
                            if (iamToken.getStatus().getTrace().getMessage().length() < 100) {
                                hashtable.put("iamtracemessage", "" + iamToken.getStatus().getTrace().getMessage());
                            } else {
                                hashtable.put("iamtracemessage", "" + iamToken.getStatus().getTrace().getMessage().substring(0, 100));
                            }
                        } else {
                            hashtable.put("iamtracemessage", "Trace message is null");
                        }
                        if (iamToken.getStatus().getTrace().getCause() != null) {
                            hashtable.put("iamtracecausemessage", "" + iamToken.getStatus().getTrace().getCause().getMessage());
                        } else {
                            hashtable.put("iamtracecausemessage", "Trace cause message is null");
                        }
                    } else {
                        hashtable.put("iamtracemessage", "Trace is null");
                    }
                }
                hashtable.put("iamexpiresin", "" + iamToken.getExpiresIn());
                hashtable.put("timezone", "" + TimeZone.getDefault().getID());
                hashtable.put("zuid", "" + OAuthUtil.getIAMCurrentUser().getZuid());
            } catch (Exception ex) {
                Logger.getGlobal().log(Level.SEVERE, Log.getStackTraceString(ex));
            }
        }
        // The OauthToken is built even when token is null, carrying the reported expiry.
        OauthToken oauthToken = new
                OauthToken(token, iamToken.getExpiresIn());
        listener.onTokenGot(accountKey, oauthToken);
    }
}
