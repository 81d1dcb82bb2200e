package com.zoho.salesiq;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.zoho.salesiq.domain.conversations.entities.DrawerItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher shortcuts (util/ShortcutUtil) as the running app sets them, removes them and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsJobsTest {
    private SignedInApp app;

    @Before
    public void startServers() throws Exception {
        // A new process (see ShellJobsTest).
        unnamed.PexConnectionManager.instance = null;
        app = new SignedInApp();
    }

    @After
    public void stopServers() throws Exception {
        app.close();
    }

    /** The signed-in start sets the three shortcuts; signing out from the settings removes them. */
    @Test
    public void signedInStartSetsTheShortcutsAndSignOutRemovesThem() throws Exception {
        app.appServer.add(new com.zoho.salesiq.stubs.SettingsEndpoints());
        MainActivity main = app.signIn().launch();
        assertEquals("[setstatus, ongoing_chats, visitor_history]", ids().toString());
        app.quiet();

        main.mDrawerLayout.openDrawer(Gravity.START);
        SignedInApp.idle();
        MainActivity.selectDrawerItem(main, DrawerItem.Settings);
        SignedInApp.idle();
        ShellJobsTest.click(main.getWindow().getDecorView(), main.getString(R.string.settings_sign_out));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        SignedInApp.await(app::relaunched);
        app.settle();

        assertEquals("[]", ids().toString());
    }

    /** The set-status shortcut opens the drawer with its status rows; the status picked there is set on the server. */
    @Test
    public void setStatusShortcutOpensTheStatusRows() throws Exception {
        MainActivity main = open("setstatus");

        // The rows show without the header's tap (Robolectric draws no frame, so the drawer's slide does not end).
        ShellJobsTest.click(main.findViewById(R.id.drawer_status), main.getString(R.string.status_away));
        SignedInApp.await(() -> main.getCurrentStatus() == 3);
        assertEquals(3, app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).status);
    }

    /** The new-chat shortcut (the operator chats) opens the screen that starts a chat with an operator. */
    @Test
    public void newChatShortcutOpensTheNewOperatorChat() throws Exception {
        MainActivity main = open("ongoing_chats");

        assertEquals(R.id.startUserChatFragment, main.navController.getCurrentDestination().getId());
        main.onBackPressed();
        SignedInApp.idle();
        assertEquals(R.id.userChatFragment, main.navController.getCurrentDestination().getId());
    }

    /** The visitor history shortcut opens the visitor history. */
    @Test
    public void visitorHistoryShortcutOpensTheVisitorHistory() throws Exception {
        MainActivity main = open("visitor_history");

        assertEquals(R.id.visitorHistoryFragmentV2, main.navController.getCurrentDestination().getId());
    }

    private static List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo shortcut : org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                .getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        return ids;
    }

    /** Signed in and started, the operator leaves and taps the shortcut: the launcher starts its intent (a new task). */
    private MainActivity open(String id) throws Exception {
        app.signIn().launch();
        Intent intent = null;
        for (ShortcutInfo shortcut : app.app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (shortcut.getId().equals(id)) intent = shortcut.getIntent();
        }
        app.controller.pause().stop().destroy();
        app.controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return app.settle();
    }
}
