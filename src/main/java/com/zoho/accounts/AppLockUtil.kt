/*
 * Shows a biometric prompt, optionally accepting the device PIN, pattern or password, and forwards
 * the outcome to an AppLockListener. triggerAppLock first asks BiometricManager whether the same
 * set of authenticators can be used. Only on BIOMETRIC_SUCCESS does it build and show the prompt
 * through the private appLock. Any other status is reported at once as a no-enrolment failure, and
 * prompt callbacks arrive on the activity's main executor.
 */
package com.zoho.accounts

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.zoho.accounts.zohoaccounts.IAMErrorCodes
import com.zoho.accounts.zohoaccounts.R
import androidx.core.content.ContextCompat

/**
 * Holds no fields, so each call builds its own prompt and callback.
 */
class AppLockUtil {


    /**
     * Triggers the app lock authentication by initializing the BiometricPrompt
     * on the provided [fragmentActivity] using its main executor.
     */
    private fun appLock(
        fragmentActivity: FragmentActivity,
        listener: AppLockListener,
        isDevicePinAllowed: Boolean
    ) {

        val biometricPromptBuilder =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_title))
            .setSubtitle(fragmentActivity.getString(R.string.android_sso_bio_metric_dialog_description))


    // BiometricPrompt's builder rejects a negative button when DEVICE_CREDENTIAL is allowed and
    // requires one when it is not. That is why the cancel text is set only in the biometric-only
    // branch, and build() would throw otherwise.
    if (isDevicePinAllowed) {
        biometricPromptBuilder.setAllowedAuthenticators(
            BIOMETRIC_STRONG
                    or BIOMETRIC_WEAK
                    or DEVICE_CREDENTIAL
        )

    } else {
        biometricPromptBuilder.setAllowedAuthenticators(
            BIOMETRIC_STRONG
                    or BIOMETRIC_WEAK
        )

            // Show "Cancel" only when device PIN is NOT allowed
            biometricPromptBuilder.setNegativeButtonText(
                fragmentActivity.getString(R.string.common_cancel)
            )

    }

    val biometricPromptInfo =
        biometricPromptBuilder
            .build()


        // The main executor delivers every listener callback on the main thread.
        val executor = ContextCompat.getMainExecutor(fragmentActivity)
        val biometricPrompt =
            BiometricPrompt(fragmentActivity, executor, object : BiometricPrompt.AuthenticationCallback() {
                // Covers user cancel, the negative button, lockout and similar terminal errors,
                // passing the library's code and message through unchanged.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    listener.onAuthenticationFailure(errorCode, errString.toString())
                }

                // Fires for a rejected attempt, such as an unrecognised fingerprint, while the
                // prompt stays open. So the listener may receive several -1 failures before a
                // final error or success.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    listener.onAuthenticationFailure(
                        -1,
                        IAMErrorCodes.device_lock_authentication_failed.description
                    )
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    listener.onAuthenticationSuccess()
                }
            })

        biometricPrompt.authenticate(biometricPromptInfo)
    }


    /**
     * Public API to trigger biometric authentication.
     *
     * Checks that the device can authenticate with a biometric (or, when
     * [isDevicePinAllowed] is set, also with the device credential) before
     * initializing the BiometricPrompt via [appLock].
     *
     * Calls [AppLockListener.onAuthenticationSuccess] on success,
     * [AppLockListener.onAuthenticationFailure] on error, or
     * reports [IAMErrorCodes.no_device_lock_enrolled]
     * if the device cannot authenticate.
     */
    fun triggerAppLock(
        activity: FragmentActivity,
        listener: AppLockListener,
        isDevicePinAllowed: Boolean
    ) {
        // Holds the status code from canAuthenticate, checked with the same authenticator set the
        // prompt will use.
        val biometricManager =
            if (isDevicePinAllowed)
                BiometricManager.from(activity).canAuthenticate(
                    BIOMETRIC_STRONG or BIOMETRIC_WEAK or DEVICE_CREDENTIAL
                )
            else
                BiometricManager.from(activity).canAuthenticate(
                    BIOMETRIC_STRONG or BIOMETRIC_WEAK
                )

        // Every non-success status, including missing hardware, is reported as
        // BIOMETRIC_ERROR_NONE_ENROLLED. For example, a device without biometric hardware called
        // with isDevicePinAllowed false gets that code and the no_device_lock_enrolled
        // description.
        when (biometricManager) {
            BIOMETRIC_SUCCESS -> appLock(
                activity,
                listener,
                isDevicePinAllowed
            )

            else ->
                listener.onAuthenticationFailure(
                    BIOMETRIC_ERROR_NONE_ENROLLED,
                    IAMErrorCodes.no_device_lock_enrolled.description
                )
        }
    }

}
