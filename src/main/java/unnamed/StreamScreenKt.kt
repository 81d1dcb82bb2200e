/*
 * Builds the full-screen live stream screen: a dark player area, a fading header with the title, a
 * live timer and viewer count, and picture-in-picture on back press or minimize. StreamScreen owns
 * all the state and passes it as State objects down through StreamControls, StreamHeader and
 * ViewersInfo, so only the readers recompose when values change. The player reports buffering,
 * viewer counts and stream time through callbacks; the time seeds a local one-second ticker that
 * renders "mm:ss". ApplySystemBars runs after every composition, hiding the system bars in
 * landscape and showing them otherwise.
 */
package unnamed

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.displayCutoutPadding
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.rememberMediaPlayerState
import com.zoho.salesiq.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

val initialCount: Int = 0

/**
 * Shared by the red dot and the "Live" label in ViewersInfo so both match.
 */
val liveColor: Color = Color(0xFFF14848)

/**
 * Draws a filled circle whose radius is half the side length, so it exactly fills the square
 * canvas, e.g. size 8 gives an 8dp square and a 4dp radius.
 */
@Composable
fun LiveDot(size: Float, color: Color, modifier: Modifier = Modifier.Companion) {
    Canvas(
        modifier = modifier.size(size.dp),
        onDraw = { drawCircle(color = color, radius = size.dp.toPx() / 2) }
    )
}

/**
 * Lays out, left to right, a red dot and "Live", the elapsed time, a small white separator dot, an
 * eye icon and the viewer count. It reads both State values inside, so only this row recomposes
 * when the timer or the count changes.
 */
@Composable
fun ViewersInfo(viewersCount: State<Int>, timer: State<String>, modifier: Modifier = Modifier.Companion) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {

        LiveDot(8f, liveColor)
        Spacer(modifier = Modifier.Companion.width(4.dp).fillMaxHeight())
        Text("Live", color = liveColor, fontSize = 12.sp)
        Spacer(modifier = Modifier.Companion.width(8.dp).fillMaxHeight())
        Text(timer.value, color = Color.White, fontSize = 12.sp)
        Spacer(modifier = Modifier.Companion.width(8.dp).fillMaxHeight())
        LiveDot(4f, Color.Companion.White)
        Spacer(modifier = Modifier.Companion.width(8.dp).fillMaxHeight())

        Icon(
            imageVector = EyeIcon,
            contentDescription = "eye icon",
            modifier = Modifier.Companion.size(16.dp),
            tint = EyeIconColor
        )
        Spacer(modifier = Modifier.Companion.width(4.dp))
        Text(viewersCount.value.toString(), color = Color.White, fontSize = 12.sp)
    }
}

/**
 * Fades the header in when the flag is true and out when false; a null title is shown as an empty
 * string.
 */
@Composable
fun StreamControls(
    isMinimized: Boolean,
    streamData: StreamData,
    slowInternet: State<Boolean>,
    viewersCount: State<Int>,
    timer: State<String>,
    modifier: Modifier = Modifier.Companion,
    minimizeClickAction: () -> Unit,
    showMoreClickAction: () -> Unit
) {

    AnimatedVisibility(
        visible = isMinimized,
        enter = fadeIn(),
        exit = fadeOut(),
        content = {
            StreamHeader(
                streamData.title.orEmpty(),
                viewersCount,
                timer,
                modifier,
                minimizeClickAction,
                showMoreClickAction
            )
        }

    )
}

/**
 * Holds the screen's state: controls visibility, minimized/PiP status, orientation, buffering,
 * viewer count, stream time and the dropdown flag.
 */
@Composable
fun StreamScreen(streamData: StreamData) {
    val showControls = remember { mutableStateOf(true) }
    val playerMinimized = remember { mutableStateOf(false) }

    val configuration = LocalConfiguration.current
    // Saved across configuration changes and starts as undefined, so the first composition takes
    // the non-landscape branch in ApplySystemBars and shows the bars until the effect below stores
    // the real orientation.
    val orientation = rememberSaveable { mutableStateOf(Configuration.ORIENTATION_UNDEFINED) }

    LaunchedEffect(configuration.orientation) {
        orientation.value = configuration.orientation
    }

    val scope = rememberCoroutineScope()

    ApplySystemBars(orientation.value)

    Box(
        modifier = Modifier
            .fillMaxSize()
            // Tapping anywhere on the player toggles the controls overlay.
            .pointerInput(Unit) {
                detectTapGestures { showControls.value = !showControls.value }
            }
            .background(Color(0xFF1B1B1B), RectangleShape)
    ) {
        // Player state is created inside the Box, so it lives as long as this content stays
        // composed.
        val state: MediaPlayerState = rememberMediaPlayerState()

        var count = remember { 0 }
        val slowInternet = remember { mutableStateOf(false) }
        val viewersCount = remember { mutableStateOf(0) }
        val timer = remember { mutableStateOf(0L) }
        val timerText = remember { mutableStateOf("00:00") }
        var timerJob: Job? = null

        // Restarts whenever the player reports a new stream time, so the displayed clock resyncs
        // to the server value and then counts locally. For example, a reported 125 renders
        // "02:05", then "02:06" one second later; minutes are not capped, so 6000 seconds renders
        // "100:00".
        LaunchedEffect(timer.value) {
            timerJob?.cancel()
            timerJob = launch {
                var seconds = timer.value
                while (true) {
                    timerText.value = String.format("%02d:%02d", seconds / 60, seconds % 60)
                    delay(1000L)
                    seconds++
                }
            }
        }

        val showMore = remember { mutableStateOf(false) }

        // The cast throws if the composition is hosted by anything other than an
        // AppCompatActivity.
        val activity = LocalContext.current as AppCompatActivity

        // Back never leaves the screen directly; it marks the player minimized and asks the
        // activity to enter picture-in-picture with default parameters.
        BackHandler(enabled = true) {
            scope.launch {
                playerMinimized.value = true
                activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }

        // Missing headers become an empty map. The buffering callback also drives slowInternet,
        // the viewer and time callbacks feed the header state, and the last callback starts
        // playback.
        MediaStreamPlayer(
            state,
            streamData,
            streamData.headers ?: mapOf(),
            Modifier.fillMaxSize(),
            { buffering: Boolean ->
                if (buffering) count++
                slowInternet.value = buffering
            },
            {},
            { viewers: Int -> viewersCount.value = viewers },
            { time: Long -> timer.value = time },
            { state.play() }
        )

        // Keeps playerMinimized in step with the real PiP state, so leaving PiP brings the
        // controls back even if it was entered by another route.
        val isInPipMode = LocalPipMode.current
        LaunchedEffect(isInPipMode) {
            playerMinimized.value = isInPipMode
        }

        // In minimized or PiP mode the header and the bare viewer count are left out, leaving only
        // the video.
        if (!playerMinimized.value) {
            StreamControls(
                isMinimized = showControls.value,
                streamData = streamData,
                slowInternet = slowInternet,
                viewersCount = viewersCount,
                timer = timerText,
                modifier = Modifier.fillMaxSize(),
                minimizeClickAction = {
                    scope.launch {
                        playerMinimized.value = true
                        activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                    }
                },
                showMoreClickAction = { showMore.value = !showMore.value }
            )

            // When the header is hidden, a plain viewer count slides in at the top start instead,
            // so the number stays visible.
            AnimatedVisibility(
                visible = !showControls.value,
                enter = fadeIn() + slideInVertically(),
                exit = slideOutVertically() + fadeOut()
            ) {
                Text(
                    viewersCount.value.toString(),
                    color = Color.White,
                    fontSize = 12.sp,
                    modifier = Modifier.align(Alignment.TopStart).padding(8.dp)
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(top = 8.dp, end = 4.dp)
                .align(Alignment.TopEnd)
        ) {
            // The local theme override gives the dropdown its surface color and 4dp rounded
            // corners without changing the rest of the screen.
            MaterialTheme(
                colors = MaterialTheme.colors.copy(surface = MenuSurfaceColor),
                shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(4.dp))
            ) {
                DropdownMenu(
                    expanded = showMore.value,
                    onDismissRequest = { showMore.value = false }
                ) {
                }
            }
        }

        // Cancels the ticker when this content leaves composition, so it stops updating timerText
        // after the screen is gone.
        DisposableEffect(Unit) {
            onDispose { timerJob?.cancel() }
        }
    }
}

    /**
     * Builds a fresh insets controller for the activity's window on each composition and applies
     * the bar visibility in a SideEffect, which runs only after a composition succeeds.
     */
    @Composable
    fun ApplySystemBars(orientation: Int) {
        val context = LocalContext.current
        val activity = rememberUpdatedState(context as Activity)
        val window = activity.value.window
        val view = activity.value.window.decorView
        val controller = WindowInsetsControllerCompat(window, view)

        SideEffect {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // In landscape, swiping from an edge shows the bars briefly and they hide again on
                // their own.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                controller.show(WindowInsetsCompat.Type.systemBars())
            }
        }
    }


/**
 * Header row with a minimize button, a title with live info below it, and a more button. The
 * insets padding keeps it clear of the status bar and the display cutout.
 */
@Composable
fun StreamHeader(
    title: String,
    viewersCount: State<Int>,
    timer: State<String>,
    modifier: Modifier = Modifier.Companion,
    onMinimize: () -> Unit,
    onMore: () -> Unit
) {
    Row(
        modifier = modifier
            .statusBarsPadding()
            .displayCutoutPadding()
            .height(64.dp)
            .background(Brush.verticalGradient(listOf(Color(0x991B1B1B), Color(0x1B1B1B))))
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The outer 4dp padding sits outside the circular clip, so the ripple covers only the 56dp
        // circle formed by the 16dp inner padding around the 24dp icon.
        Image(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = "Minimize icon",
            modifier = Modifier.Companion
                .padding(vertical = 4.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onMinimize
                )
                .padding(16.dp)
                .size(24.dp),
            colorFilter = ColorFilter.tint(Color.Companion.White)
        )
        Spacer(modifier = Modifier.Companion.width(4.dp).fillMaxHeight())
        // Weight 1 gives the title column all width left between the two 56dp buttons.
        Column(
            Modifier.Companion.weight(1f).padding(vertical = 10.dp)
        ) {
            Text(title, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
            ViewersInfo(viewersCount, timer, Modifier.Companion.padding(top = 4.dp))
        }
        Spacer(modifier = Modifier.Companion.width(4.dp).fillMaxHeight())
        // Same touch target and ripple layout as the minimize button, with the vector icon tinted
        // white.
        Image(
            painter = rememberVectorPainter(Icons.Rounded.MoreVert),
            contentDescription = "More icon",
            modifier = Modifier.Companion
                .padding(vertical = 4.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onMore
                )
                .padding(16.dp)
                .size(24.dp),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
            alpha = 1f,
            colorFilter = ColorFilter.tint(Color.Companion.White)
        )
    }
}
