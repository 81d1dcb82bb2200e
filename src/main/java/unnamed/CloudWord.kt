package unnamed

import androidx.compose.ui.graphics.Color

/** A word of a word cloud with its font size and color */
internal data class CloudWord(val label: String, val fontSp: Float, val color: Color)
