/*
 * Suspending callback that reports a progress percentage for one troubleshooting checkpoint by
 * pushing a Loading status to the view model.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel

class ProgressUpdateCoroutine(
    private val viewModel: NotificationTroubleshootViewModel,
    private val troubleshootCheckpoint: NamedValue,
) : suspend (
    progress: Int
) -> Unit {
    override suspend operator fun invoke(progress: Int) {
        // Values outside 0..100 throw IllegalArgumentException before the view model is touched,
        // so 101 fails and 100 passes.
        require(progress in 0..100) { "progress must be between 0 and 100, but was $progress" }

        viewModel.updateNotificationDiagnoseItemStatus(
            status = NotificationDiagnoseStatus(NotificationPermissionState.Loading, progress, 2),
            checkpoint = troubleshootCheckpoint
        )
    }
}
