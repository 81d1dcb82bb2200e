/*
 * Decides under a shared mutex whether to start a launch sync for one user, so callers holding the
 * same Mutex read and reset the stored counters one at a time. It returns early when the user is
 * signed out, the token is invalid or no sync is needed. Below ten stored attempts it launches
 * directly. Otherwise it relaunches only when the refresh marker is missing or the relaunch timer
 * allows, and resets the counters first.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class LaunchSyncMutexAction(
    private val mutex: Mutex,
    private val impl: IAMOAuth2SDKImpl,
    private val zuid: String,
    private val token: IAMToken,
    private val user: UserData
) {
    suspend operator fun invoke() {
        mutex.withLock {
            if (!impl.isUserSignedIn(zuid) || !impl.isValidToken(token)) {
                return
            }

            val launchSync = Util.isLaunchSyncNeeded(impl.mContext, zuid)
            if (!launchSync) {
                return
            }

            val launchSyncAttempts =
                PreferenceHelper.getIntFromStoredPref(impl.mContext, zuid)
            // Per-user key, so zuid "42" gives "42_launch_sync_start_time".
            val launchSyncTimerKey = zuid + "_launch_sync_start_time"
            val launchSyncStartTime =
                PreferenceHelper.getLongFromStoredPref(impl.mContext, launchSyncTimerKey)

            if (launchSyncAttempts >= 10) {
                // Relaunch unless this SDK version already did its refresh and no relaunch is due
                var isOldSdk = PreferenceHelper.getFromStoredPref(
                    impl.mContext,
                    "ssokit_version"
                )
                // Falls back to the per-user version key when the global one is absent.
                if (isOldSdk == null) {
                    isOldSdk = PreferenceHelper.getFromStoredPref(
                        impl.mContext,
                        zuid + "_ssokit_version"
                    )
                }
                val sdkLaunchSyncVersion = PreferenceHelper.getFromStoredPref(
                    impl.mContext,
                    user.zuid + "_launch_sync_refresh"
                )
                val isRefreshed = (isOldSdk != null && isOldSdk == "6.4.6-beta9") || sdkLaunchSyncVersion == "6.4.6-beta9"
                if (!isRefreshed || Util.isLaunchSyncRelaunch(
                        launchSyncStartTime
                    )
                ) {
                    // Storing the marker makes later calls count as refreshed, so they relaunch
                    // only when the timer allows.
                    if (!isRefreshed) {
                        PreferenceHelper.setIntoStoredPref(
                            impl.mContext,
                            user.zuid + "_launch_sync_refresh",
                            "6.4.6-beta9"
                        )
                    }
                    // The reset happens before launchSync, so the attempt count starts over for
                    // this relaunch.
                    PreferenceHelper.setIntIntoStoredPref(impl.mContext, zuid, 0)
                    PreferenceHelper.setLongIntoStoredPref(
                        impl.mContext,
                        launchSyncTimerKey,
                        -1L
                    )
                    impl.launchSync(impl.mContext!!, token, user)
                }
            } else {
                impl.launchSync(impl.mContext!!, token, user)
            }
        }
    }
}
