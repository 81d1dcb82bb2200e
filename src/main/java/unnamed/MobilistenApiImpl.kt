package unnamed

import android.view.ViewGroup
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobilistenApiImpl : MobilistenApi {
    /**
     * Initiates a new call with the specified attributes.
     */
    override fun start(
        name: String?,
        showPreChat: Boolean,
        attributes: ConversationAttributes?,
        callback: Function1<StartCallResult, Function0<Unit>>?
    ) {
        // Returns at once; the call starts in a coroutine on callScope, and any result reaches the
        // caller only through the wrapped callback.
        val startCallback = CallbackAdapter(callback, 0)
        CoroutineScopes.callScope.launch(block = StartCallTask(name, attributes, startCallback, showPreChat))
    }

    /**
     * Fetches the call with the given ID.
     */
    override suspend fun get(callId: String?): Result<CallStatusResult> {
        // Suspends until the fetcher finishes in the ai4.b context; getList and end follow the
        // same request-plus-fallback pattern.
        val awaitfetchResult = withContext(ai4.b, ResultFetcher(CallFetchRequest(callId), CallFetchFallback()))
        return awaitfetchResult
    }

    /**
     * Fetches the list of calls.
     */
    override suspend fun getList(): Result<List<String>> {
        val awaitfetchResult = withContext(ai4.b, ResultFetcher(CallListRequest(), CallListFallback()))
        return awaitfetchResult
    }

    /**
     * Ends the current call.
     */
    override suspend fun end(): Result<EndCallResult> {
        val awaitfetchResult = withContext(ai4.b, ResultFetcher(EndCallRequest(), EndCallFallback()))
        return awaitfetchResult
    }

    /**
     * Returns whether calls are enabled.
     */
    override fun isEnabled() = AppConfig.isEnabled()

    /**
     * Retrieves the current state of the call.
     */
    override fun getCurrentState() = AppConfig.currentState()

    /**
     * Adds a listener for call state changes.
     *
     * @param statusChangeListener Callback invoked when call state changes.
     */
    override fun addOnCallStateChangeCallback(statusChangeListener: Function2<Any?, Any?, Unit>) {
        // Locked on AppConfig so a concurrent add and remove cannot read the listener count and
        // start or cancel the status job out of step.
        synchronized(AppConfig) {
            AppConfig.callStateListeners.value.add(statusChangeListener)
            // A size of one means the list was empty before this add; any old job is cancelled so
            // only one collector runs.
            if (AppConfig.callStateListeners.value.size == 1) {
                // The first listener restarts the state collection.
                AppConfig.statusJob?.cancel(null)
                AppConfig.statusJob = gw6.a.launch(ai4.b, block = CallStateCollector())
            } else {
                // Later listeners do not restart collection; they get the current state pushed
                // once instead.
                CoroutineScopes.listenerScope.launch(block = CurrentStateNotifier(statusChangeListener))
            }
        }
    }

    /**
     * Removes a previously added call state change listener.
     *
     * @param statusChangeListener Listener to remove.
     */
    override fun removeOnCallStateChangeCallback(statusChangeListener: Function2<Any?, Any?, Unit>) {
        synchronized(AppConfig) {
            AppConfig.callStateListeners.value.remove(statusChangeListener)
            // Collection stops only after the last listener is removed.
            if (AppConfig.callStateListeners.value.isEmpty()) {
                AppConfig.statusJob?.cancel(null)
            }
        }
    }

    /**
     * Retrieves the current call ID.
     */
    override fun getCurrentCallId() = AppConfig.currentCallId()

    /**
     * Sets the call title and subtitle.
     */
    override fun setTitle(title: String?, subtitle: String?) {
        AppConfig.title = title
        AppConfig.subtitle = subtitle
    }

    /**
     * Sets the replay messages.
     */
    override fun setReplayMessages(messages: List<ConversationMessage>) = AppConfig.setReplayMessages(messages)

    /**
     * Builds the status bar view for the current activity.
     */
    override fun getStatusBarView(isCallerSide: Boolean): ViewGroup? {
        // Returns null, after logging, when no activity is tracked.
        val activity = ActivityTracker.currentActivity
        if (activity != null) {
            return AppConfig.statusBarView(activity, isCallerSide)
        }
        LiveChatUtil.log("Activity is null")
        return null
    }

    /**
     * Enters full-screen mode for the call UI.
     */
    override fun enterFullScreen() {
        val application = MobilistenInitProvider.application()
        if (application != null) {
            AppConfig.enterFullScreen(application)
            return
        }
        LiveChatUtil.log("Application context is null")
    }

    /**
     * Enters floating/picture-in-picture mode.
     */
    override fun enterFloatingMode() {
        // Does nothing when no call window controller exists.
        AppConfig.callWindowController?.enterPiPMode()
    }

    /**
     * Checks if the current call is incoming or outgoing
     */
    override fun isIncomingCall() = AppConfig.callWindowController?.isInComingCall()

    /**
     * Sets the visibility of the named call component; unknown names are ignored.
     */
    override fun setVisibility(componentName: String, value: Boolean) {
        // Names must match exactly, case included; each writes its own preference key and saves
        // it.
        when (componentName) {
            "QueuePosition" -> {
                Prefs.putBoolean(PreferenceKey.CallsQueuePosition, value).save(false)
            }
            "OperatorName" -> {
                Prefs.putBoolean(PreferenceKey.CallsOperatorNameVisibility, value).save(false)
            }
            "PreChatForm" -> {
                Prefs.putBoolean(PreferenceKey.CallsPreChatForm, value).save(false)
            }
            "OperatorImage" -> {
                Prefs.putBoolean(PreferenceKey.CallsOperatorImageVisibility, value).save(false)
            }
            else -> return
        }
    }

    companion object
}
