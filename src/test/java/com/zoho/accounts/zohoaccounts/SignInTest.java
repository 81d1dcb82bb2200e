/*
 * Checks the browser sign-in flow. presentAccountChooser opens the OAuth authorisation page, and
 * the test answers with a redirect to the app's redirect URL carrying a code or an error and the
 * state. A successful sign-in stores the user and leaves a refresh token at the server. A denial,
 * a forged state or an unreachable server each end with no signed-in user.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sign-in and redirect handling against the accounts stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SignInTest extends AccountsTestBase {

    @Test
    public void signInThroughRedirectStoresUserAndGivesToken() throws Exception {
        assertFalse(sdk.isUserSignedIn());
        IAMToken token = signIn();

        assertEquals(IAMErrorCodes.OK, token.getStatus());
        assertNotNull(token.getToken());
        // getExpiresIn is an absolute time in milliseconds, so a fresh token's value lies after
        // now.
        assertTrue(token.getExpiresIn() > System.currentTimeMillis());
        assertTrue(sdk.isUserSignedIn());
        UserData user = sdk.getCurrentUser();
        assertEquals(ZUID, user.getZuid());
        assertEquals(EMAIL, user.getEmail());
        // The stored user keeps the accounts URL it signed in against, here the test server's.
        assertEquals(server.url(), user.getAccountsBaseURL());
        assertEquals("vendor.example", user.getDclData().getBaseDomain());
        assertTrue(server.hasRefreshTokenFor(ZUID));
    }

    @Test
    public void signInPageCarriesTheOAuthRequest() throws Exception {
        sdk.presentAccountChooser(activity(), new Result());
        Uri page = Uri.parse(openedPage());
        assertEquals("/oauth/v2/auth", page.getPath());
        assertEquals(IAMConfig.getInstance().getCid(), page.getQueryParameter("client_id"));
        assertEquals(IAMConfig.getInstance().getRedirectUrl(), page.getQueryParameter("redirect_uri"));
        assertEquals("code", page.getQueryParameter("response_type"));
        // The state must be present; the redirect tests below echo it back or replace it to check
        // that it is matched.
        assertNotNull(page.getQueryParameter("state"));
    }

    @Test
    public void deniedSignInReportsUserCancelled() throws Exception {
        Result result = new Result();
        sdk.presentAccountChooser(activity(), result);
        String page = openedPage();
        String state = Uri.parse(page).getQueryParameter("state");
        // Echoing the page's own state makes the redirect valid, so the access_denied error alone
        // decides the outcome: user_cancelled.
        redirect(IAMConfig.getInstance().getRedirectUrl() + "?error=access_denied&state=" + state);
        await(result::done);
        assertEquals(IAMErrorCodes.user_cancelled, result.error);
        assertFalse(sdk.isUserSignedIn());
    }

    @Test
    public void redirectWithForeignStateIsRefused() throws Exception {
        Result result = new Result();
        sdk.presentAccountChooser(activity(), result);
        String location = signInPage(openedPage());
        // Only the state differs from a genuine redirect, and the SDK must stop before exchanging
        // the code, so the server sees no token request.
        redirect(location.replaceAll("state=[^&]*", "state=forged"));
        await(result::done);
        assertNull(result.token);
        assertFalse(sdk.isUserSignedIn());
        assertEquals(0, server.tokenRequests());
    }

    @Test
    public void signInWithServerDownReportsNetworkError() throws Exception {
        Result result = new Result();
        sdk.presentAccountChooser(activity(), result);
        String location = signInPage(openedPage());
        // Stopped after the sign-in page but before the redirect, so only the code exchange can
        // fail.
        server.stop();
        redirect(location);
        await(result::done);
        assertEquals(IAMErrorCodes.NETWORK_ERROR, result.error);
        assertFalse(sdk.isUserSignedIn());
    }
}
