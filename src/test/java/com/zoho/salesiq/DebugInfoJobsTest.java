package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ForegroundServiceStartNotAllowedException;

import com.zoho.salesiq.stubs.DebugInfoEndpoints;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's own debug-info reports (logdebuginfo) against the stand-ins: a crash in a signed-in app, a failed sign-in. */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoJobsTest {
    /** The handler the process had before the app started (the platform's), which the app's handler hands on to. */
    private static final List<Throwable> previousHandler = new CopyOnWriteArrayList<>();
    private static Thread.UncaughtExceptionHandler saved;

    private SignedInApp app;
    private final DebugInfoEndpoints debugInfo = new DebugInfoEndpoints();

    @BeforeClass
    public static void platformHandler() {
        saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> previousHandler.add(e));
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    @Before
    public void startServers() throws Exception {
        unnamed.PexConnectionManager.instance = null;
        app = new SignedInApp();
        app.appServer.add(debugInfo);
    }

    @After
    public void stopServers() throws Exception {
        app.close();
    }

    private static void throwUncaught(RuntimeException e) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw e;
        });
        thread.start();
        thread.join();
    }

    /**
     * A foreground service refused its start and nothing caught it: the app's handler reports it to the portal's
     * logdebuginfo and takes it; any other uncaught exception goes on to the previous handler, unreported.
     */
    @Test
    public void uncaughtForegroundStartFailureIsReported() throws Exception {
        app.signIn().launch();
        RuntimeException other = new IllegalStateException("other failure");
        throwUncaught(other);
        throwUncaught(new ForegroundServiceStartNotAllowedException("start not allowed"));
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("start not allowed")));

        DebugInfoEndpoints.Report report = debugInfo.reports.stream().filter(r -> r.subject.contains("start not allowed")).findFirst().get();
        assertEquals("/" + SignedInApp.SCREEN + "/logdebuginfo.api", report.path);
        assertTrue(report.logOnly);
        assertTrue(report.subject, report.subject.startsWith("{\"type\" : \"uncaughtException\", \"message\": \"start_foreground_exception\", \"file\": \"SalesIQUncaughtExceptionHandler\", \"notification_info\" : "));
        assertTrue(report.subject, report.subject.contains("ForegroundServiceStartNotAllowedException: start not allowed"));
        assertFalse(debugInfo.reports.stream().anyMatch(r -> r.subject.contains("other failure")));
        assertTrue(previousHandler.toString(), previousHandler.contains(other));
        assertFalse(previousHandler.toString(), previousHandler.stream().anyMatch(e -> e instanceof ForegroundServiceStartNotAllowedException));
    }

    /**
     * A new chat's notification was shown (the push as Firebase hands it over, the app in the background), then a
     * foreground service refused its start: the crash report carries that notification's info.
     */
    @Test
    public void crashReportCarriesTheLastNotificationsInfo() throws Exception {
        app.signIn();
        app.toBackground();
        android.os.Bundle data = new android.os.Bundle();
        data.putString("addInfo", new org.json.JSONObject().put("module", "newchat").put("soid", unnamed.AppUtils.getDefaultSoid())
                .put("cuid", 5001L).put("name", "Ann").put("question", "Do you ship abroad?").put("status", 2).toString());
        org.robolectric.Robolectric.buildService(com.zoho.salesiq.gcm.SalesIQFirebaseMessagingService.class).create().get()
                .onMessageReceived(new com.google.firebase.messaging.RemoteMessage(data));
        throwUncaught(new ForegroundServiceStartNotAllowedException("start not allowed"));
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("start not allowed")));

        String subject = debugInfo.reports.stream().filter(r -> r.subject.contains("start not allowed")).findFirst().get().subject;
        assertTrue(subject, subject.contains("visitor_id=5001") && subject.contains("is_from=Firebase"));
    }

    /** The token exchange after the sign-in page is refused: the sign-in screen reports it, with no token, to logdebuginfo.sas. */
    @Test
    public void failedSignInIsReported() throws Exception {
        MainActivity main = app.launch();
        main.findViewById(R.id.loginButton).performClick();
        // A code the accounts server did not give (or gave already): the exchange answers invalid_code.
        app.redirect(SignedInApp.signInPage(app.openedPage()).replaceFirst("code=[^&]+", "code=unknown"));
        // Other token reports (none signed in yet) may come first: the sign-in screen's is the one with oauth_login_error.
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("oauth_login_error")));

        DebugInfoEndpoints.Report report = debugInfo.reports.stream().filter(r -> r.subject.contains("oauth_login_error")).findFirst().get();
        assertEquals("/logdebuginfo.sas", report.path);
        assertTrue(report.logOnly);
        assertFalse(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
    }

    /**
     * The access token has expired and its refresh is refused: the real-time connection drops and its reconnect reports
     * the failed token fetch (for its required headers), with no token, to logdebuginfo.sas.
     */
    @Test
    public void refusedTokenOnReconnectIsReported() throws Exception {
        long lifetime = 8000;
        app.accounts.setAccessTokenLifetime(lifetime);
        app.signIn().launch();
        SignedInApp.await(() -> app.wms.openCount() > 0);
        app.accounts.refuseRefresh(SignedInApp.ZUID, "refresh_token_limit_reached");
        Thread.sleep(lifetime);

        app.wms.dropAll();
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("oauth_get_required_header_tokens_error")),
                () -> "reports: " + debugInfo.reports.stream().map(r -> r.path + " " + r.subject).collect(java.util.stream.Collectors.toList()));
        DebugInfoEndpoints.Report report = debugInfo.reports.stream()
                .filter(r -> r.subject.contains("oauth_get_required_header_tokens_error")).findFirst().get();
        assertEquals("/logdebuginfo.sas", report.path);
        assertTrue(report.subject, report.subject.contains("\"email\":\"" + SignedInApp.EMAIL + "\""));
        assertTrue(report.subject, report.subject.contains("Too many refresh tokens for this client"));
    }
}
