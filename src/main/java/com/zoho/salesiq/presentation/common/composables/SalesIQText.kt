/*
 * Wraps Material Text so a caller can name a TypeScale and let getTypography supply size, weight,
 * letter spacing and line height, while arguments passed in still take precedence. The String
 * overload wraps its text in an AnnotatedString and forwards every other argument to the
 * AnnotatedString version, which does all the merging.
 */
package com.zoho.salesiq.presentation.common.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified

/**
 * Text set in the size, spacing, weight and line height getTypography gives for typeScale. A
 * fontSize, fontWeight or lineHeight passed in wins over the scale's own; without a typeScale only
 * the values passed in apply.
 */
@Composable
internal fun SalesIQText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    typeScale: TypeScale? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Null when no typeScale is given, so each lookup below falls back to Unspecified or null and
    // only the passed values reach Text. Nothing remembers the result, so getTypography is called
    // again on every recomposition.
    val typography = typeScale?.let { getTypography(it) }
    // fontSize and lineHeight win when specified, and fontWeight wins when non-null. letterSpacing
    // has no parameter, so it comes only from the scale. For example, a typeScale with fontSize =
    // 20.sp gives 20.sp text with the scale's weight, spacing and line height.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (fontSize.isSpecified) fontSize else typography?.fontSize ?: TextUnit.Unspecified,
        fontStyle = fontStyle,
        fontWeight = fontWeight ?: typography?.fontWeight,
        fontFamily = fontFamily,
        letterSpacing = typography?.letterSpacing ?: TextUnit.Unspecified,
        textAlign = textAlign,
        lineHeight = if (lineHeight.isSpecified) lineHeight else typography?.lineHeight ?: TextUnit.Unspecified,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
    )
}

/**
 * Same parameters and defaults as the AnnotatedString version. The call passes them by position,
 * so their order must stay the same in both signatures.
 */
@Composable
internal fun SalesIQText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    typeScale: TypeScale? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) = SalesIQText(
    AnnotatedString(text), modifier, color, typeScale, fontSize, fontStyle, fontWeight, fontFamily,
    lineHeight, textAlign, overflow, maxLines, onTextLayout
)
