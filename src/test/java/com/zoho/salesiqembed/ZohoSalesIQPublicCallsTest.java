/*
 * Drives the chat library's public static calls (init, visitor registration and unregistration,
 * visitor details, settings and push) under Robolectric against a local REST server. The results
 * are read back from the library's preferences, the LiveChatUtil getters and the server's visitor
 * map. Listener callbacks become strings in the shared results list, and awaitResult pumps the
 * main looper until the expected number of them has arrived. setUp publishes the server's URL in a
 * system property and resets the Application held by the init provider before each test.
 */
package com.zoho.salesiqembed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.zoho.commons.ChatComponent;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.listeners.RegisterListener;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.stubs.SalesIQRestStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The host app's calls into the chat library, against the REST stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ZohoSalesIQPublicCallsTest {

    private SalesIQRestStubServer server;
    private Application application;
    /**
     * Each callback appends one entry, such as init:ok or init: followed by the code, and register
     * the same way; tests read the entries by index in call order.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SalesIQRestStubServer("appkey1", "accesskey1");
        server.start();
        // The server's URL is published before any init, and tearDown clears it so no later test
        // reads a closed server's address.
        System.setProperty("salesiq.service.url", server.serviceUrl());
        application = RuntimeEnvironment.getApplication();
        // Each test has a new Application; the library keeps the first one it is given.
        java.lang.reflect.Field held = com.zoho.livechat.android.provider.MobilistenInitProvider.class.getDeclaredField("application");
        held.setAccessible(true);
        // Clearing the static to null first lets the next line store this test's Application.
        held.set(null, null);
        com.zoho.livechat.android.provider.MobilistenInitProvider.setApplicationIfAbsent(application);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("salesiq.service.url");
        server.shutdown();
    }

    private void awaitResult(int count) throws InterruptedException {
        // Polls every 20 ms for up to 60 seconds and idles the main looper on each pass so posted
        // callbacks run. The assert lists what was gathered, and it also fails if more entries
        // than expected arrived.
        long end = System.currentTimeMillis() + 60000;
        while (results.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("results " + results, count, results.size());
    }

    private InitListener initListener() {
        return new InitListener() {
            public void onSuccess() { results.add("init:ok"); }
            public void onFailure(int code, String message) { results.add("init:" + code); }
        };
    }

    private RegisterListener registerListener() {
        return new RegisterListener() {
            public void onSuccess() { results.add("register:ok"); }
            public void onFailure(int code, String message) { results.add("register:" + code); }
        };
    }

    /**
     * Tests that start from a finished init get result 0 from it, so their own call fills index 1.
     */
    private void init() throws InterruptedException {
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, initListener());
        awaitResult(1);
    }

    @Test
    public void initStoresTheAppAndTheVisitor() throws Exception {
        init();
        assertEquals("init:ok", results.get(0));
        // Every value checked here is matched against what the server holds, from its screen name
        // and visitor map to its port in wms_server_url and the first department id.
        assertEquals(server.screenName, LiveChatUtil.getScreenName());
        String annonid = LiveChatUtil.getAnnonID();
        assertNotNull(annonid);
        assertTrue(server.visitors.containsKey(annonid));
        assertEquals("127.0.0.1:" + server.server.getPort(), DeviceConfig.getPreferences().getString("wms_server_url", null));
        Hashtable channel = LiveChatUtil.getAndroidChannel();
        assertEquals("d1", ((Hashtable) ((List) channel.get("departments")).get(0)).get("id"));
        assertTrue(ZohoLiveChat.isSDKEnabled());
    }

    @Test
    public void initWithWrongKeysIsRefused() throws Exception {
        // Only the access key differs from the server's. The expected outcome is code 1001, no
        // screen name, embednotallowed set and the SDK reported as disabled.
        ZohoSalesIQ.init(application, "appkey1", "wrong", null, initListener());
        awaitResult(1);
        assertEquals("init:1001", results.get(0));
        assertNull(LiveChatUtil.getScreenName());
        assertTrue(DeviceConfig.getPreferences().getBoolean("embednotallowed", false));
        assertFalse(ZohoLiveChat.isSDKEnabled());
    }

    @Test
    public void initWithTheServerDownFails() throws Exception {
        // The server is shut down before init, so nothing answers; the listener is still expected
        // to get a failure, with code 500.
        server.shutdown();
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, initListener());
        awaitResult(1);
        assertEquals("init:500", results.get(0));
    }

    @Test
    public void registerAndUnregisterVisitor() throws Exception {
        init();
        String annonid = LiveChatUtil.getAnnonID();
        ZohoSalesIQ.registerVisitor("zoho42", registerListener());
        awaitResult(2);
        assertEquals("register:ok", results.get(1));
        // The server's record for this visitor id now carries the registered user id under uvid.
        assertEquals("zoho42", server.visitors.get(annonid).get("uvid"));

        // Unregistering takes no listener, and its effect is checked at once with no wait.
        ZohoSalesIQ.unregisterVisitor(application);
        assertNull(LiveChatUtil.getAnnonID());
        assertFalse(ZohoLiveChat.isSDKEnabled());
    }

    @Test
    public void registerBeforeInitFails() throws Exception {
        // No init has run in this test, so the failure code is expected to be the library's
        // NOT_INITIALIZED constant.
        ZohoLiveChat.registerVisitor("zoho42", registerListener());
        awaitResult(1);
        assertEquals("register:" + ZohoLiveChat.NOT_INITIALIZED, results.get(0));
    }

    @Test
    public void registerOfAVisitorTheServerDoesNotKnowFails() throws Exception {
        init();
        // Overwriting annonid directly makes the library register an id the server has no visitor
        // for; the expected code is 6024.
        DeviceConfig.getPreferences().edit().putString("annonid", "unknown").commit();
        ZohoSalesIQ.registerVisitor("zoho42", registerListener());
        awaitResult(2);
        assertEquals("register:6024", results.get(1));
    }

    @Test
    public void visitorInfoIsKept() throws Exception {
        init();
        ZohoSalesIQ.Visitor.setName("Ann");
        ZohoSalesIQ.Visitor.setEmail("ann@example.com");
        // The second setEmail is not an address, so the first value is expected to stay; the
        // number is expected back without its surrounding spaces.
        ZohoSalesIQ.Visitor.setEmail("not an email");
        ZohoSalesIQ.Visitor.setContactNumber(" 12345 ");
        SharedPreferences preferences = DeviceConfig.getPreferences();
        assertEquals("Ann", LiveChatUtil.getVisitorName());
        assertEquals("ann@example.com", preferences.getString("visitor_email", null));
        assertEquals("12345", preferences.getString("visitor_phone", null));
    }

    @Test
    public void pageTitleChatLauncherAndThemeSettings() throws Exception {
        init();
        // Each setter is expected to reach its own preference key at once, with no server reply
        // awaited.
        ZohoSalesIQ.Tracking.setPageTitle("SalesIQ Android | Chats");
        ZohoSalesIQ.Chat.setVisibility(ChatComponent.prechatForm, false);
        ZohoSalesIQ.Launcher.show(ZohoSalesIQ.Launcher.VisibilityMode.NEVER);
        ZohoSalesIQ.Chat.setLanguage("fr");
        ZohoSalesIQ.setTheme(android.R.style.Theme_Material_Light);
        SharedPreferences preferences = DeviceConfig.getPreferences();
        assertEquals("SalesIQ Android | Chats", preferences.getString("page_title", null));
        assertFalse(preferences.getBoolean("prechat_form", true));
        assertEquals("NEVER", preferences.getString("launcher_visibility_mode", null));
        assertEquals("fr", preferences.getString("siq_language", null));
        assertEquals(android.R.style.Theme_Material_Light, ZohoSalesIQ.getStyleForCurrentThemeMode());
        ZohoSalesIQ.Chat.showLauncher(true);
        assertEquals("ALWAYS", preferences.getString("launcher_visibility_mode", null));
    }

    @Test
    public void pushTokenAndBadge() throws Exception {
        init();
        // With the flag false, the token is stored and the device is not marked for testing.
        ZohoLiveChat.Notification.enablePush("token1", false);
        assertEquals("token1", LiveChatUtil.getFCMId());
        assertFalse(LiveChatUtil.isTestDevice());
        // A known pushstatus is planted. Enabling again with the same token is expected to keep
        // it, while a new token clears it and marks the device for testing.
        DeviceConfig.getPreferences().edit().putString("pushstatus", "registered").commit();
        ZohoLiveChat.Notification.enablePush("token1", true);
        assertEquals("registered", DeviceConfig.getPreferences().getString("pushstatus", null));
        ZohoLiveChat.Notification.enablePush("token2", true);
        assertNull(DeviceConfig.getPreferences().getString("pushstatus", null));
        assertTrue(LiveChatUtil.isTestDevice());

        assertEquals(0, ZohoLiveChat.Notification.getBadgeCount());
        // updateBadgeListener is given the current count plus one, and the getter is expected to
        // return that value.
        LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1);
        assertEquals(1, ZohoLiveChat.Notification.getBadgeCount());
    }
}
