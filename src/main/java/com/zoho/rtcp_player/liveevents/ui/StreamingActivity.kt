/*
 * Opens a full-screen live stream player and keeps a static handle to it so other code can close
 * it. onCreate sets up the window first: black status bar, content drawn behind the system bars, a
 * bar controller chosen by platform version, wake and lock-screen flags, cutout mode and dark
 * edge-to-edge styles. It then reads the stream details from the intent extras and sets the player
 * as composable content. joinStreaming writes the same extra keys that onCreate reads back.
 * pipState mirrors picture-in-picture mode, and onUserLeave is a replaceable hook run when the
 * user sends the activity to the background.
 */
package com.zoho.rtcp_player.liveevents.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Intrinsics
import unnamed.Api26BarController
import unnamed.Api30BarController
import unnamed.Api35BarController
import unnamed.ComposableLambda2
import unnamed.ContentSetter
import unnamed.DecorViewController
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyBarController
import unnamed.LifecycleState
import unnamed.StateFactory
import unnamed.StreamingPlayerContent
import unnamed.StreamingSessionState
import androidx.activity.SystemBarStyle
import unnamed.WindowAttributesHelper
import unnamed.WindowFitHelper

class StreamingActivity : AppCompatActivity() {
    /**
     * Starts false because the activity opens outside picture-in-picture; only
     * onPictureInPictureModeChanged writes it.
     */
    val pipState = StateFactory.mutableStateOf(false)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance overwrites the reference, so endStreaming always targets the most
        // recently created activity.
        currentInstance = this
        window.statusBarColor = Color.BLACK
        // Passing false lets the player lay out under the status and navigation bars, so the
        // content has to handle insets itself.
        WindowFitHelper.setDecorFitsSystemWindows(window, false)
        val decorView = window.decorView
        val decorViewController = DecorViewController(decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // Pick the system bar controller matching the platform version
        (if (sdkInt >= 35) Api35BarController(window, decorViewController)
        else if (sdkInt >= 30) Api30BarController(window, decorViewController)
        else if (sdkInt >= 26) Api26BarController(window, decorViewController)
        else LegacyBarController(window, decorViewController)).configure()
        // Keeps the screen awake while watching, and lets a launch wake the device and show over
        // the keyguard.
        val flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        window.addFlags(flags)
        if (Build.VERSION.SDK_INT >= 28) {
            // The attributes object is edited and then assigned back, because the cutout change
            // only takes effect when the attributes are set on the window.
            val attributes = window.attributes
            WindowAttributesHelper.applyCutoutMode(attributes)
            window.attributes = attributes
        }
        val barStyles = SystemBarStyle.factory
        EdgeToEdgeHelper.enable(this, barStyles.dark(Color.BLACK), barStyles.dark(Color.BLACK))
        val title = intent.getStringExtra("live_streaming_title")
        // -1 marks a missing start time; a null startTime passed to joinStreaming is stored as a
        // null value and also reads back as -1.
        val startTime = intent.getLongExtra("live_streaming_start_time",-1L)
        val sid = intent.getStringExtra("live_streaming_stream_sid")
        // May be null, because joinStreaming only writes this extra when it has a value.
        val stateLessAuth = intent.getStringExtra("live_streaming_state_less_auth")
        val content = StreamingPlayerContent(sid, title, startTime, stateLessAuth, this)
        // The number is the composable group key
        ContentSetter.setContent(this, ComposableLambda2(content, true, -1219173153))
    }

    override fun onDestroy() {
        // The reference is cleared only if it still points here, so destroying an older instance
        // does not drop a newer one.
        if (currentInstance === this) currentInstance = null
        // wmsId is not initialized at this point, so an active session fails here
        if (StreamingSessionState.current.isActive.value as Boolean)
            Intrinsics.throwUninitializedPropertyAccessException("wmsId")
        super.onDestroy()
    }


    override fun onUserLeaveHint() {
        // The hook runs before the superclass call; it is a no-op until other code assigns it.
        onUserLeave()
        super.onUserLeaveHint()
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        pipState.value = isInPictureInPictureMode
        // A change that arrives while the lifecycle is only CREATED means the activity is no
        // longer started, so the whole task is finished and removed from recents instead of left
        // behind.
        if (lifecycle.currentState == LifecycleState.CREATED) {
            finishAndRemoveTask()
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    companion object {
        private var currentInstance: StreamingActivity? = null
        var onUserLeave: () -> Unit = {}
        fun endStreaming() {
            // Does nothing when no instance is recorded.
            currentInstance?.finish()
        }

        fun joinStreaming(context: Context, sid: String , stateLessAuth: String?, title: String?, startTime: Long?) {
            val intent = Intent(context, StreamingActivity::class.java)
            intent.putExtra("live_streaming_title", title)
            intent.putExtra("live_streaming_start_time", startTime)
            intent.putExtra("live_streaming_stream_sid", sid)
            if (stateLessAuth != null)
                intent.putExtra("live_streaming_state_less_auth", stateLessAuth)
            // Needed because the caller's context may not be an activity, and starting an activity
            // from a non-activity context requires a new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
