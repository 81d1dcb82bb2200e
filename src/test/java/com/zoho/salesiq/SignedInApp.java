package com.zoho.salesiq;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zoho.accounts.zohoaccounts.ChromeTabActivity;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.salesiq.stubs.AppServer;
import com.zoho.salesiq.stubs.PortalEndpoints;
import com.zoho.livechat.stubs.WmsStubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.accounts.AccountsServer;
import unnamed.MdmPortalManager;

/**
 * The app signed in against the stand-ins, for the tests of every area (and {@code StartApp -Dsigned.in=true}):
 * <pre>
 *   SignedInApp app = new SignedInApp();          // both servers started, the app pointed at them
 *   app.appServer.add(new XxxEndpoints());        // an area's calls, before the app's first call
 *   MainActivity main = app.signIn().launch();    // sign-in, post-login sync, the main screen
 *   ...
 *   app.close();                                   // in @After
 * </pre>
 * The accounts stand-in ({@code iam.accounts.url}) signs the operator in through the accounts library's own flow
 * (its page, the redirect handed to the library as {@code HandleRedirectActivity} does). The app's server addresses
 * stay what the app builds from its settings ({@code https://salesiq.<dcl_bd>/}, {@code https://support.<dcl_bd>/},
 * dcl_bd {@code vendor.example} as the accounts server gives it): the run's HTTPS proxy setting
 * ({@code https.proxyHost}/{@code https.proxyPort}) takes them to {@link AppServer} on 127.0.0.1, which answers over
 * TLS with a test certificate for {@code *.vendor.example} that this run trusts.
 */
public final class SignedInApp implements AutoCloseable {
    public static final String ZUID = "1001";
    public static final String EMAIL = "operator@vendor.example";
    public static final String NAME = "Operator One";
    public static final String PHONE = "+1 555 0100";
    public static final String SCREEN = "vendorsupport";

    public final SalesIQApplication app;
    public final AccountsServer accounts;
    public final AccountsServer.User operator;
    public final AppServer appServer;
    public final PortalEndpoints portal;
    /** The real-time (wms) server: the app connects to {@code wss://wms.<dcl_bd>/pconnect}, here through the same proxy. */
    public final WmsStubServer wms = new WmsStubServer(SCREEN);
    public ActivityController<MainActivity> controller;
    /** The screen the sign-in flow started from (the accounts library's chooser is presented over it). */
    private ActivityController<Activity> signInHost;

    /**
     * Issued by the root CA the app bundles (res/raw/zoho_root_ca.pem; its key is test data), which the push
     * troubleshooter's network check trusts alone.
     */
    private static final HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("*.vendor.example")
            .signedBy(rootCa()).build();
    private static File trustStore;
    private final SSLSocketFactory platformSocketFactory = HttpsURLConnection.getDefaultSSLSocketFactory();

    /** The device creates the manifest's providers at start (the app's store among them); Robolectric does not. */
    public static void createProviders(android.content.Context app) throws Exception {
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    public SignedInApp() throws Exception {
        app = (SalesIQApplication) RuntimeEnvironment.getApplication();
        createProviders(app);
        // A new process: no receiver of an earlier test's screens is left in the process-wide broadcast manager.
        field(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance").set(null, null);
        // The real-time handlers' broadcast helper keeps the manager it took first (once per process): this app's.
        Object broadcasts = field(com.zoho.salesiq.pexhandlers.helpers.BroadcastHelper.class, "lbm$delegate").get(null);
        field(broadcasts.getClass(), "_value").set(broadcasts, androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app));
        // A new process: the notification helper posts through this app's notification manager.
        com.zoho.salesiq.notification.NotificationUtil.mNotificationManager = androidx.core.app.NotificationManagerCompat.from(app);
        // A new process: the live visitors helper (built on first use, once per process) is built from this app's graph.
        SalesIQApplication application = app;
        Object liveVisitorUtil = field(unnamed.LiveVisitorUtil.class, "lazyUtil").get(null);
        field(liveVisitorUtil.getClass(), "initializer").set(liveVisitorUtil, (kotlin.jvm.functions.Function0<Object>) () ->
                dagger.hilt.android.EntryPointAccessors.fromApplication(application, com.zoho.salesiq.di.SiqSharedEntryPoint.class).liveVisitorUtil());
        field(liveVisitorUtil.getClass(), "_value").set(liveVisitorUtil, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null));
        // A new process: the real-time connection manager registers its handlers on this start's connection (see
        // ShellJobsTest), and the current portal's integrations and the operator's name are read from its stored rows
        // again.
        unnamed.PexConnectionManager.instance = null;
        com.zoho.salesiq.util.SalesIQCache.getInstance().currentPortalIntegrations = null;
        com.zoho.salesiq.util.SalesIQCache.getInstance().currentPortalUserName = null;
        // A new process: the chat library's hold on the app and its activity watcher (each made once per process, by
        // the library's first init) are this app's once this start inits the library (the screen shown is its page).
        field(com.zoho.salesiqembed.ZohoSalesIQ.class, "applicationManager").set(null, null);
        field(com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager.class, "canRegister").setBoolean(null, true);
        // A new process: WorkManager is made on first use from this app's configuration (its worker factory).
        // (getInstance hands out the delegated instance first, which initialize sets to the first app's.)
        field(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance").set(null, null);
        field(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance").set(null, null);
        accounts = new AccountsServer();
        operator = accounts.addUser(ZUID, EMAIL, NAME, "us", SalesIQApplication.scopes);
        System.setProperty("iam.accounts.url", accounts.url());
        trustTestCertificate();
        portal = new PortalEndpoints(accounts::zuidOf);
        portal.addPortal(SCREEN, "Vendor Support", ZUID, EMAIL, NAME);
        portal.operator(SCREEN, ZUID).phone = PHONE;
        portal.account = zuid -> new String[] {accounts.user(zuid).email, accounts.user(zuid).displayName};
        appServer = new AppServer().add(portal)
                .add(request -> "/pconnect".equals(request.getRequestUrl().encodedPath()) ? wms.connect(request) : null);
        appServer.startAsProxy(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory());
        freshAccountsLibrary(app);
    }

    /** Signs the operator in through the accounts library's flow, then runs the app's post-login sync. */
    public SignedInApp signIn() throws Exception {
        IAMOAuth2SDK sdk = app.getIAMOAuthSDKInstance();
        Token token = new Token();
        signInHost = Robolectric.buildActivity(Activity.class).setup();
        sdk.presentAccountChooser(signInHost.get(), token);
        redirect(signInPage(openedPage()));
        await(() -> token.done);
        if (token.error != null) throw new AssertionError("sign-in refused: " + token.error);
        // What the sign-in screen does with the token (LoginFragment.onLoginSuccess): the portals, then the operator.
        // (the screen's token callback clears the sync flags when the fetch starts: LoginTokenCallback)
        MdmPortalManager.portalsSynced = false;
        MdmPortalManager.usersSynced = false;
        MdmPortalManager.INSTANCE.fetchPortals();
        try {
            await(() -> MdmPortalManager.usersSynced);
        } catch (AssertionError e) {
            throw new AssertionError("the post-login sync did not finish; the app server answered " + portal.calls
                    + " (" + appServer.server.getRequestCount() + " requests) prefs " + SalesIQApplication.getSharedPref().getAll()
                    + " portalsSynced " + MdmPortalManager.portalsSynced);
        }
        // Then the screen's synced step (LoginFragment.handleSuccessRequest) clears the initial-sync flag before recreating.
        unnamed.ArticlesAndFaqsCache.getInstance().articlesLoading.setValue(false);
        return this;
    }

    /**
     * The app's server also takes the requests the app writes on a socket of its own (TLS straight to the host's
     * port, as the profile photo's upload does): its listener on this machine, with the certificate this run trusts.
     */
    public int startSocketListener() throws Exception {
        return appServer.startSocketListener(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory());
    }

    /** The sign-in page the accounts library opened (in its Custom Tab host). */
    public String openedPage() {
        Intent page = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (ChromeTabActivity.class.getName().equals(started.getComponent().getClassName())) page = started;
        }
        if (page == null) throw new AssertionError("the accounts library opened no sign-in page");
        return page.getStringExtra(ChromeTabActivity.EXTRA_URL);
    }

    /** The browser comes back to the app's redirect URI: the app's HandleRedirectActivity hands it to the library. */
    public void redirect(String location) {
        Robolectric.buildActivity(HandleRedirectActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create();
    }

    /** Starts the launcher activity, as the device does, and lets it settle. */
    public MainActivity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        return settle();
    }

    /**
     * Whether the app started its launcher anew as a new task (after signing out: ApiUtil.clearUserData); if so the
     * old screen goes and the new one is created, as the device does with FLAG_ACTIVITY_CLEAR_TASK.
     */
    public boolean relaunched() {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(started.getComponent().getClassName())
                    && (started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(MainActivity.class, started).setup();
                return true;
            }
        }
        return false;
    }

    /** The operator leaves the app (home): every screen of it stops, so the app is in the background. */
    public void toBackground() {
        if (controller != null) controller.pause().stop();
        if (signInHost != null) signInHost.pause().stop();
        idle();
    }

    /** Waits for the main screen now shown to set its navigation. */
    public MainActivity settle() throws Exception {
        // The main navigation is set once the operator's role and permissions are synced (NavigationSetup).
        await(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) != null
                && ((androidx.navigation.fragment.NavHostFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment)).getNavController().getCurrentDestination() != null);
        idle();
        return controller.get();
    }

    /**
     * Waits until the app's calls to its server have stopped for a while: what the start set going (the real-time
     * connection's sync among them) has landed before the test goes on.
     */
    public void quiet() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int count = -1; count != appServer.server.getRequestCount() && System.currentTimeMillis() < end; ) {
            count = appServer.server.getRequestCount();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Runs the main looper until the condition holds (the app's work runs on its own threads too). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds; else fails with what {@code state} tells. */
    public static void await(BooleanSupplier condition, Supplier<String> state) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError(state.get());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The screen the main navigation shows. */
    public Fragment current() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts the shown views of this tree show, one a line. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all.append(texts(group.getChildAt(i)));
        }
        return all.toString();
    }

    /** The first view of this type in the tree (depth first). */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void close() throws Exception {
        // A screen already left (toBackground) is destroyed without a second onPause/onStop, as on a device: Robolectric
        // would pause it again, and its second onPause unregisters receivers no longer registered.
        if (controller != null) {
            androidx.lifecycle.Lifecycle.State state = controller.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controller.stop();
            controller.destroy();
        }
        // The process ends here: its real-time connections try no reconnect (their syncs would reach the next test's server).
        for (Object connection : unnamed.PexExecutor.connections.values()) ((unnamed.PexConnectionManager2) connection).stopReconnectTimer();
        appServer.shutdown();
        accounts.stop();
        // What the servers' going sets off (a dropped connection's reconnect, a token answer a connect waits for)
        // lands in this test, not in the next one's start.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        for (Object connection : unnamed.PexExecutor.connections.values()) ((unnamed.PexConnectionManager2) connection).stopReconnectTimer();
        // As after signing out (SessionManager.clearSession): a connect of this start that comes later registers its
        // handlers on the connection it finds (else it connects one that has none).
        if (unnamed.PexConnectionManager.instance != null) {
            unnamed.PexConnectionManager.instance.connectionHandler = null;
            unnamed.PexConnectionManager.instance.serviceChatHandler = null;
        }
        System.clearProperty("iam.accounts.url");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSocketFactory);
        resetAccountsLibrary();
        // The next test's app starts with no real-time connection (its classes keep them statically).
        unnamed.PexExecutor.connections.clear();
        ((java.util.Map<?, ?>) field(com.zoho.messenger.api.PEXLibrary.class, "pexlist").get(null)).clear();
        field(com.zoho.salesiq.util.ConnectionUtil.class, "connectionUtil").set(null, null);
        // A screen this test left open (a full-screen request's) stays resumed and observes the process-wide
        // SDK-ready flag: the next test's app start would run that screen's sign-in sync, whose connect could fail
        // before that test's sign-in and leave the status CONNECTING. The next test's process starts on a new flag.
        com.zoho.salesiq.util.SalesIQCache.getInstance().isIAMOAuthSdkInitialized = new androidx.lifecycle.MutableLiveData<>(false);
    }

    /** What the stand-in's sign-in page sends the browser back to (the app's redirect URI with a code). */
    public static String signInPage(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (connection.getResponseCode() != 302) throw new AssertionError("sign-in page answered " + connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    private static HeldCertificate rootCa() {
        try (java.io.InputStream cert = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.zoho_root_ca);
             java.io.InputStream key = SignedInApp.class.getResourceAsStream("/certs/zoho_root_ca_key.pem")) {
            return HeldCertificate.decode(new String(cert.readAllBytes()) + new String(key.readAllBytes()));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The platform trusts the test certificate for this run: OkHttp clients through the trust-store setting,
     * HttpsURLConnection (Volley) through its default socket factory.
     */
    private static void trustTestCertificate() throws Exception {
        if (trustStore == null) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(null, null);
            keyStore.setCertificateEntry("appserver", certificate.certificate());
            trustStore = File.createTempFile("appserver-trust", ".p12");
            trustStore.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(trustStore)) {
                keyStore.store(out, "changeit".toCharArray());
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        HttpsURLConnection.setDefaultSSLSocketFactory(
                new HandshakeCertificates.Builder().addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
    }

    /**
     * The accounts library keeps its singletons across the tests of a run (a device starts each process afresh):
     * once the Application has set the library up, it is set up again on fresh singletons, by the app's own step.
     */
    static void freshAccountsLibrary(SalesIQApplication app) throws Exception {
        // Nor does the Application's own step find a user an earlier test's late work put back in them.
        resetAccountsLibrary();
        await(() -> app.getIAMOAuthSDKInstance() != null);
        resetAccountsLibrary();
        Method init = SalesIQApplication.class.getDeclaredMethod("initIamSdk", IAMOAuth2SDK.class);
        init.setAccessible(true);
        init.invoke(app, IAMOAuth2SDK.getInstance(app));
    }

    private static void resetAccountsLibrary() throws Exception {
        String pkg = "com.zoho.accounts.zohoaccounts.";
        clear(pkg + "IAMOAuth2SDKImpl", "instance", "currentUserData", "tokenCallback", "enhanceTokenCallback", "chromeTabActivity",
                "googleNativeSIgnInCallback");
        clear(pkg + "MicsHandler", "micsHandler", "dbHelper");
        clear(pkg + "DBHelper", "dbHelper");
        clear(pkg + "TokenHandler", "tokenHandler", "dbHelper", "oauthAccessTokenCache");
        clear(pkg + "AccountsHandler", "accountsHandler");
        clear(pkg + "IAMConfig", "instance");
    }

    private static Field field(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clear(String cls, String... names) throws Exception {
        for (String name : names) {
            Field field = Class.forName(cls).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** What the accounts library hands the app's token callback. */
    static final class Token extends IAMTokenCallback {
        volatile boolean done;
        IAMToken token;
        IAMErrorCodes error;

        @Override
        public void onTokenFetchInitiated() {
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            token = iamToken;
            done = true;
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes errorCode) {
            error = errorCode;
            done = true;
        }
    }
}
