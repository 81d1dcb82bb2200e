/*
 * Runs the notification troubleshooting checks one at a time, after resetting the list or, on
 * resume, from the current statuses. On resume, a finished LinkType check is reported to the
 * listener if not yet reported, and the first failed item is set back to NotCompleted. Each
 * pending item is checked, then waits for its animation. The loop stops at the first non-LinkType
 * failure, which sets isFailed, or when no pending item remains; the view model is then marked
 * completed and notified.
 */
package unnamed

import com.zoho.pushtroubleshoot.viewmodels.NotificationTroubleshootViewModel
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

class TroubleshootFlowLambda(
    private val resume: Boolean,
    private val viewModel: NotificationTroubleshootViewModel,
    private val troubleshooter: NotificationTroubleshooter,
    private val isFailed: Ref.BooleanRef,
) {

    suspend operator fun invoke() {
        if (resume) {
            val alreadydiagnosedIndex = viewModel.notificationDiagnoseItems.indexOfFirst { it.item == LinkType }
            if (alreadydiagnosedIndex > -1 && viewModel.notificationDiagnoseItems[alreadydiagnosedIndex].status.checkpointStatus != ResultStatus.NotCompleted) {
                // The flag limits the listener report to once per completed test notification.
                if (!viewModel.isTestNotificationCallBackCompleted) {
                    viewModel.notificationTroubleShootListener?.let {
                        it.reportStatus(viewModel.notificationDiagnoseItems[alreadydiagnosedIndex].status.checkpointStatus)
                    }
                    viewModel.isTestNotificationCallBackCompleted = true
                }
            }
            // Only the first Failure is reset; any later failures keep their status and are
            // skipped by the pending search below.
            val alreadyFailedIndex = viewModel.notificationDiagnoseItems.indexOfFirst { it.status.checkpointStatus == ResultStatus.Failure }
            if (alreadyFailedIndex > -1) {
                viewModel.updateNotificationDiagnoseItemStatus(
                    NotificationDiagnoseStatus(ResultStatus.NotCompleted),
                    alreadyFailedIndex
                )
                viewModel.animationStatus[viewModel.notificationDiagnoseItems[alreadyFailedIndex].item.name] =
                    LoadingStatus.NOT_STARTED
            }
        } else {
            viewModel.reSetNotificationDiagnoseList()
        }
        val list = viewModel.notificationDiagnoseItems
        delay(200L)
        // Adds a second 200 ms pause when a failure is still present.
        if(viewModel.notificationDiagnoseItems.any { it.status.checkpointStatus == ResultStatus.Failure }){
            delay(200L)
        }
        val listSize = list.size
        // Starts at the first NotCompleted item; if there is none, no check runs and the flow goes
        // straight to completion.
        var sequentialIndex = list.indexOfFirst { it.status.checkpointStatus == ResultStatus.NotCompleted }
        if (sequentialIndex >= 0){
            troubleshooter.runItemCheck(list[sequentialIndex].item)
            var waitTime: Boolean? = waitAnimation(list[sequentialIndex])
            while (true) {
                // On timeout, the item's animation status is forced to COMPLETED.
                if (waitTime == null) // timed out
                    viewModel.animationStatus[list[sequentialIndex].item.name] = LoadingStatus.COMPLETED
                // A LinkType item reports its status and is never treated as a failure, so the
                // loop goes on past it.
                if (viewModel.notificationDiagnoseItems[sequentialIndex].item == LinkType){
                    viewModel.notificationTroubleShootListener?.let {
                        it.reportStatus(viewModel.notificationDiagnoseItems[sequentialIndex].status.checkpointStatus)
                    }
                    viewModel.isTestNotificationCallBackCompleted = true
                }else if(viewModel.notificationDiagnoseItems[sequentialIndex].status.checkpointStatus == ResultStatus.Failure){
                    isFailed.element = true
                    break
                }
                // Skips items that are no longer NotCompleted, such as those already passed before
                // a resume.
                sequentialIndex++
                while (sequentialIndex < listSize && list[sequentialIndex].status.checkpointStatus != ResultStatus.NotCompleted){
                    sequentialIndex++
                }
                if (sequentialIndex >= listSize) break
                troubleshooter.runItemCheck(list[sequentialIndex].item)
                waitTime = waitAnimation(list[sequentialIndex])
            }
        }
        viewModel.isTroubleshootCompleted = true

        viewModel.onTroubleshootCompleted()

        // After a failure, isTroubleshootStarted stays true.
        if(!isFailed.element){
            viewModel.isTroubleshootStarted = false
        }
    }

    /**
     * Polls the item's animation status once per frame until it is COMPLETED; returns true, or
     * null if the time limit runs out first.
     */
    private suspend fun waitAnimation(item: NotificationDiagnoseItem): Boolean? {
        val defaultloadingTime = viewModel.itemsDefaultLoadingTime[item.item.name]?.toDouble() ?: AnimationTarget.DEFAULT_LOADING.value.toDouble()
        // The limit is 1.75 times the default; for example, 2000 ms gives 3500 ms. Items without
        // an entry use DEFAULT_LOADING.
        val maxLoadingTime = (defaultloadingTime + (defaultloadingTime * 0.75)).toLong()       // 75% extra time
        return withTimeoutOrNull(maxLoadingTime) {
            while (true) {
                if (viewModel.animationStatus[item.item.name] != LoadingStatus.COMPLETED)
                    awaitFrame()
                else
                    break
            }
            true
        }
    }
}
