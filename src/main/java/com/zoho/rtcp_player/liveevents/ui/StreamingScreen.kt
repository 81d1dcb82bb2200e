/*
 * Draws the full-screen player for a live stream: a black tap area, a fading top bar with back
 * button, title, live badge, timer and viewer count, a fullscreen toggle, an ended message and a
 * leave dialog. Shared state lives in StreamingViewModel as MutableState flags (showPlayerOverlay,
 * streamingEnded, isInPip, showLeaveConfirmationDialog) and is passed down into the child
 * composables, which read and write them directly. A local screenOrientation state tracks the
 * orientation the screen asked for, and the configuration effect later replaces it with the real
 * value. Window work happens in effects: system bars hide in landscape, keep-screen-on follows
 * streamingEnded, and picture-in-picture parameters are set on each composition.
 */
package com.zoho.rtcp_player.liveevents.ui

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.util.Rational
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.media.player.ui.rememberMediaPlayerState
import com.zoho.rtcp_player.R
import com.zoho.rtcp_player.liveevents.viewmodel.StreamingViewModel
import com.zoho.salesiq.R as SalesIQR
import kotlinx.coroutines.delay
import unnamed.DialogBackgroundColor
import unnamed.HostEndedTextStyle
import unnamed.LiveIndicatorColor
import unnamed.OverlayContentColor

/**
 * Renders only while its showPlayerOverlay argument is false. A tap first undoes a landscape
 * request by asking for portrait. In any other case it sets the onBack flag, so a caller can pass
 * in a dialog flag to react to the press.
 */
@Composable
fun StreamingBackButton(
    activity: State<Activity>,
    isInPip: MutableState<Boolean>,
    showPlayerOverlay: MutableState<Boolean>,
    viewersCount: MutableState<Int>,
    onBack: MutableState<Boolean>
) {
    if (!showPlayerOverlay.value) {
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            // Reads requestedOrientation, the last orientation asked for, not the current
            // configuration. So after the fullscreen button requested landscape, the first tap
            // returns to portrait and does not set onBack.
            IconButton(
                onClick = {
                    if (activity.value.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        onBack.value = true
                    }
                },
                modifier = Modifier.size(40.dp)
            ) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
        }
    }
}

/**
 * Stateless dialog whose visibility is owned by the caller. onDismissRequest fires on an outside
 * tap or back press, and the buttons fire their own actions. OK and Cancel come from the platform
 * string resources, so they follow the device language.
 */
@Composable
fun LeaveConfirmationDialog(
    onDismissRequest: Function0<Unit>,
    confirmButtonClickAction: Function0<Unit>,
    dismissButtonClickAction: Function0<Unit>
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = confirmButtonClickAction) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
        dismissButton = {
            TextButton(onClick = dismissButtonClickAction) {
                Text(text = stringResource(android.R.string.cancel))
            }
        },
        title = { Text(text = "Leave stream") },
        text = { Text(text = "Do you want to leave the stream?") },
        shape = RoundedCornerShape(24.dp),
        backgroundColor = DialogBackgroundColor
    )
}

/**
 * Draws a filled circle whose diameter equals size. For example, 8.dp at density 2 gives a 16px
 * canvas and a radius of 8px, centred by drawCircle's default center.
 */
@Composable
fun StatusBadge(
    size: Dp,
    color: Color,
    modifier: Modifier = Modifier
) {
    Canvas(modifier = modifier.size(size)) {
        drawCircle(color = color, radius = size.toPx() / 2)
    }
}

@Composable
fun StreamingScreen(
    webUrl: String?,
    waitingTime: Long,
    sid: String,
    userAuthToken: String?,
    isInPip: MutableState<Boolean>,
    onErrorOccurred: Function2<Composer?, Int?, Unit>
) {
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so the flags and
    // timer survive recomposition and the activity recreation a rotation causes.
    val streamingViewModel: StreamingViewModel = viewModel()
    // Wrapped in rememberUpdatedState so lambdas created once, such as pointerInput(Unit) and
    // BackHandler, read the current activity. The cast throws ClassCastException if the
    // composition is hosted outside an Activity.
    val activity = rememberUpdatedState(LocalContext.current as Activity)
    val configuration = rememberUpdatedState(LocalConfiguration.current)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Starts as portrait until the configuration effect below copies in the real orientation.
    val screenOrientation = remember { mutableIntStateOf(Configuration.ORIENTATION_PORTRAIT) }
    val window: Window = activity.value.window
    val decorView: View = activity.value.window.decorView
    val insetsController = WindowInsetsControllerCompat(window, decorView)
    // Each ON_RESUME shows the overlay again, for example when returning from the background. The
    // effect is keyed on the lifecycle owner, so a new owner re-registers, and onDispose removes
    // the observer so the old lifecycle does not keep it.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                streamingViewModel.showPlayerOverlay.value = true
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Hides the overlay once, waitingTime milliseconds after the first composition. Keying on
    // waitingTime restarts the wait if the value changes, and zero or a negative value hides it at
    // once because delay returns immediately.
    LaunchedEffect(waitingTime) {
        delay(waitingTime)
        streamingViewModel.showPlayerOverlay.value = false
    }
    // Hide the system bars while the player is in landscape
    LaunchedEffect(configuration.value) {
        // Copies the real orientation into the local state. The effect is keyed only on the
        // configuration, so a state set early by a button or back press is not overwritten.
        screenOrientation.intValue = configuration.value.orientation
        if (configuration.value.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // With this behaviour the bars stay hidden but a swipe from the edge shows them for a
            // short time.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            insetsController.show(WindowInsetsCompat.Type.systemBars())
        }
    }
    // In landscape the back press both requests portrait and sets the local state right away. A
    // second press then opens the dialog even before the configuration change arrives. In portrait
    // it only raises the leave dialog.
    BackHandler(enabled = true) {
        if (screenOrientation.intValue == Configuration.ORIENTATION_LANDSCAPE) {
            activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            screenOrientation.intValue = Configuration.ORIENTATION_PORTRAIT
        } else {
            streamingViewModel.showLeaveConfirmationDialog.value = true
        }
    }
    // Mirrors the caller's PiP flag into the view model, so the overlay and the fullscreen button
    // read one source.
    LaunchedEffect(isInPip.value) {
        streamingViewModel.isInPip.value = isInPip.value
    }
    // Runs after each successful composition. The keep-screen-on flag is added only while the
    // stream has not ended, and cleared once it has ended or the screen is left.
    SideEffect {
        if (!streamingViewModel.streamingEnded.value) {
            activity.value.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.value.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    // Clears keep-screen-on when the screen leaves composition, because the SideEffect above stops
    // running at that point.
    DisposableEffect(Unit) {
        onDispose {
            activity.value.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    // Runs on every composition. Below API 26 buildPipParams returns null, so
    // setPictureInPictureParams, which needs API 26, is skipped.
    val pipParams = buildPipParams()
    if (pipParams != null) {
        activity.value.setPictureInPictureParams(pipParams)
    }
    // Registers a new callback on each composition. When invoked, it enters picture-in-picture
    // with fresh parameters only while the stream has not ended, and does nothing below API 26
    // where the parameters are null.
    StreamingActivity.Companion.setOnUserLeave {
        if (!streamingViewModel.streamingEnded.value) {
            buildPipParams()?.let { activity.value.enterPictureInPictureMode(it) }
        }
    }
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding()
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere toggles the overlay. The handler is installed once and reads the
                // view model state at tap time.
                detectTapGestures(onTap = {
                    streamingViewModel.showPlayerOverlay.value = !streamingViewModel.showPlayerOverlay.value
                })
            }
            .background(Color.Black, RectangleShape)
    ) {
        rememberMediaPlayerState()
        // Shows the overlay on first composition and again whenever either date-time value
        // changes, so new stream timing brings the controls back into view.
        LaunchedEffect(streamingViewModel.streamingStartDateTime.value, streamingViewModel.programDateTime.value) {
            streamingViewModel.showPlayerOverlay.value = true
        }
        // Cancels the view model's timer job when this content leaves composition, which stops
        // timer updates after the screen is gone.
        DisposableEffect(Unit) {
            onDispose {
                streamingViewModel.timerJob?.cancel()
            }
        }
        if (!streamingViewModel.streamingEnded.value) {
            streamingViewModel.streamData
            if (userAuthToken != null) {
                streamingViewModel.streamData
                throw NullPointerException()
            }
            streamingViewModel.streamData
            throw NullPointerException()
        }
        val showPlayerOverlay = streamingViewModel.showPlayerOverlay
        // HTML markup is removed and null is treated as empty; for example "<b>Live &amp; Q</b>"
        // becomes "Live & Q".
        val title = stripHtml(webUrl ?: "")
        val viewersCount = streamingViewModel.viewersCount
        val streamingTimer = streamingViewModel.streamingTimer
        StreamingPlayerOverlay(
            activity,
            streamingViewModel.isInPip,
            showPlayerOverlay,
            title,
            viewersCount,
            streamingTimer,
            Modifier.fillMaxSize(),
            screenOrientation,
            streamingViewModel.streamingEnded,
            streamingViewModel.showLeaveConfirmationDialog
        )
        // The overlay's top bar already holds a LiveStatusRow, so this standalone row appears only
        // while the overlay is hidden. This keeps the row from showing twice.
        val showLiveStatus = !streamingViewModel.showPlayerOverlay.value &&
            !streamingViewModel.streamingEnded.value && !isInPip.value
        AnimatedVisibility(
            visible = showLiveStatus,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp)
                .align(Alignment.TopStart),
            enter = fadeIn() + slideInVertically(),
            exit = slideOutVertically() + fadeOut()
        ) {
            LiveStatusRow(streamingViewModel.viewersCount, streamingViewModel.streamingTimer)
        }
        // The fullscreen toggle follows the same visibility rules as the top bar, except that it
        // reads the view model's PiP flag.
        if (!streamingViewModel.streamingEnded.value && streamingViewModel.showPlayerOverlay.value &&
            !streamingViewModel.isInPip.value
        ) {
            Row(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomEnd)
            ) {
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(Color.Black, RoundedCornerShape(topStart = 8.dp))
                        .padding(8.dp)
                        .clickable {
                            // The toggle is chosen from the local state, not the configuration. It
                            // updates that state at once so the icon swaps immediately, and the
                            // configuration effect later overwrites it with the real orientation.
                            if (screenOrientation.intValue == Configuration.ORIENTATION_PORTRAIT) {
                                activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                screenOrientation.intValue = Configuration.ORIENTATION_LANDSCAPE
                            } else {
                                activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                screenOrientation.intValue = Configuration.ORIENTATION_PORTRAIT
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Portrait shows the enter-fullscreen icon and landscape shows the exit icon.
                    val painter = if (screenOrientation.intValue == Configuration.ORIENTATION_PORTRAIT) {
                        painterResource(SalesIQR.drawable.ic_fullscreen)
                    } else {
                        painterResource(SalesIQR.drawable.ic_fullscreen_exit)
                    }
                    Icon(
                        painter = painter,
                        contentDescription = "Full screen icon",
                        modifier = Modifier.size(36.dp),
                        tint = OverlayContentColor
                    )
                }
            }
        }
        // These calls run during composition, so while the stream stays ended every recomposition
        // asks for portrait again and cancels the timer job again.
        if (streamingViewModel.streamingEnded.value) {
            activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            streamingViewModel.timerJob?.cancel()
            Text(
                text = stringResource(R.string.streaming_host_has_ended),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .align(Alignment.Center),
                color = OverlayContentColor,
                textAlign = TextAlign.Center,
                style = HostEndedTextStyle
            )
        }
    }
    // Dismissing the dialog and pressing Cancel both just clear the flag, which removes the dialog
    // on the next composition.
    if (streamingViewModel.showLeaveConfirmationDialog.value) {
        LeaveConfirmationDialog(
            onDismissRequest = { streamingViewModel.showLeaveConfirmationDialog.value = false },
            confirmButtonClickAction = {},
            dismissButtonClickAction = { streamingViewModel.showLeaveConfirmationDialog.value = false }
        )
    }
}

/**
 * Fades the top bar in and out. It is visible only when the overlay is requested, the screen is
 * not in picture-in-picture and the stream has not ended.
 */
@Composable
fun StreamingPlayerOverlay(
    activity: State<Activity>,
    isInPip: MutableState<Boolean>,
    showPlayerOverlay: MutableState<Boolean>,
    title: String,
    viewersCount: State<Int>,
    timer: State<String>,
    modifier: Modifier = Modifier,
    screenOrientation: MutableState<Int>,
    streamingEnded: MutableState<Boolean>,
    showLeaveConfirmationDialog: MutableState<Boolean>
) {
    AnimatedVisibility(
        visible = showPlayerOverlay.value && !isInPip.value && !streamingEnded.value,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(modifier = modifier) {
            StreamingTopBar(
                activity,
                title,
                viewersCount,
                timer,
                screenOrientation,
                streamingEnded,
                showLeaveConfirmationDialog,
                isInPip
            )
        }
    }
}

/**
 * Shows a live dot and label, the timer text, a separator dot, an eye icon and the viewer count.
 * It reads the State values directly, so it recomposes whenever the timer or the count changes.
 */
@Composable
fun LiveStatusRow(
    viewersCount: State<Int>,
    timer: State<String>
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        StatusBadge(size = 8.dp, color = LiveIndicatorColor)
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(R.string.streaming_live_text),
            color = LiveIndicatorColor,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = timer.value,
            color = OverlayContentColor,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.width(8.dp))
        StatusBadge(size = 4.dp, color = Color.White)
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            painter = painterResource(SalesIQR.drawable.ic_remove_red_eye),
            contentDescription = "eye icon",
            modifier = Modifier.size(16.dp),
            tint = OverlayContentColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = viewersCount.value.toString(),
            color = Color.White,
            fontSize = 12.sp
        )
    }
}

/**
 * Lays out a transparent full-width bar with the back button and a one-line title on the first
 * row, and the live status row below.
 */
@Composable
fun StreamingTopBar(
    activity: State<Activity>,
    title: String,
    viewersCount: State<Int>,
    timer: State<String>,
    screenOrientation: MutableState<Int>,
    streamingEnded: MutableState<Boolean>,
    showLeaveConfirmationDialog: MutableState<Boolean>,
    isInPip: MutableState<Boolean>
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent, RectangleShape),
        color = Color.Transparent
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The button's visibility argument is streamingEnded, so it renders while the
                // stream runs. Its onBack flag is the dialog flag, so a tap in portrait opens the
                // leave dialog.
                StreamingBackButton(activity, isInPip, streamingEnded, screenOrientation, showLeaveConfirmationDialog)
                Text(text = title, color = OverlayContentColor, maxLines = 1)
            }
            LiveStatusRow(viewersCount, timer)
        }
    }
}

/**
 * Parses the string as HTML and returns the plain text, with entities decoded. API 24 and above
 * pass FROM_HTML_MODE_LEGACY, and older versions use the single-argument overload, which only
 * exists there.
 */
fun stripHtml(str: String): String {
    if (Build.VERSION.SDK_INT >= 24) {
        return Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY).toString()
    }
    return Html.fromHtml(str).toString()
}

/**
 * Both builds use a 16:9 aspect ratio. API 31 and above also turn on auto-enter, so the system can
 * enter PiP by itself on leaving, and seamless resize. API 26 to 30 set only the ratio, and older
 * versions get null because the builder does not exist there.
 */
fun buildPipParams(): PictureInPictureParams? {
    if (Build.VERSION.SDK_INT >= 31) {
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(16, 9))
            .setAutoEnterEnabled(true)
            .setSeamlessResizeEnabled(true)
            .build()
    }
    if (Build.VERSION.SDK_INT >= 26) {
        return PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
    }
    return null
}
