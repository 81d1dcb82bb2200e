package com.zoho.accounts.zohoaccounts;

import android.app.Activity;
import android.content.Context;

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason;
import com.zoho.accounts.zohoaccounts.constants.IDPProvider;
import com.zoho.accounts.zohoaccounts.listener.SsoKitAbiErrorListener;
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs;
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The accounts library as the app uses it: sign-in through the accounts server's web page, tokens of
 * the signed-in user, scope enhancement and sign-out. Reached through getInstance.
 */
public abstract class IAMOAuth2SDK {

    /**
     * Result of a sign-out.
     */
    public interface OnLogoutListener {
        void onLogoutSuccess();

        void onLogoutFailed();
    }

    public static IAMOAuth2SDK getInstance(Context context) {
        return IAMOAuth2SDKImpl.getInstance(context);
    }

    public abstract boolean isUserSignedIn();

    public abstract UserData getCurrentUser();

    public abstract void init(String scopes, String appName);

    public abstract void setAbiFailedListener(SsoKitAbiErrorListener listener);

    public abstract void setSupportedDC(List<ZIAMLoginModel> supportedDCs, EnvironmentType environmentType);

    public abstract void presentAccountChooser(Activity activity, IAMTokenCallback callback);

    public abstract void presentSignUpScreen(Activity activity, IAMTokenCallback callback);

    public abstract void presentLoginScreen(Activity activity, IAMTokenCallback callback);

    public abstract void presentWeChatLogin(Activity activity, String weChatAppId, IAMTokenCallback callback);

    /**
     * Sign-in through an identity provider on the accounts server's sign-in page.
     */
    public abstract void presentIdpLoginScreen(Activity activity, IAMTokenCallback callback, IDPProvider provider);

    /**
     * Google native sign-in: the device's Google account through the credential manager, else the
     * accounts server's Google sign-in page.
     */
    public abstract void presentGoogleNativeSignIn(Activity activity, String googleClientId, IAMTokenCallback callback);

    public abstract void handleRedirection(Activity activity);

    public abstract void getToken(IAMTokenCallback callback);

    /**
     * The user's access token (a suspending call from Kotlin).
     */
    public abstract Object getToken(UserData userData, Continuation<? super IAMToken> continuation);

    public abstract void getTokenForWMS(IAMTokenCallback callback);

    public abstract boolean isChina();

    public abstract boolean isEnhanceNeeded(UserData user);

    public abstract void enhanceToken(SilentVerificationConfigs configs, UserData user, boolean silent, EnhanceTokenCallback callback);

    public abstract void reAuthenticate(UserData user, HashMap<String, String> params, IAMTokenCallback callback);

    public abstract void handleInvalidToken(UserData user, IAMToken token, IAMTokenCallback callback);

    public abstract void logoutAndRemoveCurrentUser(OnLogoutListener listener);

    public abstract void checkAndLogout(UserData user, CheckAndLogoutCallBack callback);

    public abstract void checkAndLogout(UserData user, ForceTokenReason reason, CheckAndLogoutCallBack callback);

    public abstract ChromeTabActivity getChromeTabActivity();
}
