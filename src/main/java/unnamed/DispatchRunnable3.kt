/*
 * Runs one of several unrelated deferred actions, chosen by caseId, on whichever thread executes
 * this Runnable. The four constructor values are stored untyped and cast back inside run according
 * to the case, so callers must pass the types that branch expects. The branches forward camera
 * capture events to a held callback, post a chat message notification, apply a camera setting and
 * settle a completer, start a picture capture, notify a SalesIQ listener, load media, post image
 * state to a chat row, reschedule work, release a preview surface, or update the periodic chat
 * notification cleanup work.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.view.Surface
import androidx.work.impl.WorkDatabase
import com.zoho.livechat.android.listeners.SalesIQListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.media.picker.ui.fragments.`CameraFragment$takePicture$1`
import com.zoho.salesiq.R
import com.zoho.salesiqembed.ZohoSalesIQ
import java.io.File
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import androidx.core.content.ContextCompat

/**
 * Holds up to four arguments and a case selector. Nothing is checked at construction, so a value
 * of the wrong type fails with ClassCastException only when run reaches its branch.
 */
class DispatchRunnable3(val target: Any?, val secondary: Any?, val tertiary: Any?, val callback: Any?, val caseId: Int) : Runnable {
    /**
     * Each branch reads its arguments from the fields in the order target, secondary, tertiary,
     * callback. Any caseId outside 0 to 11, negative ones included, falls to the final work update
     * branch.
     */
    override fun run() {
        when (caseId) {
            // Cases 0 to 2 unwrap the callback held by the CaptureHolder and deliver a completed
            // result, a partial result or a failure to it, together with the session and request.
            0 -> {
                val cb = target as CaptureHolder
                val session = secondary as CameraCaptureSession
                val request = tertiary as CaptureRequest
                val result = callback as TotalCaptureResult
                (cb.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureCompleted(session, request, result)
            }

            1 -> {
                val cb = target as CaptureHolder
                val session = secondary as CameraCaptureSession
                val request = tertiary as CaptureRequest
                val result = callback as CaptureResult
                (cb.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureProgressed(session, request, result)
            }

            2 -> {
                val cb = target as CaptureHolder
                val session = secondary as CameraCaptureSession
                val request = tertiary as CaptureRequest
                val failure = callback as CaptureFailure
                (cb.callback as CameraCaptureSession.CaptureCallback)
                    .onCaptureFailed(session, request, failure)
            }

            3 -> {
                // Shows a chat message notification from the given sender
                val conversationUtsHandler = target as ConversationUtsHandler
                val chat = secondary as SalesIQChat
                val operatorName = tertiary as String
                val message = callback as String

                // The application context comes from the init provider, so this branch needs no
                // activity. The notification manager field is reassigned on every run before use.
                val application: Context = MobilistenInitProvider.Companion.application()
                LibraryNotificationManager.notificationManager = LibraryNotificationManager.createNotificationManager()
                try {
                    // When the SDK handles notification clicks itself, a tap opens ChatActivity
                    // for this chat on top of a rebuilt back stack. Otherwise the tap goes to
                    // NotificationReceiverActivity, carrying a chat payload.
                    val pendingIntent: PendingIntent = if (NotificationUtils.isSdkNotificationClick()) {
                        val resumeActivity = Intent(application, ChatActivity::class.java)
                        resumeActivity.putExtra("chid", chat.chid)
                        resumeActivity.putExtra("mode", "SINGLETASK")
                        resumeActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

                        val resumeIntent = application.packageManager.getLaunchIntentForPackage(
                            ErrorLogger.getAppPackageName()
                        )

                        // The stack holds SalesIQActivity's parent chain, then the host app's
                        // launch intent, then the chat screen, so back navigation from the chat
                        // leads into the app.
                        val stackBuilder = TaskStackHelper(application)
                        stackBuilder.addParentStack(ComponentName(stackBuilder.sourceContext, SalesIQActivity::class.java))
                        stackBuilder.addNextIntent(resumeIntent)
                        stackBuilder.addNextIntent(resumeActivity)
                        // A random request code makes it unlikely that FLAG_UPDATE_CURRENT
                        // rewrites an earlier PendingIntent built here. API 31 and above require
                        // an explicit mutability flag, hence FLAG_IMMUTABLE on that path.
                        if (Build.VERSION.SDK_INT >= 31) {
                            stackBuilder.getPendingIntent(LibraryNotificationManager.random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        } else {
                            stackBuilder.getPendingIntent(LibraryNotificationManager.random.nextInt(), PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    } else {
                        val sdkIntent = Intent(application, NotificationReceiverActivity::class.java)
                        sdkIntent.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                        // The payload carries the message converted by MessageUtil, the visitor's
                        // anonymous id, the conversation id, the attender's name and id, and the
                        // operator name. The remaining slots stay null.
                        val payload: SalesIQNotificationPayload = SalesIQNotificationPayload.Chat(
                            MessageUtil.toPayloadMessage(message),
                            LiveChatUtil.getAnnonID(),
                            chat.getConvID(),
                            chat.getAttenderName(),
                            null,
                            null,
                            chat.getAttenderid(),
                            operatorName,
                            null
                        )
                        sdkIntent.putExtra("payload", payload)
                        LibraryNotificationManager.createPendingIntent(application, sdkIntent)
                    }
                    // HTML entities are unescaped before formatting. Both the title and the text
                    // then go through the length limiter.
                    val spannableMessage = MessageFormatter.getInstance().format(LiveChatUtil.unescapeHtml(message), null as String?, true)
                    val builder = NotificationBuilderCompat(application, LibraryNotificationManager.getChannelId()).apply {
                        contentTitle = NotificationBuilderCompat.limitCharSequenceLength(operatorName)
                        contentText = NotificationBuilderCompat.limitCharSequenceLength(spannableMessage)
                        // Auto-cancel removes the notification once it is tapped. An empty
                        // vibration pattern and high priority are set alongside it.
                        setFlag(
                            Notification.FLAG_AUTO_CANCEL,
                            true
                        )
                        contentIntent = pendingIntent
                        notification.vibrate = longArrayOf()
                        priority = Notification.PRIORITY_HIGH
                    }

                    // This themed context, built for the current SalesIQ theme mode, is used only
                    // to resolve the colour and icon attributes below.
                    val context = PermissionDialogBuilder(
                        application,
                        ZohoSalesIQ.getStyleForCurrentThemeMode()
                    )

                    val color = ThemeUtils.getColorAttr(
                        context,
                        R.attr.siq_notification_small_icon_background_color
                    )
                    // A resolved colour of 0 is treated as unset and leaves the builder's default
                    // colour in place.
                    if (color != 0) {
                        builder.color = color
                    }
                    // An icon set through LiveChatUtil takes precedence. A value of 0 means none
                    // was set, and the theme's small icon attribute is used instead.
                    if (LiveChatUtil.getNotificationIcon() != 0) {
                        builder.notification.icon = LiveChatUtil.getNotificationIcon()
                    } else {
                        builder.notification.icon = ThemeUtils.getResourceIdAttr(
                            context,
                            R.attr.siq_notification_small_icon
                        )
                    }

                    val notification = builder.build()
                    // If POST_NOTIFICATIONS is not granted, the built notification is dropped
                    // without any error.
                    if (ContextCompat.checkSelfPermission(
                            application,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // A null tag with the fixed id 1478 means each notification posted from
                        // this branch replaces the previous one.
                        LibraryNotificationManager.notificationManager.notify(null, 1478, notification)
                    }
                } catch (e: Exception) {
                    // An Exception thrown while building or posting is logged and does not escape
                    // this branch.
                    LiveChatUtil.log(e)
                }
            }

            // Cases 4 and 5 differ only in the holder type whose control applies the setting. The
            // completer gets null on success or the thrown RuntimeException; any other throwable
            // leaves run without settling it.
            4 -> {
                val handler = target as CameraSettingTask
                val dynamicRange = secondary as CameraSetting
                val unit = emptyMap<Any?, Any?>()
                val completer = callback as Completer
                try {
                    handler.control.applySetting(dynamicRange)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            5 -> {
                val controller = target as CameraSettingRequest
                val dynamicRange = secondary as CameraSetting
                val unit = emptyMap<Any?, Any?>()
                val completer = callback as Completer
                try {
                    controller.control.applySetting(dynamicRange)
                    completer.set(null)
                } catch (e: RuntimeException) {
                    completer.setException(e)
                }
            }

            6 -> {
                val imageCapture = target as ImageCapture
                val imageCaptureOptions = secondary as ImageCaptureOptions
                val executor = tertiary as Executor
                val imageSavedCallback = callback as `CameraFragment$takePicture$1`
                imageCapture.takePicture(imageCaptureOptions, executor, imageSavedCallback)
            }

            7 -> {
                val listenerData = target as String
                val chatListener = secondary as SalesIQListener
                val siqList = tertiary as String
                val actionListener = callback as ListenerAction
                LiveChatUtil.notifyListener(listenerData, chatListener, siqList, actionListener)
            }

            8 -> {
                val cycleProvider = target as LoadRequest
                val modelLoaderFactory = secondary as ModelLoader
                val model = tertiary as LoadModel
                val data = callback as LoadedMediaData
                modelLoaderFactory.load(cycleProvider.key, model, data)
            }

            9 -> {
                val imageStateHelper = target as Ref.ObjectRef<File>
                val imageResolveStateHelper = secondary as Ref.LongRef
                val chatMessageHolder = tertiary as ChatMessageHolder
                val message = callback as Message
                // The image counts as ready only when the file ref holds an existing file and the
                // long ref is positive. For example, a present file with a value of 0 still takes
                // the second path.
                if (imageStateHelper.element != null &&
                    imageStateHelper.element!!.exists() &&
                    imageResolveStateHelper.element > 0
                ) {
                    // Mode 1 gets the message and the file ref, while mode 2 gets the long ref and
                    // the message. In both cases the work is posted to the row's view and runs on
                    // the UI thread after this runnable returns.
                    val multiTaskRunnable =
                        MultiTaskRunnable2(chatMessageHolder, 1, message, imageStateHelper)
                    chatMessageHolder.itemView.post(multiTaskRunnable)
                } else {
                    val multiTaskRunnable =
                        MultiTaskRunnable2(chatMessageHolder, 2, imageResolveStateHelper, message)
                    chatMessageHolder.itemView.post(multiTaskRunnable)
                }
            }

            10 -> {
                val annotatedList = target as List<Scheduler>
                val generation = secondary as WorkGenerationalId
                val overview = tertiary as Configuration
                val workDatabase = callback as WorkDatabase
                // Every scheduler in the list drops the work spec id first. Only then are the same
                // schedulers passed to Schedulers.schedule with the configuration and database.
                for (scheduler in annotatedList) {
                    scheduler.cancel(generation.workSpecId)
                }
                Schedulers.schedule(overview, workDatabase, annotatedList)
            }

            11 -> {
                val textureViewImpl = target as TextureViewImpl
                val surface = secondary as Surface
                val surfaceProvider = tertiary as SurfaceReleaseFuture
                val result = callback as ItemList2
                Logger.d("TextureViewImpl", "Safe to release surface.")
                // The not-in-use listener is called and then cleared before the surface is
                // released, so a later run finding it null skips the call.
                val surfaceCompleter = textureViewImpl.onSurfaceNotInUseListener
                if (surfaceCompleter != null) {
                    surfaceCompleter.onSurfaceNotInUse()
                    textureViewImpl.onSurfaceNotInUseListener = null
                }
                surface.release()
                // The future and request fields are cleared only when they are still the exact
                // objects this runnable captured. A newer future or request that replaced them in
                // the meantime stays in place.
                if (textureViewImpl.surfaceReleaseFuture === surfaceProvider) {
                    textureViewImpl.surfaceReleaseFuture = null
                }
                if (textureViewImpl.surfaceRequest === result) {
                    textureViewImpl.surfaceRequest = null
                }
            }

            else -> {
                // Replaces the spec of the existing periodic cleanup worker, keeping its id
                val workManager = target as WorkManagerImpl
                val future = secondary as OperationTracker
                val overview = tertiary as PeriodicWorkEnqueueAction
                val workSpecUpdateRequest = callback as WorkSpecRecord
                // Looks up the work specs stored under the name ChatNotificationCleanupWorker and
                // acts on their count. More than one is a chain and fails, none enqueues fresh
                // through the action, and exactly one is updated in place.
                val workDatabase = workManager.workDatabase
                val dao = workDatabase.workSpecDao()
                val pairs = dao.getWorkSpecIdAndStatesForName("ChatNotificationCleanupWorker")

                if (pairs.size > 1) {
                    val failure = UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
                    future.setState(OperationFailure(failure))
                } else {
                    val pair = CollectionUtils3.firstOrNull(pairs)
                    if (pair == null) {
                        overview.invoke()
                    } else {
                        val existingId = pair.id
                        val existingSpec = dao.getWorkSpec(existingId)
                        // A listed id whose spec row is gone, or a spec that is not periodic, ends
                        // the operation as a failure without changing the database.
                        if (existingSpec == null) {
                            val cause = IllegalStateException(
                                ViewUtils2.concat3(
                                    "WorkSpec with ",
                                    existingId,
                                    ", that matches a name \"ChatNotificationCleanupWorker\", wasn't found"
                                )
                            )
                            future.setState(OperationFailure(cause))
                        } else if (!existingSpec.isPeriodic()) {
                            val cause = UnsupportedOperationException(
                                "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                            )
                            future.setState(OperationFailure(cause))
                        } else if (pair.state == WorkState.CANCELLED) {
                            dao.delete(existingId)
                            overview.invoke()
                        } else {
                            // The requested spec takes over the existing id, so the update
                            // replaces the stored row. Any Throwable from the update marks the
                            // operation failed instead of propagating.
                            val updated = workSpecUpdateRequest.workSpec.copy(id = pair.id)
                            try {
                                val processor = workManager.processor
                                val configuration = workManager.configuration
                                val schedulers = workManager.schedulers
                                ThemeUtils.updateWorkSpec(
                                    processor,
                                    workDatabase,
                                    configuration,
                                    schedulers,
                                    updated,
                                    workSpecUpdateRequest.tags
                                )
                                future.setState(OperationTracker.SUCCESS)
                            } catch (e: Throwable) {
                                future.setState(OperationFailure(e))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a case 4 runnable. The tertiary slot gets an empty map, which run never reads for
     * this case.
     */
    constructor(selectionId: CameraSettingTask, selectionListener: CameraSetting, eventParams: Completer) : this(selectionId, selectionListener, emptyMap<Any, Any>(), eventParams, 4)

    /**
     * Builds a case 5 runnable the same way, with the request holder as target.
     */
    constructor(module: CameraSettingRequest, endpoint: CameraSetting, result: Completer) : this(module, endpoint, emptyMap<Any, Any>(), result, 5)

}
