package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.salesiq.customview.SalesIQCodeShareDialog;
import com.zoho.salesiq.domain.conversations.entities.DrawerItem;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import unnamed.DrawerItemViewHolder;

import androidx.navigation.fragment.NavHostFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's shell against the stand-ins: start signed in and out, sign-in, the drawer, status, errors. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
    private SignedInApp app;

    @Before
    public void startServers() throws Exception {
        // A new process: the real-time connection manager keeps the handlers it registered once, on the connection an
        // earlier test's start made (SignedInApp.close clears the connections): this start's connection would get none
        // ("Domain and SubDomain should be given") and never open, so the real-time tests depended on their order.
        unnamed.PexConnectionManager.instance = null;
        app = new SignedInApp();
    }

    @After
    public void stopServers() throws Exception {
        app.close();
    }

    private static int destination(MainActivity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void signedInColdStartShowsTheMainScreen() throws Exception {
        MainActivity main = app.signIn().launch();

        assertTrue(app.portal.calls.toString(), app.portal.calls.contains("GET /getportallist.api"));
        assertTrue(app.portal.calls.toString(), app.portal.calls.contains("GET /" + SignedInApp.SCREEN + "/getportaluserinfo.api"));
        assertEquals(SignedInApp.NAME, ((TextView) main.findViewById(R.id.drawer_name)).getText().toString());
        assertEquals("Vendorsupport", ((TextView) main.findViewById(R.id.portal_name)).getText().toString());
        assertEquals(R.id.liveVisitorsRings, destination(main));
    }

    /**
     * Signed in with a grant that lacks one of the app's scopes (an earlier version's): the app's next start enhances
     * the token at the accounts server, the device checked by its stored push registration, and marks it done.
     */
    @Test
    public void startWithAScopeMissingEnhancesTheToken() throws Exception {
        app.operator.scopes = SalesIQApplication.scopes.replace(",LiveDesk.tags.ALL", "");
        app.signIn();
        SalesIQApplication.getSharedPref().edit().putString("insgcmregisterid", "push-1").commit();
        app.accounts.addUserPushToken(SignedInApp.ZUID, "push-1");
        SignedInApp.freshAccountsLibrary(app.app);

        SignedInApp.await(() -> SalesIQApplication.getPermanentPreferences().getInt("lastEnhancedVersionCode", 0) == 440);
        assertTrue(app.accounts.user(SignedInApp.ZUID).scopes.endsWith(",LiveDesk.tags.ALL"));
        assertFalse(app.app.getIAMOAuthSDKInstance().isEnhanceNeeded(app.app.getIAMOAuthSDKInstance().getCurrentUser()));
    }

    /** Signed out: the sign-in screen; its Login goes through the accounts library, then the sync and the main screen. */
    @Test
    public void signInThroughTheSignInScreen() throws Exception {
        MainActivity main = app.launch();
        assertEquals(R.id.loginFragment, destination(main));

        main.findViewById(R.id.loginButton).performClick();
        app.redirect(SignedInApp.signInPage(app.openedPage()));
        SignedInApp.await(() -> app.controller.get() != main);
        MainActivity signedIn = app.settle();

        assertTrue(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
        assertTrue(app.portal.calls.toString(), app.portal.calls.contains("GET /" + SignedInApp.SCREEN + "/getportaluserinfo.api"));
        assertEquals(SignedInApp.NAME, ((TextView) signedIn.findViewById(R.id.drawer_name)).getText().toString());
        assertEquals(R.id.liveVisitorsRings, destination(signedIn));
    }

    /**
     * Sign up from the sign-in screen: the sign-up page (its form filled) makes the account and its portal and signs it
     * in through the accounts library; the full sync shows the portal's widget code, and Skip opens the main screen.
     */
    @Test
    public void signUpThroughTheSignInScreen() throws Exception {
        app.appServer.add(new com.zoho.salesiq.stubs.SignupEndpoints(app.accounts, app.portal, SalesIQApplication.scopes));
        MainActivity main = app.launch();
        main.findViewById(R.id.signupButton).performClick();
        String form = app.openedPage() + "&email=new%40vendor.example&full_name=New+Operator&portal=Acme+Rockets";
        app.redirect(SignedInApp.signInPage(SignedInApp.signInPage(form)));
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof SalesIQCodeShareDialog && ShadowDialog.getLatestDialog().isShowing());

        SalesIQCodeShareDialog welcome = (SalesIQCodeShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(SignedInApp.texts(welcome.getWindow().getDecorView())
                .contains("siq" + Long.toHexString(app.portal.portals.get("acmerockets").soid)));
        assertTrue(app.portal.calls.toString(), app.portal.calls.contains("POST /acmerockets/getembed.int"));
        welcome.getButtonSkip().performClick();
        SignedInApp.await(() -> app.controller.get() != main);
        MainActivity signedUp = app.settle();
        assertEquals("New Operator", ((TextView) signedUp.findViewById(R.id.drawer_name)).getText().toString());
        assertEquals(R.id.liveVisitorsRings, destination(signedUp));
    }

    /** The operator refuses on the sign-in page: no token, the sign-in screen stays, nothing is synced. */
    @Test
    public void refusedSignInStaysOnTheSignInScreen() throws Exception {
        MainActivity main = app.launch();
        main.findViewById(R.id.loginButton).performClick();
        String state = android.net.Uri.parse(app.openedPage()).getQueryParameter("state");
        app.redirect(com.zoho.accounts.zohoaccounts.IAMConfig.getInstance().getRedirectUrl() + "?error=access_denied&state=" + state);
        SignedInApp.idle();

        assertFalse(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
        assertEquals(R.id.loginFragment, destination(app.controller.get()));
        assertFalse(app.portal.calls.toString(), app.portal.calls.contains("GET /getportallist.api"));
        // The loader ("Signing in…") is gone, for another try.
        assertFalse(((LoginFragment) app.current()).loading_alertDialog.isShowing());
    }

    /** The sign-in page's code is refused (a wrong code): the loader goes and the sign-in screen tells that it failed. */
    @Test
    public void aWrongSignInCodeTellsTheUserTheSignInFailed() throws Exception {
        MainActivity main = app.launch();
        main.findViewById(R.id.loginButton).performClick();
        app.redirect(SignedInApp.signInPage(app.openedPage()).replaceFirst("code=[^&]+", "code=unknown"));
        SignedInApp.await(() -> {
            TextView message = main.findViewById(com.google.android.material.R.id.snackbar_text);
            return message != null && message.getText().length() > 0;
        });
        assertFalse(((LoginFragment) app.current()).loading_alertDialog.isShowing());
        assertFalse(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
    }

    /** The app's server is down after the sign-in: the sign-in screen offers to retry. */
    @Test
    public void serverDownAfterSignInOffersRetry() throws Exception {
        MainActivity main = app.launch();
        main.findViewById(R.id.loginButton).performClick();
        String location = SignedInApp.signInPage(app.openedPage());
        app.appServer.shutdown();
        app.redirect(location);
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).getText().length() > 0);

        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.pageactivity_retry_str), dialog.getButton(Dialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(R.id.loginFragment, destination(app.controller.get()));
    }

    /**
     * Signed in with no portal: the sign-in screen hands on to the create-portal screen; its form creates one, the sync
     * lists it and the screen shows the new portal's widget code.
     */
    @Test
    public void signInWithNoPortalCreatesOneOnTheCreatePortalScreen() throws Exception {
        app.portal.portals.clear();
        MainActivity main = app.launch();
        main.findViewById(R.id.loginButton).performClick();
        app.redirect(SignedInApp.signInPage(app.openedPage()));
        SignedInApp.await(() -> destination(main) == R.id.createPortalFragment);
        SignedInApp.idle();

        assertTrue(main.findViewById(R.id.edit_text_company_name).isShown());
        assertEquals(R.id.createPortalFragment, destination(app.controller.get()));

        // A device tells the screen's network callback of the network at once; the form takes the device's time zone.
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        }
        SignedInApp.await(() -> ((TextView) main.findViewById(R.id.edit_text_time_zone)).getText().length() > 0);
        ((TextView) main.findViewById(R.id.edit_text_company_name)).setText("Acme Rockets");
        ((TextView) main.findViewById(R.id.edit_text_phone_number)).setText("5550100200");
        assertTrue(main.findViewById(R.id.button_continue).isEnabled());
        main.findViewById(R.id.button_continue).performClick();

        SignedInApp.await(() -> app.portal.portals.containsKey("acmerockets"));
        assertEquals("5550100200", app.portal.portals.get("acmerockets").phone);
        assertEquals(java.util.TimeZone.getDefault().getID(), app.portal.portals.get("acmerockets").timeZone);
        SignedInApp.await(() -> ShadowDialog.getLatestDialog() instanceof SalesIQCodeShareDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SignedInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("siq" + Long.toHexString(app.portal.portals.get("acmerockets").soid)));
    }

    /** The users reply is an empty list: the portal is dropped and, none left, "no portal" is told (no crash). */
    @Test
    public void emptyUsersReplyDropsThePortal() throws Exception {
        app.signIn();
        int[] status = {0};
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(app.app).registerReceiver(new android.content.BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, android.content.Intent intent) {
                status[0] = intent.getIntExtra("status", 0);
            }
        }, new android.content.IntentFilter("SSO_RECEIVER"));
        new unnamed.TaggedWrapper(unnamed.MdmPortalManager.INSTANCE, 10).onResponseReceived("[]");
        SignedInApp.idle();
        assertEquals(3, status[0]);
    }

    /** Drawer rows open their screens. */
    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        MainActivity main = app.signIn().launch();
        main.mDrawerLayout.openDrawer(Gravity.START);
        SignedInApp.idle();

        clickDrawerItem(main, DrawerItem.Active);
        assertEquals(R.id.conversationsFragment, destination(main));
        clickDrawerItem(main, DrawerItem.Online);
        assertEquals(R.id.liveVisitorsRings, destination(main));
    }

    private static void clickDrawerItem(MainActivity main, DrawerItem item) {
        main.mDrawerLayout.openDrawer(Gravity.START);
        SignedInApp.idle();
        RecyclerView list = main.findViewById(R.id.drawer_list);
        int position = main.drawerListAdapter.items.indexOf(item);
        list.scrollToPosition(position);
        SignedInApp.idle();
        ((DrawerItemViewHolder) list.findViewHolderForAdapterPosition(position)).itemContainer.performClick();
        SignedInApp.idle();
    }

    /** The real-time connection opens after the sync; a status the server pushes reaches the drawer. */
    @Test
    public void pushedStatusChangeReachesTheDrawer() throws Exception {
        MainActivity main = app.signIn().launch();
        SignedInApp.await(() -> app.wms.openCount() > 0);
        app.quiet();

        // The operator's status changed on the server (elsewhere), which pushes it; a later sync reads the same.
        app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).status = 3;
        java.util.Hashtable<String, Object> status = new java.util.Hashtable<>();
        status.put("scode", 3);
        app.wms.push(24, status);
        SignedInApp.await(() -> main.getCurrentStatus() == 3);
        assertEquals(3, com.zoho.salesiq.util.SalesIQUtil.getUserScode(com.zoho.salesiq.util.SalesIQUtil.getCurrentPortalUserID()));
    }

    /**
     * The accounts server cannot answer the token requests of the start (the access token has run out by then), the
     * real-time connect's among them: leaving the app and coming back connects. (The start's other calls ask for the
     * token first, so the server refuses all of the start's requests, not the connect's alone.)
     */
    @Test
    public void returningAfterARefusedConnectTokenConnects() throws Exception {
        com.zoho.salesiq.stubs.DebugInfoEndpoints debugInfo = new com.zoho.salesiq.stubs.DebugInfoEndpoints();
        app.appServer.add(debugInfo);
        long lifetime = 8000;
        app.accounts.setAccessTokenLifetime(lifetime);
        app.signIn();
        app.accounts.setAccessTokenLifetime(60 * 60 * 1000L);
        // Every token the sign-in was given has run out.
        long expired = System.currentTimeMillis() + lifetime;
        SignedInApp.await(() -> System.currentTimeMillis() > expired);
        app.accounts.setRefuseTokens(true);
        app.launch();
        // The app reports a failed token request (the connect's is reported); the start's calls end before the refusals.
        SignedInApp.await(() -> debugInfo.reports.stream().anyMatch(r -> r.subject.contains("oauth_get_token_error")));
        app.quiet();
        app.accounts.setRefuseTokens(false);
        app.toBackground();
        app.controller.restart().resume();
        SignedInApp.await(() -> app.wms.openCount() > 0,
                () -> "no real-time connection after returning, status " + com.zoho.salesiq.util.ConnectionUtil.getInstance().getStatus());
    }

    /** The operator picks a status in the drawer (its status header opens the rows): the server keeps it. */
    @Test
    public void statusChangeIsSetOnTheServer() throws Exception {
        MainActivity main = app.signIn().launch();
        main.mDrawerLayout.openDrawer(Gravity.START);
        SignedInApp.idle();
        android.view.View status = main.findViewById(R.id.drawer_status);
        click(status, main.getString(R.string.status_header));
        click(status, main.getString(R.string.status_away));
        SignedInApp.await(() -> main.getCurrentStatus() == 3);

        assertEquals(3, app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).status);
    }

    /** The drawer's Help and support row opens the chat library's chat screen (the library started as the app starts it). */
    @Test
    public void helpAndSupportOpensTheChatLibrary() throws Exception {
        com.zoho.livechat.stubs.SalesIQRestStubServer library =
                new com.zoho.livechat.stubs.SalesIQRestStubServer("YOUR_SALESIQ_APP_KEY", "YOUR_SALESIQ_ACCESS_KEY");
        library.start();
        System.setProperty("salesiq.service.url", library.serviceUrl());
        try {
            // A new process: the library's holds on the first Application and on its activities are made anew.
            setStatic(com.zoho.livechat.android.provider.MobilistenInitProvider.class, "application", app.app);
            setStatic(com.zoho.salesiqembed.ZohoSalesIQ.class, "applicationManager", null);
            setStatic(com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager.class, "canRegister", true);
            app.signIn();
            // The next start of the app finds the operator signed in and starts the library.
            SignedInApp.freshAccountsLibrary(app.app);
            MainActivity main = app.launch();
            while (shadowOf(main).getNextStartedActivity() != null) { }

            clickDrawerItem(main, DrawerItem.HelpAndSupport);
            assertEquals(com.zoho.livechat.android.ui.activities.ChatActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("salesiq.service.url");
            library.shutdown();
        }
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** A portal switch (as MainActivity does it once the real-time connection is back): the other portal is shown. */
    @Test
    public void portalSwitchShowsTheOtherPortal() throws Exception {
        app.portal.addPortal("othersupport", "Other Support", SignedInApp.ZUID, SignedInApp.EMAIL, SignedInApp.NAME);
        MainActivity main = app.signIn().launch();
        assertEquals("Vendorsupport", ((TextView) main.findViewById(R.id.portal_name)).getText().toString());

        main.checkOngoingCallAndSwitchPortal("othersupport", app.portal.portals.get("othersupport").soid);
        SignedInApp.await(() -> app.controller.get() != main);
        MainActivity switched = app.settle();

        assertEquals("Othersupport", ((TextView) switched.findViewById(R.id.portal_name)).getText().toString());
    }

    /** The access token has expired: the accounts library refreshes it before the app's next call, which the server takes. */
    @Test
    public void expiredTokenIsRefreshedForTheNextCall() throws Exception {
        long lifetime = 8000;
        app.accounts.setAccessTokenLifetime(lifetime);
        MainActivity main = app.signIn().launch();
        int refreshes = app.accounts.refreshRequests();
        Thread.sleep(lifetime);

        main.changeStatus(3);
        SignedInApp.await(() -> app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).status == 3);
        assertTrue(app.accounts.refreshRequests() > refreshes);
        assertTrue(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
    }

    /**
     * Sign out from the settings (the drawer's Settings, Sign out): its prompt's Go offline sets away, which the drawer and
     * the settings show; confirmed, the sign-in screen, the token revoked, local data and the analytics user cleared.
     */
    @Test
    public void signOutFromTheSettingsShowsTheSignInScreen() throws Exception {
        app.appServer.add(new com.zoho.salesiq.stubs.SettingsEndpoints());
        MainActivity main = app.signIn().launch();
        app.quiet();
        // The operator as the analytics library's user (what the app's AnalyticsUtil.handleUserConsent sets).
        com.zoho.apptics.common.AppticsUser.INSTANCE.setUser(SignedInApp.EMAIL, null);
        SignedInApp.await(() -> SignedInApp.EMAIL.equals(com.zoho.apptics.common.AppticsUser.INSTANCE.getCurrentUser()));
        clickDrawerItem(main, DrawerItem.Settings);
        assertEquals(R.id.settingsFragment, destination(main));

        // The prompt's Go offline (the operator is online): the server keeps away (3), and the drawer and the settings show it.
        click(main, main.getString(R.string.settings_sign_out));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        SignedInApp.await(() -> app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).status == 3);
        app.quiet();
        assertEquals(3, main.getCurrentStatus());
        assertTrue(find(compose(main.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), main.getString(R.string.status_busy)) != null);

        click(main, main.getString(R.string.settings_sign_out));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        SignedInApp.await(app::relaunched);
        MainActivity signedOut = app.settle();

        assertEquals(R.id.loginFragment, destination(signedOut));
        assertFalse(app.app.getIAMOAuthSDKInstance().isUserSignedIn());
        assertFalse(app.accounts.hasRefreshTokenFor(SignedInApp.ZUID));
        assertEquals(0L, (long) com.zoho.salesiq.util.SalesIQUtil.getCurrentSOID());
        SignedInApp.await(() -> com.zoho.apptics.common.AppticsUser.INSTANCE.getCurrentUser() == null);
    }

    /** The operator leaves the signed-in app and comes back: no error, and its receivers still work. */
    @Test
    public void leavingAndReturningKeepsTheReceivers() throws Exception {
        MainActivity main = app.signIn().launch();
        app.toBackground();
        app.controller.restart().resume();
        // The real-time connection resumes on coming back; its headers' token lands before the test goes on.
        app.quiet();

        android.content.Intent message = new android.content.Intent("200");
        message.putExtra("name", "Ann");
        message.putExtra("chid", "ch5001");
        message.putExtra("message", "Hello again");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main).sendBroadcastSync(message);
        assertEquals("Hello again", com.zoho.salesiq.notification.InAppNotification.getInstance().getMessage());
    }

    /**
     * The real-time connection drops; its reconnect timer's try waits for its headers' token, which the accounts library
     * hands over on the main thread, while the operator leaves the app there: leaving goes on, and so does the try.
     */
    @Test
    public void leavingWhileTheDroppedConnectionReconnects() throws Exception {
        app.signIn().launch();
        SignedInApp.await(() -> app.wms.openCount() > 0);
        app.quiet();
        int connects = app.wms.connects.size();
        app.wms.dropAll();
        // The try runs 3 s after the drop and waits for its headers' token; the main thread (this one) does not answer it meanwhile.
        long end = System.currentTimeMillis() + 60000;
        while (!reconnectTryWaitsForItsToken()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no reconnect try waits for its token");
            Thread.sleep(10);
        }
        app.toBackground();
        SignedInApp.await(() -> app.wms.connects.size() > connects);
    }

    /** Whether the reconnect timer's try (DelayedTask) waits for its connect headers' token (MdmHeaders). */
    private static boolean reconnectTryWaitsForItsToken() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            boolean inTry = false;
            boolean inHeaders = false;
            for (StackTraceElement frame : stack) {
                inTry |= frame.getClassName().equals("unnamed.DelayedTask");
                inHeaders |= frame.getMethodName().equals("getRequiredHeaderTokens");
            }
            if (inTry && inHeaders) return true;
        }
        return false;
    }

    /** Clicks the Compose node showing the text. */
    private static void click(MainActivity main, String text) {
        click(main.getWindow().getDecorView(), text);
    }

    /** Clicks the Compose node showing the text, in the view's Compose content. */
    static void click(android.view.View view, String text) {
        androidx.compose.ui.platform.ViewRootForTest root = compose(view);
        androidx.compose.ui.semantics.SemanticsNode node = find(root.getSemanticsOwner().getRootSemanticsNode(), text);
        node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        SignedInApp.idle();
    }

    private static androidx.compose.ui.platform.ViewRootForTest compose(android.view.View view) {
        if (view instanceof androidx.compose.ui.platform.ViewRootForTest) return (androidx.compose.ui.platform.ViewRootForTest) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.compose.ui.platform.ViewRootForTest found = compose(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static androidx.compose.ui.semantics.SemanticsNode find(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        java.util.List<androidx.compose.ui.text.AnnotatedString> texts = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(
                node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (texts != null) for (androidx.compose.ui.text.AnnotatedString shown : texts) if (shown.getText().equals(text)) return node;
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) {
            androidx.compose.ui.semantics.SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }
}
