package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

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
}
