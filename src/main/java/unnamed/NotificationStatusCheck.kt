package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment

internal class NotificationStatusCheck(private val fragment: TroubleshootDialogFragment) {

    suspend fun check() {
        val ctx = fragment.requireContext()
        // Enabled notifications map to Success; anything else maps to Failure.
        val status = if (NotificationPermissionChecker(ctx).areNotificationsEnabled()) NotificationPermissionState.Success else NotificationPermissionState.Failure
        // The status is read before this 100 ms wait.
        Delays.delay(100L)
        fragment.viewModel.changeNotificationCheckItemStatus(status, NotificationStatusCheckType)
    }
}
