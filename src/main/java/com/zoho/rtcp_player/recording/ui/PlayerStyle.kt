package com.zoho.rtcp_player.recording.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// The recording player's colours, text styles and states, used by PlayerComposablesKt. The
// player draws white on black.

val PlayerTextColor = Color.White
val SelectedOptionColor = Color.White
val SpeedMenuBackgroundColor = Color(0xFF212121)
val PlayerTimeTextStyle = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
val PlayerSubtitleTextStyle = TextStyle(fontSize = 12.sp)
val PlayerSpeedTextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

/** The speeds the speed sheet offers, slowest first; [value] is the player's speed factor. */
enum class PlaybackSpeedValue(val value: Float) {
    SLOWER(0.5f),
    SLOW(0.75f),
    NORMAL(1f),
    FAST(1.5f),
    FASTER(2f)
}

/** What the centre button shows: nothing, a spinner, play, pause, replay, or nothing after an error. */
enum class PlayStatus {
    Hidden,
    Buffering,
    Play,
    Pause,
    Ended,
    Error
}
