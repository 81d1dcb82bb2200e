/*
 * Handles the troubleshoot dialog's action for the LinkType check item. While that item is
 * NotCompleted, it runs the test notification on Dispatchers.IO and stores the outcome; a missing
 * listener or a null result counts as Failure. Once the item is no longer NotCompleted, it tells
 * any listener to finish troubleshooting with false and dismisses the fragment.
 */
package unnamed

import com.zoho.pushtroubleshoot.fragments.TroubleshootDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationCheckAction(private val fragment: TroubleshootDialogFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.viewModel.getNotificationCheckItemStatus(LinkType) == ResultStatus.NotCompleted) {
            // Run the test-notification check in the background and store its outcome.
            CoroutineScope(Dispatchers.IO).launch {
                val listener = fragment.viewModel.notificationTroubleShootListener
                val status = if (listener == null) {
                    ResultStatus.Failure
                } else {
                    listener.runTestNotification { }
                        ?: ResultStatus.Failure
                }
                fragment.viewModel.changeNotificationCheckItemStatus(status, LinkType)
            }
            return
        }
        val listener = fragment.viewModel.notificationTroubleShootListener
        if (listener != null) {
            listener.finishTroubleshoot(false)
        }
        fragment.dismiss()
    }
}
