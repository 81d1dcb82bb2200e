/*
 * Opens the notification permission settings for an item through SdkUtils, using the fragment's
 * context and the view model's custom checks. The callback it supplies receives the resulting
 * state. For listener-check items it forwards that state to the registered troubleshoot listener,
 * if any, and sets pendingFlagF. Flag-check items only set pendingFlagG, and other item types are
 * ignored.
 */
package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class TroubleshootStatusLambda4(private val fragment: TroubleshootDialogFragment) :
    (NotificationItem, NotificationPermissionState) -> Unit {

    override fun invoke(item: NotificationItem, status: NotificationPermissionState) {
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel

        SdkUtils.launchPermissionSettings(
            context,
            item,
            status,
            viewModel.customChecks,
            { checkPointStatus: NotificationPermissionState ->
                when (item) {
                    is ListenerCheckItem -> {
                        val listener = fragment.viewModel.notificationTroubleShootListener
                        if (listener != null) {
                            (listener as TroubleshootListenerImpl).onCheckPointStatus(checkPointStatus)
                        }
                        // This flag is set even when no listener is registered.
                        ActivityForegroundTracker.pendingFlagF = true
                    }
                    is FlagCheckItem -> {
                        ActivityForegroundTracker.pendingFlagG = true
                    }
                }
            }
        )
    }
}
