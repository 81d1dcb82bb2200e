/*
 * Syncs roles and permissions through the main view model, then reacts to what is now allowed.
 * When calls are not permitted, it ends any running call and broadcasts an end-chat message. When
 * conversations are not permitted, it sends a permission-revoked broadcast for each stored push
 * notification, cancels that notification and marks all of them cancelled. It then picks the start
 * destination of the inflated main graph: live visitors when tracking is enabled, otherwise the
 * conversations list. The matching collector is started on the main dispatcher.
 */
package com.zoho.salesiq

import com.zoho.salesiq.notification.NotificationUtil
import android.content.Intent
import android.os.Bundle
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.provider.CursorUtility
import java.io.Serializable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CallStateHolder
import unnamed.createIntentWithExtra
import unnamed.CallState2
import unnamed.PermissionsChecker
import unnamed.UiUtilHelpers

class NavigationSetup(val activity: MainActivity, val clearPermissionCache: Boolean) {
    suspend operator fun invoke(coroutiineScope: CoroutineScope) {
        // The snackbar may only be shown when no permissions were cached before this sync
        val canShowSnakebar = !PermissionsChecker.permissions.isPermissionsAvailable()
        activity.mainViewModel.syncRolesAndPermissions(clearPermissionCache)
        val findNavGraph = activity.navController.navInflater.inflate(R.navigation.main_navigation)
        // Read once after the sync call, so every check below uses this same reference.
        val permissions = PermissionsChecker.permissions
        if (!permissions.isSubCategoryEnabled(PermissionsCategory.MEDIA, PermissionsSubCategory.CALLS)) {
            // A call is ended only when one is in progress, but the end-chat broadcast below is
            // sent either way.
            if (CallStateHolder.getCallState() != CallState2.NONE) {
                CallStateHolder.endCall()
            }
            Intent("CALL_MESSAGES").let {
                it.putExtra("endchat", true)
                UiUtilHelpers.sendLocalBroadcast(it)
            }
        }
        // Runs on every path, whether or not calls are permitted.
        CallStateHolder.updateTransferCallVisibility()
        if (!permissions.isCategoryEnabled(PermissionsCategory.CONVERSATION)) {
            NotificationUtil.mNotificationManager.let {
                // Each entry pairs a notification id (first) with a visitor id (second). The id
                // cancels the notification, and the visitor id travels in the broadcast.
                CursorUtility.getAllPushNotificationUid().forEach {
                    createIntentWithExtra(
                        "201",
                        "operation",
                        "permission_revoked"
                    ).apply {
                        putExtra("visitorid", it.second as Serializable)
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                            .sendBroadcast(this)
                    }
                    NotificationUtil.mNotificationManager.cancel(null, it.first)
                }
                // Runs once after the loop and flags every stored notification row as cancelled in
                // one update.
                CursorUtility.updateAllPushNotificationCancelledStatus(true)
            }
        }
        if (permissions.isCategoryEnabled(PermissionsCategory.TRACKING)) {
            // Tracking takes priority. When it is enabled, the drawer selects Online and both the
            // pop-up id and the start destination become the live visitors screen, even if
            // conversations are also allowed.
            MainActivity.setCurrentPosition(DrawerItem.Online)
            activity.navigationPopUpId = R.id.liveVisitorsRings
            findNavGraph.setStartDestination(R.id.liveVisitorsRings)
            // The collector gets this withContext block's own scope, which runs on the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                NavGraphCollector(activity, findNavGraph).invoke(this)
            }
        } else {
            val isConversationEnabled =
                permissions.isCategoryEnabled(PermissionsCategory.CONVERSATION)
            // With conversations enabled this gives DrawerItem.Active and ChatStatus.ACTIVE. With
            // them disabled it gives AllChats and ALL_CHATS.
            MainActivity.setCurrentPosition(if (isConversationEnabled) DrawerItem.Active else DrawerItem.AllChats)
            activity.navigationPopUpId = R.id.conversationsFragment
            findNavGraph.setStartDestination(R.id.conversationsFragment)
            // Only chatStatus carries a chosen value. Both ids are 0 and every string argument is
            // null.
            val startDestinationArgs = Bundle().apply {
                putSerializable(
                    "chatStatus",
                    if (isConversationEnabled) ConversationsFragment.ChatStatus.ACTIVE else ConversationsFragment.ChatStatus.ALL_CHATS
                )
                putLong("conversationId", 0L)
                putLong("visitorId", 0L)
                putString("uvid", null)
                putString("email", null)
                putString("phone", null)
                putString("uuid", null)
            }
            withContext(Dispatchers.Main) {
                // canShowSnakebar was computed before the sync, and it reaches the collector
                // together with the graph and the arguments.
                StartDestinationCollector(activity, canShowSnakebar, findNavGraph, startDestinationArgs).invoke(this)
            }
        }
    }
}
