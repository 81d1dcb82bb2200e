/*
 * Opens the system notification permission settings with a failure state and the custom checks.
 * The callback forwards the resulting status to the listener and sets pendingFlagF.
 */
package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

class ShowFailureDialog(val fragment: TroubleshootDialogFragment) :()->Unit{
    override fun invoke() {
        fragment.requireContext().launchPermissionSettings(
            SystemNotificationCheck, NotificationPermissionState.Failure, fragment.viewModel.customChecks){ checkPointStatus ->
            fragment.viewModel.notificationTroubleShootListener?.handleStatus(checkPointStatus)
            ActivityForegroundTracker.pendingFlagF = true }
    }
}
