/*
 * Runs one posted task chosen by taskType, casting target to the type that branch needs; the
 * runnable holds nothing beyond those two fields. Tasks include completing a future, counting down
 * a latch, collapsing queued keyboard commands into one input state, releasing surface textures,
 * writing a string queue to preferences, refreshing app triggers and retrying video setup. Type 25
 * hands the work to ActionRunnable2 with the same fields, and any type with no branch, such as
 * anything above 28, treats target as a VideoFileRenderer.
 */
package unnamed

import android.content.SharedPreferences
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.InputMethodManager
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.zoho.livechat.android.modules.triggers.domain.entities.TriggerAlarm
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.presentation.reassignChat.ReassignChatBottomSheet
import com.zoho.salesiq.presentation.settings.SettingsFragment
import com.zoho.salesiqembed.android.tracking.UTSUtil
import java.util.ArrayDeque
import java.util.Hashtable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import org.webrtc.ScreenCapturerAndroid
import androidx.compose.ui.platform.ComposeView
import android.widget.Toast
import com.zoho.messaging.platform.forms.R
import org.webrtc.VideoFileRenderer

/**
 * The task types of the merged runnable ActionRunnable2 that no file of the start set posts, and
 * its fallback; 25 is ActionRunnable2's.
 * Runs one of many tasks chosen by taskType, and target is cast to the type that branch expects. A
 * target of the wrong type throws ClassCastException only when run() executes, not at
 * construction.
 */
class ActionRunnable2Rest(
    @JvmField val target: Any,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Every cast happens here, so the order in which tasks are posted decides the order in which
     * their targets are touched.
     */
    override fun run() {
        when (this.taskType) {
            // Completes the holder's completion with null, which releases anything waiting on it
            // with no value.
            28 -> (this.target as PendingResultHolder).completion.complete(null)
            27 -> (this.target as CaptureController).refresh()
            26 -> UTSUtil.sendTrackingData(this.target as Hashtable<*, *>)
            24 -> {
                val host = this.target as TextInputHost
                val controller = host.inputMethodController
                // The pending reference is cleared before anything else, so it is already null
                // even when the method returns early below.
                host.pendingRunnable = null
                val queue = host.commandQueue
                val view = host.view
                // When this view lacks focus and another text editor holds it, the queued commands
                // are dropped unapplied so they cannot restart or toggle that editor's input.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                // Collapse the queued commands into the final input and keyboard state
                var startInput: Boolean? = null
                // Trace for StartInput then HideKeyboard: startInput=true and showKeyboard=false,
                // so input restarts and the keyboard hides. For StopInput then ShowKeyboard, the
                // show is ignored because startInput is false. An empty queue changes nothing.
                var showKeyboard: Boolean? = null
                val content = queue.content
                val size = queue.size
                for (i in 0 until size) {
                    val command = content[i] as InputCommand
                    when (command) {
                        InputCommand.StartInput -> {
                            startInput = true
                            showKeyboard = true
                        }
                        InputCommand.StopInput -> {
                            startInput = false
                            showKeyboard = false
                        }
                        InputCommand.ShowKeyboard, InputCommand.HideKeyboard -> {
                            if (startInput != false) {
                                showKeyboard = command == InputCommand.ShowKeyboard
                            }
                        }
                        else -> {}
                    }
                }
                // The queue is emptied before the input manager is touched, so commands added
                // during the calls below wait for a later run.
                queue.clear()
                // Input restarts before the keyboard is shown when starting, and after it is
                // hidden when stopping.
                if (startInput == true) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        (controller.softwareKeyboard.controller as KeyboardController).show()
                    } else {
                        (controller.softwareKeyboard.controller as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((controller.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(controller.view)
                }
            }
            23 -> {
                val view = (this.target as AttachedView).view
                val parent: ViewParent? = view.parent
                if (parent is ViewGroup) {
                    // Detaches the view only when its parent is a ViewGroup; a view with no
                    // parent, or another parent type, stays as it is.
                    parent.removeView(view)
                }
            }
            22 -> (this.target as CallbackHandler).notifyCallback()
            21 -> {
                // A null map skips the loop; otherwise every cached entry is invalidated.
                val entries = (this.target as MultiHolder).entries as CachedMap<*, *>?
                if (entries != null) {
                    for (entry in entries.values) {
                        (entry as CachedEntry).invalidate()
                    }
                }
            }
            // Each run counts the latch down by one.
            20 -> (this.target as CountDownLatch).countDown()
            19 -> (this.target as StyledPlayerControlView).m()
            17 -> (this.target as StateUpdater).update()
            16 -> {
                val source = this.target as SurfaceTextureSource
                val surface = source.surface
                if (surface != null) {
                    // Every listener's consumer gets a null output surface before the texture and
                    // surface are released, so none still holds them when they go.
                    val it = (source.listeners as CopyOnWriteArrayList<*>).iterator()
                    while (it.hasNext()) {
                        (it.next() as SurfaceCallback).consumer.setOutputSurface(null)
                    }
                }
                val surfaceTexture = source.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                // The fields are nulled after release, so a second run finds both null and does
                // nothing.
                source.surfaceTexture = null
                source.surface = null
            }
            15 -> {
                val owner = this.target as SurfaceTextureOwner
                val surface = owner.surface
                if (surface != null) {
                    // Same order as type 16: video surfaces are cleared on every listener before
                    // release.
                    val it = (owner.listeners as CopyOnWriteArrayList<*>).iterator()
                    while (it.hasNext()) {
                        (it.next() as SurfaceListener).consumer.setVideoSurface(null)
                    }
                }
                val surfaceTexture = owner.surfaceTexture
                surfaceTexture?.release()
                surface?.release()
                owner.surfaceTexture = null
                owner.surface = null
            }
            14 -> {
                val component = (this.target as ValueWrapper).value as StatefulComponent
                // The resume request is recorded every time, but start runs only when the
                // component is already STARTED.
                component.resumeRequested = true
                if (component.lifecycleState == ComponentState.STARTED) {
                    component.start()
                }
            }
            13 -> {
                val tracker = this.target as SheetSettleTracker
                // The pending flag is cleared first, so applyState below can schedule another
                // pass.
                tracker.pending = false
                val layer = tracker.sheet as SideSheetBehavior<*>
                val drawable = layer.i
                // When i is present and its settle call returns true, the target state is applied
                // through the tracker; otherwise, when h equals 2, it is set directly on the
                // sheet.
                if (drawable != null && drawable.settle()) {
                    tracker.applyState(tracker.targetState)
                } else if (layer.h == 2) {
                    layer.setStateInternal(tracker.targetState)
                }
            }
            12 -> {
                val selectDialogBinding = this.target as SelectDialogBinding
                val sink = selectDialogBinding.queue as ArrayDeque<*>
                // The queue's monitor is held across both the iteration and the commit.
                synchronized(sink) {
                    val edit = (selectDialogBinding.preferences as SharedPreferences).edit()

                    val key = selectDialogBinding.queueKey as String
                    val sb = StringBuilder()

                    val iterator = (selectDialogBinding.queue as ArrayDeque<*>).iterator()
                    while (iterator.hasNext()) {
                        // Each entry is followed by the separator, so a trailing separator is
                        // kept: entries a and b with separator "," store "a,b,", and an empty
                        // queue stores an empty string.
                        sb.append(iterator.next() as String)
                        sb.append(selectDialogBinding.separator as String)
                    }
                    // commit writes synchronously on this thread, unlike apply.
                    edit.putString(key, sb.toString()).commit()
                }
            }
            11 -> SettingsFragment.refreshSettings(this.target as SettingsFragment)
            10 -> {
                SettingsFragment.refreshComposeView(this.target as ComposeView)
            }
            9 -> {
                val unit = this.target as FormSelectDialog
                val behavior = unit.bottomSheetBehavior
                if (behavior != null) {
                    // Collapses the form dialog's sheet only when a behavior is attached.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }
            }
            7 -> (this.target as PendingCallback).dispatch()
            6 -> ScreenCapturerAndroid.a(this.target as ScreenCapturerAndroid)
            5 -> {
                val foreground = this.target as ActivityHolder2
                // Read once and used for both triggers: a trigger is removed only while no chat is
                // open.
                val isEmpty = LiveChatUtil.getAllOpenChatIds().isEmpty()
                val landedOnApp = Discover.LandedOnApp
                val trigger: TriggerAlarm? = TriggerManager.findAlarm(landedOnApp)
                foreground.landedOnAppTrigger = TriggerManager.findTrigger(landedOnApp)
                // The landed-on-app trigger is stored on the holder, then removed from the
                // repository when it exists but no alarm exists for it.
                if (foreground.landedOnAppTrigger != null && isEmpty && trigger == null) {
                    ((TriggerManager.triggersHolder.value as TriggerHolder).repository as TriggerRepository).removeTrigger(landedOnApp)
                }
                val accessedAnyPage = Discover.AccessedAnyPageOnApp
                val trigger2: TriggerAlarm? = TriggerManager.findAlarm(accessedAnyPage)
                // The accessed-any-page trigger follows the same rule.
                foreground.accessedAnyPageTrigger = TriggerManager.findTrigger(accessedAnyPage)
                if (foreground.accessedAnyPageTrigger != null && isEmpty && trigger2 == null) {
                    ((TriggerManager.triggersHolder.value as TriggerHolder).repository as TriggerRepository).removeTrigger(accessedAnyPage)
                }
            }
            4 -> {
                val liveDataQueryBase = this.target as LiveDataQueryBase
                val booleanValue = liveDataQueryBase.activeObserverCount > 0
                // The compare-and-set is evaluated first, so the flag becomes true whenever it was
                // false, even with no active observers; the monitor coroutine starts only when
                // both conditions hold.
                if (liveDataQueryBase.computeAllowed.compareAndSet(
                        false,
                        true
                    ) && booleanValue
                ) {
                    CoroutineLauncher.launch(
                        liveDataQueryBase.database.coroutineScope,
                        liveDataQueryBase.queryContext,
                        null,
                        StartMonitorCoroutine(liveDataQueryBase, null),
                        2
                    )
                }
            }
            3 -> ScheduledTask.execute(this.target as ScheduledTask)
            2 -> {
                val multiTaskRunnable2 = (this.target as PathDataParser).retryState as VideoSetupState
                // The retry goes ahead only while checkMoves is false; the log carries newListSize
                // as the attempt number.
                if (!multiTaskRunnable2.checkMoves) {
                    LogHelper.v("Recorder", "Retry setupVideo #" + multiTaskRunnable2.newListSize)
                    val itemList = multiTaskRunnable2.snakes as ItemList2
                    val audioSource = multiTaskRunnable2.oldItemStatuses as StatusArray
                    val recorder = multiTaskRunnable2.callback as VideoRecorder
                    // The retry runs as an IndexedRunnable of kind 19 on the recorder's executor
                    // once statusFuture completes.
                    recorder.statusFuture().addListener(
                        IndexedRunnable(multiTaskRunnable2, 19, itemList, audioSource),
                        recorder.executor
                    )
                }
            }
            1 -> {
                val source = this.target as RecordingSource
                LogHelper.v(
                    "Recorder",
                    "The source didn't become non-streaming before timeout. Waited " + 1000 + "ms"
                )
                // After the timeout, the encoder surface is deactivated only when that device
                // quirk is registered.
                if (QuirkRegistry.quirks.get(DeactivateEncoderSurfaceBeforeStopEncoderQuirk::class.java) != null) {
                    VideoRecorder.deactivateEncoderSurface(source)
                }
            }
            0 -> {
                ReassignChatBottomSheet.refreshSheet(this.target as ReassignChatBottomSheet)
            }
            8 -> {
                val optionAdapter = this.target as OptionAdapter
                val context = optionAdapter.context
                // The message embeds maxSelection; a duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.form_error_select_max, optionAdapter.maxSelection), 0).show()
            }
            // Type 25 belongs to ActionRunnable2, so the same target and type are passed to it and
            // run at once on this thread.
            25 -> ActionRunnable2(this.target, this.taskType).run()
            18 -> (this.target as TaskDispatcher).dispatchPending()
            else -> {
                VideoFileRenderer.b(this.target as VideoFileRenderer)
            }
        }
    }
}
