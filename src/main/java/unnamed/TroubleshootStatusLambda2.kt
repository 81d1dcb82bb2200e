/*
 * Marks a troubleshoot checkpoint as loading by giving the view model a NotificationStatus built
 * from Loading and i.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel

suspend fun troubleshootStatusLambda2(
    viewModel: NotificationTroubleshootViewModel,
    troubleshootCheckpoint: NotificationItem,
    i: Int,
) {
    val status = NotificationStatus(NotificationPermissionState.Loading, i, 2)
    viewModel.updateNotificationDiagnoseItemStatus(status, troubleshootCheckpoint = troubleshootCheckpoint)
}
