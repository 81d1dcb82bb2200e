/*
 * Holds the troubleshoot flow's state for the dialog fragment: the lifecycle flags, the two-entry
 * check item list, the diagnose items, and the per-key animation maps. The status update methods
 * never edit an entry in place. Each one swaps in a new item object that keeps the same checkpoint
 * and carries the new status. reSetNotificationDiagnoseList rebuilds the diagnose items from
 * notificationDiagnoseList and clears the flags. onTroubleshootCompleted sends a summary of every
 * diagnose item's status and marks the run as completed.
 */
package com.zoho.pushtroubleshoot.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import unnamed.CheckpointIcons
import androidx.lifecycle.ViewModel
import unnamed.CoroutineJob
import androidx.compose.ui.text.font.FontFamily
import unnamed.ActivityForegroundTracker
import unnamed.LaserTrailList
import unnamed.LoadingStatus
import unnamed.NamedValue
import unnamed.NotSuccessValues
import unnamed.NotificationCheckItem
import unnamed.NotificationDiagnoseItem
import unnamed.NotificationDiagnoseStatus
import unnamed.NotificationPermissionState
import unnamed.SessionManager
import unnamed.SystemNotificationCheck
import unnamed.LinkType
import unnamed.ThemeColors
import unnamed.TroubleshootRunner
import unnamed.TestNotificationListener
import unnamed.toNotCompletedList

class NotificationTroubleshootViewModel(
) : ViewModel() {

    /**
     * Set to true by onTroubleshootCompleted and back to false only by
     * reSetNotificationDiagnoseList.
     */
    var isTroubleshootCompleted: Boolean = false
    var isTroubleshootStarted: Boolean = false
    var isTestNotificationCallBackCompleted = false
    var appFontFamily: FontFamily? = null
    var isDarkTheme: Boolean? = null
    var colors: ThemeColors? = null

    fun getTestNotificationListener(): TestNotificationListener? {
        return null
    }

    fun setTestNotificationListener(listener: TestNotificationListener?){
    }


    var notificationTroubleShootListener: TroubleshootRunner? = null
    var troubleshootJob: CoroutineJob? = null

    private var testNotificationListener: TestNotificationListener? = null

    val notificationDiagnoseItems: MutableList<NotificationDiagnoseItem> = LaserTrailList()
    val notificationDiagnoseList: MutableList<NamedValue> = LaserTrailList()
    var itemsNotSuccessValues = NotSuccessValues()
    var checkpointsIcons = CheckpointIcons()
    /**
     * With this default empty map, both custom check getters return empty maps.
     */
    var customChecks: Map<String, Any> = mutableMapOf()
    val animationStatus = mutableMapOf<String, LoadingStatus>()
    val animationLoading = mutableMapOf<String, Float>()
    val itemsDefaultLoadingTime = mutableMapOf<String, Long>()
    /**
     * Starts at -1 before any priority has been stored.
     */
    val notificationPriority: MutableState<Int> = mutableStateOf(-1)
    val troubleshootRunningStatus: MutableState<NotificationPermissionState> = mutableStateOf(NotificationPermissionState.NotCompleted)

    /**
     * Order fixes the indices: the system notification check is at 0 (starting as Loading) and the
     * link item is at 1 (starting as NotCompleted).
     */
    val notificationCheckItem: MutableList<NotificationCheckItem> = LaserTrailList<NotificationCheckItem>().apply {
        this.addAll(
            listOf(
                NotificationCheckItem(SystemNotificationCheck,  NotificationPermissionState.Loading),
                NotificationCheckItem(LinkType, NotificationPermissionState.NotCompleted)
            )
        )
    }

    fun changeNotificationCheckItemStatus(
        status: NotificationPermissionState,
        notificationCheckDialogItem: NamedValue
    ) {
        // When nothing matches, indexOfFirst returns -1, which fails the range check, so the list
        // stays unchanged.
        val index = notificationCheckItem.indexOfFirst { it.item == notificationCheckDialogItem }
        if (index in notificationCheckItem.indices) {
            val currentItem = notificationCheckItem[index]
            // Example: a new status for LinkType replaces index 1 with a fresh item holding
            // LinkType and that status.
            notificationCheckItem[index] = NotificationCheckItem(currentItem.item, status)
        }
    }

    fun getNotificationCheckItemStatus(
        notificationCheckDialogItem: NamedValue
    ): NotificationPermissionState {
       // An item that is absent, or one with a null status, reads as NotCompleted.
       return notificationCheckItem.find { it.item == notificationCheckDialogItem }?.status?: NotificationPermissionState.NotCompleted
    }

    val notificationChannels = mutableMapOf<String, NotificationPermissionState>()

    // Any custom check entry fails the cast to a supported check type.
    val customCheckIcons: Map<String, Int>
        get() = customChecks.mapValues<String, Any, Int> { throw ClassCastException() }

    // Any custom check entry fails the cast to a supported check type.
    val customCheckTitles: Map<String, Map<NotificationPermissionState, String>>
        get() = customChecks.mapValues<String, Any, Map<NotificationPermissionState, String>> {
            throw ClassCastException()
        }

    private fun reSetAnimationStatus(){

        // Only keys already present in animationStatus are reset; animationLoading entries under
        // other keys are left as they are.
        animationStatus.forEach { (key) ->
            animationStatus[key] = LoadingStatus.NOT_STARTED
            animationLoading[key] = 0f
        }
    }


    fun onTroubleshootCompleted() {
        // Both branches send the same item-to-status summary, and only when a runner is set; the
        // first call also sets the completed flag, and later calls keep it true.
        if (isTroubleshootCompleted) {
            notificationTroubleShootListener?.apply {
                SessionManager.runInBackground(
                    "onTroubleShootCompleted: ${
                        notificationDiagnoseItems.associate { it.item to it.status.checkpointStatus }
                    }"
                )
            }
        } else {
            notificationTroubleShootListener?.apply {
                SessionManager.runInBackground(
                    "onTroubleShootCompleted: ${
                        notificationDiagnoseItems.associate { it.item to it.status.checkpointStatus }
                    }"
                )
            }
            isTroubleshootCompleted = true
        }
    }

    fun reSetNotificationDiagnoseList() {
        // The tracker flags and the completed flag are cleared even when there is nothing to
        // rebuild.
        ActivityForegroundTracker.pendingFlagF = false
        ActivityForegroundTracker.pendingFlagH = false
        isTroubleshootCompleted = false
        // With an empty source list, the current diagnose items and the test callback flag are
        // kept unchanged.
        if (notificationDiagnoseList.isNotEmpty()) {
            reSetAnimationStatus()
            notificationDiagnoseItems.clear()
            // Items are rebuilt from the source list through toNotCompletedList, replacing the old
            // entries completely.
            notificationDiagnoseItems.addAll(notificationDiagnoseList.toNotCompletedList())
            isTestNotificationCallBackCompleted = false
        }
    }


    fun updateNotificationDiagnoseItemStatus(
        status: NotificationDiagnoseStatus,
        index: Int? = null,
        troubleshootCheckpoint: NamedValue? = null
    ) {
        // An explicit index wins over the checkpoint lookup. The checkpoint's position is found in
        // notificationDiagnoseList but applied to notificationDiagnoseItems, so the two lists must
        // keep the same order.
        val targetIndex = index ?: run {
            notificationDiagnoseList.indexOf(troubleshootCheckpoint)
        }
        // A null or unknown checkpoint gives -1, and an index past the end is also skipped. For
        // example, with three items, index 2 is replaced and index 5 is ignored.
        if (targetIndex in notificationDiagnoseItems.indices) {
            val currentItem = notificationDiagnoseItems[targetIndex]
            notificationDiagnoseItems[targetIndex] =
                NotificationDiagnoseItem(currentItem.item, status)
        }
    }
}
