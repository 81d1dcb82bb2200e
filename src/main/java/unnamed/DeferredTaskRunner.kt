/*
 * Runs one deferred action per instance: run() casts target and argument to the types that kind
 * expects and does that kind's work, so a kind paired with the wrong objects fails with
 * ClassCastException. The actions include completing worker futures, resuming conversation timers,
 * opening a chat, forwarding credential results and errors, and setting thread priority before a
 * command. Others show date-format errors, create camera or GL input and output surfaces, queue
 * tasks and refresh adapters. Kind 23 delegates to reportSurfaceTermination, and any unmatched
 * kind falls to the else branch.
 */
package unnamed

import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.StrictMode
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.work.impl.workers.ConstraintTrackingWorker

import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.material.R as MaterialR
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.ui.fragments.ConversationFragment
import com.zoho.livechat.android.utils.LiveChatUtil

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.jvm.internal.Ref

// Runs one of several deferred tasks; [kind] selects the task, [target] and [argument] are its inputs.
class DeferredTaskRunner(val kind: Int, val target: Any, val argument: Any) : Runnable {

    /**
     * Binds kind 18, so run() applies the rect to the view.
     */
    constructor(transitionHelper: TransitionHelper, view: View, rect: Rect) : this(18, view, rect)

    override fun run() {
        when (kind) {
            0 -> with(target as ConstraintTrackingWorker) {
                val future = argument as WorkResultFuture
                // Holding b makes the check of c and the completion of d atomic with other code
                // locking b; when c is set, d gets a RetryResult instead of following the given
                // future.
                synchronized(b) {
                    if (c) {
                        val settableFuture = d
                        val tag = WorkerLogTags.TAG
                        settableFuture.set(RetryResult())
                    } else {
                        d.setFuture(future)
                    }
                }
            }
            1 -> with(target as ConversationFragment) {
                val callBack = argument as () -> Unit
                val resumeTimerMap = CL_RESUMETIMER
                var cursor: Cursor? = null
                val chatList: MutableList<String> = ArrayList()

                try {
                    // Collects CHATID for rows with a nonzero timer end and status 2; a failure is
                    // logged and leaves a partial list, and the cursor is closed in finally either
                    // way.
                    cursor = CL.executeRawQuery("SELECT * FROM SIQ_CONVERSATIONS WHERE TIMER_END_TIME != 0 AND STATUS = 2")
                    while (cursor.moveToNext()) {
                        chatList.add(cursor.getString(cursor.getColumnIndex("CHATID")))
                    }
                } catch (e: Exception) {
                    LiveChatUtil.log(e)
                } finally {
                    cursor?.close()
                }

                val size = chatList.size
                for (i in 0 until size) {
                    val chat = chatList[i]
                    // Chats already in resumeTimerMap are skipped, so a repeated run starts no
                    // duplicate timers; remaining time is multiplied by 1000, e.g. 30 becomes
                    // 30000.
                    if (!resumeTimerMap.containsKey(chat) && LiveChatUtil.getremainingtime(chat) > 0) {
                        val timer = ChatCallbacks(LiveChatUtil.getremainingtime(chat) * 1000)
                        timer.listeners.add(this)
                        timer.start()
                        resumeTimerMap[chat] = timer
                    }
                }
                // The callback is posted after every timer has started, so it runs later on the
                // handler's thread rather than inline.
                handler.post() {
                    callBack.invoke()
                }
            }
            2 -> with(target as ConversationFragment) {
                val chat = argument as SalesIQChat
                // The chat opens if it may open offline or the network is up; otherwise only a
                // toast is shown.
                if (LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) || PreferenceStore.isNetworkAvailable()) {
                    val intent = Intent(activity, ChatActivity::class.java)
                    intent.putExtra("chid", chat.chid)
                    intent.putExtra("convID", chat.convID)
                    intent.putExtra("unreadCount", chat.unreadCount)
                    startActivity(intent)
                } else {
                    ErrorLogger.showToast(R.string.livechat_common_nointernet)
                }
            }
            3 -> with(target as ContextHolder) {
                val event = argument as CredentialHolder
                this.callback.onResult(event)
            }
            4 -> with(target as ContextHolder) {
                // The ref's current element is passed, not the ref, so the callback sees whatever
                // was stored there when this runs.
                val event = argument as Ref.ObjectRef<*>
                this.callback.onError(event.element)
            }
            5 -> with(target as ContextHolder) {
                val event = argument as CredentialError
                this.callback.onError(event)
            }
            6 -> with(target as Callback2) {
                val result = argument
                (this).onError(result)
            }
            7 -> with(target as ExecutorHolder) {
                val event = argument as CredentialHolder
                this.callback.onResult(event)
            }
            8 -> with(target as ExecutorHolder) {
                val event = argument as Ref.ObjectRef<*>
                this.callback.onError(event.element)
            }
            9 -> with(target as ExecutorHolder) {
                val event = argument as CredentialError
                this.callback.onError(event)
            }
            10 -> with(target as ExecutorHolder) {
                val event = argument as Exception
                this.callback.onError(event)
            }
            11 -> with(target as Callback2) {
                val event = argument as Exception
                // Only the message is carried into UnknownCallbackException, not the original
                // exception or its stack.
                val message = event.message
                this.onError(UnknownCallbackException(message))
            }
            12 -> with(target as ThreadPolicyHolder) {
                val command = argument as Runnable
                // Priority and any StrictMode policy are set on the running thread before the
                // command, so the command runs under them and they stay on the thread afterwards.
                android.os.Process.setThreadPriority(threadPriority)
                val policy = threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                command.run()
            }
            13 -> with(target as DateInputWatcher) {
                val today = argument as String
                val context = textInputLayout.context
                val errorString = context.getString(MaterialR.string.mtrl_picker_invalid_format)
                val useString = context.getString(MaterialR.string.mtrl_picker_invalid_format_use)
                val exampleString =
                    context.getString(MaterialR.string.mtrl_picker_invalid_format_example)
                val formattedToday = dateFormat.format(Date(CalendarUtils.getTodayCalendar().timeInMillis))
                // Builds three lines: the generic error, the expected pattern and an example from
                // today's date; spaces become non-breaking so neither pattern wraps mid-text.
                textInputLayout.error =
                    errorString + "\n" + String.format(
                        useString,
                        today.replace(' ', '\u00a0')
                    ) + "\n" + String.format(
                        exampleString,
                        formattedToday.replace(' ', '\u00a0')
                    )
                errorHolder.error
                errorListener.onError()
            }
            14 -> with(target as SnapshotHolder) {
                val response = argument as StringRequestCallback
                val dispatcher = (this.listHolder as ChatMessageListHolder).eventDispatcher
                val handler = dispatcher.handler
                // With no handler on the dispatcher the response is dropped.
                if (handler != null) {
                    handler.post(EventDispatchTask(dispatcher, response, 2))
                }
            }
            15 -> with(target as ChatFlowHolder) {
                val args = argument as TrackFormat
                // A session is acquired only while the manager holds references and this holder is
                // not released; the holder then joins the manager's references.
                if (this.manager.referenceCount != 0 && !isReleased) {
                    val thread = this.manager.looper!!
                    session = this.manager.acquire(thread, dispatcher, args, false)
                    this.manager.references.add(this)
                }
            }
            16 -> with(target as UriHolder) {
                val uri = argument as Uri
                // pending is cleared before handleUri runs.
                pending = false
                handleUri(uri)
            }
            17 -> with(target as androidx.fragment.app.h) {
                val operation = argument as androidx.fragment.app.d0
                a(operation)
            }
            18 -> {
                val view = target as View
                TransitionHelper.applyRect(argument as Rect, view)
            }
            19 -> with(target as androidx.fragment.app.g) {
                val container = argument as ViewGroup
                this.c.forEach { holder ->
                    val deferredFragment = holder.operation
                    // Holders whose operation fragment has no view are skipped.
                    deferredFragment.c.view?.let {
                        deferredFragment.a.applyState(it, container)
                    }

                }
            }
            20 -> with(target as ListHolder) {
                items.add(argument as ListItem)
            }
            21 -> with(target as ListHolder) {
                val request = argument as OutputTarget
                // The surface is registered with the renderer and stored under its request in
                // outputSurfaces, so it can be looked up by that request.
                val surface = request.obtainSurface(this.executor, SurfaceOutputListener(1, this, request))
                this.renderer.registerSurface(surface)
                this.outputSurfaces[request] = surface
            }
            22 -> with(target as ListHolder) {
                val item = argument as CameraSurfaceRequest
                inputCount++
                val t = renderer
                // Both checks must pass before a texture is bound to the renderer's textureId; the
                // buffer then takes the request's resolution, e.g. 1920x1080.
                GlChecks.checkInitialized(t.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(t.glThread as Thread)
                val inputTexture = SurfaceTexture(t.textureId)
                val size = item.resolution
                inputTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(inputTexture)
                val id = executor
                item.setListener(id, SurfaceRequestListener(23, this, item))
                item.provideSurface(surface, id, InputSurfaceReleaser(this, item, inputTexture, surface))
                // Frame-available callbacks go to this holder on its handler.
                inputTexture.setOnFrameAvailableListener(this, handler)
            }
            23 -> reportSurfaceTermination()
            24 -> with(target as Callable<Any>) {
                val holder = argument as ChatCallbackHolder
                val future = holder.future as TaskFuture
                try {
                    // The Callable's result or exception goes into the future, so the future is
                    // completed either way.
                    future.set(this.call())
                } catch (e: Exception) {
                    future.setException(e)
                }
            }
            25 -> with(target as TaskQueue) {
                val command = argument as Runnable
                val queue = pendingTasks as ArrayDeque<Runnable>
                // A rejected offer raises IllegalStateException instead of silently dropping the
                // command; scheduleNext runs only after a successful enqueue.
                if (!queue.offer(command)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                scheduleNext()
            }
            26 -> with(target as DownloadServiceStarter) {
                val service = argument as DownloadService
                val downloads = manager.currentDownloads
                val services = DownloadService.e
            }
            27 -> with(target as DrawerListAdapter) {
                // Replaces the whole list and redraws every row.
                items = argument as List<Nothing>
                notifyDataSetChanged()
            }
            28 -> with(target as SurfaceTrackerHolder) {
                val item = argument as CameraSurfaceRequest
                inputCount++
                val t = renderer
                val isInput = item.isInput
                val size = item.resolution
                GlChecks.checkInitialized(t.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(t.glThread as Thread)
                // isInput chooses inputTextureId or frameTextureId; an input texture is stored in
                // inputSurfaceTexture, while only a frame texture gets a frame-available listener.
                val gLTexture = if (isInput) t.inputTextureId else t.frameTextureId
                val inputTexture = SurfaceTexture(gLTexture)
                inputTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(inputTexture)
                item.provideSurface(surface, executor, TextureSurfaceReleaser(this, inputTexture, surface))
                if (isInput) {
                    this.inputSurfaceTexture = inputTexture
                } else {
                    frameSurfaceTexture = inputTexture
                    inputTexture.setOnFrameAvailableListener(this, handler)
                }
            }
            else -> with(target as SurfaceTrackerHolder) {
                val request = argument as OutputTarget
                val surface = request.obtainSurface(this.executor, SurfaceOutputListener(2, this, request))
                this.renderer.registerSurface(surface)
                this.outputSurfaces[request] = surface
            }
        }
    }

    /**
     * Blocks on terminationFuture; on success it decrements usedCount and logs it with totalCount.
     * On failure it logs the stack trace passed in as argument, then throws
     * IllegalArgumentException while holding lock, so closed and useCount are read together.
     */
    private fun reportSurfaceTermination() = with(this.target as ManagedSurface) {
        val stackTraceAtTermination = this@DeferredTaskRunner.argument as String
        try {
            this.terminationFuture.get()
            logCounts(ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get(), "Surface terminated")
        } catch (e: Exception) {
            LogHelper.warn(
                "DeferrableSurface", "Unexpected surface termination for " +
                        this.toString() + "\nStack Trace:\n" + stackTraceAtTermination
            )
            synchronized(lock) {
                throw IllegalArgumentException(
                    String.format(
                        "DeferrableSurface %s [closed: %b, use_count: %s]" +
                                " terminated with unexpected exception.", this, closed, useCount
                    ), e
                )
            }
        }
    }
}
