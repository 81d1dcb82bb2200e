package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.accounts.AccountsServer;

/**
 * Starts the accounts stand-in, points the library at it (setting iam.accounts.url) and signs in the
 * way the app does: the app's init, the sign-in page from presentAccountChooser, the redirect the page
 * sends handed to handleRedirection (what HandleRedirectActivity does).
 */
public abstract class AccountsTestBase {
    static final String SCOPES = "SalesIQ.portals.ALL,SalesIQ.operators.ALL";
    static final String ZUID = "1001";
    static final String EMAIL = "operator@vendor.example";

    AccountsServer server;
    AccountsServer.User operator;
    Application app;
    IAMOAuth2SDK sdk;

    /** Records what the library reports to a token callback. */
    static class Result extends IAMTokenCallback {
        boolean initiated;
        IAMToken token;
        IAMErrorCodes error;

        @Override
        public void onTokenFetchInitiated() {
            initiated = true;
        }

        @Override
        public void onTokenFetchComplete(IAMToken iamToken) {
            token = iamToken;
        }

        @Override
        public void onTokenFetchFailed(IAMErrorCodes errorCode) {
            error = errorCode;
        }

        boolean done() {
            return token != null || error != null;
        }
    }

    @Before
    public void startServer() throws Exception {
        resetLibrary();
        server = new AccountsServer();
        operator = server.addUser(ZUID, EMAIL, "Operator One", "us", SCOPES);
        System.setProperty("iam.accounts.url", server.url());
        app = RuntimeEnvironment.getApplication();
        sdk = IAMOAuth2SDK.getInstance(app);
        sdk.init(SCOPES, "SalesIQ");
        List<ZIAMLoginModel> dcs = new ArrayList<>();
        dcs.add(new ZIAMLoginModel(ZIAMDC.COM, "https://vendor.example/support/signup.html?ismobilesignup=true", new java.util.HashMap<>()));
        dcs.add(new ZIAMLoginModel(ZIAMDC.CN, "https://vendor-cn.example/support/signup.html?ismobilesignup=true", new java.util.HashMap<>()));
        sdk.setSupportedDC(dcs, EnvironmentType.LIVE);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty("iam.accounts.url");
        // The next test class's Application then sets up a fresh library, not this test's signed-in one.
        resetLibrary();
    }

    /** The library keeps singletons; each test starts from a fresh application. */
    private static void resetLibrary() throws Exception {
        clear(IAMOAuth2SDKImpl.class, "instance", "currentUserData", "tokenCallback", "enhanceTokenCallback", "chromeTabActivity",
                "googleNativeSIgnInCallback");
        clear(MicsHandler.class, "micsHandler", "dbHelper");
        clear(Class.forName("com.zoho.accounts.zohoaccounts.DBHelper"), "dbHelper");
        clear(Class.forName("com.zoho.accounts.zohoaccounts.TokenHandler"), "tokenHandler", "dbHelper", "oauthAccessTokenCache");
        clear(AccountsHandler.class, "accountsHandler");
        clear(IAMConfig.class, "instance");
    }

    private static void clear(Class<?> cls, String... names) throws Exception {
        for (String name : names) {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The page the library opened in its Custom Tab host. */
    String openedPage() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page opened", started);
        assertEquals(ChromeTabActivity.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra(ChromeTabActivity.EXTRA_URL);
    }

    /** What the stand-in's sign-in page sends the browser back to. */
    static String signInPage(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        assertEquals(302, connection.getResponseCode());
        String location = connection.getHeaderField("Location");
        connection.disconnect();
        return location;
    }

    /** Hands the redirect to the library, as the app's redirect activity does. */
    void redirect(String location) {
        Activity redirectActivity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(location))).create().get();
        sdk.handleRedirection(redirectActivity);
    }

    /** Signs the operator in through the library's flow and returns the first token. */
    IAMToken signIn() throws Exception {
        Result result = new Result();
        sdk.presentAccountChooser(activity(), result);
        redirect(signInPage(openedPage()));
        await(result::done);
        assertTrue("sign-in failed: " + result.error, result.token != null);
        return result.token;
    }

    Result getToken() throws Exception {
        Result result = new Result();
        sdk.getToken(result);
        await(result::done);
        return result;
    }
}
