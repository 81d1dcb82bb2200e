/*
 * Checks how getToken serves, refreshes or fails an access token, using the test server's refresh
 * counter and the refusal codes the server is told to return. A 300 ms token lifetime followed by
 * a 400 ms sleep makes the token expire, so the next call must refresh. The real-time channel
 * variant is checked with expiries cut ten minutes short. The launch sync rereads the profile once
 * a day and is steered through keys in iam_oauth_prefs.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Getting and refreshing access tokens, and the refresh's error paths. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TokenTest extends AccountsTestBase {

    @Test
    public void validTokenIsServedWithoutCallingTheServer() throws Exception {
        IAMToken first = signIn();
        // Baseline after sign-in; an unchanged count afterwards shows the stored token was served
        // without a refresh.
        int refreshes = server.refreshRequests();
        Result result = getToken();
        assertEquals(first.getToken(), result.token.getToken());
        assertEquals(refreshes, server.refreshRequests());
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        // Lifetime in milliseconds; the 400 ms sleep below puts the token past expiry.
        server.setAccessTokenLifetime(300);
        IAMToken first = signIn();
        Thread.sleep(400);
        Result result = getToken();
        assertEquals(IAMErrorCodes.OK, result.token.getStatus());
        assertNotEquals(first.getToken(), result.token.getToken());
        assertTrue(sdk.isUserSignedIn());
    }

    @Test
    public void refusedRefreshIsReported() throws Exception {
        server.setAccessTokenLifetime(300);
        signIn();
        // The refusal code comes back as the error and no token is given.
        server.refuseRefresh(ZUID, "inactive_refreshtoken");
        Thread.sleep(400);
        Result result = getToken();
        assertNull(result.token);
        assertEquals(IAMErrorCodes.inactive_refreshtoken, result.error);
    }

    @Test
    public void revokedRefreshTokenSignsTheUserOut() throws Exception {
        server.setAccessTokenLifetime(300);
        signIn();
        // invalid_mobile_code, unlike inactive_refreshtoken, also signs the user out.
        server.refuseRefresh(ZUID, "invalid_mobile_code");
        Thread.sleep(400);
        Result result = getToken();
        assertEquals(IAMErrorCodes.invalid_mobile_code, result.error);
        assertFalse(sdk.isUserSignedIn());
    }

    @Test
    public void refreshWithoutNetworkKeepsTheUser() throws Exception {
        server.setAccessTokenLifetime(300);
        signIn();
        // A lost network is not a refusal, so the user stays signed in.
        server.stop();
        Thread.sleep(400);
        Result result = getToken();
        assertEquals(IAMErrorCodes.NETWORK_ERROR, result.error);
        assertTrue(sdk.isUserSignedIn());
    }

    @Test
    public void aMissingAccessTokenRowIsRefreshed() throws Exception {
        signIn();
        // Reflection reaches the private db field to delete the user's stored AT rows; clearing
        // the handler's cache next removes the in-memory copy too, so getToken has to refresh and
        // must still succeed.
        java.lang.reflect.Field db = DBHelper.class.getDeclaredField("db");
        db.setAccessible(true);
        ((com.zoho.accounts.zohoaccounts.database.AppDatabase) db.get(DBHelper.getInstance(app))).tokenDao().deleteAllOfForType(ZUID, "AT");
        TokenHandler.getInstance(app).invalidateCacheForUser(ZUID);
        Result result = getToken();
        assertEquals(IAMErrorCodes.OK, result.token.getStatus());
    }

    @Test
    public void suspendingGetTokenGivesTheStoredToken() throws Exception {
        IAMToken first = signIn();
        UserData user = sdk.getCurrentUser();
        // Calls the suspending getToken from Java through runBlocking with an empty context; the
        // lambda passes on the continuation, and the Object result is cast back.
        IAMToken token = (IAMToken) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sdk.getToken(user, continuation));
        assertEquals(first.getToken(), token.getToken());
    }

    @Test
    public void noUserGivesNoUser() throws Exception {
        Result result = getToken();
        assertEquals(IAMErrorCodes.no_user, result.error);
    }

    @Test
    public void realTimeChannelTokenExpiresTenMinutesEarly() throws Exception {
        IAMToken first = signIn();
        Result result = new Result();
        // Same token for the real-time channel, but its expiry is reported 10 × 60 × 1000 = 600000
        // ms earlier.
        sdk.getTokenForWMS(result);
        await(result::done);
        assertEquals(first.getToken(), result.token.getToken());
        assertEquals(first.getExpiresIn() - 10 * 60 * 1000L, result.token.getExpiresIn());
    }

    @Test
    public void realTimeChannelRefreshesATokenWithLessThanTenMinutesLeft() throws Exception {
        // Five minutes is under the ten-minute margin, so the channel treats the token as expired
        // and exactly one refresh happens.
        server.setAccessTokenLifetime(5 * 60 * 1000L);
        IAMToken first = signIn();
        int refreshes = server.refreshRequests();
        Result result = new Result();
        sdk.getTokenForWMS(result);
        await(result::done);
        assertNotEquals(first.getToken(), result.token.getToken());
        assertEquals(refreshes + 1, server.refreshRequests());
    }

    @Test
    public void launchSyncReadsTheProfileAgainWhenADayOld() throws Exception {
        signIn();
        operator.displayName = "Operator Renamed";
        // Backdating the last launch sync by 25 hours makes the next getToken reread the profile
        // and pick up the new name.
        app.getSharedPreferences("iam_oauth_prefs", Context.MODE_PRIVATE).edit()
                .putLong(ZUID + "_launch_sync_time", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        getToken();
        assertEquals("Operator Renamed", sdk.getCurrentUser().getDisplayName());
    }

    @Test
    public void launchSyncAfterTenFailedTriesWaitsForTheRelaunchTime() throws Exception {
        signIn();
        operator.displayName = "Operator Renamed";
        long dayAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        // Ten recorded tries under the bare ZUID key, with a start time of now, hold the sync back
        // on the first call; moving the start a day back lets it run, and the count is reset to 0.
        app.getSharedPreferences("iam_oauth_prefs", Context.MODE_PRIVATE).edit()
                .putLong(ZUID + "_launch_sync_time", dayAgo)
                .putInt(ZUID, 10)
                .putLong(ZUID + "_launch_sync_start_time", System.currentTimeMillis())
                .putString(ZUID + "_launch_sync_refresh", "6.4.6-beta9").commit();
        getToken();
        assertEquals("Operator One", sdk.getCurrentUser().getDisplayName());

        app.getSharedPreferences("iam_oauth_prefs", Context.MODE_PRIVATE).edit()
                .putLong(ZUID + "_launch_sync_start_time", dayAgo).commit();
        getToken();
        assertEquals("Operator Renamed", sdk.getCurrentUser().getDisplayName());
        assertEquals(0, app.getSharedPreferences("iam_oauth_prefs", Context.MODE_PRIVATE).getInt(ZUID, -1));
    }

    @Test
    public void launchSyncWaitsADay() throws Exception {
        signIn();
        operator.displayName = "Operator Renamed";
        // Right after sign-in the daily sync is not due, so the renamed profile is not read.
        getToken();
        assertEquals("Operator One", sdk.getCurrentUser().getDisplayName());
    }

    @Test
    public void rejectedClientSecretRemovesThatUserAndKeepsTheCurrentOne() throws Exception {
        server.setAccessTokenLifetime(300);
        signIn();
        server.addUser("1002", "second@vendor.example", "Operator Two", "us", SCOPES);
        Result second = new Result();
        sdk.presentAccountChooser(activity(), second);
        // The login_hint signs in the second account, which then becomes current.
        redirect(signInPage(openedPage() + "&login_hint=second@vendor.example"));
        await(second::done);
        assertEquals("1002", sdk.getCurrentUser().getZuid());
        // Taken before the refusal, since afterwards getUser(ZUID) returns null.
        UserData first = ((IAMOAuth2SDKImpl) sdk).getUser(ZUID);
        // The first user's refresh is refused for its client secret; the second user stays current.
        server.refuseRefresh(ZUID, "invalid_client_secret");
        Thread.sleep(400);
        IAMToken token = (IAMToken) kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> sdk.getToken(first, continuation));
        // Any non-OK status passes; what matters is that the first user's record is gone.
        assertNotEquals(IAMErrorCodes.OK, token.getStatus());
        assertNull(((IAMOAuth2SDKImpl) sdk).getUser(ZUID));
        assertEquals("1002", sdk.getCurrentUser().getZuid());
    }
}
