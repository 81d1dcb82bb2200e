/*
 * Shows the account recovery dialog for a push sent by the test server and checks each way out of
 * it: the right number, a wrong number, deny, and no network. showPush signs in and builds an
 * IAMNotification from the push's type, session token and numbers. It then shows the dialog in a
 * themed FragmentActivity. The Verify recorder captures the outcome; tests await it when
 * verification goes to the server and read it at once when the dialog must answer synchronously.
 */
package com.zoho.accounts.zohoaccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.accounts.AccountsServer;

/** Account recovery push: the dialog offers the push's numbers and the pick is verified at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RecoveryPushTest extends AccountsTestBase {

    /**
     * done turns true once success, dismissal or a failure code has arrived.
     */
    static class Verify implements OnVerifyPushListener {
        boolean verified;
        boolean dismissed;
        IAMErrorCodes failed;

        @Override
        public void onVerifySuccess() {
            verified = true;
        }

        @Override
        public void onVerifyFailed(IAMErrorCodes iamErrorCodes) {
            failed = iamErrorCodes;
        }

        @Override
        public void onDismiss() {
            dismissed = true;
        }

        boolean done() {
            return verified || dismissed || failed != null;
        }
    }

    /**
     * One recorder per test instance, handed to the dialog in showPush.
     */
    private final Verify verify = new Verify();
    private FragmentActivity host;
    private AccountRecoveryDialogFragment dialog;

    private AccountsServer.RecoveryPush showPush() throws Exception {
        signIn();
        AccountsServer.RecoveryPush push = server.sendRecoveryPush(ZUID);
        IAMNotification notification = new IAMNotification(ZUID, push.pushType, push.sessionToken, push.numbers,
                "Is it you signing in on a new device?");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // Set before setup() so the activity is created with the library's theme.
        controller.get().setTheme(R.style.AccountsActivityTheme);
        host = controller.setup().get();
        dialog = AccountRecoveryDialogFragment.Companion.getInstance(notification, verify);
        dialog.show(host.getSupportFragmentManager(), "account_recovery");
        // Runs pending main-looper work so the dialog's fragment transaction completes and
        // requireView can return its views.
        shadowOf(Looper.getMainLooper()).idle();
        return push;
    }

    private View button(int id) {
        // Valid only after showPush, since dialog is null until then.
        return dialog.requireView().findViewById(id);
    }

    @Test
    public void pickingTheRightNumberVerifiesTheRecovery() throws Exception {
        AccountsServer.RecoveryPush push = showPush();
        // The numbers arrive as one string joined by ", "; the second entry is shown on the second
        // button, and picking it verifies at the server.
        assertEquals(push.numbers.split(", ")[1], ((TextView) button(R.id.push_number2)).getText().toString());
        assertEquals("Is it you signing in on a new device?",
                ((TextView) button(R.id.account_recovery_verify_email)).getText().toString());

        button(R.id.push_number2).performClick();
        await(verify::done);

        assertTrue(verify.verified);
        assertTrue(host.isFinishing());
    }

    @Test
    public void wrongNumberFailsWithTheServersMessage() throws Exception {
        showPush();
        // The first button's number does not match, so the failure carries the server's message as
        // its description.
        button(R.id.push_number1).performClick();
        await(verify::done);

        assertFalse(verify.verified);
        assertEquals(IAMErrorCodes.iam_network_response_error, verify.failed);
        assertEquals("The number does not match", verify.failed.getDescription());
    }

    @Test
    public void denyingClosesWithoutAsking() throws Exception {
        showPush();
        // Comparing the count before and after deny shows that deny makes no token request.
        int tokenRequests = server.tokenRequests();
        // No await: the dismissal and the host's finish are expected by the time the click
        // returns.
        button(R.id.deny).performClick();

        assertTrue(verify.dismissed);
        assertNull(verify.failed);
        assertTrue(host.isFinishing());
        assertEquals(tokenRequests, server.tokenRequests());
    }

    @Test
    public void withoutNetworkTheRecoveryFailsAtOnce() throws Exception {
        showPush();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click fails synchronously with NETWORK_ERROR and finishes the
        // host.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        button(R.id.push_number2).performClick();

        assertEquals(IAMErrorCodes.NETWORK_ERROR, verify.failed);
        assertTrue(host.isFinishing());
    }
}
