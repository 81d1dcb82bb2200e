/*
 * Wraps the Material 3 Text composable in a family of helpers that each pick one typography slot
 * from the MaterialTheme in scope and tint it with a color parameter, defaulting to primaryText or
 * onPrimary from the app theme. Text and modifier pass straight through, while only some helpers
 * expose line limits, overflow or alignment. Color is applied by copying the theme style, so size,
 * weight and font come from whatever theme wraps the call.
 */
package com.zoho.zsiqavlibrary.ui.component.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zoho.zsiqavlibrary.theme.onPrimary
import com.zoho.zsiqavlibrary.theme.primaryText

/**
 * BodyText is the only helper taking a whole TextStyle, and color is applied only in the fallback
 * path, so passing a style makes the color argument have no effect.
 */
@Composable
fun BodyText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = primaryText,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle? = null,
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        // Without an explicit style, fall back to the theme's body style tinted with the given color
        style = style
            ?: MaterialTheme.typography.bodyMedium.copy(
                color = color
            )
    )
}

@Composable
fun CaptionText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = onPrimary
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            color = color
        )
    )
}

/**
 * maxLines defaults to Int.MAX_VALUE so headings wrap freely; overflow matters only once maxLines
 * is lowered, e.g. maxLines = 1 with Clip cuts a long heading at the edge without an ellipsis.
 */
@Composable
fun HeadingText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = primaryText,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        style = MaterialTheme.typography.headlineMedium.copy(
            color = color
        )
    )
}

@Composable
fun HeadingTitleLarge(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = primaryText
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleLarge.copy(
            color = color
        )
    )
}

@Composable
fun LabelLargeText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = onPrimary
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelLarge.copy(
            color = color
        )
    )
}

/**
 * Uses the same labelLarge style as LabelLargeText with only the font family switched to
 * monospace, so size and weight match label text.
 */
@Composable
fun TextMonospace(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = onPrimary
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelLarge.copy(
            color = color,
            fontFamily = FontFamily.Monospace
        )
    )
}

@Composable
fun TitleSmallText(
    modifier: Modifier = Modifier,
    text: String = "",
    color: Color = onPrimary,
    textAlign: TextAlign? = null
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.titleSmall.copy(
            color = color
        )
    )
}

/**
 * Unlike the other helpers, text comes before modifier here, so a positional call such as
 * LabelText("Hi") sets the text rather than the modifier.
 */
@Composable
fun LabelText(
    text: String = "",
    modifier: Modifier = Modifier,
    color: Color = onPrimary
) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.labelMedium.copy(
            color = color
        )
    )
}
