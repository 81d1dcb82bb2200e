/*
 * Wraps the Compose VideoTrimmer in a classic Android View so view-based screens can host it. The
 * public setters save values in plain fields and also forward them to the VideoTrimmerState once
 * composition has produced one. Before that, the saved fields seed rememberVideoTrimmerState on
 * first composition, so values set before attach still apply. User drags flow back through
 * onTrimRangeChanged, which updates the fields, the state and the caller's listener. The
 * background bitmap and its counter are Compose state, so changing them recomposes the trimmer's
 * background slot.
 */
package com.zoho.media.picker.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.zoho.media.picker.ui.composable.VideoTrimmer
import com.zoho.media.picker.ui.composable.VideoTrimmerState
import com.zoho.media.picker.ui.composable.rememberVideoTrimmerState

/**
 * A ComposeView that hosts the VideoTrimmer UI.
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Null until the content lambda first composes; until then setters only update the fields
     * below.
     */
    private var state: VideoTrimmerState? = null
    private var totalDuration: Long = 0L
    private var minSelectionDuration: Long = 1000L
    private var maxSelectionDuration: Long = 30000L
    /**
     * Passed as the initial selection to rememberVideoTrimmerState; the -1 defaults are what it
     * receives when no selection was set.
     */
    private var startTime: Long = -1L
    private var endTime: Long = -1L
    private var trimListener: ((Long, Long) -> Unit)? = null
    private var showProgress: Boolean? = null
    private var content: (@Composable () -> Unit)? by mutableStateOf(null)
    /**
     * AbstractComposeView reads this to decide whether to compose on attach; it stays false until
     * setContent stores the content.
     */
    public override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    // Bumped on every background change so the trimmer recomposes
    private var updateTrimmerBg by mutableStateOf(0)
    private var trimmerBgImage: Bitmap? by mutableStateOf(null)

    init {
        // Initialize content immediately
        setContent()
    }

    /**
     * Because content is snapshot state, reading it here recomposes this view when the lambda is
     * replaced.
     */
    @Composable
    override fun Content() {
        // Render the content that was already created
        content?.invoke()
    }

    /**
     * Called from init, when the view is not yet attached, so composition normally starts later on
     * attach rather than here.
     */
    private fun setContent() {
        // Mark that we should create composition
        shouldCreateCompositionOnAttachedToWindow = true
        
        // Store the composable content
        content = {
            val state = rememberVideoTrimmerState(
                totalDuration = totalDuration,
                minSelectionDuration = minSelectionDuration,
                maxSelectionDuration = maxSelectionDuration,
                startTime = startTime,
                endTime = endTime,
                key = "${this@VideoTrimmerView}"
            )
            this@VideoTrimmerView.state = state
            LaunchedEffect(state) {
                // Reapplies a showProgressBar value given before composition, when state was still
                // null; it runs once per state instance.
                showProgress?.let { state.showProgress = it }
            }

            VideoTrimmer(
                state = state,
                modifier = Modifier.fillMaxWidth(),
                cornerSize = CornerSize(8.dp),
                borderStroke = BorderStroke(2.dp, Color.Black),
                sliderBorderStroke = BorderStroke(2.dp, Color(0xFFFFD700)),
                onSelectionChanged = ::onTrimRangeChanged,
                background = {
                    if (trimmerBgImage != null) {
                        // Reading updateTrimmerBg as a key subscribes this slot to the counter, so
                        // each setBackgroundImage call recomposes the image.
                        LaunchedEffect(updateTrimmerBg) {}

                        Image(
                            bitmap = trimmerBgImage!!.asImageBitmap(),
                            contentDescription = "Video Trimmer Background",
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                }
            )
        }
        
        // Try to create composition if we're already attached to window
        if (isAttachedToWindow) {
            // Composes right away when the content is replaced on an already attached view.
            createComposition()
        }
    }

    /**
     * Keeps the fields in step with the user's range, so a later rememberVideoTrimmerState call
     * starts from the latest selection.
     */
    private fun onTrimRangeChanged(newStart: Long, newEnd: Long) {
        startTime = newStart
        endTime = newEnd
        state?.setSelection(newStart, newEnd)
        trimListener?.invoke(newStart, newEnd)
    }

    /**
     * Sets a listener that will be invoked when the user changes the trim selection.
     */
    fun onSelectionChanged(callback: ((startMs: Long, endMs: Long) -> Unit)? = null) {
        this.trimListener = callback
    }

    fun setBackgroundImage(image: Bitmap?){
        this.trimmerBgImage = image
        // The counter is incremented even when the same bitmap is passed again, which still forces
        // the background to redraw.
        updateTrimmerBg += 1
    }

    /**
     * Sets the start and end times for the trim selection.
     * This will override any previous selection.
     */
    fun setSelection(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
        // Without a state yet, only the fields change, and they become the initial selection at
        // composition.
        state?.setSelection(startTime, endTime)
    }


    fun setSelectionDuration(min: Long,max:Long) {
        // The state gets the new bounds first; the fields keep them for a state created later.
        state?.setAllowedSelectionDuration(min,max)
        minSelectionDuration = min
        maxSelectionDuration = max
    }

    /**
     * Sets the total duration of the media being trimmed.
     */
    fun setTotalDuration(duration: Long) {
        totalDuration = duration
        state?.totalDuration = duration
    }

    fun setVideoCurrentPosition(position: Long) {
        // No field keeps the position, so calls made before composition have no effect.
        state?.progress = position
    }


    fun showProgressBar(show : Boolean) {
        showProgress = show
        // The field is kept so the LaunchedEffect can apply it if state is created later.
        state?.showProgress = show
    }

}
