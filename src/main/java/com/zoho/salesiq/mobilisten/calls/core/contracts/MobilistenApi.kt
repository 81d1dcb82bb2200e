/*
 * Declares the call operations offered to callers. These cover status properties and registering
 * listeners for (CallState, CallAction) changes. Suspend functions fetch and end calls and return
 * Result. start reports through an optional completion callback instead of suspending. Further
 * methods control titles, component visibility and full-screen or floating display.
 */
package com.zoho.salesiq.mobilisten.calls.core.contracts

import android.view.ViewGroup
import unnamed.CallAction
import unnamed.CallState
import unnamed.ConversationAttributes
import kotlin.Result

interface MobilistenApi {
    val isEnabled: Boolean

    val currentState: CallState

    val currentCallId: String

    val isIncomingCall: Boolean?

    fun removeOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit)

    fun addOnCallStateChangeCallback(statusChangeListener: (CallState, CallAction) -> Unit)

    suspend fun getList(): Result

    suspend fun get(id: String): Result

    fun start(
        id: String? = null,
        displayActiveCall: Boolean,
        conversationAttributes: ConversationAttributes? = null,
        completion: ((Result) -> Unit)? = null
    )

    suspend fun end(): Result

    fun setVisibility(componentName: String, visibility: Boolean)

    fun setTitle(online: String?, offline: String?)

    fun setReplayMessages(messages: List<String>)

    fun enterFullScreen()

    fun enterFloatingMode()

    fun getStatusBarView(isDarkMode: Boolean): ViewGroup
}
