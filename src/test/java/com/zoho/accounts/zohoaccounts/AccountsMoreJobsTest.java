/*
 * Each test signs in or starts from a fresh library, drives one library flow against the local
 * accounts server the base class starts, and then checks both the Result callback and the server's
 * own records. Asynchronous outcomes are waited out with await, which idles the main looper
 * between polls; Custom Tab flows are followed by reading the started activity's URL and handing
 * the server's redirect back to the library.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Handshake activation, the accounts server's in-app notices, closing the account and Google native
 * sign-in, each through the library's own flow against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AccountsMoreJobsTest extends AccountsTestBase {

    /**
     * An AppCompatActivity host supplies the support fragment manager the dialog and notice view
     * need; its theme is set before setup creates it.
     */
    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AccountsActivityTheme);
        return controller.setup().get();
    }

    /** Waits for the library to open its Custom Tab page and returns the page. */
    private String awaitOpenedPage() throws InterruptedException {
        // Polls until an activity start is queued; openedPage then consumes it and checks it is
        // the Custom Tab host.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return openedPage();
    }

    private Result activate(String handshakeId) throws Exception {
        Result result = new Result();
        // The same Result is installed as the implementation's static token callback before the
        // header-handler request starts, and the test waits on it.
        IAMOAuth2SDKImpl.Companion.setTokenCallback(result);
        IAMOAuth2SDKImpl impl = IAMOAuth2SDKImpl.getInstance(app);
        sdk.getToken(new HeaderTokenCallback(new ActivateTokenHeaderHandler(handshakeId, impl, "fcm-token-1")));
        await(result::done);
        return result;
    }

    @Test
    public void handshakeActivationHandsTheActivationToken() throws Exception {
        signIn();
        String handshake = server.startHandshake(ZUID);
        Result result = activate(handshake);
        assertNull(result.error);
        assertFalse(result.token.getToken().isEmpty());
        // a handshake is activated once
        assertEquals(IAMErrorCodes.general_error, activate(handshake).error);
    }

    @Test
    public void noticeIsFetchedCachedShownAndAnswered() throws Exception {
        signIn();
        UserData user = sdk.getCurrentUser();
        server.addNotice(ZUID, "promo-7", "<p>New plans</p><a href=\"https://vendor.example/plans\">See plans</a>", 60000);
        AppCompatActivity activity = host();
        MicsHandler notices = MicsHandler.getInstance(app);
        Result result = new Result();
        notices.fetchAndStoreData(activity, "en", user, result);
        // Waits on the stored payload rather than on result, because a fetch that finds a notice
        // does not complete the callback, as the later assertFalse(result.done()) confirms.
        await(() -> !notices.getPayLoadFromDB(user).isEmpty());
        // checkForPayLoadExpiry reads true while a payload is stored and false once showing has
        // cleared it.
        assertTrue(notices.checkForPayLoadExpiry(user));

        WebView view = new WebView(activity);
        List<String> pressed = new ArrayList<>();
        // Showing loads the HTML into the given WebView and empties the stored payload, so a
        // notice is shown once.
        notices.showStoredData(activity, user, notices.getPayLoadFromDB(user), result, view, pressed::add);
        assertTrue(shadowOf(view).getLastLoadDataWithBaseURL().data.contains("See plans"));
        assertEquals("", notices.getPayLoadFromDB(user));
        assertFalse(notices.checkForPayLoadExpiry(user));
        assertFalse(result.done());

        notices.sendFeedbackForNotification(app, "liked", "promo-7", user);
        // Feedback is sent off the test thread; the server records it as zuid:noticeId:feedback.
        await(() -> !server.noticeFeedback().isEmpty());
        assertEquals(ZUID + ":promo-7:liked", server.noticeFeedback().get(0));
    }

    @Test
    public void noPendingNoticeIsReported() throws Exception {
        signIn();
        Result result = new Result();
        MicsHandler.getInstance(app).fetchAndStoreData(host(), "en", sdk.getCurrentUser(), result);
        await(result::done);
        // With nothing queued on the server, the fetch completes the callback with
        // no_pending_notification.
        assertEquals(IAMErrorCodes.no_pending_notification, result.error);
    }

    @Test
    public void closingTheAccountRemovesTheUser() throws Exception {
        signIn();
        AppCompatActivity activity = host();
        Result result = new Result();
        CloseAccountDialogFragment dialog = CloseAccountDialogFragment.Companion.getInstance(sdk.getCurrentUser(), result);
        dialog.show(activity.getSupportFragmentManager(), "close_account");
        // Idling lets the dialog's view be created before its close button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.close).performClick();
        await(result::done);
        // A successful close is reported as the close_account code, and the user is gone both
        // locally and on the server, refresh token included.
        assertEquals(IAMErrorCodes.close_account, result.error);
        assertFalse(sdk.isUserSignedIn());
        assertFalse(server.hasUser(ZUID));
        assertFalse(server.hasRefreshTokenFor(ZUID));
    }

    @Test
    public void closingWithoutNetworkKeepsTheAccount() throws Exception {
        signIn();
        // Stopping the server first makes the close request fail, so NETWORK_ERROR is reported and
        // the user stays signed in.
        server.stop();
        Result result = new Result();
        CloseAccountDialogFragment dialog = CloseAccountDialogFragment.Companion.getInstance(sdk.getCurrentUser(), result);
        dialog.show(host().getSupportFragmentManager(), "close_account");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.requireView().findViewById(R.id.close).performClick();
        await(result::done);
        assertEquals(IAMErrorCodes.NETWORK_ERROR, result.error);
        assertTrue(sdk.isUserSignedIn());
    }

    /**
     * No Google account on the device: this device has no framework credential service (Android 14's),
     * so the credential manager asks the Play services provider, whose stand-in has no account to give.
     */
    @Test
    public void googleNativeSignInWithNoGoogleAccountGoesOnOnTheSignInPage() throws Exception {
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.CREDENTIAL_SERVICE);
        Result result = new Result();
        sdk.presentGoogleNativeSignIn(activity(), "google-client-id", result);
        // The opened page carries provider=GOOGLE, and following its redirect completes sign-in as
        // the registered user.
        String page = awaitOpenedPage();
        assertEquals("GOOGLE", Uri.parse(page).getQueryParameter("provider"));
        redirect(signInPage(page));
        await(result::done);
        assertNotNull("sign-in failed: " + result.error, result.token);
        assertEquals(ZUID, sdk.getCurrentUser().getZuid());
    }

    @Test
    public void googleAuthCodeIsExchangedAndSignsIn() throws Exception {
        Result result = new Result();
        // The server issues a code tied to the user; exchanging it opens the sign-in page, whose
        // redirect signs that user in.
        AccountsHandler.getInstance(app).getAuthTokenForGoogleNative(activity(), result, server.addGoogleAuthCode(ZUID));
        redirect(signInPage(awaitOpenedPage()));
        await(result::done);
        assertNotNull("sign-in failed: " + result.error, result.token);
        assertEquals(ZUID, sdk.getCurrentUser().getZuid());
    }

    @Test
    public void unknownGoogleAuthCodeIsRefused() throws Exception {
        Result result = new Result();
        AccountsHandler.getInstance(app).getAuthTokenForGoogleNative(activity(), result, "not-a-code");
        await(result::done);
        // A code the server never issued ends in general_error and leaves nobody signed in.
        assertEquals(IAMErrorCodes.general_error, result.error);
        assertFalse(sdk.isUserSignedIn());
    }
}
