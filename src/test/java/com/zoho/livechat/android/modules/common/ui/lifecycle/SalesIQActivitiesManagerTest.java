/*
 * Checks that, after init, the library tracks the host app's activities. setUp starts a
 * SalesIQRestStubServer, points the library at it, and resets by reflection the static state that
 * init and the activities manager keep, because static fields can hold values from an earlier
 * test. The test then waits for init to succeed and drives a bare Activity through Robolectric's
 * lifecycle. After each step it reads isAppInForeground and the application manager's
 * currentActivity.
 */
package com.zoho.livechat.android.modules.common.ui.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.stubs.SalesIQRestStubServer;
import com.zoho.salesiqembed.ZohoSalesIQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * After the host app's init, the library follows the app's activities: the one in front, and the
 * app's moves to and from the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SalesIQActivitiesManagerTest {

    private SalesIQRestStubServer server;
    private final List<String> results = new ArrayList<>();

    /**
     * Sets a field by name, including a private one; the null receiver means it works only on
     * static fields.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Before
    public void setUp() throws Exception {
        server = new SalesIQRestStubServer("appkey1", "accesskey1");
        server.start();
        System.setProperty("salesiq.service.url", server.serviceUrl());
        // Each test has a new Application; the library's one-shot hold on it is reset.
        setStatic(MobilistenInitProvider.class, "application", null);
        // Clears the application manager and sets canRegister back to true, so init in this test
        // starts from the same static state as in a first run.
        setStatic(ZohoSalesIQ.class, "applicationManager", null);
        setStatic(SalesIQActivitiesManager.class, "canRegister", true);
        Field count = SalesIQActivitiesManager.class.getDeclaredField("foregroundActivitiesCount");
        count.setAccessible(true);
        // The manager is a singleton, so its foreground count is zeroed on the instance; a count
        // left from an earlier test would skew the foreground checks below.
        count.setInt(SalesIQActivitiesManager.getInstance(), 0);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("salesiq.service.url");
        server.shutdown();
    }

    @Test
    public void activitiesAreFollowedAfterInit() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, new InitListener() {
            public void onSuccess() { results.add("init:ok"); }
            public void onFailure(int code, String message) { results.add("init:" + code); }
        });
        // Polls for the init outcome for up to 60 s, idling the main looper each round so the
        // listener's callback can run.
        long end = System.currentTimeMillis() + 60000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[init:ok]", results.toString());
        // Init alone does not put the app in the foreground, since no activity has started yet.
        assertFalse(SalesIQActivitiesManager.isAppInForeground());

        // setup() takes the activity through create, start and resume, after which it is both in
        // the foreground and current.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(SalesIQActivitiesManager.isAppInForeground());
        assertSame(screen.get(), ZohoSalesIQ.getApplicationManager().currentActivity);

        // Pausing and stopping the only activity brings the foreground count back down, so the app
        // reads as in the background and no activity is current.
        screen.pause().stop();
        assertFalse(SalesIQActivitiesManager.isAppInForeground());
        assertNull(ZohoSalesIQ.getApplicationManager().currentActivity);
    }
}
