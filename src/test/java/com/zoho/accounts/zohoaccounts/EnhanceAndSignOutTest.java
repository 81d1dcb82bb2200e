/*
 * Drives a signed-in SDK through four flows: widening the granted scopes, signing out, the
 * server-side account check, and choosing a data centre before sign-in. Each asynchronous call
 * reports to one of three small recorder classes, and each test polls that recorder with await
 * until an answer arrives before asserting. The scope tests call init with a wider list after
 * signIn, so the stored user falls short and needs enhancement. The device-check tests register
 * push tokens with the test server to decide whether verification passes.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason;
import com.zoho.accounts.zohoaccounts.pojo.SilentVerificationConfigs;
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Scope enhancement, sign-out, the server-side account check and the data-centre choice. */
@RunWith(RobolectricTestRunner.class)
// The library on its own: the app's Application would start it with the app's scopes and servers.
@Config(sdk = 35, application = android.app.Application.class)
public class EnhanceAndSignOutTest extends AccountsTestBase {
    /**
     * The signed-in scopes plus one more, so after init with this list the current user's scopes
     * fall short and isEnhanceNeeded becomes true.
     */
    static final String MORE_SCOPES = SCOPES + ",SalesIQ.visitors.ALL";

    /**
     * The token field is set on success and the failed field on failure, so a test can tell which
     * way the enhancement ended.
     */
    static class Enhance extends EnhanceTokenCallback {
        IAMToken token;
        IAMToken failed;

        @Override
        public void onTokenFetchInitiated() {
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            token = iamToken;
        }

        @Override
        public void onTokenFetchFailed(IAMToken iamToken) {
            failed = iamToken;
        }

        /**
         * True once either outcome has arrived; the initiation callback sets neither field, so
         * await keeps polling through it.
         */
        boolean done() {
            return token != null || failed != null;
        }
    }

    /**
     * Boxed so that null means no answer yet; tests poll for a non-null value before reading it.
     */
    static class Logout implements IAMOAuth2SDK.OnLogoutListener {
        Boolean success;

        @Override
        public void onLogoutSuccess() {
            success = true;
        }

        @Override
        public void onLogoutFailed() {
            success = false;
        }
    }

    /**
     * logout stays null until the check answers; retainUser sets it false and keeps the IAMToken,
     * whose status says why the user stayed (OK when accepted, NETWORK_ERROR when offline).
     */
    static class Check implements CheckAndLogoutCallBack {
        Boolean logout;
        IAMToken retained;

        @Override
        public void logoutUser() {
            logout = true;
        }

        @Override
        public void retainUser(IAMToken error) {
            logout = false;
            retained = error;
        }
    }

    /**
     * Sends only the given push token in the silent-verification config and blocks until Enhance
     * reports; null sends no push token.
     */
    private Enhance enhance(String fcmToken) throws Exception {
        Enhance callback = new Enhance();
        sdk.enhanceToken(new SilentVerificationConfigs(null, fcmToken), sdk.getCurrentUser(), true, callback);
        await(callback::done);
        return callback;
    }

    @Test
    public void enhancementAddsTheAppsNewScopes() throws Exception {
        signIn();
        // Re-initialising with the wider list is what makes the stored user need enhancement.
        sdk.init(MORE_SCOPES, "SalesIQ");
        assertTrue(sdk.isEnhanceNeeded(sdk.getCurrentUser()));
        Enhance result = enhance(null);
        assertNotNull(result.token);
        assertTrue(sdk.getCurrentUser().getCurrScopes().contains("SalesIQ.visitors.ALL"));
        assertFalse(sdk.isEnhanceNeeded(sdk.getCurrentUser()));
        // getToken afterwards serves the enhanced token, so enhancement replaces the current
        // access token.
        assertEquals(result.token.getToken(), getToken().token.getToken());
    }

    @Test
    public void enhancementWithNothingMissingIsAlreadyEnhanced() throws Exception {
        signIn();
        Enhance result = enhance(null);
        // With no scope added since sign-in, enhancement fails with scope_already_enhanced instead
        // of issuing a token.
        assertEquals(IAMErrorCodes.scope_already_enhanced, result.failed.getStatus());
    }

    @Test
    public void enhancementChecksTheDevice() throws Exception {
        signIn();
        sdk.init(MORE_SCOPES, "SalesIQ");
        // No push token is registered yet, so verification fails and enhancement is still needed;
        // registering push-1 lets the same call succeed.
        Enhance refused = enhance("push-1");
        assertEquals(IAMErrorCodes.device_verification_failed, refused.failed.getStatus());
        assertTrue(sdk.isEnhanceNeeded(sdk.getCurrentUser()));
        server.addUserPushToken(ZUID, "push-1");
        Enhance verified = enhance("push-1");
        assertNotNull(verified.token);
    }

    @Test
    public void deviceCheckAskingForThePasswordSignsInAgainAndChecksOnceMore() throws Exception {
        signIn();
        sdk.init(MORE_SCOPES, "SalesIQ");
        server.addUserPushToken(ZUID, "push-1");
        // Makes the device check demand a fresh sign-in: the SDK must open a sign-in page hinted
        // with the user's email, and enhancement finishes only after that redirect comes back.
        operator.reauthenticationRequired = true;
        Enhance callback = new Enhance();
        sdk.enhanceToken(new SilentVerificationConfigs(null, "push-1"), sdk.getCurrentUser(), true, callback);
        Intent[] page = new Intent[1];
        // The one-slot array lets the lambda keep the started intent; polling ends when the SDK
        // launches the sign-in tab.
        await(() -> (page[0] = shadowOf(app).getNextStartedActivity()) != null);
        Uri signInPage = Uri.parse(page[0].getStringExtra(ChromeTabActivity.EXTRA_URL));
        assertEquals(EMAIL, signInPage.getQueryParameter("login_hint"));
        redirect(signInPage(signInPage.toString()));
        await(callback::done);
        assertNotNull(callback.token);
        assertFalse(sdk.isEnhanceNeeded(sdk.getCurrentUser()));
    }

    @Test
    public void signOutRevokesAndForgetsTheUser() throws Exception {
        signIn();
        Logout logout = new Logout();
        sdk.logoutAndRemoveCurrentUser(logout);
        await(() -> logout.success != null);
        assertTrue(logout.success);
        assertFalse(sdk.isUserSignedIn());
        // Sign-out also revokes the refresh token at the server, not only the local record.
        assertFalse(server.hasRefreshTokenFor(ZUID));
        assertEquals(IAMErrorCodes.no_user, getToken().error);
    }

    @Test
    public void signOutWithoutNetworkFailsAndKeepsTheUser() throws Exception {
        signIn();
        // With the server stopped the revoke cannot happen, so sign-out reports failure and the
        // user is kept.
        server.stop();
        Logout logout = new Logout();
        sdk.logoutAndRemoveCurrentUser(logout);
        await(() -> logout.success != null);
        assertFalse(logout.success);
        assertTrue(sdk.isUserSignedIn());
    }

    @Test
    public void accountCheckKeepsAnAcceptedUserAndDropsARefusedOne() throws Exception {
        signIn();
        Check kept = new Check();
        sdk.checkAndLogout(sdk.getCurrentUser(), kept);
        await(() -> kept.logout != null);
        assertFalse(kept.logout);
        assertEquals(IAMErrorCodes.OK, kept.retained.getStatus());

        // Once the server refuses refresh with inactive_refreshtoken, the same check calls
        // logoutUser instead of retaining.
        server.refuseRefresh(ZUID, "inactive_refreshtoken");
        Check dropped = new Check();
        sdk.checkAndLogout(sdk.getCurrentUser(), dropped);
        await(() -> dropped.logout != null);
        assertTrue(dropped.logout);
    }

    @Test
    public void forcedCheckRecordsItsReason() throws Exception {
        signIn();
        Check check = new Check();
        sdk.checkAndLogout(sdk.getCurrentUser(), ForceTokenReason.INVALID_OAUTH_TOKEN, check);
        await(() -> check.logout != null);
        assertFalse(check.logout);
        // A forced check stores a refresh time under this user and the reason's name.
        assertTrue(DBHelper.getInstance(app).getLastTokenRefreshTime(ZUID, "INVALID_OAUTH_TOKEN") > 0);

        // Offline, the forced check keeps the user and returns NETWORK_ERROR rather than signing
        // out.
        server.stop();
        Check offline = new Check();
        sdk.checkAndLogout(sdk.getCurrentUser(), ForceTokenReason.INVALID_OAUTH_TOKEN, offline);
        await(() -> offline.logout != null);
        assertFalse(offline.logout);
        assertEquals(IAMErrorCodes.NETWORK_ERROR, offline.retained.getStatus());
    }

    @Test
    public void chosenDataCentreGetsTheSignInAndSignUp() throws Exception {
        // The system property is cleared first; the sign-in host is then expected to follow the
        // data centre chosen below.
        System.clearProperty("iam.accounts.url");
        // Entry 1 of the supported data centres is the one whose hosts the assertions below
        // expect.
        ZIAMLoginModel cn = IAMConfig.getInstance().getSupportedDCs().get(1);
        IAMConfig.Builder.getBuilder().setAccountsBaseUrl(cn.getZiamdc().getUrl());
        IAMConfig.Builder.getBuilder().setCurrentZIAMLoginModel(cn);
        sdk.presentAccountChooser(activity(), new Result());
        Uri signIn = Uri.parse(openedPage());
        assertEquals("accounts.vendor-cn.example", signIn.getHost());
        sdk.presentSignUpScreen(activity(), new Result());
        Uri signUp = Uri.parse(openedPage());
        // Sign-up goes to the data centre's base domain without the accounts prefix, on a fixed
        // signup path.
        assertEquals("vendor-cn.example", signUp.getHost());
        assertEquals("/support/signup.html", signUp.getPath());
        // Opening both pages signs no one in.
        assertNull(sdk.getCurrentUser());
    }
}
