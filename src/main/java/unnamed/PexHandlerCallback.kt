package unnamed

import android.util.Log
import com.zoho.salesiq.pexhandlers.MyConnectionHandler
import com.zoho.wms.common.HttpDataWraper
import com.zoho.wms.common.WmsService
import com.zoho.wms.common.exception.WMSCommunicationException
import com.zoho.wms.common.pex.PEXConnectionHandler
import com.zoho.wms.common.pex.credentials.OauthToken
import com.zoho.wms.common.pex.credentials.PEXCredentials
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable
import java.util.Timer

/**
 * The messenger connection's handler on its pex connection ([target] is the PexConnectionManager2,
 * [mode] 9): it keeps the manager's state and reconnect timer, and hands connect, disconnect and
 * log events to the manager's connection handler, portal messages to its listener and chat events
 * to the chat listeners registered by chat type. These are the kind-9 members of the merged
 * CallbackAdapter2, moved here; the listener types are ChatEventListener and MemberStatus (the
 * member status of the member-in/out callbacks).
 */
class PexHandlerCallback(target: Any?, mode: Int) : PEXConnectionHandler {

    @JvmField
    val mode: Int = mode

    @JvmField
    var target: Any? = target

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

    override fun getRequestConnectionHeaders(): HashMap<String, String> {
        return (this.target as PexConnectionManager2).connectionHandler.getRequestConnectionHeaders()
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

    override fun onLog(message: String) {
        val handler: MyConnectionHandler? = (this.target as PexConnectionManager2).connectionHandler
        handler?.onLog(message)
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
                                (listener as ChatEventListener).onJoin(chatId, title, history, users, blockPnsInterval, addInfo, participantCount, extras)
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
                                            (listener as ChatEventListener).onMessage(chatId, sender, displayName, history, content, msgId, msgUid, time, nc, addInfo, meta, m, attributes)
                                        }
                                    } else if (mtype == WmMessageType.WM_NFY_ATTACH.numericType) {
                                        for (listener in listeners) {
                                            (listener as ChatEventListener).onAttachment(chatId, sender, displayName, content, msgId, msgUid, history, mod, nc, time, addInfo, meta, m, attributes)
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
                                                (listener as ChatEventListener).onMessage(chatId, sender, displayName, history, content, msgId, msgUid, time, nc, addInfo, meta, m, attributes)
                                            }
                                        } else if (mtype == WmMessageType.WM_NFY_ATTACH.numericType) {
                                            for (listener in listeners) {
                                                (listener as ChatEventListener).onAttachment(chatId, sender, displayName, content, msgId, msgUid, history, mod, nc, time, addInfo, meta, m, attributes)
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
                                    listener as ChatEventListener
                                    // Status "1" reports a member joining and "0" a member
                                    // leaving. Other values reach no callback, and a missing
                                    // status throws on the first listener.
                                    if (status!! == "1") {
                                        listener.onMemberIn(chatId, userName, displayName, MemberStatus(statusCode))
                                        continue
                                    }
                                    if (status == "0") {
                                        listener.onMemberOut(chatId, userName, displayName, MemberStatus(statusCode))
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
                                    (listener as ChatEventListener).onMembersAdded(targetChatId, operatorId, operatorName, users, participantCount, time, extras)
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
                                    (listener as ChatEventListener).onMembersDeleted(targetChatId, operatorId, operatorName, users, participantCount, time, extras)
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
                                    (listener as ChatEventListener).onInvite(chatId, userId, nickName)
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
                                    (listener as ChatEventListener).onRemove(chatId, userId, nickName)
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
                                    (listener as ChatEventListener).onInfoMessage(targetChatId, infoMode, access, title, operatorId, operatorName, content, time, msgUid, addInfo, ctype, customGroup, extras)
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
                                    (listener as ChatEventListener).onTyping(chatId, userId, typing)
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
                                    (listener as ChatEventListener).onIdle(chatId, userId)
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
                                    (listener as ChatEventListener).onTextEntered(chatId, userId)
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
                                    (listener as ChatEventListener).onTitleChange(chatId, userId, title, time)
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
                                // The listener takes a non-null message; a frame without "msg" ends in the outer
                                // catch.
                                PexConnectionManager2.getListener(manager)!!.onCustomMessage(content!!)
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
                                        manager.sessionId = null
                                        manager.clientId = null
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
}
