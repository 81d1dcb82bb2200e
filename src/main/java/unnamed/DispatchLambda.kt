package unnamed

import android.app.Notification
import android.os.Build
import androidx.navigation.fragment.FragmentNavigator
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.notification.workers.ChatNotificationWorker

/**
 * caseIndex selects the behaviour. target and the argument must have the types that case casts to,
 * or a ClassCastException is thrown.
 */
class DispatchLambda(val target: Any?, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when(caseIndex) {
            3 -> {
                val listener = target as BaseActivity
                val context = it as Boolean?
                val lifecycleScope = LifecycleHelpers.coroutineScope(listener)
                val dispatcher = CommonUtilsPCCInterface.instance
                // Starts the sign-in sync in the activity's lifecycle scope on the main
                // dispatcher. The Boolean argument may be null.
                LifecycleEventHandler.launch(lifecycleScope, AppDispatchers.main, null, BaseActivity.SignInSyncCoroutine(
                    context, listener, null
                ), 2)
                Unit
            }

            11 -> {
                val worker = target as ChatNotificationWorker
                val error = it as Throwable?
                Logs.debug("Notification job complete.")
                // Cleanup runs before the re-post check. The receiver is unregistered, the job
                // cancelled and cleared.
                worker.release()
                val notificationId = worker.notificationId
                val context = worker.context
                LocalBroadcasts.getInstance(context).unregisterReceiver(worker.receiver)
                val job = worker.job
                if (job != null) {
                    job.cancel(null)
                }
                worker.job = null
                // Re-post the stored notification if it is no longer shown
                if (!worker.dismissed && !NotificationStore.isActive(notificationId)) {
                    // Below SDK 33 no runtime check is made. From 33 on, the notification is
                    // posted only if POST_NOTIFICATIONS returns 0, which is PERMISSION_GRANTED.
                    val notification = NotificationStore.notifications.get(notificationId) as Notification?
                    if (notification != null && (Build.VERSION.SDK_INT < 33
                            || PermissionChecks.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0)) {
                        NotificationStore.manager.notify(null, notificationId, notification)
                    }
                }
                Unit
            }
            22 -> {
                val configurationChangedFlowMethodConstructor = target as PickerType
                val options = it as PickerOptions.Builder
                // Configures single-image picking without a preview.
                options.pickerType = configurationChangedFlowMethodConstructor
                options.showPreview = false
                options.mediaType = MediaType.Image
                options.allowMultiple = false
                options.mediaEditingOptions(EditingOptionsLambda(14))
                Unit
            }
            25 -> {
                val widget = target as ColorPalette
                val drawScope = it as CanvasDrawScope
                val path = PathFactory.create()
                val offsets = Offsets.companion
                PathOps.addRect(path, CommonUtils.rectOf(offsets.zero, drawScope.size()))
                PathOps.addRoundRect(path, CommonUtils.rectOf(offsets.zero, drawScope.size()))
                // With even-odd filling, areas covered by both shapes cancel. Only where the rect
                // and the round rect differ is painted, using the base colour at 0.8 alpha.
                path.setFillType(FillTypeHelper.companion.evenOdd)
                DrawScopeHelper.drawPath(drawScope, path, Color3.copy(widget.baseColor, 0.8f, 0.0f, 0.0f, 0.0f, 14), 0.0f, null, 60)
                Unit
            }
            else -> {
                val fragmentNavigator = target as FragmentNavigator
                val backStackEntry = it as ArticleEntry
                // Every other index, including negative ones, builds an entry lambda for the
                // navigator.
                EntryDispatchLambda(1, fragmentNavigator, backStackEntry)
            }
        }
    }
}
