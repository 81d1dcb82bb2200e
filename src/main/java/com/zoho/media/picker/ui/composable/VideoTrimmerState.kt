/*
 * Holds the selection and playback state for a video trimmer and turns its durations into pixel
 * offsets and widths for a slider drawn over a track. Durations are kept in Compose state;
 * calculateValues derives every pixel field from them, using unitWidthPx (pixels per duration
 * unit) as the scale. Pixel fields stay zero until updateInitialValues supplies the track width,
 * so it must run before the drag handlers give usable results. The drag handlers turn a drag in
 * pixels into a proposed start and end duration but do not store it; setSelection applies a
 * selection and recalculates.
 */
@file:OptIn(VideoTrimmerInternalApi::class)

package com.zoho.media.picker.ui.composable

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue

class VideoTrimmerState(
    totalDuration: Long,
    minSelectionDuration: Long,
    maxSelectionDuration: Long,
    startTime: Long,
    endTime: Long,
    showProgress: Boolean
) {

    /**
     * Setting this rescales every pixel value, because unitWidthPx depends on it.
     */
    var totalDuration: Long
        get() = totalDurationInternal
        set(value) {
            totalDurationInternal = value
            calculateValues()
        }

    val minSelectionDuration: Long
        get() = minSelectionDurationInternal

    val maxSelectionDuration: Long
        get() = maxSelectionDurationInternal

    val startTime: Long
        get() = startTimeInternal

    val endTime: Long
        get() = endTimeInternal

    /**
     * Writing progress runs a full recalculation, which also refreshes progressOffsetX.
     */
    var progress: Long
        get() = progressInternal
        set(value) {
            progressInternal = value
            calculateValues()
        }

    companion object {
        /**
         * Saves [totalDuration, minSelectionDuration, maxSelectionDuration, startTime, endTime, showProgress, selectionChanged]
         */
        @VideoTrimmerInternalApi
        internal val Saver = listSaver<VideoTrimmerState, Any>(
            save = { state ->
                listOf(
                    state.totalDurationInternal,
                    state.minSelectionDurationInternal,
                    state.maxSelectionDurationInternal,
                    state.startTimeInternal,
                    state.endTimeInternal,
                    state.showProgress,
                    state.selectionChanged
                )
            },
            restore = {
                VideoTrimmerState(
                    totalDuration = it[0] as Long,
                    minSelectionDuration = it[1] as Long,
                    maxSelectionDuration = it[2] as Long,
                    startTime = it[3] as Long,
                    endTime = it[4] as Long,
                    showProgress = it[5] as Boolean
                ).apply {
                    // This is set after construction because it decides whether an endTime of 0
                    // yields a full-width slider in calculateValues.
                    selectionChanged = it[6] as Boolean
                }
            }
        )
    }

    //State based on which the whole calculations will be done
    private var totalDurationInternal by mutableStateOf(totalDuration)
    private var minSelectionDurationInternal by mutableStateOf(minSelectionDuration)
    private var maxSelectionDurationInternal by mutableStateOf(maxSelectionDuration)
    private var startTimeInternal by mutableStateOf(startTime)
    private var endTimeInternal by mutableStateOf(endTime)

    @VideoTrimmerInternalApi
    internal var selectionChanged = false

    /**
     * Progress is not a constructor argument and is not saved, so it starts at 0 after a restore.
     */
    private var progressInternal by mutableStateOf(0L)
    var showProgress by mutableStateOf(showProgress)

    @VideoTrimmerInternalApi
    internal var availableTrackWidthPx by mutableStateOf(0f)

    //To handle scenario where max selection is less than screen width
    @VideoTrimmerInternalApi
    internal var maxSliderWidthPx by mutableStateOf(0f)

    //Based on slider min width, then screen width => required min width
    @VideoTrimmerInternalApi
    internal var minSliderWidthPx by mutableStateOf(0f)

    @VideoTrimmerInternalApi
    internal var sliderStartOffsetX by mutableStateOf(0f)

    @VideoTrimmerInternalApi
    internal var sliderWidthPx by mutableStateOf(0f)

    @VideoTrimmerInternalApi
    internal var progressOffsetX by mutableStateOf(0f)

    //Used as lower bound for the min slider width
    @VideoTrimmerInternalApi
    internal var requiredMinWidthPx by mutableStateOf(0f)

    @VideoTrimmerInternalApi
    internal var unitWidthPx by mutableStateOf(0f)

    @VideoTrimmerInternalApi
    internal fun updateInitialValues(
        availableTrackWidth: Float,
        requiredMinWidth: Float
    ) {
        this.availableTrackWidthPx = availableTrackWidth
        this.requiredMinWidthPx = requiredMinWidth
        calculateValues()
    }

    @VideoTrimmerInternalApi
    internal fun onDragStart(dragOffset: Float): Pair<Long, Long> {
        // The start may move left towards 0 but no further than maxSliderWidthPx before the current
        // end, and must stay at least minSliderWidthPx before it. The end stays fixed.
        val start = (sliderStartOffsetX + dragOffset)
            .coerceIn(
                maxOf(0f, sliderStartOffsetX + sliderWidthPx - maxSliderWidthPx),
                sliderStartOffsetX + sliderWidthPx - minSliderWidthPx
            ) / unitWidthPx
        val end = (sliderStartOffsetX + sliderWidthPx) / unitWidthPx
        selectionChanged = true
        return start.toLong() to end.toLong()
    }

    @VideoTrimmerInternalApi
    internal fun onDragEnd(dragOffset: Float): Pair<Long, Long> {
        var calculatedSliderWidth = sliderWidthPx + dragOffset
        selectionChanged = true
        // When the end is dragged past the maximum width, the whole selection slides right by the
        // overflow, and its start stops at the track end minus the maximum width. For example,
        // offset 200, width 500 and drag +100 give an overflow of 100 and a start of 300 px. That
        // returns (3000, 8000) at 0.1 px per unit.
        if (calculatedSliderWidth > maxSliderWidthPx) {
            val extraOffset = (calculatedSliderWidth - maxSliderWidthPx)
            val startOffset =
                (sliderStartOffsetX + extraOffset).coerceAtMost(availableTrackWidthPx - maxSliderWidthPx)
            // From here calculatedSliderWidth holds the right edge, not a width.
            calculatedSliderWidth = startOffset + calculatedSliderWidth.coerceAtMost(maxSliderWidthPx)
            //Convert the offsets back to durations
            val newStart = (startOffset / unitWidthPx).toLong()
            val newEnd = (calculatedSliderWidth / unitWidthPx).toLong()
            return Pair(newStart, newEnd)
        }
        val newStart = (sliderStartOffsetX / unitWidthPx).toLong()
        // Below the maximum, the start stays fixed and the width cannot drop under
        // minSliderWidthPx.
        val newEnd = ((sliderStartOffsetX + calculatedSliderWidth.coerceAtLeast(minSliderWidthPx)) / unitWidthPx).toLong()
        return Pair(newStart, newEnd)
    }

    @VideoTrimmerInternalApi
    internal fun onDragCenter(dragOffset: Float): Pair<Long, Long> {
        //Convert the offsets back to durations
        val newStart =
            (sliderStartOffsetX + dragOffset).coerceIn(
                0f,
                availableTrackWidthPx - sliderWidthPx
            ) / unitWidthPx
        val newEnd = (sliderWidthPx / unitWidthPx) + newStart
        selectionChanged = true
        return Pair(newStart.toLong(), newEnd.toLong())
    }

    private fun calculateValues() {
        // Pixels per duration unit. A 1000 px track over a duration of 10000 gives 0.1.
        this.unitWidthPx = availableTrackWidthPx / totalDuration
        val maxWidth = (maxSelectionDuration * unitWidthPx).coerceAtMost(availableTrackWidthPx)
        this.maxSliderWidthPx = maxWidth
        val minWidth =
            maxOf(minSelectionDuration * unitWidthPx, requiredMinWidthPx.coerceAtMost(maxSliderWidthPx))
                .coerceAtMost(maxSliderWidthPx)
        this.minSliderWidthPx = minWidth
        sliderStartOffsetX = startTime * unitWidthPx
        // If the selection was never changed and endTime is 0, the slider spans the maximum width.
        // Otherwise the duration is clamped to the allowed range, so endTime 8000 with startTime
        // 2000 and maximum 5000 gives 500 px at 0.1.
        sliderWidthPx = (if (selectionChanged || endTime != 0L) {
            val selectionDuration = endTime - startTime
            selectionDuration.coerceIn(
                minSelectionDuration,
                maxSelectionDuration
            ) * unitWidthPx
        } else {
            maxSliderWidthPx
        }).coerceIn(
            minSliderWidthPx,
            maxSliderWidthPx
        )
        //Calculate the progress offset
        progressOffsetX = progress * unitWidthPx
    }



    /**
     * Each field is written only when it differs, which avoids needless state writes. Progress is
     * reset before the recalculation so its offset returns to the track start.
     */
    fun setSelection(startTime: Long, endTime: Long) {
        if (this.startTime != startTime) {
            this@VideoTrimmerState.startTimeInternal = startTime
        }
        if (this.endTime != endTime) {
            this@VideoTrimmerState.endTimeInternal = endTime
        }
        progressInternal = 0
        calculateValues()
    }

    /**
     * Unlike the other setters, this does not recalculate. The pixel limits update on the next
     * calculateValues call.
     */
    fun setAllowedSelectionDuration(
        min: Long,
        max: Long
    ) {
        this@VideoTrimmerState.minSelectionDurationInternal = min
        this@VideoTrimmerState.maxSelectionDurationInternal = max
    }
}
