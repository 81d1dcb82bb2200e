package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.stubs.SalesIQRestStubServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The app's start: the manifest's Application boots and the launcher opens the main navigation; signed out, the
 * sign-in screen goes over its start screen; signed in, it starts the chat library for the operator.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void signedOutLauncherShowsTheSignInScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SalesIQApplication);
        // The device creates the manifest's providers at start (the app's store among them); Robolectric does not.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }
        // A new process: the accounts library holds no user that an earlier test's late work left in it.
        SignedInApp.freshAccountsLibrary((SalesIQApplication) app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.loginFragment, host.getNavController().getCurrentDestination().getId());
        assertEquals(R.id.liveVisitorsRings, host.getNavController().getPreviousBackStackEntry().getDestination().getId());
        assertTrue(activity.findViewById(R.id.loginButton).isShown());
    }

    /**
     * Signed in, the app's start (initIamSdk) starts the chat library with the app's keys (the library's REST
     * stand-in holds them); its init listener hides the launcher and registers the operator as "zoho" + zuid.
     */
    @Test
    public void signedInStartStartsTheChatLibraryAndRegistersTheOperator() throws Exception {
        SalesIQRestStubServer library = startLibrary();
        try (SignedInApp signedIn = new SignedInApp()) {
            holdApplication(signedIn);
            signedIn.signIn();
            // The next start of the app finds the operator signed in.
            SignedInApp.freshAccountsLibrary(signedIn.app);

            SignedInApp.await(() -> library.visitors.values().stream().anyMatch(v -> ("zoho" + SignedInApp.ZUID).equals(v.get("uvid"))),
                    () -> "visitors " + library.visitors + ", requests " + library.server.getRequestCount());
            assertEquals(library.screenName, LiveChatUtil.getScreenName());
            assertTrue(ZohoLiveChat.isSDKEnabled());
            assertEquals("NEVER", DeviceConfig.getPreferences().getString("launcher_visibility_mode", null));
        } finally {
            System.clearProperty("salesiq.service.url");
            library.shutdown();
        }
    }

    /**
     * Signed in, the app's start gives the chat library the operator's details: e-mail, name and contact number
     * (MobilistenUtil.setVisitorInfo, once the portal user is fetched: ApiUtil.fetchPortalUsers; the number also from
     * SalesIQHelper.runStartupTask) and the screen it shows (SalesIQHelper.trackScreen), which the library's store holds.
     */
    @Test
    public void signedInStartGivesTheChatLibraryTheOperatorsDetailsAndTheShownScreen() throws Exception {
        SalesIQRestStubServer library = startLibrary();
        try (SignedInApp signedIn = new SignedInApp()) {
            holdApplication(signedIn);
            signedIn.signIn();
            SignedInApp.freshAccountsLibrary(signedIn.app);
            signedIn.launch();

            android.content.SharedPreferences store = DeviceConfig.getPreferences();
            SignedInApp.await(() -> SignedInApp.EMAIL.equals(store.getString("visitor_email", null))
                    && SignedInApp.NAME.equals(store.getString("livechatname", null))
                    && SignedInApp.PHONE.equals(store.getString("visitor_phone", null)), () -> "library store " + store.getAll());
            assertEquals("SalesIQ Android | Tracking Visitors Rings", store.getString("page_title", null));
        } finally {
            System.clearProperty("salesiq.service.url");
            library.shutdown();
        }
    }

    /** The chat library's REST stand-in with the app's keys, the library pointed at it. */
    private static SalesIQRestStubServer startLibrary() throws Exception {
        SalesIQRestStubServer library = new SalesIQRestStubServer("YOUR_SALESIQ_APP_KEY", "YOUR_SALESIQ_ACCESS_KEY");
        library.start();
        System.setProperty("salesiq.service.url", library.serviceUrl());
        return library;
    }

    /** Each test has a new Application; the library keeps the first one it is given. */
    private static void holdApplication(SignedInApp signedIn) throws Exception {
        java.lang.reflect.Field held = com.zoho.livechat.android.provider.MobilistenInitProvider.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, signedIn.app);
    }
}
