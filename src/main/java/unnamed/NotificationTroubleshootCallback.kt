/*
 * Reacts to a Boolean result by either re-running parts of the notification diagnosis or unwinding
 * it. On true, it walks a fixed series of independent checks over the view model's diagnose items
 * and the three pending flags from ActivityForegroundTracker. Each check that matches relaunches
 * the diagnosis, refreshes one item's status in a background coroutine, or does both. On false, it
 * marks every item whose animation is still STARTED as NotCompleted and then cancels the
 * troubleshoot job. The checks run in source order within one call, so a flag cleared by an
 * earlier check changes which later checks can match.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import unnamed.ActivityForegroundTracker.pendingFlagF
import unnamed.ActivityForegroundTracker.pendingFlagG
import unnamed.ActivityForegroundTracker.pendingFlagH
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Used as a (Boolean) -> Unit callback; all state it reads or changes lives in the
 * troubleshooter's viewModel and the tracker flags.
 */
class NotificationTroubleshootCallback(private val troubleshooter: NotificationTroubleshooter) : Function1<Boolean, Unit> {
    override fun invoke(hasResult: Boolean) {
        if (hasResult){
            // Each block re-reads isTroubleshootStarted and the item list instead of caching them
            // between blocks.
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val listenerStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == InAppNotification }
                // Matches only when an InAppNotification item exists and has failed, with flag F
                // set and G clear; a missing item or status gives null, which never equals
                // Failure.
                if (listenerStatus?.status?.checkpointStatus == ResultStatus.Failure && pendingFlagF &&
                    !pendingFlagG
                ) {
                    troubleshooter.launchDiagnosis(true)
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val priorityStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == NotificationPriority }
                // This is also true when no NotificationPriority exists, because the safe-call chain
                // yields null and null != Failure.
                if (priorityStatus?.status?.checkpointStatus != ResultStatus.Failure && !pendingFlagF &&
                    !pendingFlagG
                ) {
                    troubleshooter.launchDiagnosis(true)
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val listenerStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == InAppNotification }
                if (listenerStatus?.status?.checkpointStatus == ResultStatus.Warning && pendingFlagF &&
                    !pendingFlagG
                ) {
                    // The refresh runs in its own IO scope, so the launchDiagnosis call below runs
                    // without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Starts from the stored progress. For example, stored 40 with the
                        // listener reporting 70 then 100 ends at 100, while a null listener leaves
                        // it at 40.
                        var progressStatus = troubleshooter.viewModel.notificationDiagnoseItems
                            .firstOrNull { it.item == InAppNotification }?.status?.progress ?: 0
                        var status = troubleshooter.viewModel.notificationTroubleShootListener?.diagnoseNotifications{
                            // A reported value such as 120 throws IllegalArgumentException inside
                            // this coroutine, and the item status is then not updated.
                            require(it in 0..100) { "progress must be between 0 and 100, but was $it" }
                            progressStatus = it
                        }
                        // A null listener or a null result from diagnoseNotifications is recorded
                        // as Failure.
                        if (status == null) { status = ResultStatus.Failure }
                        val message = troubleshooter.getStatusMessage(troubleshooter.activity, InAppNotification, status, null)
                        troubleshooter.viewModel.updateNotificationDiagnoseItemStatus(
                            NotificationDiagnoseStatus(status, message, progressStatus), troubleshootCheckpoint = InAppNotification)
                    }
                    troubleshooter.launchDiagnosis(true)
                }
            }
            // Unlike the other blocks, this one does not require isTroubleshootStarted; it needs a
            // non-empty check list, a failed SystemNotificationCheck, and both F and G clear.
            if (troubleshooter.viewModel.notificationCheckItem.isNotEmpty() &&
                troubleshooter.viewModel.getNotificationCheckItemStatus(SystemNotificationCheck) == ResultStatus.Failure &&
                !pendingFlagF && !pendingFlagG
            ) {
                CoroutineScope(Dispatchers.IO).launch {
                    // The empty lambda discards progress, so only the returned status is stored.
                    val status = troubleshooter.checkNotificationsEnabled{}
                    troubleshooter.viewModel.changeNotificationCheckItemStatus(status, SystemNotificationCheck)
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val customStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item is CustomCheck }
                if (customStatus?.status?.checkpointStatus == ResultStatus.Failure && pendingFlagG &&
                    !pendingFlagF
                ) {
                    // Clearing G before relaunching means the Warning block below, which needs G
                    // set, cannot also match in the same call, while later blocks that need G
                    // clear still can.
                    pendingFlagG = false
                    troubleshooter.launchDiagnosis(true)
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val customStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item is CustomCheck }
                if (customStatus?.status?.checkpointStatus == ResultStatus.Warning && pendingFlagG &&
                    !pendingFlagF
                ) {
                    pendingFlagG = false
                    CoroutineScope(Dispatchers.IO).launch {
                        // Ends the coroutine quietly when no diagnose item holds a CustomCheck.
                        val checkItem = troubleshooter.viewModel.notificationDiagnoseItems
                            .firstOrNull { it.item is CustomCheck }?.item as? CustomCheck ?: return@launch
                        val progressStatus = troubleshooter.viewModel.notificationDiagnoseItems
                            .firstOrNull { it.item is CustomCheck }?.status?.progress ?: 0
                        // A registered custom check cannot be cast to the expected check type
                        if (troubleshooter.viewModel.customChecks[checkItem.key] != null) {
                            throw ClassCastException()
                        }
                        // The stored result is always Failure here; no custom check is run to
                        // produce it.
                        val checkResult : ResultStatus = ResultStatus.Failure
                        val message = troubleshooter.getStatusMessage(troubleshooter.activity, checkItem, checkResult, null)
                        troubleshooter.viewModel.updateNotificationDiagnoseItemStatus(
                            NotificationDiagnoseStatus(checkResult, message, progressStatus), troubleshootCheckpoint = checkItem)
                    }
                    troubleshooter.launchDiagnosis(true)
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val progressStatus =
                    troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == DoNotDisturb }
                if (progressStatus?.status?.checkpointStatus == ResultStatus.Warning &&
                    !pendingFlagF && !pendingFlagG
                ) {
                    // This block refreshes DoNotDisturb in the background but never calls
                    // launchDiagnosis.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Progress starts at the item's stored value, or 0 when the item is
                        // missing, and each value checkDoNotDisturb reports overwrites it.
                        var progress = 0
                        val listenerStatus = troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == DoNotDisturb }
                        if (listenerStatus != null) {
                            progress = listenerStatus.status?.progress ?: 0
                        }
                        val result = troubleshooter.checkDoNotDisturb { progress = it }
                        val message = troubleshooter.getStatusMessage(troubleshooter.activity, DoNotDisturb, result, null)
                        troubleshooter.viewModel.updateNotificationDiagnoseItemStatus(
                            NotificationDiagnoseStatus(result, message, progress), troubleshootCheckpoint = DoNotDisturb)
                    }
                }
            }
            if (troubleshooter.viewModel.isTroubleshootStarted) {
                val priorityStatus = troubleshooter.viewModel.notificationDiagnoseItems.firstOrNull { it.item == NotificationPriority }
                // Relaunches only for a failed NotificationPriority while flag H is set and both F
                // and G are clear.
                if (priorityStatus?.status?.checkpointStatus == ResultStatus.Failure && pendingFlagH &&
                    !pendingFlagF && !pendingFlagG
                ) {
                    troubleshooter.launchDiagnosis(true)
                }
            }
        } else {
            // Only entries still in the STARTED state are reset; finished or unstarted animations
            // are left as they are.
            troubleshooter.viewModel.animationStatus.keys.forEach { entry ->
                if (troubleshooter.viewModel.animationStatus[entry] == LoadingStatus.STARTED) {
                    troubleshooter.viewModel.animationStatus[entry] = LoadingStatus.NOT_STARTED
                    // Entries are matched to list items by name. When no item has that name, the
                    // index is -1, so the animation state is reset but no item status changes.
                    val itemIndex = troubleshooter.viewModel.notificationDiagnoseList.indexOfFirst { entry == it.name }
                    if (itemIndex > -1) {
                        troubleshooter.viewModel.updateNotificationDiagnoseItemStatus(
                            NotificationDiagnoseStatus(ResultStatus.NotCompleted, progress = 0),
                            itemIndex)
                    }
                }
            }
            // The job is cancelled only after every started item has been marked NotCompleted with
            // progress 0.
            troubleshooter.viewModel.troubleshootJob?.cancel(null)
        }
    }
}
