/*
 * Turns call push payloads, given as string-keyed Hashtables, into changes to the shared call
 * state. handleVisitorNotification, handleTransferRequest and handleMediaRequest read the payload,
 * either directly or through parseMediaResponse into a MediaResponse. They take a caller name and
 * a location from buildLocation, then hand off to handleMediaOperation or handleCallOperation.
 * Both of those branch on the operation string: "invite" and "init_transfer" launch
 * callStatusCoroutine on the application scope, and the other operations unschedule CallEndWorker,
 * move CallStateHolder to a new state or show a missed-call notification. The shared state is
 * CallStateHolder and its ongoingCall, which the code matches against incoming media ids compared
 * as numbers.
 */
package com.zoho.salesiq.call.util

import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.data.model.MediaResponse
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsCategory
import com.zoho.salesiq.data.rolesandpermissions.entities.PermissionsSubCategory
import java.util.Hashtable
import kotlinx.coroutines.launch
import unnamed.CallState2
import unnamed.CallStateHolder
import unnamed.CallUseCase
import unnamed.AppUtils
import unnamed.ConversationVisitorInfoUseCase
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper
import unnamed.NotificationHelper
import com.zoho.salesiq.data.rolesandpermissions.datasources.local.PermissionsUtil
import unnamed.TransferMessageData
import unnamed.VisitorLocationLambda
import com.zoho.salesiq.R

/**
 * Handles call-related push notifications and message handling.
 */
class CallNotificationHandler(
    val gson: Gson,
    val conversationVisitorInfoUseCase: ConversationVisitorInfoUseCase,
    conversationsHelper: ConversationsJavaHelper,
    val callUseCase: CallUseCase
) {

    /**
     * Handles a visitor call notification that carries media data.
     */
    fun handleVisitorNotification(data: Hashtable<String, *>?) {
        // A null payload is ignored without any notification or state change.
        if (data == null) {
            return
        }
        // media_data must be a Hashtable. Any other type makes mediaData null, and the method then
        // does nothing.
        val mediaData = data.get("media_data") as? Hashtable<String, *>
        val visitorEmail = runCatching {
            if (data.containsKey("visitor")) {
                val mediaDataVis = data.get("visitor") as? Hashtable<String, *>
                mediaDataVis?.get("email") as? String
            } else null
        }.getOrNull()

        if (mediaData != null) {
            val conversationId = mediaData.get("conversation_id") as? String
            val mediaId = mediaData.get("media_id") as? String
            val operation = mediaData.get("operation") as? String
            // Where the caller name comes from depends on the operation. For "invite" in any
            // letter case, such as "INVITE", it is the nested visitor table's "name"; for every
            // other operation it is the top-level "name".
            val callerName = if (operation?.equals("invite", ignoreCase = true) == true) {
                val visitor = data.get("visitor") as? Hashtable<String, *>
                visitor?.get("name") as? String
            } else {
                data.get("name") as? String
            }
            // Passing true makes buildLocation read city, state and country straight from the
            // visitor table rather than from a "msg" entry.
            val location = buildLocation(data.get("visitor") as? Hashtable<String, *>, true)

            // The method stops when the media id, caller name or operation is null or empty. A
            // null conversationId is still allowed through.
            if (mediaId.isNullOrEmpty() || mediaId.length == 0 || callerName.isNullOrEmpty() || callerName.length == 0 || operation.isNullOrEmpty() || operation.length == 0) {
                return
            }
            handleMediaOperation(
                mediaId = mediaId,
                name = callerName,
                operation = operation,
                conversationId = conversationId,
                isDirectMode = true,
                location = location,
                notificationData = data
            )
        }
    }

    /**
     * Handles call operations for incoming call actions from operator.
     */
    fun handleCallOperation(
        operation: String?,
        isDirectMode: Boolean,
        isFromOperator: Boolean,
        callerName: String,
        location: String,
        conversationId: String?,
        mediaId: String,
        useMediaData: Boolean,
        pollInterval: Long?,
        data: Hashtable<String, *>?
    ) {
        // Operations are matched exactly, so letter case matters here. A null or unlisted
        // operation does nothing.
        when (operation) {
            "invite", "init_transfer" -> {
                // The status coroutine runs in SalesIQApplication.applicationScope, so this method
                // returns without waiting for it.
                SalesIQApplication.applicationScope.launch {
                    // On this path the socket is connected and pollInterval becomes the waiting
                    // timer. The transfer flag comes from useMediaData and the priority flag from
                    // isFromOperator.
                    callStatusCoroutine(
                        mediaId = mediaId,
                        isDirectCall = isDirectMode,
                        conversationId = conversationId,
                        isTransferCall = useMediaData,
                        waitingTimer = pollInterval,
                        connectSocket = true,
                        name = callerName,
                        location = location,
                        isHighPriority = isFromOperator
                    )
                }
            }

            "cancel", "miss" -> {
                // runCatching swallows failures. A non-numeric mediaId or conversationId throws
                // NumberFormatException at toLong, which skips the notification and onMissed
                // without reporting an error.
                runCatching {
                    CallEndWorker.unSchedule(mediaId)
                    NotificationHelper.showMissedCallNotification(
                        conversationId?.toLong() ?: 0L,
                        mediaId.toLong(),
                        "Missed call from $callerName",
                        data
                    )
                    CallStateHolder.ongoingCall?.onMissed()
                }
            }

            "reject_transfer" -> {
                // The end worker is unscheduled before the media-id check, so this happens even
                // when the decline concerns another call.
                CallEndWorker.unSchedule(mediaId)
                val currentMediaId = mediaId.toLong()
                // With no ongoing call the id falls back to 0, so the check fails for every media
                // id except "0". toLong here is outside any runCatching, so a non-numeric id
                // throws to the caller.
                val ongoingCall = CallStateHolder.ongoingCall?.getOngoingCallMediaId()?.toLong() ?: 0L
                if (currentMediaId != ongoingCall) return

                val opUser = data?.get("opruser") as? Hashtable<String, *>
                val opName = opUser?.get("dname") as? String
                val userId = opUser?.get("lsuid") as? String
                // When the operator who declined is the logged-in user, the call simply ends and
                // no decline message is shown.
                if (userId != null && userId.toLong() == AppUtils.getLoggedInUserId()) {
                    CallStateHolder.endCallUpdate(mediaId)
                    return
                }

                // The declining operator's display name is inserted into the localized "declined
                // by" text, which is pushed to the ongoing call as a transfer message.
                val message = SalesIQApplication.getAppContext().getString(R.string.siq_transfer_declined_by, opName)
                val updatedState = TransferMessageData(message)
                CallStateHolder.ongoingCall?.updateTransferMessage(updatedState)
            }

            else -> {

            }
        }
    }

    /**
     * Applies a call operation from a notification to the current call state.
     */
    fun handleMediaOperation(
        mediaId: String,
        name: String,
        operation: String,
        conversationId: String?,
        isDirectMode: Boolean,
        location: String,
        notificationData: Hashtable<String, *>
    ) {
        // Exact, case-sensitive match. Unlisted operations are ignored.
        when (operation) {
            "invite", "init_transfer" -> {
                SalesIQApplication.applicationScope.launch {
                    // On this path no socket is connected, no waiting timer is set and priority is
                    // always high. The transfer flag is true only for "init_transfer", compared
                    // ignoring case.
                    callStatusCoroutine(
                        mediaId = mediaId,
                        isDirectCall = isDirectMode,
                        conversationId = conversationId,
                        isTransferCall = operation.equals("init_transfer", ignoreCase = true),
                        waitingTimer = null,
                        connectSocket = false,
                        name = name,
                        location = location,
                        isHighPriority = true
                    )
                }
            }

            "reject" -> {
                // The busy state is set first, then the ongoing call is told the call ended, with
                // false as the second argument.
                CallStateHolder.setCallState(CallState2.USER_BUSY)
                CallStateHolder.ongoingCall?.updateCallEnd(mediaId, false)
            }

            "connected" -> {
                CallStateHolder.setCallState(CallState2.CONNECTED)
            }

            "accept" -> {
                // Accepting stops the scheduled end and moves to CONNECTING; a later "connected"
                // operation moves the state to CONNECTED.
                CallEndWorker.unSchedule(mediaId)
                CallStateHolder.setCallState(CallState2.CONNECTING)
            }

            "cancel", "miss" -> {
                // Unlike handleCallOperation there is no runCatching here. A non-numeric id throws
                // at toLong after the call state has already been ended.
                CallEndWorker.unSchedule(mediaId)
                CallStateHolder.endCallUpdate(mediaId)
                NotificationHelper.showMissedCallNotification(
                    conversationId?.toLong() ?: 0L,
                    mediaId?.toLong() ?: 0L,
                    "Missed call from $name",
                    notificationData
                )
            }

            "end" -> CallStateHolder.endCallUpdate(mediaId)
            else -> {

            }
        }
    }

    /**
     * A transfer request is handled only when there is a payload, the app-level transfer flag is
     * on and the role permission MEDIA/TRANSFER_CALL is enabled.
     */
    fun handleTransferRequest(data: Hashtable<String, *>?) {
        val isTransferCall = PermissionsUtil.isSubCategoryEnabled(PermissionsCategory.MEDIA, PermissionsSubCategory.TRANSFER_CALL)
        if (data == null || !AppUtils.isCallTransferEnabled() || !isTransferCall) return
        // With true, parseMediaResponse casts media_data with a plain cast, so a missing or
        // non-Hashtable media_data throws here.
        val mediaResponse = parseMediaResponse(data, true)

        val operation = mediaResponse?.getOperation()
        if (mediaResponse == null || operation.isNullOrEmpty() || mediaResponse.getMediaId().isNullOrEmpty()) return

        val visitorName = data.get("visitorname") as? String
        // A mode of "direct" or "signature", in any letter case, counts as direct mode.
        val isDirectMode = mediaResponse.getMode().equals("direct", ignoreCase = true)
                || mediaResponse.getMode().equals("signature", ignoreCase = true)

        // Location fields are read from the top level of the payload.
        val location = buildLocation(data, true)
        // the waiting timer arrives in seconds
        val pollInterval = (data.get("embedWaitingTimer") as? String)?.toLong()?.times(1000L)

        // The caller name falls back to "SalesIQ". An embedWaitingTimer of "30" becomes a
        // pollInterval of 30000. A missing timer gives null, and a non-numeric one throws.
        handleCallOperation(
            operation = mediaResponse.getOperation(),
            isDirectMode = isDirectMode,
            isFromOperator = true,
            callerName = visitorName ?: "SalesIQ",
            location = location,
            conversationId = mediaResponse.getConversationId(),
            mediaId = mediaResponse.getMediaId(),
            useMediaData = true,
            pollInterval = pollInterval,
            data = data
        )
    }

    /**
     * Handles incoming call notifications for SalesIQ.
     *
     * @param isTransfer Passed on to the call operation as its operator flag
     * @param data       Notification data containing call details
     * @param useMediaData Whether the details are read from "media_data" instead of "msg"
     */
    fun handleMediaRequest(isTransfer: Boolean, data: Hashtable<String, *>, useMediaData: Boolean) {
        // The permission gate applies only to the media_data path; "msg" payloads are never
        // blocked by it.
        if (useMediaData) {
            val isTransferCall = PermissionsUtil.isSubCategoryEnabled(PermissionsCategory.MEDIA, PermissionsSubCategory.TRANSFER_CALL)
            if (!AppUtils.isCallTransferEnabled() || !isTransferCall) return
        }

        val mediaResponse = parseMediaResponse(data, useMediaData)

        if (mediaResponse != null) {
            // On the media_data path the name is the top-level "name"; otherwise it is the
            // operational user's name from the parsed message.
            val visitorName = if (useMediaData) data.get("name") as? String
            else mediaResponse.getOperationalUser()?.getName()

            val operation = mediaResponse.getOperation()

            // A missing operation or media id ends handling without any effect.
            if (operation.isNullOrEmpty() || mediaResponse.getMediaId().isNullOrEmpty()) return
            val isDirectMode = mediaResponse.getMode()
                .equals("direct", ignoreCase = true)
                    || mediaResponse.getMode()
                .equals("signature", ignoreCase = true)

            val location = buildLocation(data, useMediaData)

            // The caller name falls back to an empty string, and no poll interval is passed on
            // this path.
            handleCallOperation(
                operation = mediaResponse.getOperation(),
                isDirectMode = isDirectMode,
                isFromOperator = isTransfer,
                callerName = visitorName ?: "",
                location = location,
                conversationId = mediaResponse.getConversationId(),
                mediaId = mediaResponse.getMediaId(),
                useMediaData = useMediaData,
                pollInterval = null,
                data = data
            )
        }
    }

    fun handleMediaResponse(data: Hashtable<String, *>?) {
        // The map is converted to a MediaResponse by serializing it to JSON and parsing it back. A
        // parse failure gives null, and so does a null payload, because Gson writes it as "null".
        val objectMapper = gson.toJson(data)
        val response = runCatching { gson.fromJson(objectMapper, MediaResponse::class.java) }.getOrNull()

        if (response != null) {
            val operation = response.getOperation()
            if (operation != null) {
                // Operations here are compared ignoring case, unlike the when blocks above.
                if (operation.equals("accept", ignoreCase = true)) {
                    CallEndWorker.unSchedule(response.getMediaId())
                    (CallStateHolder.ongoingCall)?.onCallAccepted()
                } else if (operation.equals("reject", ignoreCase = true)) {
                    val mediaId = response.getMediaId()
                    CallStateHolder.ongoingCall?.onCallRejected(mediaId)
                } else if (operation.equals("end", ignoreCase = true)) {
                    CallStateHolder.endCallUpdate(
                        response.getMediaId()
                    )
                } else if (operation.equals("init_transfer", ignoreCase = true)) {
                    // The mode is compared case-sensitively here, so "Direct" does not match. That
                    // differs from the other handlers.
                    if ((response.getMode().equals("direct", ignoreCase = false)
                                || response.getMode().equals("signature", ignoreCase = false))
                    ) {
                        // The ongoing id is normalized through Long before the string compare, so
                        // an ongoing "0042" is compared as "42". With no ongoing call it is
                        // compared as "0".
                        if (response.getMediaId() == (CallStateHolder.ongoingCall?.getOngoingCallMediaId()?.toLong() ?: 0L).toString()) {
                            // Only a Revoke action ends the call, using the default transfer
                            // message. Other transfer actions leave the call running.
                            if (response.getOperatorOnTransfer() == MediaResponse.OperatorOnTransfer.Revoke) {
                                val defState = TransferMessageData.default
                                CallStateHolder.ongoingCall?.assignUserAndEndCall(defState)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the location of the conversation's visitor (the caller) into the ongoing call's
     * caller line; suspends while it follows.
     */
    suspend fun fetchVisitorLocation(conversationId: String?) {
        VisitorLocationLambda(this, conversationId, null)()
    }

    /**
     * Parses media response from notification data.
     */
    fun parseMediaResponse(data: Hashtable<String, *>, useMediaData: Boolean): MediaResponse? {
        // The media_data path must hold a Hashtable. The msg path yields a response only when its
        // module is "media", in any letter case; a missing msg or module, or any other module,
        // gives null.
        return if (useMediaData) {
            gson.fromJson(
                gson.toJson(data.get("media_data") as Hashtable<*, *>),
                MediaResponse::class.java
            )
        } else {
            val msg = data.get("msg") as? Hashtable<String, *>
            val module = msg?.get("module") as? String
            if (module.equals("media", ignoreCase = true)) {
                gson.fromJson(gson.toJson(msg), MediaResponse::class.java)
            } else null
        }
    }

    companion object {

        @JvmStatic
        fun handleCallEnd(data: Hashtable<String, *>?) {
            // Every failure, including a non-numeric id at toLong, is swallowed, and the rest of
            // the handling is skipped.
            runCatching {
                val creator = data?.get("creator") as? String
                // A creator id is turned into a display name. With no creator the end message
                // stays empty.
                val creatorName = if (creator.isNullOrEmpty()) "" else AppUtils.getUserDisplayName(creator.toLong())
                val exUser = data?.get("exuser") as? Hashtable<String, *>
                val opUser = data?.get("opruser") as? Hashtable<String, *>
                val exUserId = exUser?.get("lsuid") as? String
                val opUserId = opUser?.get("lsuid") as? String
                val mediaData = data?.get("media_data") as? Hashtable<String, *>
                val rtcp = mediaData?.get("rtcp_credential") as? Hashtable<String, *>
                val mediaId = mediaData?.get("media_id") as? String
                val userId = rtcp?.get("userid") as? String

                val currentCalled = if (mediaId != null) {
                    mediaId.toLong() == (CallStateHolder.ongoingCall?.getOngoingCallMediaId()?.toLong() ?: 0L)
                } else false
                val callerOp = opUserId?.toLong() == AppUtils.getLoggedInUserId()
                val callerEx = exUserId?.toLong() == AppUtils.getLoggedInUserId()

                // The end worker is unscheduled before any checks, with whatever mediaId was
                // found, even null.
                CallEndWorker.unSchedule(mediaId)
                var endMessage = ""
                if(creatorName.isNotEmpty()) {
                    endMessage = SalesIQApplication.getAppContext().getString(R.string.siq_transferred_call_ended_by, creatorName)
                }
                // Only the ongoing call is affected. If the rtcp credential has a userid, the call
                // is reassigned and ended with the message. Otherwise an exuser who is the
                // logged-in user keeps the call, an opruser who is the logged-in user ends it only
                // while it is still INCOMING_CALL, and every other user ends it.
                if (currentCalled) {
                    if (!userId.isNullOrEmpty()) {
                        CallStateHolder.ongoingCall?.assignUserAndEndCall(TransferMessageData(endMessage, assignedUserId = userId))
                    } else {
                        if (callerEx) return
                        if (callerOp) {
                            if (CallStateHolder.getCallState() == CallState2.INCOMING_CALL) {
                                CallStateHolder.endCallUpdate(mediaId)
                            }
                        } else {
                            CallStateHolder.endCallUpdate(mediaId)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun buildLocation(data: Hashtable<String, *>?, useMediaData: Boolean): String {
            // With useMediaData the fields come from the map itself; otherwise they come from its
            // "msg" table.
            val vis = if (useMediaData) data
            else data?.get("msg") as? Hashtable<String, *>
            val country = vis?.get("country") as? String
            val region = vis?.get("city") as? String
            val state = vis?.get("state") as? String
            // The parts are ordered city, state, country, then trimmed, and blank ones are
            // dropped. For example, city " Chennai ", no state and country "India" give "Chennai,
            // India". With none present the result is "".
            val parts = listOf(region, state, country)
                .map { it.orEmpty().trim() }
                .filter { it.isNotEmpty() }
            return parts.joinToString(separator = ", ")
        }

        @JvmStatic
        fun isRoutedToMe(data: Hashtable<String, *>?): Boolean {
            // A null payload is not routed to this user. A payload without routed_users is treated
            // as routed to everyone.
            if (data == null) return false
            if (!data.containsKey("routed_users")) return true
            val routedUsers = data.get("routed_users")
            // routed_users must be an ArrayList. Entries are compared by their string form, so
            // both 123 and "123" match a user id of 123. An empty list or any other type gives
            // false.
            return if (routedUsers is ArrayList<*>) {
                if (routedUsers.isNotEmpty()) {
                    for (obj in routedUsers) {
                        if (obj.toString() == AppUtils.getLoggedInUserId().toString()) return true
                    }
                }
                return false
            } else false
        }

        @JvmStatic
        fun gravatarUrl(email: String?): String? {
            // A null or empty email, or an empty hash, gives no URL.
            if (email.isNullOrEmpty()) return null
            val hash = AppUtils.md5Hex(email)
            if (hash.isNullOrEmpty()) return null
            // The Gravatar query asks for a 300-pixel image, and d=404 makes the service answer
            // 404 rather than return a default image when none exists.
            return String.format("https://gravatar.com/avatar/%1\$s?d=404&s=300", hash)
        }

        const val FLAG_NONE = 0

    }

}
