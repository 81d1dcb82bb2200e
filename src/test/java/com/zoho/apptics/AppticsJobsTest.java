/*
 * Exercises the analytics library end to end under Robolectric: each test makes the calls an app
 * would (recording exceptions, events, screens, consent choices, push tokens, feedback, update and
 * rating prompts), then runs a sync or flush and checks both what the stub HTTP server received
 * and which rows remain in the library's database. Before each test, `start` brings the server and
 * library up and marks the device online. The helpers `await`, `count` and `waitFor` bridge the
 * library's suspend calls, its off-main-thread database and its asynchronous writes. The server
 * and the library's core graph are shared by every test in the JVM, so assertions compare against
 * counts taken at the start of a test, never against absolute totals.
 */
package com.zoho.apptics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.BatteryManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.zoho.apptics.analytics.AppticsAnalytics;
import com.zoho.apptics.appupdates.AppticsInAppUpdates;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import java.time.Duration;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import com.zoho.apptics.analytics.AppticsEvents;
import com.zoho.apptics.analytics.AppticsApiTrackingInterceptor;
import com.zoho.apptics.analytics.TrackAPIWith;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import com.zoho.apptics.analytics.AppticsScreenTracker;
import com.zoho.apptics.common.Apptics;
import com.zoho.apptics.common.AppticsSettings;
import com.zoho.apptics.common.AppticsTrackingState;
import com.zoho.apptics.common.AppticsUser;
import com.zoho.apptics.logger.AppticsLogger;
import com.zoho.apptics.core.di.AppticsCoreGraph;
import com.zoho.apptics.crash.AppticsNonFatals;
import com.zoho.apptics.crash.AppticsCrashTracker;
import com.zoho.apptics.crash.AppticsCrashGraph;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import java.io.ByteArrayInputStream;
import org.robolectric.shadows.ShadowActivityManager;
import com.zoho.apptics.remoteconfig.AppticsRemoteConfig;
import com.zoho.apptics.core.migration.AppticsMigrationImpl;
import com.zoho.apptics.pns.PNStatus;
import com.zoho.apptics.stub.AppticsStubServer;
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity;
import com.zoho.apptics.ui.AppticsWidget;
import com.zoho.apptics.feedback.AppticsFeedback;
import com.zoho.apptics.feedback.AppticsLogs;
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity;
import android.util.Log;
import android.widget.EditText;
import androidx.work.WorkQuery;
import androidx.work.impl.model.WorkSpec;
import org.robolectric.fakes.RoboMenuItem;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import com.zoho.apptics.core.StatsSyncWorker;
import androidx.work.WorkManagerInitializer;

import java.io.File;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The analytics library's jobs, run from the calls the app makes, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
// The library on its own: the app's Application would start it before these settings point it at the stand-in.
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AppticsJobsTest {

    /**
     * Created by the first test only and never reset. Its record of received requests therefore
     * keeps growing across tests, which is why tests snapshot a `before` count and inspect the
     * newest entries or filter by text unique to the test.
     */
    private static AppticsStubServer server;
    /**
     * One worker thread runs every blocking suspend call (`await`) and every database read
     * (`count`), away from the JUnit thread that Robolectric treats as the main thread. Because
     * there is only one thread, a `count` queued while a sync is running waits for that sync to
     * finish. A call that waits on the main looper while the JUnit thread is itself blocked in
     * `get()` cannot finish.
     */
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    /**
     * Runs before every test. Only the first run configures the server and starts the library, but
     * the network and WorkManager steps repeat because Robolectric hands each test a fresh
     * Application.
     */
    @Before
    public void start() throws Exception {
        // The properties are set before `Apptics.init` further down, which also runs only once, so
        // they are in place when the library is first started.
        if (server == null) {
            server = new AppticsStubServer();
            // A new 2048-bit RSA pair is generated per JVM. Only its public half, in the key's
            // standard encoded form, is passed on as Base64; the private half is dropped.
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            rsa.initialize(2048);
            System.setProperty("apptics.base_url", server.baseUrl());
            System.setProperty("apptics.rsa_key", Base64.getEncoder().encodeToString(rsa.generateKeyPair().getPublic().getEncoded()));
            System.setProperty("apptics.zak", "test-zak-0123456789abcdef0123456789abcdef");
            System.setProperty("apptics.map_id", "map1");
            System.setProperty("apptics.apid", "apid1");
            System.setProperty("apptics.aaid", "aaid1");
            // `portal1` and `project1` reappear in the request path asserted by the non-fatal
            // test, so changing them here means changing that expected path too.
            System.setProperty("apptics.portal_id", "portal1");
            System.setProperty("apptics.project_id", "project1");
            System.setProperty("apptics.app_version_id", "ver1");
            System.setProperty("apptics.app_release_version_id", "rel1");
        }
        // The device is online (Robolectric starts with no active network).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Applies to this test's Application only. The library may hold a different one, which is
        // handled below.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // What androidx.startup's WorkManagerInitializer does for an app that gives no WorkManager configuration.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer.class);
        // The core graph is a process-wide singleton. The first test's Application becomes the
        // library's context, and later tests reuse that library instead of starting it again.
        if (!AppticsCoreGraph.INSTANCE.isInitialized()) {
            Apptics.INSTANCE.init((Application) RuntimeEnvironment.getApplication());
        }
        // The library checks the network through the Application it was started with.
        ConnectivityManager started = (ConnectivityManager) AppticsCoreGraph.INSTANCE.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // After the first test, `getAppContext()` is no longer the current test's Application. Its
        // connectivity service has to be marked online as well, or the library would see no
        // network and skip its sends.
        Shadows.shadowOf(started).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs a suspend call of the library to its end, as its workers do. */
    @SuppressWarnings("unchecked")
    private static <T> T await(kotlin.jvm.functions.Function1<kotlin.coroutines.Continuation<? super T>, Object> call) throws Exception {
        // `runBlocking` starts a coroutine and the lambda forwards that coroutine's continuation
        // to the Kotlin suspend function. The function then either returns its value directly or
        // suspends, and `runBlocking` waits until it resumes. Exceptions thrown by the call reach
        // the test wrapped in an `ExecutionException` from `get()`.
        Callable<Object> run = () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<? super T>) continuation));
        // This waits with no timeout, so a suspend call that never resumes hangs the test rather
        // than failing it.
        return (T) background.submit(run).get();
    }

    /** One number from the library's database, read off the main thread as Room requires. */
    private static int count(String sql, Object... args) throws Exception {
        // Reads the first column of the first row. Every query in this class is a `SELECT
        // COUNT(*)`, which yields exactly one row even for an empty table, so ignoring the result
        // of `moveToFirst` is sound only for such queries. The `args` are bound to the `?`
        // placeholders.
        Callable<Integer> q = () -> {
            try (Cursor c = AppticsCoreGraph.INSTANCE.getAppticsDB().getInstance().query(sql, args)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        };
        // Shares the single worker thread with `await`, so this read only starts after any sync
        // already submitted has finished.
        return background.submit(q).get();
    }

    /**
     * Joins the request paths that `server.received` returns for this filter, separated by spaces.
     * Tests pass the result as an assertion message so that a failure shows which requests the
     * server saw.
     */
    private static String paths() {
        StringBuilder sb = new StringBuilder();
        for (AppticsStubServer.Received r : server.received("")) sb.append(r.path).append(' ');
        return sb.toString();
    }

    /**
     * Polls every 50 ms for up to 60 s of wall-clock time. The condition runs on the calling
     * thread and is always evaluated at least once. An exception it throws ends the wait at once
     * instead of counting as a false result.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /**
     * The full non-fatal path: a recorded exception becomes a row in `NonFatalStats`, one sync
     * posts it gzipped to the exception endpoint, and the row is removed once the server accepts
     * it.
     */
    @Test
    public void nonFatalIsStoredThenSentOnSync() throws Exception {
        // The single device row appears once `init` has registered the device. Until then nothing
        // can be sent, so most tests start with this wait.
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // Non-fatals are only recorded while crash tracking is on; the PII part of the state plays
        // no role in this test.
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/nonfatal").size();

        // The `JSONObject` travels with the exception as extra context, which is why its value
        // `chats` is looked for in the payload below.
        AppticsNonFatals.INSTANCE.recordException(new IllegalStateException("boom"), new JSONObject().put("screen", "chats"));
        // The exception is stored asynchronously, so the row count is polled rather than read
        // right away.
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 1);

        // Only the sync's completion is checked here, not its Boolean outcome. The effects are
        // judged by the server's record and the table below.
        Boolean synced = await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        assertNotNull(synced);

        List<AppticsStubServer.Received> sent = server.received("/exception/nonfatal");
        // Exactly one new send proves the sync neither skipped the row nor posted it twice.
        assertEquals(paths(), before + 1, sent.size());
        AppticsStubServer.Received last = sent.get(sent.size() - 1);
        // The path is built from the `apptics.portal_id` and `apptics.project_id` properties set
        // in `start`.
        assertEquals("/hsdk/v1/portal1/project1/exception/nonfatal", last.path);
        String payload = AppticsStubServer.gzippedPayload(last.body);
        assertTrue(payload, payload.contains("boom"));
        assertTrue(payload, payload.contains("chats"));
        // An accepted send removes the row; the refused-send test below shows the opposite case,
        // where the row is kept.
        assertEquals(0, count("SELECT COUNT(*) FROM NonFatalStats"));
        // At least one device registration must exist, made by this test's setup or by an earlier
        // test.
        assertTrue(server.received("/device/add").size() >= 1);
    }

    @Test
    public void initRegistersDeviceAndKeepsItsBearerToken() throws Exception {
        // Waits for the registration that `init` starts, then syncs so that the token request has
        // been made.
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        assertTrue(paths(), server.received("/app/bearertoken").size() >= 1);
        // `LIKE 'dev%'` and `LIKE 'anon%'` only match ids that begin with these prefixes, so a
        // null or differently shaped id fails the count.
        assertEquals(1, count("SELECT COUNT(*) FROM AppticsDeviceInfo WHERE deviceId LIKE 'dev%' AND anonymousId LIKE 'anon%'"));
        // `<> ''` excludes a stored empty token, so this proves a non-empty bearer token was kept.
        assertTrue(count("SELECT COUNT(*) FROM AppticsJwtInfo WHERE authToken <> ''") >= 1);
    }

    @Test
    public void consentWithUserIdThenUserIsRegistered() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        // Switching to the state with PII must be reported by the next sync as a consent update.
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII);
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII, AppticsSettings.INSTANCE.getTrackingStatus());
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        List<AppticsStubServer.Received> consent = server.received("/device/updateconsent");
        assertTrue(paths(), consent.size() >= 1);
        // The newest consent request carries `devicestatus=1` for the with-PII state; this is the
        // only state whose value the test pins.
        assertEquals("1", consent.get(consent.size() - 1).param("devicestatus"));

        // Registering a user is asynchronous. The stored row needs `isCurrent = 1` and an id
        // matching the `user%` prefix before the register request is checked.
        AppticsUser.INSTANCE.setUser("agent@example.com", null);
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsUserInfo WHERE isCurrent = 1 AND appticsUserId LIKE 'user%'") == 1);
        assertTrue(paths(), server.received("/user/register").size() >= 1);
        assertEquals("agent@example.com", AppticsUser.INSTANCE.getCurrentUser());
    }

    @Test
    public void remoteLogIsQueuedThenSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // The logger is switched on first; without `enable`, the `e` call below would not be
        // expected to queue anything.
        AppticsLogger.enable();
        assertTrue(AppticsLogger.isEnabled());
        AppticsLogger.INSTANCE.e("ChatSync", "socket closed", new IllegalStateException("pipe broken"));

        // The log is stored on the library's IO dispatcher: syncs are repeated until one sends it.
        waitFor(() -> {
            // Each poll runs a full sync on the worker thread. A sync that runs before the log is
            // stored sends nothing, and the next poll tries again, up to `waitFor`'s 60 s.
            await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
            return !server.received("/log/add").isEmpty();
        });

        List<AppticsStubServer.Received> logs = server.received("/log/add");
        assertTrue(paths(), logs.size() >= 1);
        // Takes the newest batch, which holds this test's log if it went out in the last sync.
        String payload = AppticsStubServer.gzippedPayload(logs.get(logs.size() - 1).body);
        assertTrue(payload, payload.contains("socket closed"));
        // The throwable's stack trace goes with the message.
        assertTrue(payload, payload.contains("IllegalStateException: pipe broken"));
    }

    @Test
    public void nonFatalRefusedByServerIsKeptAndCounted() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // An initial sync before recording leaves only this test's exception pending when the
        // failure is queued.
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/nonfatal").size();

        AppticsNonFatals.INSTANCE.recordException(new IllegalArgumentException("refused"), null);
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 1);
        // Queued after the row exists, so the refusal applies to the very next non-fatal send,
        // which is this one.
        server.failNext("/exception/nonfatal", "INVALID_DATA");
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        // The refused send still reached the server, so its count grows by one.
        assertEquals(before + 1, server.received("/exception/nonfatal").size());
        // Exactly one row is kept, and its `syncFailedCounter` has gone from 0 to 1 because of the
        // refusal.
        assertEquals(1, count("SELECT COUNT(*) FROM NonFatalStats WHERE syncFailedCounter = 1"));

        // No failure is queued now, so this sync is accepted and the kept row is removed.
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        assertEquals(0, count("SELECT COUNT(*) FROM NonFatalStats"));
    }

    /** Job 15: a call refused for an expired session gets a fresh token from the server and is sent again with it. */
    @Test
    public void callWithAnExpiredSessionIsSentAgainWithAFreshToken() throws Exception {
        // The helper returns the Authorization headers of the sends whose payload holds "session
        // over", oldest first.
        List<String> sent = nonFatalSentAfterAnExpiredSession("session over", null);

        // Two sends: the refused one and the resend after the refresh.
        assertEquals(paths(), 2, sent.size());
        // The resend must carry a different header than the refused send, which proves a fresh
        // token was fetched.
        assertFalse(sent.get(1), sent.get(1).equals(sent.get(0)));
        // Strips the 7-character `Bearer ` prefix from the resend's header and requires that exact
        // token to be stored, so the refreshed token replaced the stored one.
        assertEquals(1, count("SELECT COUNT(*) FROM AppticsJwtInfo WHERE authToken = ?", sent.get(1).substring("Bearer ".length())));
        assertEquals(0, count("SELECT COUNT(*) FROM NonFatalStats"));
    }

    /** The token's refresh refused as INVALID_TOKEN is asked once more (TokenRefresher), and the call still goes out. */
    @Test
    public void refreshRefusedAsAnInvalidTokenIsAskedAgain() throws Exception {
        // Here the token endpoint also refuses once with `INVALID_TOKEN`, so the refresh itself
        // has to be repeated before the resend.
        List<String> sent = nonFatalSentAfterAnExpiredSession("refresh refused", "INVALID_TOKEN");

        assertEquals(paths(), 2, sent.size());
        assertFalse(sent.get(1), sent.get(1).equals(sent.get(0)));
        // Sent (N), refresh refused and asked again (T T), sent again.
        StringBuilder order = new StringBuilder();
        // Walks every request in the order received and writes `T` for a token request and `N` for
        // a non-fatal send, ignoring all other paths.
        for (AppticsStubServer.Received r : server.received("")) {
            if (r.path.endsWith("/app/bearertoken")) order.append('T');
            if (r.path.endsWith("/exception/nonfatal")) order.append('N');
        }
        // Only the tail is checked because earlier tests and this test's first sync left their own
        // `T` and `N` entries before it. `NTTN` is: the refused send, the refused refresh, the
        // refresh asked again, and the resend.
        assertTrue(order.toString(), order.toString().endsWith("NTTN"));
        assertEquals(0, count("SELECT COUNT(*) FROM NonFatalStats"));
    }

    /**
     * Records a non-fatal and syncs it with its first send refused as SESSION_TOKEN_EXPIRED (and the token's refresh
     * refused with refreshError, if given); the tokens its sends carried.
     */
    private static List<String> nonFatalSentAfterAnExpiredSession(String text, String refreshError) throws Exception {
        // Shared by both session-expiry tests. The first sync runs before the exception is
        // recorded and before any failure is queued, so everything it sends is answered normally.
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsNonFatals.INSTANCE.recordException(new IllegalStateException(text), null);
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 1);
        // The next non-fatal send is answered with `SESSION_TOKEN_EXPIRED`, which makes the
        // library refresh its token and retry.
        server.failNext("/exception/nonfatal", "SESSION_TOKEN_EXPIRED");
        // Only when `refreshError` is non-null is the next token request also refused. With null,
        // the refresh succeeds on its first try.
        if (refreshError != null) server.failNext("/app/bearertoken", refreshError);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        // The sends are filtered by this call's text because the server's record also holds other
        // tests' non-fatals.
        return nonFatalTokens(text);
    }

    /** The Authorization headers of the non-fatal sends whose payload holds the text, oldest first. */
    private static List<String> nonFatalTokens(String text) throws Exception {
        List<String> out = new java.util.ArrayList<>();
        // Decompresses each non-fatal body and keeps the header of those whose payload mentions
        // the text, in the order the server recorded them.
        for (AppticsStubServer.Received r : server.received("/exception/nonfatal")) {
            if (AppticsStubServer.gzippedPayload(r.body).contains(text)) out.add(r.headers.get("authorization"));
        }
        return out;
    }

    /** A remote config of one param whose condition on a custom value turns it on; the rest stays off. */
    private static String remoteConfig(String param) throws Exception {
        // As the server lays it out: criterias and a criterion's values are JSON held in strings.
        JSONObject criterion = new JSONObject().put("key", "salesiq_org_id").put("value", new JSONArray().put("42").toString());
        // Condition 7 applies to the named param. Its single criterion requires the custom value
        // `salesiq_org_id` to be `42`, and that criterion, like its list of values, is serialised
        // as a JSON string.
        JSONObject condition = new JSONObject().put("conditionid", 7).put("conditionname", "beta org").put("appliesto", param)
                .put("criterias", new JSONArray().put(criterion).toString());
        // The parameter defaults to `off`, and its only override points at condition id 7 with the
        // value `on`. The shared id 7 is what links this override to the condition built above.
        JSONObject parameter = new JSONObject().put("paramid", 3).put("paramname", param).put("defaultvalue", "off")
                .put("conditions", new JSONArray().put(new JSONObject().put("conditionid", 7).put("value", "on")));
        // Top level of the `getupdates` module payload: the list of all conditions and the list of
        // all parameters.
        return new JSONObject().put("allconditions", new JSONArray().put(condition))
                .put("allparameters", new JSONArray().put(parameter)).toString();
    }

    /** Runs fetchValues as the app does (cold fetch) and waits on the main looper for its callback. */
    private static HashMap<String, String> fetch(HashMap<String, String> defaults) throws Exception {
        // The result is set on the main thread by the callback and read back on the JUnit thread,
        // hence the `AtomicReference`.
        AtomicReference<HashMap<String, String>> got = new AtomicReference<>();
        // The lambda returns null because Kotlin's callback type expects `Unit`. The `false`
        // argument selects the cold fetch.
        AppticsRemoteConfig.INSTANCE.fetchValues(defaults, values -> {
            got.set(values);
            return null;
        }, false);
        // The callback is delivered through the main looper, which only runs while it is idled
        // here. Without `idleMainLooper` the value would never arrive and the wait would time out
        // after 60 s.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return got.get() != null;
        });
        return got.get();
    }

    @Test
    public void remoteConfigGivesTheServersValueForTheCondition() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // The server's `remoteconfig` module will answer with the one-param config for
        // `new_inbox`.
        server.setModuleUpdate("remoteconfig", remoteConfig("new_inbox"));
        // Supplies the custom value that the condition's criterion tests for, so condition 7
        // matches.
        AppticsRemoteConfig.INSTANCE.setCustomConditionValue("salesiq_org_id", "42");
        HashMap<String, String> defaults = new HashMap<>();
        defaults.put("new_inbox", "unset");
        // `ring_duration` is absent from the server's config, so it is expected to keep its
        // default.
        defaults.put("ring_duration", "-1");

        HashMap<String, String> values = fetch(defaults);

        // `on` comes from the matched condition: the server's default `off` and the caller's
        // `unset` are both overridden.
        assertEquals("on", values.get("new_inbox"));
        assertEquals("-1", values.get("ring_duration"));
        assertTrue(paths(), server.received("/getupdates").size() >= 1);
    }

    @Test
    public void remoteConfigRefusedByServerGivesTheDefaults() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        server.setModuleUpdate("remoteconfig", remoteConfig("call_button"));
        AppticsRemoteConfig.INSTANCE.setCustomConditionValue("salesiq_org_id", "42");
        int before = server.received("/getupdates").size();
        // The next `getupdates` answer is an error, so nothing from the server may reach the
        // values.
        server.failNext("/getupdates", "INVALID_DATA");
        HashMap<String, String> defaults = new HashMap<>();
        defaults.put("call_button", "unset");

        HashMap<String, String> values = fetch(defaults);

        // The request must have been made (count above the snapshot); it was refused, not skipped.
        assertTrue(paths(), server.received("/getupdates").size() > before);
        // With the fetch refused, the caller's default `unset` is returned unchanged.
        assertEquals("unset", values.get("call_button"));
    }

    /** The payloads of every engagement batch the server got so far. */
    private static String engagementPayloads() throws Exception {
        // Decompresses every engagement batch the server holds, including batches from earlier
        // tests, one per line. Checks on the result must therefore look for text unique to the
        // current test, or cut off what was there before.
        StringBuilder sb = new StringBuilder();
        for (AppticsStubServer.Received r : server.received("/engagement/add")) {
            sb.append(AppticsStubServer.gzippedPayload(r.body)).append('\n');
        }
        return sb.toString();
    }

    /** Flushes as Apptics.flush does (memory to database, then a sync) until the server has the text. */
    private static void flushUntilSent(String text) throws Exception {
        // Flushes, waits 100 ms, and repeats for up to 60 s. On timeout the message shows every
        // request path and every payload.
        long end = System.currentTimeMillis() + 60000;
        while (!engagementPayloads().contains(text)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(paths() + engagementPayloads());
            // A flush can run before an asynchronously stored item is in the database, which is
            // why a single flush is not enough.
            await(c -> Apptics.INSTANCE.flush(c));
            Thread.sleep(100);
        }
    }

    @Test
    public void customEventIsStoredThenSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);

        // The event name, its group and a custom property are recorded. The group `chats` is
        // checked in the payload below.
        AppticsEvents.INSTANCE.addEvent("chat_accepted", "chats", new JSONObject().put("custom_string", "visitor"));

        flushUntilSent("chat_accepted");
        assertTrue(engagementPayloads().contains("chats"));
        // Once the batch is sent, no engagement rows remain stored.
        assertEquals(0, count("SELECT COUNT(*) FROM EngagementStats"));
    }

    @Test
    public void appsCustomLogIsSentAsAnEvent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        HashMap<String, String> params = new HashMap<>();
        params.put("custom_string", "operator");

        // The app's own logging helper is called with an event name, group and params. The test
        // passes once that name appears in an engagement batch sent by the analytics library.
        ZAnalyticsUtil.setCustomLog("chat_transferred", "chats", params);

        flushUntilSent("chat_transferred");
    }

    @Test
    public void eventWithReservedOrInvalidNameIsDropped() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);

        // Three names expected to be dropped: one begins with `ap_`, one begins with a digit, one
        // uses hyphens. The third has no group.
        AppticsEvents.INSTANCE.addEvent("ap_launch", "chats");
        AppticsEvents.INSTANCE.addEvent("1st_reply", "chats");
        AppticsEvents.INSTANCE.addEvent("reply-sent-twice");
        // The valid event is added last. Once it shows up on the server, the earlier calls have
        // had their chance to be stored and sent.
        AppticsEvents.INSTANCE.addEvent("reply_sent", "chats");

        flushUntilSent("reply_sent");
        String sent = engagementPayloads();
        assertFalse(sent, sent.contains("ap_launch"));
        assertFalse(sent, sent.contains("1st_reply"));
        // Only the fragment `twice` is looked for, which covers the hyphenated name in whatever
        // form it would have been sent.
        assertFalse(sent, sent.contains("twice"));
    }

    @Test
    public void screenVisitIsStoredThenSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);

        // `inScreen` returns a start time that must be handed back to `outScreen` to close the
        // visit.
        long start = AppticsScreenTracker.INSTANCE.inScreen("VisitorsOnline");
        // A short pause gives the visit a non-zero duration.
        Thread.sleep(20);
        AppticsScreenTracker.INSTANCE.outScreen(start);

        flushUntilSent("VisitorsOnline");
    }

    /** An app API whose calls the analytics library tracks. */
    interface TrackedService {
        @TrackAPIWith(apiId = 4711L)
        @GET("visitors/online")
        Call<ResponseBody> onlineVisitors();
    }

    @Test
    public void trackedApiCallIsSentAsApiStats() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        // The library's interceptor sits in the OkHttp chain, so every call made through this
        // client passes through it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new AppticsApiTrackingInterceptor()).build();
        // Retrofit requires a base URL that ends in `/`, hence the appended slash; the relative
        // path `visitors/online` is resolved against it.
        TrackedService service = new Retrofit.Builder().baseUrl(server.baseUrl() + "/").client(client).build()
                .create(TrackedService.class);

        // The call really goes to the stub server, which answers 200, and the request is recorded
        // there.
        assertEquals(200, service.onlineVisitors().execute().code());

        // The API id appearing in an engagement batch shows the interceptor's record was stored
        // and flushed.
        flushUntilSent("4711");
        assertTrue(paths(), server.received("/visitors/online").size() >= 1);
    }

    @Test
    public void usageOffDropsEvents() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // Usage tracking is off (crash tracking only), so events must be neither stored nor sent.
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.ONLY_CRASH_TRACKING_WITHOUT_PII);

        AppticsEvents.INSTANCE.addEvent("call_missed", "calls");
        // The 300 ms pause lets any asynchronous store finish before the flush. The negative
        // checks below are only as strong as this wait.
        Thread.sleep(300);
        await(c -> Apptics.INSTANCE.flush(c));

        // `call_missed` is not used by any other test, so its absence in every batch means it was
        // never sent.
        assertFalse(engagementPayloads().contains("call_missed"));
        assertEquals(0, count("SELECT COUNT(*) FROM EngagementStats"));
    }

    @Test
    public void consentPopupChoiceIsSavedAndSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // A first sync leaves the device fully registered, so the later consent change is sent as
        // an update.
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        // Starting from no tracking at all, the popup's choice is the only thing that can change
        // the state.
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.NO_TRACKING);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before `setup()` because the library's dialog needs a Material theme on
        // its host.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        host.setup();
        AtomicBoolean completed = new AtomicBoolean();

        // `false` is passed for the popup's second argument. The callback returns null for
        // Kotlin's `Unit` and records that the popup reported completion.
        AppticsAnalytics.INSTANCE.showDefaultDeviceTrackingConsent(host.get(), false, () -> {
            completed.set(true);
            return null;
        });
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the neutral button of the dialog just shown; the assertion below shows it maps to
        // usage and crash tracking without PII.
        popup.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The click's handling is posted to the main looper and only runs when the looper is
        // idled.
        ShadowLooper.idleMainLooper();

        assertTrue(completed.get());
        assertEquals(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII, AppticsSettings.INSTANCE.getTrackingStatus());
        // Consent may be reported through either of two endpoints, so their sum is compared, and
        // any growth after the sync counts as the choice being sent.
        int before = server.received("/device/updateconsent").size() + server.received("/anondevice/update").size();
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        assertTrue(paths(), server.received("/device/updateconsent").size() + server.received("/anondevice/update").size() > before);
    }

    @Test
    public void settingsScreenSwitchChangesTheConsent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITH_PII);

        // The settings screen reads the current state as it is created, which is why the state is
        // set before `setup()`.
        AppticsAnalyticsSettingsActivity screen = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class).setup().get();
        SwitchCompat usage = screen.findViewById(com.zoho.apptics.core.R.id.share_stats_switch);
        assertTrue(usage.isChecked());
        // The usage switch's title must be visible too, not only the switch checked.
        assertEquals(View.VISIBLE, screen.findViewById(com.zoho.apptics.core.R.id.share_stats_title).getVisibility());

        // Turning usage off keeps crash tracking and PII as they were, giving crash-only with PII.
        usage.performClick();

        assertFalse(usage.isChecked());
        assertEquals(AppticsTrackingState.ONLY_CRASH_TRACKING_WITH_PII, AppticsSettings.INSTANCE.getTrackingStatus());
    }

    @Test
    public void settingsWidgetSwitchChangesTheConsent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        AppCompatActivity host = controller.setup().get();

        // The widget is built directly on a themed activity and shown as its whole content, so its
        // views can be looked up.
        AppticsWidget widget = new AppticsWidget(host);
        host.setContentView(widget);
        SwitchCompat crash = widget.findViewById(com.zoho.apptics.ui.R.id.crash_cb);
        assertTrue(crash.isChecked());

        // Turning crash tracking off keeps usage and the no-PII choice.
        crash.performClick();

        assertEquals(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII, AppticsSettings.INSTANCE.getTrackingStatus());
    }

    @Test
    public void crashIsStoredThenSentOnSync() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/crash").size();

        // An exception left uncaught on a new thread reaches the default uncaught-exception
        // handler, which is where the library records the crash.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("transcript parse failed");
        }, "transcript-loader");
        worker.start();
        // `join` only waits for the thread to die; the crash row is written afterwards, hence the
        // wait on the table.
        worker.join();
        waitFor(() -> count("SELECT COUNT(*) FROM CrashStats") == 1);

        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        List<AppticsStubServer.Received> sent = server.received("/exception/crash");
        // One new crash send for this test's single crash.
        assertEquals(paths(), before + 1, sent.size());
        String payload = AppticsStubServer.gzippedPayload(sent.get(sent.size() - 1).body);
        assertTrue(payload, payload.contains("transcript parse failed"));
        // An accepted crash is removed from `CrashStats`.
        assertEquals(0, count("SELECT COUNT(*) FROM CrashStats"));
    }

    @Test
    public void crashRefusedByServerIsResentAsItsSecondAttempt() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/crash").size();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("visitor feed closed");
        });
        worker.start();
        worker.join();
        waitFor(() -> count("SELECT COUNT(*) FROM CrashStats") == 1);
        // The next crash send is refused as invalid data.
        server.failNext("/exception/crash", "INVALID_DATA");
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        // After the refusal, the single row has `syncFailedCounter` 1 and `retryCount` 1, and the
        // time of the first attempt is stored.
        assertEquals(1, count("SELECT COUNT(*) FROM CrashStats WHERE syncFailedCounter = 1 AND retryCount = 1 AND firstAttemptTimestamp > 0"));

        // The second sync sends the kept crash again, this time unrefused.
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        List<AppticsStubServer.Received> sent = server.received("/exception/crash");
        // Two sends in this test: the refused one and the resend.
        assertEquals(paths(), before + 2, sent.size());
        AppticsStubServer.Received first = sent.get(sent.size() - 2);
        AppticsStubServer.Received second = sent.get(sent.size() - 1);
        // The `attempt` query parameter counts sends of the same crash: 1 for the first send, 2
        // for the resend.
        assertEquals("1", first.param("attempt"));
        assertEquals("2", second.param("attempt"));
        // The time of the first attempt stays the same across the resend.
        assertEquals(first.param("firstattempttime"), second.param("firstattempttime"));
        // The resend also carries an `lst` parameter; only its presence is checked, not its value.
        assertNotNull(second.param("lst"));
        assertEquals(0, count("SELECT COUNT(*) FROM CrashStats"));
    }

    @Test
    public void crashIsSentAtOnceWithInstantSync() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/crash").size();
        // The flag lives in a process-wide singleton. It is reset in `finally` so that later crash
        // tests still go through a normal sync.
        AppticsCrashTracker.INSTANCE.setAttemptInstantSync(true);
        try {
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("ringer failed");
            });
            worker.start();
            worker.join();
            // The crash arrives without any sync being called, because the instant sync sends it
            // as soon as it is recorded.
            waitFor(() -> server.received("/exception/crash").size() == before + 1);
        } finally {
            AppticsCrashTracker.INSTANCE.setAttemptInstantSync(false);
        }

        List<AppticsStubServer.Received> sent = server.received("/exception/crash");
        assertTrue(AppticsStubServer.gzippedPayload(sent.get(sent.size() - 1).body).contains("ringer failed"));
        // The row is removed after the instant send as well, though possibly only after the
        // request is seen, hence the wait.
        waitFor(() -> count("SELECT COUNT(*) FROM CrashStats") == 0);
    }

    @Test
    public void anrOfAnEarlierRunIsRecordedAndSentOnce() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/exception/anr").size();
        // A thread dump laid out like an ANR trace, whose `ChatList.load` frame is looked for in
        // the payload.
        String trace = "----- pid 42 -----\n\"main\" prio=5 tid=1 Blocked\n  at com.zoho.salesiq.ChatList.load(ChatList.java:10)\n----- end 42 -----\n";
        Context app = AppticsCoreGraph.INSTANCE.getAppContext();
        // The ActivityManager of the Application the library was started with, since that is the
        // one it asks for exit reasons.
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        Shadows.shadowOf(am).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setReason(ApplicationExitInfo.REASON_ANR)
                .setTimestamp(System.currentTimeMillis()).setDescription("Input dispatching timed out")
                .setTraceInputStream(new ByteArrayInputStream(trace.getBytes(StandardCharsets.UTF_8))).build());

        // What the crash module does at the app's next start (its crash observer is added again there).
        AppticsCrashTracker.INSTANCE.removeCrashObserver(AppticsCrashGraph.INSTANCE.getCrashTracker());
        // Runs the crash module's start-up again, which reads earlier exits and sends the ANR. The
        // observer is removed first because `onInit` adds it again, and without the removal there
        // would be two.
        AppticsCrashTracker.INSTANCE.onInit();
        waitFor(() -> server.received("/exception/anr").size() == before + 1);

        // `get(before)` is the first ANR send of this test, not merely the newest one.
        String payload = AppticsStubServer.gzippedPayload(server.received("/exception/anr").get(before).body);
        assertTrue(payload, payload.contains("ChatList.load"));
        // The ANR row is removed once sent.
        waitFor(() -> count("SELECT COUNT(*) FROM ANRStats") == 0);
        AppticsCrashTracker.INSTANCE.removeCrashObserver(AppticsCrashGraph.INSTANCE.getCrashTracker());
        // A second start-up sees the same exit record again. The count below must not grow, so an
        // ANR already reported is not sent twice.
        AppticsCrashTracker.INSTANCE.onInit();
        // The pause gives a second send time to happen before the negative check.
        Thread.sleep(300);
        assertEquals(before + 1, server.received("/exception/anr").size());
    }

    @Test
    public void crashWithCrashTrackingOffIsNotStored() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // Crash tracking is off (usage only), so an uncaught exception must leave no row.
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.ONLY_USAGE_TRACKING_WITHOUT_PII);

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("not kept");
        });
        worker.start();
        worker.join();
        // A fixed pause instead of a wait, since there is nothing positive to wait for.
        Thread.sleep(300);

        assertEquals(0, count("SELECT COUNT(*) FROM CrashStats"));
    }

    @Test
    public void pushTokenIsRegisteredAndStatsAreSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        int before = server.received("/pushnotification/device").size();

        // `System.nanoTime()` makes the token differ from any token an earlier test handed to the
        // library.
        AppticsCoreGraph.INSTANCE.getAppticsPushManager().onNotificationId("fcm-token-" + System.nanoTime());
        // The token registration is sent without any sync being called.
        waitFor(() -> server.received("/pushnotification/device").size() == before + 1);
        // One push statistic (the notification id 4242, opened now) is recorded and stored
        // asynchronously.
        AppticsCoreGraph.INSTANCE.getAppticsPushManager().addStat(4242L, System.currentTimeMillis(), PNStatus.OPENED);
        waitFor(() -> count("SELECT COUNT(*) FROM PNStats") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));

        // The stored push statistic goes to the server on the channel endpoint, and the table is
        // then empty.
        assertTrue(paths(), server.received("/channel/add").size() >= 1);
        assertEquals(0, count("SELECT COUNT(*) FROM PNStats"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void legacyDatabaseIsReadThenDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The legacy database file is created under the current Application's database path with
        // the name the migration code looks for.
        File old = context.getDatabasePath("crazy_db");
        old.getParentFile().mkdirs();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null)) {
            // The device table holds one row with a uuid and a device id.
            // `getCurrentUuidVsDeviceIdPair` is expected to return them as a pair.
            db.execSQL("CREATE TABLE dinfo (_id INTEGER PRIMARY KEY, udid TEXT, jp_id TEXT)");
            db.execSQL("INSERT INTO dinfo (udid, jp_id) VALUES (?, ?)", new Object[]{"uuid-old", "jp-17"});
            db.execSQL("CREATE TABLE uinfo (emailid TEXT, jp_id TEXT, iscurrent INTEGER, anonymous TEXT, donttrack TEXT, should_send_crash TEXT)");
            // The user table holds a current user (`iscurrent = 1`) with an email and an id. The
            // migration returns these as the first two parts of a triple.
            db.execSQL("INSERT INTO uinfo VALUES (?, ?, 1, 'false', 'false', 'true')", new Object[]{"agent@example.com", "user-9"});
        }
        AppticsMigrationImpl migration = new AppticsMigrationImpl(context);

        // Raw `Continuation` casts let these Kotlin suspend functions with generic return types be
        // called from Java.
        Pair<String, String> device = await(c -> migration.getCurrentUuidVsDeviceIdPair((kotlin.coroutines.Continuation) c));
        Triple<String, String, Integer> user = await(c -> migration.getUserIdAndTrackingState((kotlin.coroutines.Continuation) c));
        // Deleting must remove the file itself, as checked at the end.
        await(c -> migration.delete((kotlin.coroutines.Continuation) c));

        assertEquals(new Pair<>("uuid-old", "jp-17"), device);
        // The triple's third part, the tracking state read from the legacy flags, is not checked
        // here.
        assertEquals("agent@example.com", user.getFirst());
        assertEquals("user-9", user.getSecond());
        assertFalse(old.exists());
    }

    @Test
    public void dataCentreSwitchResetsTheLibrarysData() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        AppticsNonFatals.INSTANCE.recordException(new IllegalStateException("before switch"), null);
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 1);

        // Same data centre: nothing is reset.
        AppticsCoreGraph.INSTANCE.getCorePreference().edit().putString("base_dc", server.baseUrl()).commit();
        Apptics.INSTANCE.setResetOnDCSwitch(true);
        // The pause gives any reset time to happen before the negative check.
        Thread.sleep(300);
        assertEquals(1, count("SELECT COUNT(*) FROM NonFatalStats"));

        // Any URL other than the server's counts as a different data centre, so the reset now has
        // to run.
        AppticsCoreGraph.INSTANCE.getCorePreference().edit().putString("base_dc", "http://127.0.0.1:1").commit();
        Apptics.INSTANCE.setResetOnDCSwitch(true);
        // The reset clears both the pending non-fatal and the device registration.
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 0 && count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 0);
        // After the reset, the stored data centre becomes the current base URL again.
        waitFor(() -> server.baseUrl().equals(AppticsCoreGraph.INSTANCE.getCorePreference().getString("base_dc", null)));

        // The next launch registers the device again.
        AppticsCoreGraph.INSTANCE.getAppticsDeviceManager().init();
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
    }

    @Test
    public void statsSyncWorkIsEnqueuedAtInitAndRunsTheSync() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        Context context = RuntimeEnvironment.getApplication();
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        AppticsNonFatals.INSTANCE.recordException(new IllegalStateException("waiting for the sync"), null);
        waitFor(() -> count("SELECT COUNT(*) FROM NonFatalStats") == 1);
        // Snapshot taken after the row exists, so the worker's send is the only new one.
        int before = server.received("/exception/nonfatal").size();

        // Apptics.init enqueued the sync: one pending unique work, due in 5 minutes on a connected network.
        WorkManagerImpl work = WorkManagerImpl.getInstance(context);
        // Exactly one entry under the unique name shows that repeated `init` calls did not queue
        // duplicates.
        List<WorkInfo> queued = work.getWorkInfosForUniqueWork("AppticsStatsSync").get();
        assertEquals(1, queued.size());
        WorkInfo pending = queued.get(0);
        assertEquals(WorkInfo.State.ENQUEUED, pending.getState());
        assertTrue(pending.getTags().contains("AppticsStatsSync"));
        assertEquals(NetworkType.CONNECTED, pending.getConstraints().getRequiredNetworkType());
        // The work also waits for the battery not to be low.
        assertTrue(pending.getConstraints().requiresBatteryNotLow());

        // WorkManager's own worker factory builds the enqueued worker and starts it, as its runner does once the
        // delay and constraints are met (androidx.work:work-testing, which would drive that, is not served here).
        Configuration config = work.getConfiguration();
        // Parameters assembled from WorkManager's own configuration and executors, with empty
        // input data and the tags of the queued work, so the worker sees the environment its
        // runner would give it.
        WorkerParameters params = new WorkerParameters(pending.getId(), Data.EMPTY, pending.getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, config.getExecutor(), config.getWorkerCoroutineContext(),
                work.getWorkTaskExecutor(), config.getWorkerFactory(), null, null);
        // The worker is built by class name through the configured factory, falling back to the
        // default one, just as WorkManager would for `StatsSyncWorker`.
        ListenableWorker worker = config.getWorkerFactory().createWorkerWithDefaultFallback(context,
                StatsSyncWorker.class.getName(), params);
        // Blocks for up to 60 s while the worker runs the sync.
        ListenableWorker.Result result = worker.startWork().get(60, TimeUnit.SECONDS);

        assertEquals(paths(), before + 1, server.received("/exception/nonfatal").size());
        assertEquals(0, count("SELECT COUNT(*) FROM NonFatalStats"));
        // Either success or retry is accepted as the worker's result. The send and the emptied
        // table above are what show the sync ran.
        assertTrue(String.valueOf(result), result instanceof ListenableWorker.Result.Success
                || result instanceof ListenableWorker.Result.Retry);
    }

    @Test
    public void reviewPopupWithoutOwnActionOpensTheSettingsScreen() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        host.setup();

        // The popup is shown without any action supplied by the app, so its customise button must
        // fall back to the library's own settings screen.
        AppticsAnalytics.showReviewTrackingSettingsPopup(host.get());
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(com.zoho.apptics.analytics.R.id.customizeButton).performClick();
        ShadowLooper.idleMainLooper();

        // The shadow records activities that were started without running them, so the intent can
        // be read here.
        Intent started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        assertEquals(AppticsAnalyticsSettingsActivity.class.getName(), started.getComponent().getClassName());
        // Opening the settings also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    /**
     * Robolectric gives every test a new Application, while the library registered its activity
     * callbacks on the one it was started with (an app's process has only one): this test's
     * activity callbacks are handed on to that one.
     */
    private static void followActivitiesOfThisTest() {
        // On the first test both are the same Application and nothing needs forwarding.
        Application started = (Application) AppticsCoreGraph.INSTANCE.getAppContext();
        Application now = RuntimeEnvironment.getApplication();
        if (started == now) return;
        // Only created, resumed and paused are forwarded. Started, stopped, save-state and
        // destroyed are left as no-ops, so code relying on them in the library's Application sees
        // nothing.
        now.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {
                // `dispatchActivityCreated` is not public, so it is called by reflection on the
                // library's Application, which then runs the callbacks the library registered
                // there.
                ReflectionHelpers.callInstanceMethod(Application.class, started, "dispatchActivityCreated",
                        ClassParameter.from(Activity.class, a), ClassParameter.from(Bundle.class, b));
            }
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {
                ReflectionHelpers.callInstanceMethod(Application.class, started, "dispatchActivityResumed",
                        ClassParameter.from(Activity.class, a));
            }
            @Override public void onActivityPaused(Activity a) {
                ReflectionHelpers.callInstanceMethod(Application.class, started, "dispatchActivityPaused",
                        ClassParameter.from(Activity.class, a));
            }
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    /** The app was installed from the Play Store, which can open its store page. */
    private static void installedFromPlayStore() {
        Application app = RuntimeEnvironment.getApplication();
        // Both the installing and the initiating package are set to the Play Store's package, so
        // the app reads as installed from the store.
        Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        // The store-page intent the rating test expects, with the package name as the `id` query
        // parameter.
        Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        storePage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "StoreActivity";
        // Without a matching activity, the store-page intent would not resolve, and the library
        // would have nowhere to send the user.
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(storePage, store);
    }

    /** Runs the main looper until the condition holds (what the library posts to it runs). */
    private static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Idles the main looper before each check so that what the library posted there gets a
        // chance to run. The 60 s limit comes from `waitFor`.
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return condition.call();
        });
    }

    /**
     * Builds the `appupdate` module payload with the given update id, the texts the alert shows,
     * and its option and reminder fields. The id is what later appears in the engagement payload.
     */
    private static String updateAlert(String updateId) {
        return "{\"updateid\":\"" + updateId + "\",\"featuretitle\":\"A new version\",\"features\":\"Faster chats\","
                + "\"updatenowtext\":\"Update\",\"remindmelatertext\":\"Later\",\"neveragaintext\":\"Never\","
                + "\"option\":\"1\",\"reminderdays\":1}";
    }

    @Test
    public void updateAlertFromTheServerIsShownAndNeverAgainIsKept() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        // Not installed from the Play Store: the alert the server sends is shown without asking the store.
        Application app = RuntimeEnvironment.getApplication();
        // The package installer, not the store, is named as the install source, so the library
        // shows the server's alert directly.
        Shadows.shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(),
                "com.android.packageinstaller", "com.android.packageinstaller");
        // The server's next updates carry this alert under the id `u1`.
        server.setModuleUpdate("appupdate", updateAlert("u1"));
        AppticsAnalyticsSettingsActivity host = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class).setup().get();
        // The app's screens have a Material theme, which the library's alert builder needs.
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        AtomicBoolean answered = new AtomicBoolean();

        // The callback marks that the check has reported back, and returns `Unit` for Kotlin.
        AppticsInAppUpdates.checkAndShowVersionAlert(host, () -> { answered.set(true); return kotlin.Unit.INSTANCE; });
        // The alert is shown as a dialog fragment under the tag `appticsUpdateAlert`, once the
        // check's result has been delivered on the main looper.
        idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("appticsUpdateAlert") != null);

        AlertDialog alert = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("appticsUpdateAlert")).getDialog();
        assertTrue(alert.isShowing());
        // While the alert is up, the check has not yet reported back; it does so only once the
        // alert is answered.
        assertFalse(answered.get());
        // The neutral button is the choice that the test name and the second check below treat as
        // never again.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idleUntil(answered::get);
        assertFalse(alert.isShowing());
        // Answering the alert is recorded as an event carrying the update id, and flushed until it
        // is sent.
        flushUntilSent("\"updateid\":\"u1\"");
        assertTrue(engagementPayloads().contains("popup"));

        AtomicBoolean checkedAgain = new AtomicBoolean();
        // A second check after the never-again choice must finish without showing the alert again.
        AppticsInAppUpdates.checkAndShowVersionAlert(host, () -> { checkedAgain.set(true); return kotlin.Unit.INSTANCE; });
        idleUntil(checkedAgain::get);
        // No fragment under the alert's tag after the second check means the stored choice
        // suppressed it.
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("appticsUpdateAlert"));
    }

    @Test
    public void noUpdateAlertWhileTheStoreOffersNoUpdate() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        // Installed from the Play Store: the store is asked first (no store service runs here, so none is offered).
        installedFromPlayStore();
        server.setModuleUpdate("appupdate", updateAlert("u2"));
        AppticsAnalyticsSettingsActivity host = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class).setup().get();
        AtomicBoolean checked = new AtomicBoolean();
        int before = server.received("/getupdates").size();

        // The callback marks that the check has finished.
        AppticsInAppUpdates.checkAndShowVersionAlert(host, () -> { checked.set(true); return kotlin.Unit.INSTANCE; });
        idleUntil(checked::get);

        // The server's updates were still fetched, yet no alert is shown, because the store
        // offered no update.
        assertTrue(paths(), server.received("/getupdates").size() > before);
        assertEquals(null, host.getSupportFragmentManager().findFragmentByTag("appticsUpdateAlert"));
    }

    @Test
    public void activityVisitIsSentAsAScreenAndASession() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        // The library only sees this test's activity through the forwarding set up here.
        followActivitiesOfThisTest();
        // Only payload text after this length is searched below, which leaves out batches from
        // earlier tests.
        int sentBefore = engagementPayloads().length();
        ActivityController<AppticsAnalyticsSettingsActivity> controller =
                Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class).setup();

        // Pausing the only activity starts the library's countdown towards counting the app as
        // backgrounded.
        controller.pause();
        // The library waits 500 ms after the last pause before it counts the app as gone to the background.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // Up to 60 s for a batch that holds both a session entry and the settings activity's class
        // name as a screen.
        long end = System.currentTimeMillis() + 60000;
        String sent = "";
        while (!(sent.contains("\"sessions\"") && sent.contains(AppticsAnalyticsSettingsActivity.class.getCanonicalName()))) {
            if (System.currentTimeMillis() > end) throw new AssertionError(paths() + sent);
            // The library's own background step runs on the main thread: it is let run while the flush waits.
            java.util.concurrent.Future<Object> flush = background.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> Apptics.INSTANCE.flush(continuation)));
            // While the flush runs on the worker thread, the JUnit thread keeps idling the main
            // looper, which lets the library's main-thread step finish. Calling `await` instead
            // would block the main looper and the flush would never complete.
            while (!flush.isDone()) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            flush.get();
            // The slice after `sentBefore` holds only batches sent since this test began.
            sent = engagementPayloads().substring(sentBefore);
            Thread.sleep(100);
        }
    }

    /** Opens the feedback form the way the library does, from a screen of the app. */
    private static IZAFeedbackActivity openFeedbackForm() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        AppCompatActivity host = controller.setup().get();
        // The library starts its feedback screen through an intent rather than showing it in
        // place.
        AppticsFeedback.INSTANCE.openFeedback(host);
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(IZAFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        // The form is built with the very intent the library produced, so it receives that
        // intent's extras.
        return Robolectric.buildActivity(IZAFeedbackActivity.class, opened).setup().get();
    }

    /** The feedback uploads WorkManager holds, as the form queued them. */
    private static List<WorkSpec> queuedFeedbackUploads() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // Only enqueued work is listed. An upload already running or finished is not counted.
        List<WorkInfo> infos = work.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get();
        // WorkManager's database is read off the main thread, as Room requires.
        return background.submit(() -> {
            List<WorkSpec> uploads = new java.util.ArrayList<>();
            for (WorkInfo info : infos) {
                // Each WorkSpec is looked up by id through WorkManager's DAO, because the worker's
                // class name and input data are not exposed on `WorkInfo`.
                WorkSpec spec = work.getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString());
                // Only specs whose worker class is the feedback sender are kept. A spec missing
                // from the database is skipped.
                if (spec != null && spec.workerClassName.equals("com.zoho.apptics.feedback.SendFeedbackWorker")) uploads.add(spec);
            }
            return uploads;
        }).get();
    }

    @Test
    public void feedbackFormIsStoredThenUploadedWithItsLogs() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        // A log line is written so that one log file exists to attach, which is checked below as
        // `logfilecount` 1.
        AppticsLogs.INSTANCE.writeLog("chat list opened", Log.INFO);
        int before = server.received("/feedback/add").size();
        // Counts taken before the form opens, since earlier tests may have left stored feedback or
        // queued uploads behind.
        int storedBefore = count("SELECT COUNT(*) FROM FeedbackEntity");
        int queuedBefore = queuedFeedbackUploads().size();

        IZAFeedbackActivity form = openFeedbackForm();
        ((EditText) form.findViewById(com.zoho.apptics.feedback.R.id.feedbackMessage)).setText("The chat list is slow");
        ((SwitchCompat) form.findViewById(com.zoho.apptics.feedback.R.id.systemLogsSwitch)).setChecked(true);
        // Sending goes through the options menu item, as a tap on the toolbar's send action would.
        form.onOptionsItemSelected(new RoboMenuItem(com.zoho.apptics.feedback.R.id.sendItem));
        // The form closes once the feedback is stored and its upload queued.
        idleUntil(form::isFinishing);
        assertEquals(storedBefore + 1, count("SELECT COUNT(*) FROM FeedbackEntity"));
        List<WorkSpec> queued = queuedFeedbackUploads();
        assertEquals(queuedBefore + 1, queued.size());
        // The newest queued spec is taken as this form's upload.
        WorkSpec upload = queued.get(queued.size() - 1);
        assertEquals(NetworkType.CONNECTED, upload.constraints.getRequiredNetworkType());

        // WorkManager's own worker factory builds the queued upload and starts it, as its runner does.
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl work = WorkManagerImpl.getInstance(context);
        Configuration config = work.getConfiguration();
        // The upload's own input data is passed, unlike the stats worker, because it identifies
        // which stored feedback to send.
        WorkerParameters params = new WorkerParameters(java.util.UUID.fromString(upload.id), upload.input, java.util.Collections.emptySet(),
                new WorkerParameters.RuntimeExtras(), 0, 0, config.getExecutor(), config.getWorkerCoroutineContext(),
                work.getWorkTaskExecutor(), config.getWorkerFactory(), null, null);
        ListenableWorker worker = config.getWorkerFactory().createWorkerWithDefaultFallback(context, upload.workerClassName, params);
        ListenableWorker.Result result = worker.startWork().get(60, TimeUnit.SECONDS);

        // The upload must fully succeed; a retry is not accepted here.
        assertTrue(String.valueOf(result), result instanceof ListenableWorker.Result.Success);
        List<AppticsStubServer.Received> sent = server.received("/feedback/add");
        assertEquals(paths(), before + 1, sent.size());
        // `feedinfo` arrives URL-encoded. Once decoded it is gzipped text whose JSON holds a
        // `feedinfo` object.
        String feedInfo = URLDecoder.decode(sent.get(sent.size() - 1).param("feedinfo"), StandardCharsets.UTF_8.name());
        JSONObject info = new JSONObject(AppticsStubServer.gzippedPayload(feedInfo)).getJSONObject("feedinfo");
        assertEquals("The chat list is slow", info.getString("report"));
        // One log file went with the report, the one written at the start of the test.
        assertEquals(1, info.getInt("logfilecount"));
        assertTrue(paths(), server.received("/feedback/addattachment").size() >= 1);
        // The stored feedback is removed after a successful upload, bringing the count back to its
        // starting value.
        assertEquals(storedBefore, count("SELECT COUNT(*) FROM FeedbackEntity"));
    }

    @Test
    public void feedbackFormWithoutAMessageIsNotSent() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        int stored = count("SELECT COUNT(*) FROM FeedbackEntity");
        int queuedBefore = queuedFeedbackUploads().size();

        IZAFeedbackActivity form = openFeedbackForm();
        ((EditText) form.findViewById(com.zoho.apptics.feedback.R.id.feedbackMessage)).setText("   ");
        form.onOptionsItemSelected(new RoboMenuItem(com.zoho.apptics.feedback.R.id.sendItem));
        ShadowLooper.idleMainLooper();

        // The form stays open, and nothing is stored or queued.
        assertFalse(form.isFinishing());
        assertEquals(stored, count("SELECT COUNT(*) FROM FeedbackEntity"));
        assertEquals(queuedBefore, queuedFeedbackUploads().size());
    }

    @Test
    public void ratingPromptIsShownOnceTheServersEventCriterionIsMetAndOpensTheStore() throws Exception {
        waitFor(() -> count("SELECT COUNT(*) FROM AppticsDeviceInfo") == 1);
        AppticsSettings.INSTANCE.setTrackingStatus(AppticsTrackingState.USAGE_AND_CRASH_TRACKING_WITHOUT_PII);
        // The rating prompt's positive button opens the store page, so the app has to look
        // installed from the store.
        installedFromPlayStore();
        // One hit of the event "chat_closed" of the group "chats" meets the criterion 7.
        server.setModuleUpdate("rateus", "{\"criteria\":{\"hitbased\":[{\"criteriaid\":7,\"anchorpoint\":{},"
                + "\"eventconf\":[{\"group\":\"chats\",\"weightage\":1,\"events\":[{\"name\":\"chat_closed\"}]}]}]}}");
        // The prompt's host activity must be visible to the library through forwarding.
        followActivitiesOfThisTest();
        AppticsAnalyticsSettingsActivity host = Robolectric.buildActivity(AppticsAnalyticsSettingsActivity.class).setup().get();
        host.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        // The library fetches the server's updates at most once in 15 s: syncs are repeated until the fetched
        // criterion is read; events sent before that count for nothing, the first one after it shows the prompt.
        long end = System.currentTimeMillis() + 60000;
        // Each round syncs (which may fetch the criterion), adds one qualifying event, and
        // advances the main looper's clock by 16 s so the fetch interval elapses. The loop ends
        // once the prompt's fragment is shown, or fails after 60 s.
        while (host.getSupportFragmentManager().findFragmentByTag("appticsrateus") == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError(paths());
            await(c -> AppticsCoreGraph.INSTANCE.getSyncManager().doSync(c));
            AppticsEvents.INSTANCE.addEvent("chat_closed", "chats");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            Thread.sleep(200);
        }
        // The prompt is shown as a dialog fragment under the tag `appticsrateus`.
        AlertDialog prompt = (AlertDialog) ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("appticsrateus")).getDialog();
        assertTrue(prompt.isShowing());

        // The positive button leads to the store.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent store = Shadows.shadowOf(host).getNextStartedActivity();
        // The started intent's data is the store page URL registered in `installedFromPlayStore`.
        assertEquals("https://play.google.com/store/apps/details?id=" + host.getPackageName(), store.getDataString());
        assertFalse(prompt.isShowing());
    }
}
