/*
 * Robolectric tests of AppLockUtil.triggerAppLock on a themed FragmentActivity, with availability
 * set through the shadow of the platform BiometricManager. A recording listener captures the
 * outcome; one test completes the prompt's session, the other makes authentication unavailable and
 * checks the reported code and message.
 */
package com.zoho.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** The app lock: the device's biometric prompt unlocks, a device without a lock is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppLockTest {

    /**
     * Keeps what the lock last reported; failure stays null until a failure arrives.
     */
    static class Lock implements AppLockListener {
        boolean unlocked;
        Integer failure;
        String message;

        @Override
        public void onAuthenticationSuccess() {
            unlocked = true;
        }

        @Override
        public void onAuthenticationFailure(int errorCode, String errorMessage) {
            failure = errorCode;
            message = errorMessage;
        }
    }

    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh listener.
     */
    private final Lock lock = new Lock();

    private FragmentActivity activity() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is applied before setup() creates the activity, so creation already runs with
        // it.
        controller.get().setTheme(R.style.AccountsActivityTheme);
        return controller.setup().get();
    }

    @Test
    public void biometricPromptUnlocks() {
        FragmentActivity activity = activity();
        BiometricManager manager = (BiometricManager) activity.getSystemService(Context.BIOMETRIC_SERVICE);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setCanAuthenticate(true);
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        new AppLockUtil().triggerAppLock(activity, lock, false);
        // The first idle runs queued main-thread work that opens the prompt, giving a session to
        // succeed; the second delivers the success to the listener.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(lock.unlocked);
    }

    @Test
    public void deviceWithoutALockIsRefused() {
        FragmentActivity activity = activity();
        ShadowBiometricManager shadow = Shadow.extract(activity.getSystemService(Context.BIOMETRIC_SERVICE));
        shadow.setCanAuthenticate(false);
        // The assertions follow without idling the looper, so the refusal is expected to be
        // reported during the call itself.
        new AppLockUtil().triggerAppLock(activity, lock, false);

        assertFalse(lock.unlocked);
        // The androidx none-enrolled constant, boxed to compare with the Integer field.
        assertEquals(Integer.valueOf(androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED), lock.failure);
        assertEquals(IAMErrorCodes.no_device_lock_enrolled.getDescription(), lock.message);
    }
}
