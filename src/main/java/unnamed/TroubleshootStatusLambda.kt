/*
 * Sets a troubleshooting checkpoint to loading by sending the view model a status with the given
 * message id.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel

fun updateTroubleshootStatus(viewModel: NotificationTroubleshootViewModel, checkpoint: NamedValue, messageId: Int) {
    val status = NotificationDiagnoseStatus(ResultStatus.Loading, messageId, 2)
    viewModel.updateNotificationDiagnoseItemStatus(status, troubleshootCheckpoint = checkpoint)
}
