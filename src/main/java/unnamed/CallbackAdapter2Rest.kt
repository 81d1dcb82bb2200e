package unnamed

import android.app.Activity
import android.os.Build
import android.os.Environment
import android.os.Parcel
import android.util.Log
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.zoho.livechat.android.ViewBotCardImageActivity
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.pexhandlers.MyConnectionHandler
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXConnectionHandler
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.PEXCredentials
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.Timer

/**
 * The callbacks of CallbackAdapter2 that no file of the start set builds (CallbackAdapter2 keeps the
 * Volley queue of mode 8). Shared callback implementation; [mode] selects the behavior of the callbacks that several callers use,
 * and [target] holds the object the callbacks work on.
 */
class CallbackAdapter2Rest : MenuClickListener, VectorAnimationSpec, PerComponentSpecs, Decoder, BitmapTranscoder, PEXConnectionHandler, RemoteCallAction, ValueSupplier, ResultCallback, DataChannelObserver, SdpCallback, FutureListener, PageAccessibilityAction, InstanceProvider {

    /**
     * This is fixed at construction. Mode 0 holds a SparseArray, 3 a per-component spring array
     * and 4 a SharedDelegate. onMenuItemClick checks for 1, onSuccess for 5, and accept for 21 and
     * 22; any other value takes the else branch.
     */
    @JvmField
    val mode: Int

    /**
     * Its type depends on the mode and on which callback is used. Each callback casts it, so a
     * mismatch throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * This leaves target null, so it must be assigned before any callback that casts it runs.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    /**
     * The middle argument is not stored.
     */
    constructor(mode: Int, ignored: Any?, target: Any?) {
        this.mode = mode
        this.target = target
    }

    /**
     * The argument order differs from the three-argument form, but both store the same two fields.
     */
    constructor(target: Any?, mode: Int) {
        this.mode = mode
        this.target = target
    }

    constructor() {
        this.mode = 0
        this.target = SparseArray<Any>()
    }

    /**
     * Mode 4. With a threshold vector, each component gets its own spring through a mode-3
     * instance. Without one, UniformSpringSpecs applies the same spring to every component.
     */
    constructor(damping: Float, stiffness: Float, threshold: ValueVector?) {
        this.mode = 4
        this.target = if (threshold != null) {
            SharedDelegate(CallbackAdapter2Rest(threshold, damping, stiffness))
        } else {
            SharedDelegate(UniformSpringSpecs(damping, stiffness))
        }
    }

    /**
     * Mode 3 creates one spec per component, all with the same damping and stiffness, each with
     * its own component's threshold. For example, a 3-component threshold (0.1, 0.1, 0.5) gives
     * three specs that differ only in threshold. The array is complete when the constructor
     * returns.
     */
    constructor(threshold: ValueVector, damping: Float, stiffness: Float) {
        this.mode = 3
        val size = threshold.componentCount()
        val specs = arrayOfNulls<ComponentSpringSpec>(size)
        this.target = specs

        // One spring spec per vector component
        for (index in 0 until size) {
            specs[index] = ComponentSpringSpec(damping, stiffness, threshold.componentAt(index))
        }
    }

    override fun accept(client: Any, completion: Any) {
        when (this.mode) {
            // Mode 21 sends a one-way binder transaction. It completes the task as soon as the
            // call is handed off, without waiting for the remote side.
            21 -> {
                client as OnewayServiceClient
                completion as TaskCompletion
                val service = client.r() as OnewayServiceProxy
                val request = this.target as OnewayRequest?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val marker = ParcelCodec.marker
                // This is the usual Parcelable presence flag: 0 for a null request, or 1 followed
                // by the request's fields.
                if (request == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    request.writeToParcel(parcel, 0)
                }

                try {
                    // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY), so no reply parcel is
                    // used.
                    service.remote.transact(1, parcel, null as Parcel?, 1)
                } finally {
                    // Recycling in finally returns the parcel even if transact throws. In that
                    // case setResult is not reached and the exception propagates.
                    parcel.recycle()
                }

                completion.setResult(null)
            }
            // Mode 22 writes the callback binder before the request and sends code 2. The
            // completion is handed to the callback object; this method never completes it itself.
            22 -> {
                client as CallbackServiceClient
                completion as TaskCompletion
                val callback = TaskResultCallback(completion, 0)
                val service = client.r() as CallbackServiceProxy
                val request = this.target as CallbackRequest?
                val parcel = service.obtainParcel()
                val marker = ParcelSupport.marker
                parcel.writeStrongBinder(callback)
                ParcelSupport.writeParcelable(parcel, request)
                service.send(parcel, 2)
            }
            else -> {
                client as StatusServiceClient
                completion as TaskCompletion
                val callback = TaskResultCallback(completion, 2)
                val service = client.r() as StatusServiceProxy
                val request = this.target as StatusRequest?
                val parcel = service.obtainParcel()
                val marker = ParcelSupport.marker
                parcel.writeStrongBinder(callback)
                ParcelSupport.writeParcelable(parcel, request)
                service.send(parcel, 3)
            }
        }
    }

    override fun createReceiveDataChannel(channel: ReceivedDataChannel) {
        MeetingLogger.log(5, null as Exception?, "DataChannelConnection createReceiveDataChannel data $channel")
        val connection = this.target as DataChannelConnection
        val scope = connection.scope
        val defaultDispatcher = Dispatching.defaultDispatcher
        // The received channel is handled by a job launched in the connection's scope with the IO
        // dispatcher; this method does not wait for it.
        CoroutineLauncher.launch(scope, IoDispatching.io, null, ReceiveDataChannelJob(channel, connection, null), 2)
    }

    /**
     * Only one reconnect timer exists at a time, and an earlier one is cancelled first. A
     * cancelled java.util.Timer cannot schedule again, so a new Timer is created each time.
     */
    fun scheduleTimeout() {
        val manager = this.target as PexConnectionManager2
        if (manager.reconnectTimer != null) {
            manager.reconnectTimer!!.cancel()
            // purge removes the cancelled tasks from the old timer's queue.
            manager.reconnectTimer!!.purge()
        }

        manager.reconnectTimer = Timer()
        val timer = manager.reconnectTimer
        // The delay in milliseconds is taken from retryDelays at retryIndex; elements must be
        // Long. An index past the end throws. This method does not advance retryIndex. Example:
        // with retryDelays [1000, 2000, 5000] and retryIndex 1, the task runs after 2000 ms.
        val delay = manager.retryDelays[manager.retryIndex]
        timer!!.schedule(DelayedTask(this, 4), (delay as Long))
    }

    fun resetListeners(owner: ListenerOwner) {
        val registry = this.target as ListenerRegistry
        // The owner is assigned before the queued callbacks run, so any of them that reads
        // registry.owner sees the new one. The queue and pendingState are cleared afterwards, so
        // each queued callback is dispatched once.
        registry.owner = owner
        val iterator = registry.pendingCallbacks.iterator()

        while (iterator.hasNext()) {
            (iterator.next() as PendingCallback).dispatch()
        }

        registry.pendingCallbacks.clear()
        registry.pendingState = null
    }

    /**
     * The payload is ignored, and the task is completed with null.
     */
    override fun onResult(result: Any?) {
        val payload = result as ResultPayload?
        val holder = (this.target as PendingTaskHolder).request
        (holder.completion as TaskCompletion).trySetResult(null)
    }

    /**
     * This reports a finite animation, whose length comes from durationNanos.
     */
    override fun isInfinite(): Boolean {
        return false
    }

    override fun supply(): Any {
        // The produced value must be a SuppliedValue; it is returned wrapped.
        val value = (this.target as SourceSupplier).produce()
        return SuppliedWrapper(value as SuppliedValue)
    }

    override fun onCreateSuccess(description: SessionDescriptionData) {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateSuccess $description "
        MeetingLogger.log(5, null as Exception?, logMessage)
    }

    /**
     * This is valid only in mode 3. index must be below the threshold's component count.
     */
    override fun get(index: Int): ComponentSpec {
        return (this.target as Array<ComponentSpringSpec>)[index]
    }

    override fun getRequestConnectionHeaders(): HashMap<*, *> {
        return (this.target as PexConnectionManager2).connectionHandler.getRequestConnectionHeaders()
    }

    override fun endVelocity(start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeEndVelocity(start, end, startVelocity)
    }

    /**
     * previousItem is one before the given pager's current item, and -1 when that is item 0. The
     * move runs only when hostPager.r is set, but true is returned either way.
     */
    override fun perform(view: View): Boolean {
        val pager = view as ViewPager2
        val delegate = this.target as SharedDelegate
        val previousItem = pager.currentItem - 1
        val hostPager = delegate.pager as ViewPager2
        if (hostPager.r) {
            hostPager.e(previousItem, true)
        }
        return true
    }

    /**
     * A handler is required here. The log call tolerates null, but the !! call throws.
     */
    override fun onBeforeConnect() {
        val manager = this.target as PexConnectionManager2
        val handler: MyConnectionHandler? = manager.connectionHandler
        handler?.onLog("connect started onBeforeConnect--->")
        manager.connectionHandler!!.onBeforeconnect()
    }

    /**
     * A successful connect clears reconnectPending and cancels the timer. It resets retryIndex to
     * 0 so the next failure starts again from the first delay.
     */
    override fun onConnect() {
        val manager = this.target as PexConnectionManager2
        manager.reconnectPending = false
        if (manager.reconnectTimer != null) {
            manager.reconnectTimer!!.cancel()
            manager.reconnectTimer!!.purge()
        }

        manager.retryIndex = 0
        // connectionHandler must be set; the timing log after it tolerates null.
        manager.connectionHandler!!.onOpen()
        val handler: MyConnectionHandler? = manager.connectionHandler
        handler?.onLog("onOpen time --->${System.currentTimeMillis() - manager.lastAttemptTime}")
    }

    override fun onConnectStart() {
        val handler: MyConnectionHandler? = (this.target as PexConnectionManager2).connectionHandler
        handler?.onLog("connect started onConnectStart--->")
    }

    override fun onCreateFailure(error: String) {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP mediaConnectionMode = ${connection.mediaConnectionMode} onCreateFailure $error"
        MeetingLogger.log(5, null as Exception?, logMessage)
        MeetingClient.shared.logger
    }

    /**
     * Each disconnect first sets DISCONNECTED and unschedules any OAuth token task before the
     * handler is told.
     */
    override fun onDisconnect() {
        val manager = this.target as PexConnectionManager2
        manager.state = ConnectionState.DISCONNECTED
        val credentials: PEXCredentials? = manager.pex.credentials

        if (credentials != null && credentials is OauthToken) {
            credentials.unscheduleTask()
        }

        val handler: MyConnectionHandler? = manager.connectionHandler
        // paused suppresses the handler callbacks for exactly one disconnect; it is cleared below
        // whichever branch runs.
        if (handler != null && !manager.paused) {
            // When stopped, the token instance is cleared and the disconnect is reported as final
            // with true. Otherwise it is reported with false, and the state then becomes
            // RECONNECTED.
            if (manager.stopped) {
                if (credentials != null && credentials is OauthToken) {
                    credentials.clearInstance()
                }

                manager.connectionHandler!!.onDisconnect(true)
            } else {
                handler.onDisconnect(false)
                // This overwrites the DISCONNECTED set at the top, so a disconnect that is not
                // stopped ends in RECONNECTED.
                manager.state = ConnectionState.RECONNECTED
            }
        }

        manager.paused = false
        try {
            // reconnectPending makes repeated disconnects schedule only one timer until onConnect,
            // onNetworkUp or onReconnect clears it. Nothing is scheduled when the manager is
            // stopped or on hold. Errors from scheduleTimeout, such as a retryIndex past the delay
            // list, are logged here.
            if (!manager.reconnectPending && !manager.stopped && !manager.pex.isHold()) {
                manager.reconnectPending = true
                scheduleTimeout()
            }
        } catch (e: Exception) {
            Log.e("WMSLibrary", Log.getStackTraceString(e))
        }
    }

    override fun onFailure(error: Throwable) {
        CameraLog.error("VideoEncoderSession", "VideoEncoder configuration failed.", error)
        (this.target as EncoderSession).terminate()
    }

    override fun onLog(message: String) {
        val handler: MyConnectionHandler? = (this.target as PexConnectionManager2).connectionHandler
        handler?.onLog(message)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val handled: Boolean
        when (this.mode) {
            // Mode 1 forwards the click with feature id 0.
            1 -> handled = (this.target as ToolbarMenuAdapter).windowCallback.onMenuItemSelected(0, item)
            else -> {
                // Any other mode requires the target to be a ViewBotCardImageActivity.
                val activity: Activity = this.target as ViewBotCardImageActivity
                if (item.itemId == R.id.share_image) {
                    // The image folder on external storage is created before the share thread
                    // starts. Sharing runs on a new thread, so this callback returns at once.
                    val directory = File(Environment.getExternalStorageDirectory(), "/Mobilisten/Mobilisten Images")
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }

                    Thread(ShareImageTask(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)).start()
                } else if (item.itemId == R.id.download_image) {
                    // From API 29 the image is saved without a permission check. Below it, the
                    // save runs only when WRITE_EXTERNAL_STORAGE is already granted (result 0,
                    // PERMISSION_GRANTED). Otherwise the permission is requested with request code
                    // 401 and nothing is saved now.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ChatImageLoader.saveImage(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)
                    } else if (PermissionCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        activity.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 401)
                    } else {
                        ChatImageLoader.saveImage(null, ViewBotCardImageActivity.h, activity, ViewBotCardImageActivity.i)
                    }
                }

                // false is returned even after acting, so the click is not reported as consumed.
                handled = false
            }
        }

        return handled
    }

    override fun onMessage(hashtable: Hashtable<*, *>) {
        val manager = this.target as PexConnectionManager2

        try {
            // "mtype" is required: a missing key throws, and the outer catch drops the frame
            // without any dispatch. toString lets the field arrive as either a number or a string,
            // for example 0 or "0".
            val messageType = Integer.valueOf(hashtable["mtype"]!!.toString())
            // messageType keeps the wire value and is what listeners receive. mtype can be
            // replaced by nested "mtype" fields in the text and attachment branches.
            var mtype: Int = messageType
            val startTime = System.currentTimeMillis()

            try {
                // In the background, the reconnect timer is stopped and the connection held before
                // the frame is handled. The frame itself is still dispatched below.
                if (PexConnectionManager2.getConnectionHandler(manager) != null && PexConnectionManager2.getConnectionHandler(manager)!!.isAppinBackground()) {
                    manager.stopReconnectTimer()
                    manager.hold()
                }
            } catch (e: Exception) {
                Log.e("WMSLibrary", Log.getStackTraceString(e))
            }

            // lastAttemptTime is non-zero only while a connection attempt is being timed. It is
            // reset when the connect frame arrives, so this line and the timing below are logged
            // once per attempt.
            if (manager.lastAttemptTime != 0L && PexConnectionManager2.getConnectionHandler(manager) != null) {
                PexConnectionManager2.getConnectionHandler(manager)!!.onLog("onConnect first mtype --->$mtype")
            }

            // Type 0 is the connect handshake. The state becomes CONNECTED even when no handler is
            // set, but the ids are stored and onConnect runs only with a handler.
            if (mtype == 0) {
                if (manager.lastAttemptTime != 0L) {
                    if (PexConnectionManager2.getConnectionHandler(manager) != null) {
                        PexConnectionManager2.getConnectionHandler(manager)!!.onLog("onConnect time --->${System.currentTimeMillis() - manager.lastAttemptTime}")
                    }
                    PexConnectionManager2.resetLastAttemptTime(manager)
                }

                PexConnectionManager2.setState(manager, ConnectionState.CONNECTED)
                // java.util.Hashtable rejects null values with a NullPointerException. That is why
                // every optional field is checked for null before it is put here, and the same
                // holds for every Hashtable filled in this method.
                val connectInfo = Hashtable<String, Any?>()
                if (PexConnectionManager2.getConnectionHandler(manager) != null) {
                    val payload = hashtable["msg"] as Hashtable<*, *>
                    val userName = payload["uname"] as String?
                    val orgId = payload["orgid"] as String?
                    val rsid = payload["rsid"] as String?

                    val deprecated = payload["deprecated"] as String?
                    if (deprecated != null) {
                        connectInfo["deprecated"] = deprecated
                    }

                    val nickName = payload["nname"] as String?
                    if (nickName != null) {
                        connectInfo["nname"] = nickName
                    }

                    // Client and session ids are stored before onConnect so the handler receives
                    // this handshake's values through the getters. They are passed on even when
                    // the payload lacks them.
                    PexConnectionManager2.setClientId(manager, payload["xa"] as String?)
                    val emailId = payload["emailid"] as String?
                    if (emailId != null) {
                        connectInfo["emailid"] = emailId
                    }

                    PexConnectionManager2.setSessionId(manager, payload["sid"] as String?)
                    val token = payload["t"] as String?
                    if (token != null) {
                        connectInfo["t"] = token
                    }

                    val ttl = payload["ttl"] as String?
                    if (ttl != null) {
                        connectInfo["ttl"] = ttl
                    }

                    PexConnectionManager2.getConnectionHandler(manager)!!.onConnect(userName, orgId, rsid, PexConnectionManager2.getSessionId(manager), PexConnectionManager2.getClientId(manager), connectInfo)
                }
            } else if (mtype != -3 && mtype != -4) {
                // Type -17 is logged in serialized form and then passed to the listener with the
                // wire type. Both steps skip a missing "msg".
                if (mtype == -17) {
                    if (PexConnectionManager2.getConnectionHandler(manager) != null) {
                        val logPayload = hashtable["msg"] as Hashtable<*, *>?
                        if (logPayload != null) {
                            val messageString = HttpDataWraper.getString(logPayload)
                            PexConnectionManager2.getConnectionHandler(manager)!!.onLog("connect log | mType:-17 | msgStr:$messageString")
                        }
                    }

                    if (PexConnectionManager2.getListener(manager) != null) {
                        val payload = hashtable["msg"] as Hashtable<*, *>?
                        if (payload != null) {
                            PexConnectionManager2.getListener(manager)!!.onMessage(messageType, payload)
                        }
                    }
                } else if (mtype != -11) {
                    // Join fields are read without presence checks, so absent keys give null.
                    // extras receive only present, non-null values.
                    if (mtype == WmMessageType.WM_JOIN.numericType) {
                        val joinInfo = hashtable["msg"] as Hashtable<*, *>
                        val ctype = joinInfo["ctype"] as String?
                        val chatId = joinInfo["chid"] as String?
                        val customGroup = joinInfo["customgroup"] as String?
                        val title = joinInfo["title"] as String?
                        val history = joinInfo["history"] as String?
                        val participantCount = joinInfo["pcount"] as String?
                        val blockPnsInterval = joinInfo["blockpnsinterval"] as String?
                        val users = joinInfo["users"] as ArrayList<*>?
                        val persistAnonUsers = joinInfo["persistannonusers"] as String?
                        val creator = joinInfo["creator"] as String?
                        val addInfo = joinInfo["addinfo"] as String?
                        val extras = Hashtable<String, Any?>()
                        if (joinInfo.containsKey("isfollower")) {
                            val isFollower = joinInfo["isfollower"] as Boolean
                            extras["isfollower"] = isFollower
                        }
                        if (joinInfo.containsKey("parentchatid")) {
                            extras["parentchatid"] = joinInfo["parentchatid"] as String?
                        }
                        if (joinInfo.containsKey("threadmsguid")) {
                            extras["threadmsguid"] = joinInfo["threadmsguid"] as String?
                        }
                        val context = joinInfo["context"]
                        if (context != null) {
                            extras["context"] = context
                        }
                        if (customGroup != null) {
                            extras["customgroup"] = customGroup
                        }
                        if (persistAnonUsers != null) {
                            // persistannonusers is passed on as an int. A non-numeric value throws
                            // NumberFormatException, and the outer catch drops the whole join.
                            extras["persistannonusers"] = Integer.parseInt(persistAnonUsers)
                        }
                        // trim { it <= ' ' } strips the same leading and trailing characters as
                        // Java's String.trim, so a creator made only of spaces or control
                        // characters is left out.
                        if (creator != null && creator.trim { it <= ' ' }.length > 0) {
                            extras["creator"] = creator
                        }
                        val subscriberCount: String?
                        if (joinInfo.containsKey("subscribercount")) {
                            subscriberCount = joinInfo["subscribercount"] as String?
                        } else {
                            subscriberCount = null
                        }
                        // subscribercount is forwarded untrimmed when it has any visible
                        // character: " 12 " is passed as is, while "  " is dropped.
                        if (subscriberCount != null && !subscriberCount.trim { it <= ' ' }.isEmpty()) {
                            extras["subscribercount"] = subscriberCount
                        }
                        // Listener lists are keyed by the numeric chat type, so the string ctype
                        // is parsed, e.g. "11" looks up 11. A null or non-numeric ctype throws,
                        // and the outer catch drops the frame.
                        val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                        if (listeners != null) {
                            for (listener in listeners) {
                                (listener as ChatEventListener2).onJoin(chatId, title, history, users, blockPnsInterval, addInfo, participantCount, extras)
                            }
                        }
                    } else {
                        var nc = false
                        if (mtype == WmMessageType.WM_TXT_MSG.numericType) {
                            val attributes = Hashtable<String, Any?>()
                            val message = hashtable["msg"] as Hashtable<*, *>
                            val ctype = message["ctype"] as String?
                            if (message.containsKey("nc")) {
                                // parseBoolean gives true only for "true" in any letter case, and
                                // false for null. nc is read from the top-level message only and
                                // applies to every entry.
                                nc = java.lang.Boolean.parseBoolean(message["nc"] as String?)
                            }
                            var chatId: String? = if (message.containsKey("chid")) message["chid"] as String? else null
                            if (message.containsKey("ismoderated")) {
                                // After containsKey succeeds the value is non-null, since a
                                // Hashtable cannot hold null, so copying it into attributes cannot
                                // throw.
                                attributes["ismoderated"] = message["ismoderated"]
                            }
                            var sender: String? = if (message.containsKey("sender")) message["sender"] as String? else null
                            var displayName: String? = if (message.containsKey("dname")) message["dname"] as String? else null
                            var customGroup: String? = if (message.containsKey("customgroup")) message["customgroup"] as String? else null
                            var m: String? = if (message.containsKey("m")) message["m"] as String? else null
                            var h: String? = if (message.containsKey("h")) message["h"] as String? else null
                            var ht: String? = if (message.containsKey("ht")) message["ht"] as String? else null
                            var history: String? = if (message.containsKey("history")) message["history"] as String? else null
                            // toString accepts numeric or string timestamps and always passes a
                            // string on.
                            var time: String? = if (message.containsKey("time")) message["time"].toString() else null
                            var mod: String? = if (message.containsKey("mod")) message["mod"] as String? else null
                            if (message.containsKey("mtype")) {
                                // This replaces mtype for the dispatch below; entries can replace
                                // it again.
                                mtype = Integer.valueOf(message["mtype"] as String?)
                            }
                            if (message.containsKey("reply_to")) {
                                attributes["reply_to"] = message["reply_to"]
                            }
                            if (message.containsKey("lmsgaddinfo")) {
                                attributes["lmsgaddinfo"] = message["lmsgaddinfo"]
                            }
                            if (message.containsKey("lmsgtime")) {
                                attributes["lmsgtime"] = message["lmsgtime"]
                            }
                            if (message.containsKey("lmsguid")) {
                                attributes["lmsguid"] = message["lmsguid"]
                            }
                            if (h != null) {
                                attributes["h"] = h
                            }
                            if (ht != null) {
                                attributes["ht"] = ht
                            }

                            try {
                                // The flag must be a Boolean. Any other type throws
                                // ClassCastException, which is logged and leaves "unread" unset.
                                // Once "unread" is true it is never cleared for later entries of
                                // the same frame.
                                if (message.containsKey("includesenderinunread") && message["includesenderinunread"] as Boolean) {
                                    attributes["unread"] = true
                                }
                            } catch (e: Exception) {
                                Log.e("WMSLibrary", Log.getStackTraceString(e))
                            }

                            if (message.containsKey("title")) {
                                attributes["title"] = message["title"] as String?
                            }
                            var addInfo: String? = if (message.containsKey("addinfo")) message["addinfo"] as String? else null
                            // A missing ctype throws here. Nothing in this branch catches it
                            // before the outer handler, so the whole frame is dropped and the perf
                            // log is skipped. The thread fields below are read only for chat type
                            // "11".
                            if (ctype!! == "11") {
                                try {
                                    if (message.containsKey("threadchatid")) {
                                        chatId = message["threadchatid"] as String?
                                    }
                                    if (message.containsKey("channelData")) {
                                        attributes["channelData"] = message["channelData"]
                                    }
                                    if (message.containsKey("isfirstthreadmessage")) {
                                        attributes["isfirstthreadmessage"] = message["isfirstthreadmessage"]
                                    }
                                    if (message.containsKey("post_in_parent")) {
                                        attributes["post_in_parent"] = message["post_in_parent"]
                                    }
                                    if (message.containsKey("parentchatid")) {
                                        attributes["parentchatid"] = message["parentchatid"] as String?
                                    }
                                    if (message.containsKey("parentmsguid")) {
                                        attributes["parentmsguid"] = message["parentmsguid"] as String?
                                    }
                                    if (message.containsKey("parentmessagesenderid")) {
                                        attributes["parentmessagesenderid"] = message["parentmessagesenderid"] as String?
                                    }
                                    if (message.containsKey("title")) {
                                        attributes["threadtitle"] = message["title"] as String?
                                    }
                                    if (message.containsKey("pcount")) {
                                        // pcount is converted to Integer. A non-numeric value
                                        // throws inside this try; the failure is logged, and the
                                        // thread fields already copied stay.
                                        attributes["pcount"] = Integer.valueOf(message["pcount"] as String?)
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }
                            }

                            if (message.containsKey("temp_info")) {
                                attributes["temp_info"] = message["temp_info"]
                            }
                            if (message.containsKey("schMsgInfo")) {
                                attributes["schMsgInfo"] = message["schMsgInfo"]
                            }

                            try {
                                val translations = Hashtable<String, Any?>()
                                if (message.containsKey("language_detection_version")) {
                                    translations["language_detection_version"] = message["language_detection_version"]
                                }
                                if (message.containsKey("detected_language")) {
                                    translations["detected_language"] = message["detected_language"]
                                }
                                if (message.containsKey("translation")) {
                                    translations["translation"] = message["translation"]
                                }
                                // translations is attached only if at least one of the three keys
                                // is present, so a message without them never carries an empty
                                // table.
                                if (!translations.isEmpty()) {
                                    attributes["translations"] = translations
                                }
                            } catch (e: Exception) {
                                Log.e("WMSLibrary", Log.getStackTraceString(e))
                            }

                            // A batch carries its entries in "msglist"; otherwise the message itself is the only entry
                            var messageList = ArrayList<Any?>()
                            // A "msglist" value that is not an ArrayList throws ClassCastException
                            // and the frame is dropped.
                            if (message.containsKey("msglist")) {
                                messageList = message["msglist"] as ArrayList<Any?>
                            } else {
                                messageList.add(message)
                            }

                            // State carries over from one entry to the next. chatId, sender,
                            // displayName, m, h, ht, history, time, mod, customGroup and addInfo
                            // keep the last value seen. The single attributes table is reused and
                            // handed to every listener call. A key set by an earlier entry, such
                            // as "revision", "unread" or "translations", stays for later entries
                            // that lack it, because entries only add or overwrite keys and never
                            // remove them.
                            for (entry in messageList) {
                                val item = entry as Hashtable<*, *>
                                // Per-entry fields override the top-level ones read above, which
                                // act as defaults. For example, a top-level chid "A" with an entry
                                // chid "B" is dispatched with "B".
                                if (item.containsKey("chid")) {
                                    chatId = item["chid"] as String?
                                }
                                if (item.containsKey("ismoderated")) {
                                    attributes["ismoderated"] = item["ismoderated"]
                                }
                                if (item.containsKey("sender")) {
                                    sender = item["sender"] as String?
                                }
                                if (item.containsKey("dname")) {
                                    displayName = item["dname"] as String?
                                }
                                if (item.containsKey("customgroup")) {
                                    customGroup = item["customgroup"] as String?
                                }
                                if (item.containsKey("title")) {
                                    attributes["title"] = item["title"] as String?
                                }
                                // Without a msglist the entry is the top-level message itself, so
                                // that message's own "msg" value becomes the content.
                                val content = item["msg"]
                                val meta = item["meta"]

                                try {
                                    if (item.containsKey("includesenderinunread") && item["includesenderinunread"] as Boolean) {
                                        attributes["unread"] = true
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }

                                val msgId = item["msgid"] as String?
                                val msgUid = item["msguid"] as String?
                                var revision = -1

                                // "version" wins over "revision" when both exist. -1 means neither
                                // is present. A non-Int value is logged and leaves -1. revision
                                // restarts at -1 for each entry, but an earlier entry's
                                // attributes["revision"] stays in the table.
                                try {
                                    if (item.containsKey("version")) {
                                        revision = item["version"] as Int
                                    } else if (item.containsKey("revision")) {
                                        revision = item["revision"] as Int
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }

                                // For thread chats threadchatid is read after chid, so it wins.
                                // The entry's title is stored both as "title" and as
                                // "threadtitle".
                                if (ctype == "11") {
                                    try {
                                        if (item.containsKey("threadchatid")) {
                                            chatId = item["threadchatid"] as String?
                                        }
                                        if (item.containsKey("channelData")) {
                                            attributes["channelData"] = item["channelData"]
                                        }
                                        if (item.containsKey("isfirstthreadmessage")) {
                                            attributes["isfirstthreadmessage"] = item["isfirstthreadmessage"]
                                        }
                                        if (item.containsKey("post_in_parent")) {
                                            attributes["post_in_parent"] = item["post_in_parent"]
                                        }
                                        if (item.containsKey("parentchatid")) {
                                            attributes["parentchatid"] = item["parentchatid"] as String?
                                        }
                                        if (item.containsKey("parentmsguid")) {
                                            attributes["parentmsguid"] = item["parentmsguid"] as String?
                                        }
                                        if (item.containsKey("parentmessagesenderid")) {
                                            attributes["parentmessagesenderid"] = item["parentmessagesenderid"] as String?
                                        }
                                        if (item.containsKey("title")) {
                                            attributes["threadtitle"] = item["title"] as String?
                                        }
                                        if (item.containsKey("pcount")) {
                                            attributes["pcount"] = Integer.valueOf(item["pcount"] as String?)
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }
                                }

                                if (item.containsKey("m")) {
                                    m = item["m"] as String?
                                }
                                if (item.containsKey("h")) {
                                    h = item["h"] as String?
                                }
                                if (item.containsKey("ht")) {
                                    ht = item["ht"] as String?
                                }
                                if (item.containsKey("history")) {
                                    history = item["history"] as String?
                                }
                                if (item.containsKey("time")) {
                                    time = item["time"].toString()
                                }
                                if (item.containsKey("mod")) {
                                    mod = item["mod"] as String?
                                }
                                if (item.containsKey("mtype")) {
                                    mtype = Integer.valueOf(item["mtype"] as String?)
                                }
                                if (revision != -1) {
                                    attributes["revision"] = revision
                                }
                                if (customGroup != null) {
                                    attributes["customgroup"] = customGroup
                                }
                                if (item.containsKey("reply_to")) {
                                    attributes["reply_to"] = item["reply_to"]
                                }
                                if (item.containsKey("lmsgaddinfo")) {
                                    attributes["lmsgaddinfo"] = item["lmsgaddinfo"]
                                }
                                if (item.containsKey("lmsgtime")) {
                                    attributes["lmsgtime"] = item["lmsgtime"]
                                }
                                if (item.containsKey("lmsguid")) {
                                    attributes["lmsguid"] = item["lmsguid"]
                                }
                                if (item.containsKey("temp_info")) {
                                    attributes["temp_info"] = item["temp_info"]
                                }
                                if (item.containsKey("schMsgInfo")) {
                                    attributes["schMsgInfo"] = item["schMsgInfo"]
                                }

                                try {
                                    val translations = Hashtable<String, Any?>()
                                    if (item.containsKey("language_detection_version")) {
                                        translations["language_detection_version"] = item["language_detection_version"]
                                    }
                                    if (item.containsKey("detected_language")) {
                                        translations["detected_language"] = item["detected_language"]
                                    }
                                    if (item.containsKey("translation")) {
                                        translations["translation"] = item["translation"]
                                    }
                                    if (!translations.isEmpty()) {
                                        attributes["translations"] = translations
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }

                                if (item.containsKey("addinfo")) {
                                    addInfo = item["addinfo"] as String?
                                }
                                if (h != null) {
                                    attributes["h"] = h
                                }
                                if (ht != null) {
                                    attributes["ht"] = ht
                                }
                                // ctype comes from the top-level message only, so entries cannot
                                // move a frame to another chat type's listeners.
                                val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                                if (listeners != null) {
                                    // Dispatch goes by the current value of mtype, not the wire
                                    // type. A top-level or per-entry "mtype" field replaces it, so
                                    // a WM_TXT_MSG frame whose entries carry the attachment type
                                    // reaches onAttachment. An entry whose mtype is neither type
                                    // reaches no listener. The perf log at the end reports this
                                    // replaced value too.
                                    if (mtype == WmMessageType.WM_TXT_MSG.numericType) {
                                        for (listener in listeners) {
                                            (listener as ChatEventListener2).onMessage(chatId, sender, displayName, history, content, msgId, msgUid, time, nc, addInfo, meta, m, attributes)
                                        }
                                    } else if (mtype == WmMessageType.WM_NFY_ATTACH.numericType) {
                                        for (listener in listeners) {
                                            (listener as ChatEventListener2).onAttachment(chatId, sender, displayName, content, msgId, msgUid, history, mod, nc, time, addInfo, meta, m, attributes)
                                        }
                                    }
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_ATTACH.numericType) {
                            // This branch has its own catch. A malformed attachment frame is
                            // logged here, and the perf log at the end still runs.
                            try {
                                val attributes = Hashtable<String, Any?>()
                                val message = hashtable["msg"] as Hashtable<*, *>
                                val ctype = message["ctype"] as String?
                                if (message.containsKey("nc")) {
                                    nc = java.lang.Boolean.parseBoolean(message["nc"] as String?)
                                }
                                var chatId: String? = if (message.containsKey("chid")) message["chid"] as String? else null
                                if (message.containsKey("ismoderated")) {
                                    attributes["ismoderated"] = message["ismoderated"]
                                }
                                var sender: String? = if (message.containsKey("sender")) message["sender"] as String? else null
                                var displayName: String? = if (message.containsKey("dname")) message["dname"] as String? else null
                                var customGroup: String? = if (message.containsKey("customgroup")) message["customgroup"] as String? else null
                                var m: String? = if (message.containsKey("m")) message["m"] as String? else null
                                var h: String? = if (message.containsKey("h")) message["h"] as String? else null
                                var ht: String? = if (message.containsKey("ht")) message["ht"] as String? else null
                                var history: String? = if (message.containsKey("history")) message["history"] as String? else null
                                var time: String? = if (message.containsKey("time")) message["time"].toString() else null
                                if (message.containsKey("mtype")) {
                                    mtype = Integer.valueOf(message["mtype"] as String?)
                                }
                                var mod: String? = if (message.containsKey("mod")) message["mod"] as String? else null
                                if (message.containsKey("reply_to")) {
                                    attributes["reply_to"] = message["reply_to"]
                                }
                                if (message.containsKey("lmsgaddinfo")) {
                                    attributes["lmsgaddinfo"] = message["lmsgaddinfo"]
                                }
                                if (message.containsKey("lmsgtime")) {
                                    attributes["lmsgtime"] = message["lmsgtime"]
                                }
                                if (message.containsKey("lmsguid")) {
                                    attributes["lmsguid"] = message["lmsguid"]
                                }
                                if (h != null) {
                                    attributes["h"] = h
                                }
                                if (ht != null) {
                                    attributes["ht"] = ht
                                }

                                try {
                                    if (message.containsKey("includesenderinunread") && message["includesenderinunread"] as Boolean) {
                                        attributes["unread"] = true
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }

                                if (message.containsKey("title")) {
                                    attributes["title"] = message["title"] as String?
                                }
                                var addInfo: String? = if (message.containsKey("addinfo")) message["addinfo"] as String? else null
                                // A missing ctype throws here and is caught by the branch-level
                                // catch above.
                                if (ctype!! == "11") {
                                    try {
                                        if (message.containsKey("threadchatid")) {
                                            chatId = message["threadchatid"] as String?
                                        }
                                        if (message.containsKey("channelData")) {
                                            attributes["channelData"] = message["channelData"]
                                        }
                                        if (message.containsKey("isfirstthreadmessage")) {
                                            attributes["isfirstthreadmessage"] = message["isfirstthreadmessage"]
                                        }
                                        if (message.containsKey("post_in_parent")) {
                                            attributes["post_in_parent"] = message["post_in_parent"]
                                        }
                                        if (message.containsKey("parentchatid")) {
                                            attributes["parentchatid"] = message["parentchatid"] as String?
                                        }
                                        if (message.containsKey("parentmsguid")) {
                                            attributes["parentmsguid"] = message["parentmsguid"] as String?
                                        }
                                        if (message.containsKey("parentmessagesenderid")) {
                                            attributes["parentmessagesenderid"] = message["parentmessagesenderid"] as String?
                                        }
                                        if (message.containsKey("title")) {
                                            attributes["threadtitle"] = message["title"] as String?
                                        }
                                        if (message.containsKey("pcount")) {
                                            attributes["pcount"] = Integer.valueOf(message["pcount"] as String?)
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }
                                }

                                if (message.containsKey("temp_info")) {
                                    attributes["temp_info"] = message["temp_info"]
                                }
                                if (message.containsKey("schMsgInfo")) {
                                    attributes["schMsgInfo"] = message["schMsgInfo"]
                                }

                                try {
                                    val translations = Hashtable<String, Any?>()
                                    if (message.containsKey("language_detection_version")) {
                                        translations["language_detection_version"] = message["language_detection_version"]
                                    }
                                    if (message.containsKey("detected_language")) {
                                        translations["detected_language"] = message["detected_language"]
                                    }
                                    if (message.containsKey("translation")) {
                                        translations["translation"] = message["translation"]
                                    }
                                    if (!translations.isEmpty()) {
                                        attributes["translations"] = translations
                                    }
                                } catch (e: Exception) {
                                    Log.e("WMSLibrary", Log.getStackTraceString(e))
                                }

                                var messageList = ArrayList<Any?>()
                                if (message.containsKey("msglist")) {
                                    messageList = message["msglist"] as ArrayList<Any?>
                                } else {
                                    messageList.add(message)
                                }

                                for (entry in messageList) {
                                    val item = entry as Hashtable<*, *>
                                    if (item.containsKey("chid")) {
                                        chatId = item["chid"] as String?
                                    }
                                    if (item.containsKey("ismoderated")) {
                                        attributes["ismoderated"] = item["ismoderated"]
                                    }
                                    if (item.containsKey("sender")) {
                                        sender = item["sender"] as String?
                                    }
                                    if (item.containsKey("dname")) {
                                        displayName = item["dname"] as String?
                                    }
                                    if (item.containsKey("customgroup")) {
                                        customGroup = item["customgroup"] as String?
                                    }
                                    val meta = item["meta"]

                                    try {
                                        if (item.containsKey("includesenderinunread") && item["includesenderinunread"] as Boolean) {
                                            attributes["unread"] = true
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }

                                    if (item.containsKey("m")) {
                                        m = item["m"] as String?
                                    }
                                    if (item.containsKey("h")) {
                                        h = item["h"] as String?
                                    }
                                    if (item.containsKey("ht")) {
                                        ht = item["ht"] as String?
                                    }
                                    if (item.containsKey("history")) {
                                        history = item["history"] as String?
                                    }
                                    if (item.containsKey("time")) {
                                        time = item["time"].toString()
                                    }
                                    if (item.containsKey("mod")) {
                                        mod = item["mod"] as String?
                                    }
                                    if (item.containsKey("title")) {
                                        attributes["title"] = item["title"] as String?
                                    }
                                    val msgId = item["msgid"] as String?
                                    val msgUid = item["msguid"] as String?
                                    if (item.containsKey("reply_to")) {
                                        attributes["reply_to"] = item["reply_to"]
                                    }
                                    if (item.containsKey("lmsgaddinfo")) {
                                        attributes["lmsgaddinfo"] = item["lmsgaddinfo"]
                                    }
                                    if (item.containsKey("lmsgtime")) {
                                        attributes["lmsgtime"] = item["lmsgtime"]
                                    }
                                    if (item.containsKey("lmsguid")) {
                                        attributes["lmsguid"] = item["lmsguid"]
                                    }
                                    if (item.containsKey("temp_info")) {
                                        attributes["temp_info"] = item["temp_info"]
                                    }
                                    if (item.containsKey("schMsgInfo")) {
                                        attributes["schMsgInfo"] = item["schMsgInfo"]
                                    }

                                    try {
                                        val translations = Hashtable<String, Any?>()
                                        if (item.containsKey("language_detection_version")) {
                                            translations["language_detection_version"] = item["language_detection_version"]
                                        }
                                        if (item.containsKey("detected_language")) {
                                            translations["detected_language"] = item["detected_language"]
                                        }
                                        if (item.containsKey("translation")) {
                                            translations["translation"] = item["translation"]
                                        }
                                        if (!translations.isEmpty()) {
                                            attributes["translations"] = translations
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }

                                    if (item.containsKey("addinfo")) {
                                        addInfo = item["addinfo"] as String?
                                    }
                                    // Per entry, only these thread fields are read.
                                    // isfirstthreadmessage and post_in_parent come only from the
                                    // top-level message.
                                    if (ctype == "11") {
                                        try {
                                            if (item.containsKey("threadchatid")) {
                                                chatId = item["threadchatid"] as String?
                                            }
                                            if (item.containsKey("channelData")) {
                                                attributes["channelData"] = item["channelData"]
                                            }
                                            if (item.containsKey("parentchatid")) {
                                                attributes["parentchatid"] = item["parentchatid"] as String?
                                            }
                                            if (item.containsKey("parentmsguid")) {
                                                attributes["parentmsguid"] = item["parentmsguid"] as String?
                                            }
                                            if (item.containsKey("parentmessagesenderid")) {
                                                attributes["parentmessagesenderid"] = item["parentmessagesenderid"] as String?
                                            }
                                            if (item.containsKey("title")) {
                                                attributes["threadtitle"] = item["title"] as String?
                                            }
                                            if (item.containsKey("pcount")) {
                                                attributes["pcount"] = Integer.valueOf(item["pcount"] as String?)
                                            }
                                        } catch (e: Exception) {
                                            Log.e("WMSLibrary", Log.getStackTraceString(e))
                                        }
                                    }

                                    if (h != null) {
                                        attributes["h"] = h
                                    }
                                    if (ht != null) {
                                        attributes["ht"] = ht
                                    }

                                    try {
                                        if (item.containsKey("includesenderinunread") && item["includesenderinunread"] as Boolean) {
                                            attributes["unread"] = true
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }

                                    var revision = -1
                                    try {
                                        if (item.containsKey("version")) {
                                            revision = item["version"] as Int
                                        } else if (item.containsKey("revision")) {
                                            revision = item["revision"] as Int
                                        }
                                    } catch (e: Exception) {
                                        Log.e("WMSLibrary", Log.getStackTraceString(e))
                                    }

                                    if (revision != -1) {
                                        attributes["revision"] = revision
                                    }
                                    if (customGroup != null) {
                                        attributes["customgroup"] = customGroup
                                    }
                                    val content = item["msg"]
                                    // ctype is the top-level value, as in the text branch; entries
                                    // cannot change which listener list is used.
                                    val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                                    if (listeners != null) {
                                        if (mtype == WmMessageType.WM_TXT_MSG.numericType) {
                                            for (listener in listeners) {
                                                (listener as ChatEventListener2).onMessage(chatId, sender, displayName, history, content, msgId, msgUid, time, nc, addInfo, meta, m, attributes)
                                            }
                                        } else if (mtype == WmMessageType.WM_NFY_ATTACH.numericType) {
                                            for (listener in listeners) {
                                                (listener as ChatEventListener2).onAttachment(chatId, sender, displayName, content, msgId, msgUid, history, mod, nc, time, addInfo, meta, m, attributes)
                                            }
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                Log.e("WMSLibrary", Log.getStackTraceString(e))
                            }
                        } else if (mtype == WmMessageType.WM_NFY_USERSTATUS.numericType) {
                            val statusInfo = hashtable["msg"] as Hashtable<*, *>
                            val chatId = statusInfo["chid"] as String?
                            val userName = statusInfo["uname"] as String?
                            val displayName = statusInfo["dname"] as String?
                            val statusCode = statusInfo["scode"] as String?
                            val statusMessage = statusInfo["smsg"] as String?
                            val status = statusInfo["status"] as String?
                            val ctype = statusInfo["ctype"] as String?
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    listener as ChatEventListener2
                                    // Status "1" reports a member joining and "0" a member
                                    // leaving. Other values reach no callback, and a missing
                                    // status throws on the first listener.
                                    if (status!! == "1") {
                                        listener.onMemberIn(chatId, userName, displayName, PresenceStatus(statusCode))
                                        continue
                                    }
                                    if (status == "0") {
                                        listener.onMemberOut(chatId, userName, displayName, PresenceStatus(statusCode))
                                    }
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_MEMBERADD.numericType) {
                            val membership = hashtable["msg"] as Hashtable<*, *>
                            val chatId = membership["chid"] as String?
                            val time = membership["time"] as String?
                            val participantCount = membership["pcount"] as String?
                            val operatorInfo = membership["opruser"]
                            // Operator id and name default to "" when opruser is absent or not a
                            // table. zuid is read after uname, so zuid wins when both are present.
                            var operatorId: String? = ""
                            var operatorName: String? = ""
                            if (operatorInfo is Hashtable<*, *>) {
                                if (operatorInfo.containsKey("uname")) {
                                    operatorId = operatorInfo["uname"] as String?
                                }
                                if (operatorInfo.containsKey("zuid")) {
                                    operatorId = operatorInfo["zuid"] as String?
                                }
                                if (operatorInfo.containsKey("nname")) {
                                    operatorName = operatorInfo["nname"] as String?
                                }
                            }
                            val users = membership["users"] as ArrayList<*>?
                            val ctype = membership["ctype"] as String?
                            val targetChatId = if (ctype!! == "11" && membership.containsKey("threadchatid")) membership["threadchatid"] as String? else chatId
                            val extras = Hashtable<String, Any?>()
                            val subscriberCount: String?
                            if (membership.containsKey("subscribercount")) {
                                subscriberCount = membership["subscribercount"] as String?
                            } else {
                                subscriberCount = null
                            }
                            // subscribercount goes into extras only when it is non-blank.
                            if (subscriberCount != null && !subscriberCount.trim { it <= ' ' }.isEmpty()) {
                                extras["subscribercount"] = subscriberCount
                            }
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onMembersAdded(targetChatId, operatorId, operatorName, users, participantCount, time, extras)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_MEMBERDELETE.numericType) {
                            val membership = hashtable["msg"] as Hashtable<*, *>
                            val chatId = membership["chid"] as String?
                            val time = membership["time"] as String?
                            val participantCount = membership["pcount"] as String?
                            val operatorInfo = membership["opruser"]
                            var operatorId: String? = ""
                            var operatorName: String? = ""
                            if (operatorInfo is Hashtable<*, *>) {
                                if (operatorInfo.containsKey("uname")) {
                                    operatorId = operatorInfo["uname"] as String?
                                }
                                if (operatorInfo.containsKey("zuid")) {
                                    operatorId = operatorInfo["zuid"] as String?
                                }
                                if (operatorInfo.containsKey("nname")) {
                                    operatorName = operatorInfo["nname"] as String?
                                }
                            }
                            val users = membership["users"] as ArrayList<*>?
                            val ctype = membership["ctype"] as String?
                            val targetChatId = if (ctype!! == "11" && membership.containsKey("threadchatid")) membership["threadchatid"] as String? else chatId
                            val extras = Hashtable<String, Any?>()
                            val subscriberCount: String?
                            if (membership.containsKey("subscribercount")) {
                                subscriberCount = membership["subscribercount"] as String?
                            } else {
                                subscriberCount = null
                            }
                            if (subscriberCount != null && !subscriberCount.trim { it <= ' ' }.isEmpty()) {
                                extras["subscribercount"] = subscriberCount
                            }
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onMembersDeleted(targetChatId, operatorId, operatorName, users, participantCount, time, extras)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_INVITE.numericType) {
                            val invite = hashtable["msg"] as Hashtable<*, *>
                            val chatId = invite["chid"] as String?
                            val userId = invite["zuid"] as String?
                            val nickName = invite["nname"] as String?
                            val ctype = invite["ctype"] as String?
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onInvite(chatId, userId, nickName)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_REMOVE.numericType) {
                            val removal = hashtable["msg"] as Hashtable<*, *>
                            val chatId = removal["chid"] as String?
                            val userId = removal["zuid"] as String?
                            val nickName = removal["nname"] as String?
                            val ctype = removal["ctype"] as String?
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onRemove(chatId, userId, nickName)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_INFOMSG.numericType) {
                            val info = hashtable["msg"] as Hashtable<*, *>
                            val chatId = info["chid"] as String?
                            val details = info["msg"] as Hashtable<*, *>
                            val infoMode = details["mode"] as String?
                            val title = details["title"] as String?
                            val access = details["access"] as String?
                            val operatorUser = details["opruser"] as Hashtable<*, *>?
                            val operatorContext = details["oprcontext"] as Hashtable<*, *>?
                            val lastMessageTime = info["lmsgtime"]
                            val extras = Hashtable<String, Any?>()
                            val botList = details["botlist"]
                            if (botList is ArrayList<*>) {
                                extras["botlist"] = botList
                            }
                            if (operatorContext != null) {
                                extras["oprcontext"] = operatorContext
                            }
                            if (lastMessageTime != null) {
                                extras["lmsgtime"] = lastMessageTime
                            }
                            val lastMessageUid = info["lmsguid"]
                            if (lastMessageUid != null) {
                                extras["lmsguid"] = lastMessageUid
                            }
                            val participantCount = info["pcount"] as String?
                            if (participantCount != null && participantCount.trim { it <= ' ' }.length > 0) {
                                extras["pcount"] = participantCount
                            }
                            // opruser is required for info messages. If it is absent the !!
                            // throws, and the outer catch drops the frame.
                            val operatorId = operatorUser!!["zuid"] as String?
                            val operatorName = operatorUser["nname"] as String?
                            val ctype = info["ctype"] as String?
                            val targetChatId = if (ctype!! == "11" && info.containsKey("threadchatid")) info["threadchatid"] as String? else chatId
                            val msgUid = info["msguid"] as String?
                            val addInfo = info["addinfo"] as String?
                            val time = info["time"] as String?
                            val usersList = details["userslist"]
                            val customGroup = info["customgroup"] as String?
                            val content = if (usersList is Hashtable<*, *> && !usersList.isEmpty()) usersList else if (details.containsKey("msg")) details["msg"] else null
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onInfoMessage(targetChatId, infoMode, access, title, operatorId, operatorName, content, time, msgUid, addInfo, ctype, customGroup, extras)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_TYPING.numericType) {
                            val typing = hashtable["msg"] as Hashtable<*, *>
                            // "oc" has the form chid:ctype:userid, and any further text is kept
                            // whole in a fourth part. For example, "c1:11:u7:x:y" gives "c1",
                            // "11", "u7" and "x:y". Fewer than three parts throws
                            // IndexOutOfBoundsException, which the outer handler catches.
                            val parts = (typing["oc"] as String).split(":", limit = 4)
                            val chatId = parts[0]
                            val ctype = parts[1]
                            val userId = parts[2]
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onTyping(chatId, userId, typing)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_IDLE.numericType) {
                            // Same "oc" layout as for typing frames.
                            val parts = ((hashtable["msg"] as Hashtable<*, *>)["oc"] as String).split(":", limit = 4)
                            val chatId = parts[0]
                            val ctype = parts[1]
                            val userId = parts[2]
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onIdle(chatId, userId)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_TXTENTRD.numericType) {
                            val parts = ((hashtable["msg"] as Hashtable<*, *>)["oc"] as String).split(":", limit = 4)
                            val chatId = parts[0]
                            val ctype = parts[1]
                            val userId = parts[2]
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onTextEntered(chatId, userId)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_NFY_TITLECHANGE.numericType) {
                            val titleChange = hashtable["msg"] as Hashtable<*, *>
                            val parts = (titleChange["oc"] as String).split(":", limit = 4)
                            val chatId = parts[0]
                            val ctype = parts[1]
                            val userId = parts[2]
                            // The new title sits in the inner "msg" table, while the time is on
                            // the outer one.
                            val title = (titleChange["msg"] as Hashtable<*, *>)["title"] as String?
                            val time = titleChange["time"] as String?
                            val listeners = PexConnectionManager2.getPendingRequests(manager).get(Integer.valueOf(ctype)) as ArrayList<*>?
                            if (listeners != null) {
                                for (listener in listeners) {
                                    (listener as ChatEventListener2).onTitleChange(chatId, userId, title, time)
                                }
                            }
                        } else if (mtype == WmMessageType.WM_CONTACTS_MSG.numericType) {
                            val contact = hashtable["msg"] as Hashtable<*, *>
                            val status = contact["status"] as String?
                            val userId = contact["zuid"] as String?
                            val userName = contact["uname"] as String?
                            val email = contact["email"] as String?
                            val displayName = contact["dname"] as String?
                            val st = contact["st"] as String?
                            val statusCode = contact["scode"] as String?
                            val statusMessage = contact["smsg"] as String?
                        } else if (mtype == WmMessageType.WM_STATUS_CHANGE.numericType) {
                            val statusChange = hashtable["msg"] as Hashtable<*, *>?
                        } else if (mtype == WmMessageType.WM_CUSTOM_MSG.numericType) {
                            val content = hashtable["msg"]
                            if (PexConnectionManager2.getListener(manager) != null) {
                                PexConnectionManager2.getListener(manager)!!.onCustomMessage(content)
                            }
                        } else if (mtype == WmMessageType.WM_CROSSPRD_MSG.numericType) {
                            val product = hashtable["prd"] as String?
                            val content = hashtable["msg"]
                            if (PexConnectionManager2.getListener(manager) != null) {
                                PexConnectionManager2.getListener(manager)!!.onCrossProductMessage(WmsService(product), content)
                            }
                        } else if (mtype == WmMessageType.ZOHO_MSG.numericType) {
                            val productMessage = hashtable["msg"] as Hashtable<*, *>
                            val product = hashtable["prd"] as String?
                            val content = productMessage["MSG"]
                            val url = productMessage["URL"] as String?
                            val urlString = productMessage["URLSTRING"] as String?
                            val category = productMessage["CATEGORY"] as String?
                            val sender = productMessage["SENDER"] as String?
                            val attachments = productMessage["ATTACHMENTS"]
                            val params = productMessage["PARAMS"] as String?
                            val id = productMessage["ID"] as String?
                            val displayName = productMessage["DNAME"] as String?
                            val orgs = productMessage["ORGS"] as String?
                            val groups = productMessage["GROUPS"] as String?
                            if (PexConnectionManager2.getListener(manager) != null) {
                                PexConnectionManager2.getListener(manager)!!.onZohoMessage(WmsService(product), content, url, urlString, category, sender, attachments, params, id, displayName, orgs, groups)
                            }
                        } else if (mtype != WmMessageType.WM_ACS_MSG.numericType) {
                            if (mtype != WmMessageType.WM_CONTACTS_UPDATE.numericType && mtype != WmMessageType.WM_CONTACTS_DETAILS.numericType) {
                                if (mtype == -1) {
                                    // Type -1 triggers a reconnect unless the connection is on
                                    // hold. A WMSCommunicationException from it is logged, not
                                    // rethrown.
                                    val hold = manager.pex.isHold()
                                    if (!hold) {
                                        try {
                                            manager.pex.reconnect(null, null)
                                        } catch (e: WMSCommunicationException) {
                                            Log.e("WMSLibrary", Log.getStackTraceString(e))
                                        }
                                    }
                                } else if (mtype == -25) {
                                    // Type -25 with a "domain" stores that domain as the server
                                    // token. It sets paused, so the following onDisconnect does
                                    // not report to the handler. It also clears the cached sid and
                                    // xa, both on the manager and as JVM-wide system properties.
                                    // Without a "domain" key the frame has no effect.
                                    if (hashtable.containsKey("domain")) {
                                        PexConnectionManager2.setServerToken(manager, hashtable["domain"] as String?)
                                        manager.paused = true
                                        manager.cachedSid = null
                                        manager.cachedXa = null
                                        System.clearProperty("sid")
                                        System.clearProperty("xa")
                                    }
                                } else if (mtype in 250..253) {
                                    if (PexConnectionManager2.getListener(manager) != null) {
                                        PexConnectionManager2.getListener(manager)!!.onPresenceChange(hashtable)
                                    }
                                } else {
                                    // Type -5 marks the manager stopped and cancels any pending
                                    // reconnect before the frame is forwarded. Once stopped,
                                    // onDisconnect schedules no further attempt and reports a
                                    // final disconnect.
                                    if (mtype == -5) {
                                        PexConnectionManager2.markStopped(manager)
                                        if (manager.reconnectTimer != null) {
                                            manager.reconnectTimer!!.cancel()
                                            manager.reconnectTimer!!.purge()
                                        }
                                        manager.retryIndex = 0
                                    }
                                    // Every type not handled above reaches the listener with the
                                    // wire type and the raw "msg" value, which may be null.
                                    val content = hashtable["msg"]
                                    if (PexConnectionManager2.getListener(manager) != null) {
                                        PexConnectionManager2.getListener(manager)!!.onMessage(messageType, content)
                                    }
                                }
                            } else {
                                val contacts = hashtable["msg"] as Hashtable<*, *>?
                                if (hashtable.containsKey("meta")) {
                                    val meta = hashtable["meta"] as Hashtable<*, *>
                                    if (meta.containsKey("count")) {
                                        meta["count"].toString()
                                    }
                                }
                            }
                        } else {
                            val acsMessage = hashtable["msg"] as Hashtable<*, *>
                            val type = acsMessage["type"] as String?
                            val data = acsMessage["data"]
                            if (PexConnectionManager2.getListener(manager) != null) {
                                PexConnectionManager2.getListener(manager)!!.onACSMessage(type, data)
                            }
                        }
                    }
                } else {
                    // Type -11 only sets paused. That makes the next onDisconnect skip its handler
                    // callbacks, and onDisconnect then clears paused.
                    manager.paused = true
                }
            }

            // This runs only if no exception escaped. It reports mtype, which may differ from the
            // wire type, with the milliseconds since startTime; a frame handled in 12 ms logs its
            // type with 12.
            if (PexConnectionManager2.getConnectionHandler(manager) != null) {
                PexConnectionManager2.getConnectionHandler(manager)!!.onPerfLog("" + mtype, System.currentTimeMillis() - startTime)
            }
        } catch (e: Exception) {
            Log.e("WMSLibrary", Log.getStackTraceString(e))
        }
    }

    /**
     * The network-up path resets the same reconnect state as onConnect and then tells the handler,
     * passing the token when the frame has one.
     */
    override fun onNetworkUp(hashtable: Hashtable<*, *>) {
        val manager = this.target as PexConnectionManager2
        try {
            val networkInfo = Hashtable<String, Any?>()

            // The token is read in its own try so a malformed "msg" cannot stop the state reset
            // below.
            try {
                val message = hashtable["msg"] as Hashtable<*, *>
                if (message.containsKey("t")) {
                    val token = message["t"] as String?
                    if (token != null) {
                        networkInfo["t"] = token
                    }
                }
            } catch (e: Exception) {
                Log.e("WMSLibrary", Log.getStackTraceString(e))
            }

            // The elapsed time is logged once, and lastAttemptTime is then zeroed so later frames
            // do not log it again.
            if (manager.lastAttemptTime != 0L) {
                val handler: MyConnectionHandler? = manager.connectionHandler
                handler?.onLog("onNetworkUp time --->${System.currentTimeMillis() - manager.lastAttemptTime}")
                manager.lastAttemptTime = 0L
            }

            manager.state = ConnectionState.CONNECTED
            manager.reconnectPending = false
            if (manager.reconnectTimer != null) {
                manager.reconnectTimer!!.cancel()
                manager.reconnectTimer!!.purge()
            }

            manager.retryIndex = 0
            // A null handler throws here. The outer catch logs it, and the state above has already
            // been reset.
            manager.connectionHandler!!.onNetworkUp(networkInfo)
        } catch (e: Exception) {
            Log.e("WMSLibrary", Log.getStackTraceString(e))
        }
    }

    override fun onOpen() {}

    /**
     * This mirrors onNetworkUp, but the token goes to the handler's onReconnect.
     */
    override fun onReconnect(hashtable: Hashtable<*, *>) {
        val manager = this.target as PexConnectionManager2
        try {
            val reconnectInfo = Hashtable<String, Any?>()

            try {
                val message = hashtable["msg"] as Hashtable<*, *>
                if (message.containsKey("t")) {
                    val token = message["t"] as String?
                    if (token != null) {
                        reconnectInfo["t"] = token
                    }
                }
            } catch (e: Exception) {
                Log.e("WMSLibrary", Log.getStackTraceString(e))
            }

            if (manager.lastAttemptTime != 0L) {
                val handler: MyConnectionHandler? = manager.connectionHandler
                handler?.onLog("onReconnect time --->${System.currentTimeMillis() - manager.lastAttemptTime}")
                manager.lastAttemptTime = 0L
            }

            manager.state = ConnectionState.CONNECTED
            manager.reconnectPending = false
            if (manager.reconnectTimer != null) {
                manager.reconnectTimer!!.cancel()
                manager.reconnectTimer!!.purge()
            }

            manager.retryIndex = 0
            // As in onNetworkUp, a null handler throws after the state has been reset.
            manager.connectionHandler!!.onReconnect(reconnectInfo)
        } catch (e: Exception) {
            Log.e("WMSLibrary", Log.getStackTraceString(e))
        }
    }

    override fun onSetFailure(error: String) {
        val logMessage = "UpStreamConnection setAnswerSDP onSetFailure $error "
        MeetingLogger.log(5, null as Exception?, logMessage)
        MeetingClient.shared.logger
    }

    override fun onSetSuccess() {
        val connection = this.target as UpStreamConnection
        val logMessage = "UpStreamConnection setAnswerSDP onSetSuccess mediaConnectionMode = ${connection.mediaConnectionMode}"
        MeetingLogger.log(5, null as Exception?, logMessage)
    }

    override fun onSuccess(result: Any?) {
        when (this.mode) {
            // Mode 5 ignores the result. Every other mode calls onCanceled on the target, whatever
            // the result.
            5 -> {
                val configuration = result as ConfigurationResult?
            }
            else -> {
                val ignored = result as Void?
                (this.target as CancelListener).onCanceled()
            }
        }
    }

    /**
     * Mode-4 animation queries all go to the SharedDelegate built in the constructor.
     */
    override fun valueAtTime(playTimeNanos: Long, start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeValue(playTimeNanos, start, end, startVelocity)
    }

    override fun velocityAtTime(playTimeNanos: Long, start: ValueVector, end: ValueVector, startVelocity: ValueVector): ValueVector {
        return (this.target as SharedDelegate).computeVelocity(playTimeNanos, start, end, startVelocity)
    }

    override fun durationNanos(start: ValueVector, end: ValueVector, startVelocity: ValueVector): Long {
        return (this.target as SharedDelegate).computeDuration(start, end, startVelocity)
    }

    override fun provide(): Any {
        // A null from the wrapped provider raises NullPointerException with this message instead
        // of being returned.
        val service = (this.target as InstanceProvider).provide() as ProvidedService?
        if (service == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        } else {
            return service
        }
    }
}
