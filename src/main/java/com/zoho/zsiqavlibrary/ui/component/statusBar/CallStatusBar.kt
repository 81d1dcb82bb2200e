/*
 * Hosts a Compose call status bar inside a classic LinearLayout, so it can be placed in XML or
 * built in code with a StatusBarConfig. Unless picture-in-picture configuration is enabled, each
 * constructor adds the ComposeView and calls initView. initView draws the current call state once,
 * then redraws on every state the data source emits. Tapping the bar opens CallActivity.
 */
package com.zoho.zsiqavlibrary.ui.component.statusBar

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.SessionData
import com.zoho.zsiqavlibrary.av.domain.CallService
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.common.scope
import com.zoho.zsiqavlibrary.ui.CallActivity
import com.zoho.zsiqavlibrary.ui.main.state.CallState
import com.zoho.zsiqavlibrary.ui.main.state.isBuys
import com.zoho.zsiqavlibrary.ui.main.state.isNone
import com.zoho.zsiqavlibrary.ui.main.state.isNoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import androidx.compose.ui.platform.ViewCompositionStrategy
import unnamed.StatusBarConfig

internal class CallStatusBar : LinearLayout {

    /**
     * Resolved lazily through Koin on first access, which happens inside initView.
     */
    private val rtcpDataSource: RtcpDataSource by KoinJavaComponent.inject(RtcpDataSource::class.java)
    /**
     * The two XML constructors keep this default; only the third constructor replaces it.
     */
    private var statusBarConfig: StatusBarConfig = StatusBarConfig(false, null)

    private val composeView = ComposeView(context).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, not when
        // the view is detached, so the bar keeps its content across detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // With PiP configuration enabled, the view stays empty and never subscribes to call state.
        if (!SessionData.instance().isPipConfigurationEnable()) {
            addView(composeView)
            initView()
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (!SessionData.instance().isPipConfigurationEnable()) {
            addView(composeView)
            initView()
        }
    }

    constructor(context: Context?, statusBarConfig: StatusBarConfig) : super(context) {
        if (!SessionData.instance().isPipConfigurationEnable()) {
            addView(composeView)
            initView()
        }
        this.statusBarConfig = statusBarConfig
    }

    private fun initView() {
        // A null current state draws nothing here, and the bar waits for the first emission below.
        rtcpDataSource.currentCallState?.let {
            // Busy, no-response and idle states show no bar
            val callState = when {
                it.isBuys() || it.isNoResponse() || it.isNone() -> null
                else -> it
            }
            callState?.let(::statusBar)
        }
        // Collected states skip the filter applied to the initial state; NONE is hidden by the
        // visibility flag in statusBar instead. Each emission switches to the main thread because
        // view and composition calls belong there.
        scope.launch {
            rtcpDataSource.callStatusBarState.collect {
                AVLogger.logView(TAG, ":callState $it")
                launch(context = Dispatchers.Main) {
                    statusBar(callState = it)
                }
            }
        }
    }

    fun statusBar(callState: CallState) {
        // Each call replaces the whole composition with one built for the given state.
        composeView.setContent {
            // Nothing is drawn while no CallService instance exists.
            CallService.getInstance()?.let {
                // Expands from and shrinks toward the vertical centre over 400 ms, and is hidden
                // only for NONE.
                AnimatedVisibility(
                    visible = callState != CallState.NONE,
                    enter = expandVertically(
                    animationSpec = tween(400), expandFrom = Alignment.CenterVertically),
                    exit = shrinkVertically(
                        animationSpec = tween(400), shrinkTowards = Alignment.CenterVertically
                    )
                ) {
                    StatusBarScreen(statusBarConfig, callState) {
                        val intent = Intent(context, CallActivity::class.java)
                        // CallActivity receives the enum name of the state shown at tap time under
                        // av_action.
                        intent.putExtra("av_action", callState.name)
                        // A view's context may not be an Activity, and starting an activity from a
                        // non-Activity context needs a new task.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "CallStatusBar"
    }
}
