/*
 * Reads whether notifications are enabled for the fragment's context and reports Success or
 * Failure to the fragment's view model for SystemNotificationCheck.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat
import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment
import kotlinx.coroutines.delay

internal class NotificationStatusCheck(private val fragment: TroubleshootDialogFragment) {

    suspend fun check() {
        // requireContext throws if the fragment is not attached, so call check only while it is.
        val ctx = fragment.requireContext()
        val status = if (NotificationManagerCompat.from(ctx).areNotificationsEnabled()) NotificationPermissionState.Success else NotificationPermissionState.Failure
        // The status is read first, then reported after a 100 ms suspension; cancellation during
        // the delay skips the report.
        delay(100L)
        fragment.viewModel.changeNotificationCheckItemStatus(status, SystemNotificationCheck)
    }
}
