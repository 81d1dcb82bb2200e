/*
 * A Runnable that branches on the integer kind and runs one of many unrelated actions against
 * target, first casting target to the type that branch expects. Branches include releasing player
 * event listeners, Compose hover, accessibility and content-capture updates, camera open, close
 * and reopen steps, batch flushing, counters and chat UI tweaks. The task keeps no state of its
 * own, so everything it changes lives on target, and each run repeats the same action. A target of
 * the wrong type makes the cast throw ClassCastException. Any kind outside 0 to 28 falls to the
 * last branch, which ends a call on a TranscriptViewModel.
 */
package unnamed

import android.app.AlertDialog
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.os.Process
import android.os.Trace
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.platform.AndroidComposeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.fragments.BaseFragment
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.BaseActivity
import com.zoho.salesiq.data.common.local.SiqDatabase
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel
import org.maplibre.android.plugins.annotation.AnnotationManager
import java.util.LinkedHashSet

class ConversationSyncTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    /**
     * Always uses kind 11 and never reads the Boolean argument.
     */
    constructor(target: PathDataParser, ignored: Boolean) : this(target, 11)

    override fun run() {
        when (kind) {
            0 -> {
                val collector = target as PlayerEventCollector
                val eventTime = collector.currentEventTime()
                // The event is sent before the listeners are released, so they still receive it.
                collector.sendEvent(eventTime, 1036, PlayerEventAction(eventTime, 1))
                val scheduler = collector.listeners
                val entries = scheduler.entries
                val iterator = entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as ListenerEntry
                    val disposable = scheduler.finishedCallback
                    // Each entry is marked released before its finished callback runs. Only
                    // entries flagged needsFinishedEvent get that callback, with their built
                    // flags.
                    entry.released = true
                    if (entry.needsFinishedEvent) {
                        disposable.onFinished(entry.listener, entry.flagsBuilder.build())
                    }
                }
                // The entries are cleared and the scheduler marked released only after every entry
                // has been visited, so no callback is skipped while the set is changing.
                entries.clear()
                scheduler.released = true
            }
            1 -> {
                val androidComposeView = target as AndroidComposeView
                // The flag is reset before the event is handled, and even if the check below
                // throws.
                androidComposeView.f2 = false
                // The stored event must be present, or !! throws NullPointerException, and its
                // masked action must be 10, or the branch throws with the message below.
                val event = androidComposeView.Z1!!
                if (event.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                androidComposeView.K(event)
            }
            2 -> {
                val delegate = target as ComposeAccessibilityDelegate
                // Each step sits in its own trace section. The finally blocks keep every
                // beginSection paired with an endSection even when the step throws.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.view.w(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The scheduled flag is cleared only after both steps finish. If either step
                // throws, the flag stays set.
                delegate.semanticsCheckScheduled = false
            }
            3 -> {
                val manager = target as AndroidContentCaptureManager
                val enabled = manager.e()
                val semanticsNodes = manager.l
                val parent = manager.a
                // When capture is off, nothing is compared and the stored snapshots and the n flag
                // stay as they were.
                if (enabled) {
                    parent.w(true)
                    // Report every previously known node that is gone from the current map
                    val previousKeys = semanticsNodes.keys
                    val previousMetadata = semanticsNodes.metadata
                    // The last metadata word is never scanned as a group of its own, so groups run
                    // from 0 to size - 2. With size 3, for example, words 0 and 1 are scanned.
                    val lastPreviousIndex = previousMetadata.size - 2
                    if (lastPreviousIndex >= 0) {
                        var indexMetadata = 0
                        while (true) {
                            var bitMetadata = previousMetadata[indexMetadata]
                            // Skips a word whose eight bytes all have the high bit set and the low
                            // bit clear. Only a byte below 128 is read as a live entry, so such a
                            // word holds none.
                            if ((bitMetadata.inv() shl 7 and bitMetadata and -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 for every word before the last and 7 for the last. When
                                // indexMetadata equals lastPreviousIndex, (0).inv() is -1 and -1
                                // ushr 31 is 1.
                                val bitCount = 8 - ((indexMetadata - lastPreviousIndex).inv() ushr 31)
                                for (slot in 0 until bitCount) {
                                    if ((bitMetadata and 0xffL) < 128L) {
                                        // Each metadata word covers eight slots, so word i, slot s
                                        // maps to key index i * 8 + s. For example, word 2, slot 3
                                        // maps to index 19.
                                        val semanticsNode = previousKeys[(indexMetadata shl 3) + slot]
                                        // A node kept in the old map but missing from the current
                                        // map gets a VIEW_DISAPPEAR event queued on d, followed by
                                        // a post on h.
                                        if (!manager.c().containsKey(semanticsNode)) {
                                            manager.d.add(ContentCaptureEvent(semanticsNode, manager.k, ContentCaptureEventType.VIEW_DISAPPEAR, null))
                                            manager.h.post(Unit)
                                        }
                                    }
                                    // Shifts the next slot's byte into the low eight bits so that
                                    // the < 128 test can read it.
                                    bitMetadata = bitMetadata shr 8
                                }
                                // Only the last word scans fewer than eight slots, so this ends
                                // the scan after that word.
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            if (indexMetadata == lastPreviousIndex) {
                                break
                            }
                            indexMetadata++
                        }
                    }
                    // Runs after the disappear pass and before the old snapshots are replaced,
                    // passing the root node and the earlier root snapshot m.
                    manager.g(parent.semanticsOwner.a(), manager.m)
                    // Compare the text of every current node with its previous snapshot
                    val that = manager.c()
                    val currentKeys = that.keys
                    val currentMetadata = that.metadata
                    val lastCurrentIndex = currentMetadata.size - 2
                    if (lastCurrentIndex >= 0) {
                        var currentIndex = 0
                        while (true) {
                            var currentBits = currentMetadata[currentIndex]
                            if ((currentBits.inv() shl 7 and currentBits and -9187201950435737472L) != -9187201950435737472L) {
                                val currentCount = 8 - ((currentIndex - lastCurrentIndex).inv() ushr 31)
                                for (currentSlot in 0 until currentCount) {
                                    if ((currentBits and 0xffL) < 128L) {
                                        val nodeId = currentKeys[(currentIndex shl 3) + currentSlot]
                                        // Despite the names, currentSemantics is the stored
                                        // snapshot from the previous run and previousSemantics is
                                        // the node from the current map.
                                        val currentSemantics = semanticsNodes.get(nodeId) as SemanticsNodeSnapshot?
                                        val nodeEntry = that.get(nodeId) as SemanticsNodeEntry?
                                        val previousSemantics = nodeEntry?.node
                                            ?: throw CommonHelpers.exceptionWithMessage("no value for specified key")
                                        val semanticsId = previousSemantics.id
                                        val config = previousSemantics.config
                                        val properties = config.properties
                                        // A node with no stored snapshot reports its current text
                                        // unconditionally.
                                        if (currentSemantics == null) {
                                            val propertyKeys = properties.keys
                                            val propertyMetadata = properties.metadata
                                            val lastPropertyIndex = propertyMetadata.size - 2
                                            if (lastPropertyIndex >= 0) {
                                                var propertyIndex = 0
                                                while (true) {
                                                    var propertyBits = propertyMetadata[propertyIndex]
                                                    if ((propertyBits.inv() shl 7 and propertyBits and -9187201950435737472L) != -9187201950435737472L) {
                                                        val propertyCount = 8 - ((propertyIndex - lastPropertyIndex).inv() ushr 31)
                                                        for (propertySlot in 0 until propertyCount) {
                                                            if ((propertyBits and 0xffL) < 128L) {
                                                                val key = propertyKeys[(propertyIndex shl 3) + propertySlot] as SemanticsKey?
                                                                val textKey = SemanticsKeys.text
                                                                // Only the text property is acted on, and every
                                                                // other key in the config is passed over.
                                                                if (key == textKey) {
                                                                    // Reports the first element of the text list, or
                                                                    // null when there is no list.
                                                                    val list = SemanticsConfigs.getOrNull(config, textKey) as List<*>?
                                                                    manager.h(semanticsId, (if (list != null) CollectionUtils.firstOrNull(list) as AnnotatedText? else null).toString())
                                                                }
                                                            }
                                                            propertyBits = propertyBits shr 8
                                                        }
                                                        if (propertyCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propertyIndex == lastPropertyIndex) {
                                                        break
                                                    }
                                                    propertyIndex++
                                                }
                                            }
                                        } else {
                                            val propertyKeys = properties.keys
                                            val propertyMetadata = properties.metadata
                                            val lastPropertyIndex = propertyMetadata.size - 2
                                            if (lastPropertyIndex >= 0) {
                                                var propertyIndex = 0
                                                while (true) {
                                                    var propertyBits = propertyMetadata[propertyIndex]
                                                    if ((propertyBits.inv() shl 7 and propertyBits and -9187201950435737472L) != -9187201950435737472L) {
                                                        val propertyCount = 8 - ((propertyIndex - lastPropertyIndex).inv() ushr 31)
                                                        for (propertySlot in 0 until propertyCount) {
                                                            if ((propertyBits and 0xffL) < 128L) {
                                                                val key = propertyKeys[(propertyIndex shl 3) + propertySlot] as SemanticsKey?
                                                                val textKey = SemanticsKeys.text
                                                                if (key == textKey) {
                                                                    // Takes the first text element from the stored
                                                                    // snapshot and compares it with the first element of
                                                                    // the current config.
                                                                    val currentList = SemanticsConfigs.getOrNull(currentSemantics.config, textKey) as List<*>?
                                                                    val currentValue = if (currentList != null) CollectionUtils.firstOrNull(currentList) as AnnotatedText? else null
                                                                    val newValue = SemanticsConfigs.getOrNull(config, textKey) as List<*>?
                                                                    val newTextSemantic: AnnotatedText?
                                                                    if (newValue != null) {
                                                                        newTextSemantic = CollectionUtils.firstOrNull(newValue) as AnnotatedText?
                                                                    } else {
                                                                        newTextSemantic = null
                                                                    }
                                                                    // Compares with equals, so h is called only when the
                                                                    // text really changed. Identical text in a new
                                                                    // object does not trigger it.
                                                                    if (currentValue != newTextSemantic) {
                                                                        manager.h(semanticsId, newTextSemantic.toString())
                                                                    }
                                                                }
                                                            }
                                                            propertyBits = propertyBits shr 8
                                                        }
                                                        if (propertyCount != 8) {
                                                            break
                                                        }
                                                    }
                                                    if (propertyIndex == lastPropertyIndex) {
                                                        break
                                                    }
                                                    propertyIndex++
                                                }
                                            }
                                        }
                                    }
                                    currentBits = currentBits shr 8
                                }
                                if (currentCount != 8) {
                                    break
                                }
                            }
                            if (currentIndex == lastCurrentIndex) {
                                break
                            }
                            currentIndex++
                        }
                    }
                    // The old snapshots are cleared only after both passes above have read them.
                    // Clearing earlier would make every node look new.
                    semanticsNodes.clear()
                    // Store a fresh snapshot of every current node
                    val updatedMap = manager.c()
                    val group = updatedMap.keys
                    val values = updatedMap.values
                    val fields = updatedMap.metadata
                    val lastUpdatedIndex = fields.size - 2
                    if (lastUpdatedIndex >= 0) {
                        var updatedIndex = 0
                        while (true) {
                            var updatedBits = fields[updatedIndex]
                            if ((updatedBits.inv() shl 7 and updatedBits and -9187201950435737472L) != -9187201950435737472L) {
                                val updatedCount = 8 - ((updatedIndex - lastUpdatedIndex).inv() ushr 31)
                                for (updatedSlot in 0 until updatedCount) {
                                    if ((updatedBits and 0xffL) < 128L) {
                                        val slotIndex = (updatedIndex shl 3) + updatedSlot
                                        val semanticsNode = group[slotIndex]
                                        val semanticsInfo = values[slotIndex] as SemanticsNodeEntry
                                        // Every current node gets a fresh snapshot built with the
                                        // current map, ready for the next run to compare against.
                                        semanticsNodes.put(semanticsNode, SemanticsNodeSnapshot(semanticsInfo.node, manager.c()))
                                    }
                                    updatedBits = updatedBits shr 8
                                }
                                if (updatedCount != 8) {
                                    break
                                }
                            }
                            if (updatedIndex == lastUpdatedIndex) {
                                break
                            }
                            updatedIndex++
                        }
                    }
                    // The root snapshot and the n flag are reset last, once all nodes have been
                    // compared and stored.
                    manager.m = SemanticsNodeSnapshot(parent.semanticsOwner.a(), manager.c())
                    manager.n = false
                }
            }
            4 -> AnnotationManager.a(target as AnnotationManager)
            5 -> {
                val javaHelper = target as ConversationsJavaHelper
                // Marks a trace point and then starts four separate jobs in the app scope on the
                // shared background dispatcher. Launching does not make one job wait for another.
                DebugTrace.mark("ConversationsJavaHelper", false)
                val scope = javaHelper.appScope
                val dispatcher = BackgroundDispatcher.shared
                CoroutineBuilders.launchDefault(scope, dispatcher, null, ConversationsStartJob(javaHelper, null), 2)
                CoroutineBuilders.launchDefault(scope, dispatcher, null, ConversationsWatchJob(javaHelper, null), 2)
                CoroutineBuilders.launchDefault(scope, dispatcher, null, ConversationsFetchJob(javaHelper, null), 2)
                CoroutineBuilders.launchDefault(scope, dispatcher, null, ConversationsListenJob(javaHelper, null), 2)
            }
            6 -> (target as SiqDatabase).clearAllTables()
            7 -> {
                val materialButton = target as MaterialButton
                val width = materialButton.width
                val paint = materialButton.paint
                val displayText = materialButton.text.toString()
                // Text wider than the button is aligned to the view start, otherwise it is
                // centred. For example, text measuring 120 px on a 100 px button is start-aligned.
                materialButton.textAlignment = if (paint.measureText(displayText) > width) View.TEXT_ALIGNMENT_VIEW_START else View.TEXT_ALIGNMENT_CENTER
            }
            8 -> {
                val counter = target as PendingCounter
                // Every change to the count and the finished flag happens under the counter's
                // lock. Once finished is set, later runs do nothing.
                synchronized(counter.lock) {
                    if (!counter.finished) {
                        // Completes exactly when the count reaches 0. Going below 0, for example
                        // from 0 to -1 after more calls than expected, fails with
                        // IllegalStateException instead.
                        counter.pendingCount--
                        if (counter.pendingCount <= 0) {
                            if (counter.pendingCount < 0) {
                                counter.fail(IllegalStateException())
                            } else {
                                counter.complete()
                            }
                        }
                    }
                }
            }
            9 -> {
                val runnable = target as Runnable
                // The priority is raised on the thread running this task and is not restored after
                // the wrapped runnable returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)
                runnable.run()
            }
            10 -> {
                val audioSource = target as AudioCapture
                // Branches on the state's ordinal. For ordinal 1 the state is set to CONFIGURED
                // before applyStop runs. Ordinal 2 only logs a warning, and any other state does
                // nothing.
                when (audioSource.state.ordinal) {
                    1 -> {
                        audioSource.setState(AudioCaptureState.CONFIGURED)
                        audioSource.applyStop()
                    }
                    2 -> Logger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.")
                    else -> {}
                }
            }
            11 -> target as PathDataParser
            12 -> {
                val baseActivity = target as BaseActivity
                // Builds a non-cancelable alert from two string resources, each passed through
                // TextFormatter, with a standard alert icon and a positive button.
                val textValue = CommonHelpers.getCheckedString(2132084325, "getString(...)")
                val alert = AlertDialog.Builder(baseActivity)
                val text = TextFormatter.format(textValue)
                alert.setMessage(text)
                val positiveBtnTextValue = baseActivity.getString(2132084326)
                val positiveBtnText = TextFormatter.format(positiveBtnTextValue)
                val clickListener2 = DialogClickListener(2)
                alert.setPositiveButton(positiveBtnText, clickListener2).setCancelable(false).setIcon(android.R.drawable.ic_dialog_alert).create().show()
            }
            13 -> {
                (target as BaseFragment).m()
            }
            14 -> {
                val holder = target as PendingResultHolder
                // Completes the pending result with null and drops the completer, so a second run
                // finds nothing to complete.
                holder.completer?.let {
                    it.set(null)
                    holder.completer = null
                }
            }
            15 -> {
                val camera = target as CameraOperator
                // Both flags are cleared before the state is examined, so any follow-up call made
                // below sees no config-and-close step in progress.
                camera.configAndCloseInProgress = false
                camera.configAndClosePending = false
                camera.debugLog("OpenCameraConfigAndClose is done, state: " + camera.state, null)
                when (camera.state.ordinal) {
                    // In ordinal 1 or 4 the close is finished, after checking that no sessions are
                    // still open.
                    1, 4 -> {
                        Checks.checkState(null, camera.openSessions.isEmpty())
                        camera.finishClose()
                    }
                    6 -> {
                        val errorCode = camera.errorCode
                        // In ordinal 6, an error code of 0 leads to another open attempt. Any
                        // other code is logged and reported through the error callback.
                        if (errorCode == 0) {
                            camera.tryOpenCamera(false)
                        } else {
                            camera.debugLog("OpenCameraConfigAndClose in error: " + CameraOperator.errorMessage(errorCode), null)
                            camera.errorCallback.onError()
                        }
                    }
                    else -> camera.debugLog("OpenCameraConfigAndClose finished while in state: " + camera.state, null)
                }
            }
            16 -> (target as CameraDevice).close()
            17 -> {
                val reopenTask = target as ReopenTask
                // A cancelled reopen ends here, before the state check or any open attempt.
                if (reopenTask.cancelled) return
                val callback = reopenTask.owner as CameraStateCallback
                // Checks that the camera is in REOPENING or REOPENING_QUIRK before reopening.
                Checks.checkState(null, callback.camera.state == CameraImplState.REOPENING || callback.camera.state == CameraImplState.REOPENING_QUIRK)
                val reopenCallback = reopenTask.owner as CameraStateCallback
                // When shouldForceOpen is true a forced open is tried, otherwise the normal open.
                // Both pass true.
                if (reopenCallback.shouldForceOpen()) {
                    reopenCallback.camera.tryForceOpenCamera(true)
                } else {
                    reopenCallback.camera.tryOpenCamera(true)
                }
            }
            18 -> (target as CameraResourceHolder).resource.release()
            19 -> (target as ClearableStore).clear()
            20 -> (target as AvailabilityRelay).callback.onCameraAccessPrioritiesChanged()
            21 -> {
                val pendingCamera = (target as PendingOpenTask).camera
                // The open is tried only while the camera is still PENDING_OPEN, so a state change
                // after scheduling turns this into a no-op.
                if (pendingCamera.state == CameraImplState.PENDING_OPEN) {
                    pendingCamera.tryOpenCamera(false)
                }
            }
            22 -> {
                val openedCamera = (target as TaggedWrapperRest).wrapped as CameraOperator
                // The opened handler runs only if the camera is still OPENED when this task
                // executes.
                if (openedCamera.state == CameraImplState.OPENED) {
                    openedCamera.handleOpened()
                }
            }
            // The listener is notified only when the control session exists.
            23 -> (((target as CallbackRelay).delegate as ControlHolder).control as ControlSession?)?.let { it.listener.notifyChanged() }
            24 -> {
                val async = target as BatchBuffer
                synchronized(async.lock) {
                    // Flushes the pending batch under the lock. The finally block empties it even
                    // when flush throws, so a failed batch is not flushed again.
                    if (async.pending.isNotEmpty()) {
                        try {
                            async.flush(async.pending)
                        } finally {
                            async.pending.clear()
                        }
                    }
                }
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val set = target as LinkedHashSet<Dispatchable>
                for (entry in set) {
                    // Each entry is passed to its own dispatch.
                    entry.dispatch(entry)
                }
            }
            26 -> (target as CarouselLayoutManager).k1()
            27 -> {
                // The bundle may be null. The listener then fires with a null chat, as it does
                // when there is no chid or no chat is found for it.
                val bundle: Bundle? = target as Bundle?
                var important: SalesIQChat? = null
                if (bundle != null) {
                    val chatId: String? = bundle.getString("chid", null)
                    important = if (chatId != null) LiveChatUtil.getChat(chatId) else null
                }
                LiveChatUtil.triggerChatListener("CHATVIEW_OPEN", important)
            }
            28 -> {
                val activity = target as MessageLayoutHost
                val params = activity.bubbleView?.layoutParams as ViewGroup.MarginLayoutParams
                // The bubble gets 74% of the message view's maxWidth, truncated to an int. For
                // example, a maxWidth of 500 gives 370.
                params.width = (activity.messageView.maxWidth * 0.74).toInt()
                activity.bubbleView!!.layoutParams = params
                // The flex layout, when present, is forced to the same width as the bubble.
                activity.flexLayout?.let {
                    it.setWidthForced(params.width)
                }
            }
            else -> {
                (target as TranscriptViewModel).endCall()
            }
        }
    }
}
