/*
 * A suspend callback that, given an int, marks one checkpoint in the view model as loading,
 * passing the int and the constant 2 into the new status.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel

// Marks the troubleshoot checkpoint as loading with the given value.
class NotificationStatusLambda(
    private val viewModel: NotificationTroubleshootViewModel,
    private val troubleshootCheckpoint: NotificationItem
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        val status = NotificationDiagnoseStatus(NotificationPermissionState.Loading, value, 2)
        viewModel.updateNotificationDiagnoseItemStatus(status, troubleshootCheckpoint = troubleshootCheckpoint)
    }
}
