/*
 * Checks DepartmentsUtil against the departments a stub REST server hands out during a real
 * ZohoSalesIQ.init. setUp starts the server with d2 and d3, points the library at it through a
 * system property, clears the held application and any department names, then pumps the main
 * looper until the init listener answers. Each test then asks for departments, with or without the
 * launcher flag and an optional id, after narrowing them by names or by values written straight
 * into DeviceConfig preferences. tearDown clears the names and the property and stops the server,
 * so no test sees another's setting.
 */
package com.zoho.livechat.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.models.Department;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.stubs.SalesIQRestStubServer;
import com.zoho.salesiqembed.ZohoSalesIQ;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The departments a visitor may chat with, as the library reads them from the app configuration
 * that init stores (REST stand-in), and the filters the host app and the launcher apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DepartmentsTest {

    private SalesIQRestStubServer server;
    /**
     * Filled by the init listener; setUp's loop stops at the first entry, which must be exactly
     * init:ok.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SalesIQRestStubServer("appkey1", "accesskey1");
        server.addDepartment("d2", "Sales", "busy");
        server.addDepartment("d3", "Billing", "available");
        server.start();
        // Set before init so that the requests init makes go to the stub's URL.
        System.setProperty("salesiq.service.url", server.serviceUrl());
        Application application = RuntimeEnvironment.getApplication();
        // Resets MobilistenInitProvider's static application to null by reflection, so each test's
        // init starts without one left behind by an earlier test.
        java.lang.reflect.Field held = MobilistenInitProvider.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, null);
        // Drops department names an earlier test may have set, so they cannot narrow what this
        // init reads back.
        ZohoSalesIQ.Chat.setDepartments(null);
        ZohoSalesIQ.init(application, "appkey1", "accesskey1", null, new InitListener() {
            public void onSuccess() { results.add("init:ok"); }
            public void onFailure(int code, String message) { results.add("init:" + code); }
        });
        // The listener is reached through the main looper, which Robolectric runs only when idled;
        // each 20 ms pass idles it, for 60 s at most.
        long end = System.currentTimeMillis() + 60000;
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("init:ok"), results);
    }

    @After
    public void tearDown() throws Exception {
        ZohoSalesIQ.Chat.setDepartments(null);
        System.clearProperty("salesiq.service.url");
        server.shutdown();
    }

    /**
     * Keeps list order, so the assertions check both which departments come back and in what
     * order.
     */
    private static List<String> ids(List<Department> departments) {
        List<String> ids = new ArrayList<>();
        for (Department department : departments) {
            ids.add(department.getId());
        }
        return ids;
    }

    @Test
    public void theServersDepartmentsWithTheirStatus() {
        // Not the launcher and no specific id, so neither the trigger list nor the id filter
        // applies; d1 is expected ahead of the two added here.
        ArrayList<Department> departments = DepartmentsUtil.getValidDepartments(false, null);
        assertEquals(Arrays.asList("d1", "d2", "d3"), ids(departments));
        assertEquals("Sales", departments.get(1).getName());
        assertTrue(departments.get(0).isAvailable());
        assertFalse(departments.get(1).isAvailable());
        // The lookup by id ignores case, so D3 finds Billing, and an id no department has gives
        // null.
        assertEquals("Billing", DepartmentsUtil.getDeptNameFromDeptId("D3"));
        assertNull(DepartmentsUtil.getDepartmentEntity("d9"));
    }

    @Test
    public void theHostAppsNamesNarrowTheList() {
        // Names are matched against department names: Sales and Billing keep d2 and d3 and drop
        // d1.
        ZohoSalesIQ.Chat.setDepartments(new ArrayList<>(Arrays.asList("Sales", "Billing")));
        assertEquals(Arrays.asList("d2", "d3"), ids(DepartmentsUtil.getValidDepartments(false, null)));
        // a specific id is honoured within the named ones
        assertEquals(Arrays.asList("d3"), ids(DepartmentsUtil.getValidDepartments(false, "d3")));
        // an id that matches none leaves the list as it was
        assertEquals(Arrays.asList("d2", "d3"), ids(DepartmentsUtil.getValidDepartments(false, "d9")));
    }

    @Test
    public void namesThatMatchNothingKeepEveryDepartment() {
        // A name list that matches no department acts as no filter, not as an empty result.
        ZohoSalesIQ.Chat.setDepartments(new ArrayList<>(Arrays.asList("Nobody")));
        assertEquals(Arrays.asList("d1", "d2", "d3"), ids(DepartmentsUtil.getValidDepartments(false, null)));
    }

    @Test
    public void theLauncherKeepsOnlyTheTriggeredDepartments() {
        // commit writes synchronously, so the trigger list is in preferences before the next call
        // reads it.
        DeviceConfig.getPreferences().edit().putString("trigger_depts", "[\"d1\",\"d3\"]").commit();
        assertEquals(Arrays.asList("d1", "d3"), ids(DepartmentsUtil.getValidDepartments(true, null)));
        // outside the launcher the trigger list does not apply
        assertEquals(Arrays.asList("d1", "d2", "d3"), ids(DepartmentsUtil.getValidDepartments(false, null)));
    }

    @Test
    public void aChannelWithoutDepartmentsGivesAnEmptyList() {
        // An empty channel object holds no department data, and the result is an empty list, not
        // the defaults.
        DeviceConfig.getPreferences().edit().putString("android_channel", "{}").commit();
        assertTrue(DepartmentsUtil.getValidDepartments(false, null).isEmpty());
    }
}
