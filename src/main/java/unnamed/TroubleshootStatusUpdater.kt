/*
 * Marks one troubleshoot checkpoint as loading with the given error code by sending a
 * DiagnoseItemStatus update to the view model.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel

class TroubleshootStatusUpdater(
    private val viewModel: NotificationTroubleshootViewModel,
    private val troubleshootCheckpoint: NamedValue
) {
    suspend operator fun invoke(errorCode: Int) {
        viewModel.updateNotificationDiagnoseItemStatus(
            DiagnoseItemStatus(ResultStatus.Loading, errorCode, 2),
            troubleshootCheckpoint = troubleshootCheckpoint
        )
    }
}
