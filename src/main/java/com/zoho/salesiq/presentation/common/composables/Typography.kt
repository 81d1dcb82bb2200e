/*
 * Defines a type scale of text metrics keyed by role and size, plus a helper that builds a font
 * family from font files bundled in the assets. A TypeScale carries a Style and a DisplayStyle.
 * getTypography switches on the style and then on the size, and returns a new Typography holding
 * the line height, letter spacing, weight and font size for that pair. Each of the fifteen pairs
 * maps to a value, so every input has a result. The font helper builds a new FontFamily on each
 * call.
 */
package com.zoho.salesiq.presentation.common.composables

import android.content.Context
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.font.FontWeight.Companion.Medium
import androidx.compose.ui.text.font.FontWeight.Companion.Normal
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.presentation.common.composables.Typography.DisplayStyle.*
import com.zoho.salesiq.presentation.common.composables.Typography.Style.*


internal class Typography(
    val lineHeight: TextUnit,
    val letterSpacing: TextUnit,
    val fontWeight: FontWeight,
    val fontSize: TextUnit
) {
    // Text role; selects the outer branch in getTypography.
    internal enum class Style {
        DISPLAY,
        HEADLINE,
        TITLE,
        LABEL,
        BODY
    }

    // Size within a role; despite its name, it applies to every Style, not only DISPLAY.
    internal enum class DisplayStyle {
        LARGE,
        MEDIUM,
        SMALL
    }
}


/**
 * These paths are relative to the assets folder, since they are passed to Font together with
 * context.assets.
 */
const val ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf"
const val ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf"
const val ROBOTO_ITALICS = "fonts/Roboto-Italic.ttf"
const val ROBOTO_BOLD = "fonts/Roboto-Bold.ttf"

/**
 * There are four faces: regular, medium and bold upright, plus a regular-weight italic. Compose's
 * font matching resolves any other weight or style request to the nearest of these.
 */
@OptIn(ExperimentalTextApi::class)
fun getRobotoFontFamily(context: Context): FontFamily {
    return FontFamily(
        Font(ROBOTO_REGULAR, context.assets, weight = Normal, style = FontStyle.Normal),
        Font(ROBOTO_MEDIUM, context.assets, weight = Medium, style = FontStyle.Normal),
        Font(ROBOTO_ITALICS, context.assets, weight = Normal, style = FontStyle.Italic),
        Font(ROBOTO_BOLD, context.assets, weight = Bold, style = FontStyle.Normal)
    )
}

/**
 * Both whens are exhaustive over their enums, so no else branch is needed, and adding an enum
 * entry forces a new case here. For example, TypeScale(BODY, MEDIUM) yields 14sp Normal text on a
 * 20sp line with 0.25sp spacing.
 */
internal fun getTypography(typeScale: TypeScale) = when (typeScale.style) {
    DISPLAY -> when (typeScale.displayStyle) {
        // DISPLAY LARGE is the only entry with negative spacing: 57sp text with -0.25sp spacing.
        LARGE -> Typography(
            lineHeight = 64.sp,
            letterSpacing = (-0.25).sp,
            fontWeight = Normal,
            fontSize = 57.sp
        )

        // DISPLAY line heights sit 7 to 8sp above the font size, here 52 over 45.
        MEDIUM -> Typography(
            lineHeight = 52.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 45.sp
        )

        SMALL -> Typography(
            lineHeight = 44.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 36.sp
        )
    }

    // HEADLINE drops 4sp in both size and line height per step: 32/40, 28/36, 24/32.
    HEADLINE -> when (typeScale.displayStyle) {
        LARGE -> Typography(
            lineHeight = 40.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 32.sp
        )

        MEDIUM -> Typography(
            lineHeight = 36.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 28.sp
        )

        SMALL -> Typography(
            lineHeight = 32.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 24.sp
        )
    }

    // TITLE LARGE is the only TITLE entry with Normal weight and zero spacing; MEDIUM and SMALL
    // use Medium weight.
    TITLE -> when (typeScale.displayStyle) {
        LARGE -> Typography(
            lineHeight = 28.sp,
            letterSpacing = 0.sp,
            fontWeight = Normal,
            fontSize = 20.sp
        )

        MEDIUM -> Typography(
            lineHeight = 24.sp,
            letterSpacing = 0.15.sp,
            fontWeight = Medium,
            fontSize = 16.sp
        )

        // Same 24sp line height as TITLE MEDIUM. Only spacing (0.1 vs 0.15) and size (14 vs 16)
        // differ.
        SMALL -> Typography(
            lineHeight = 24.sp,
            letterSpacing = 0.1.sp,
            fontWeight = Medium,
            fontSize = 14.sp
        )
    }

    // LABEL is the only role where every size uses Medium weight.
    LABEL -> when (typeScale.displayStyle) {
        LARGE -> Typography(
            lineHeight = 20.sp,
            letterSpacing = 0.1.sp,
            fontWeight = Medium,
            fontSize = 14.sp
        )

        MEDIUM -> Typography(
            lineHeight = 16.sp,
            letterSpacing = 0.5.sp,
            fontWeight = Medium,
            fontSize = 12.sp
        )

        // Differs from LABEL MEDIUM only in size, 11sp against 12sp.
        SMALL -> Typography(
            lineHeight = 16.sp,
            letterSpacing = 0.5.sp,
            fontWeight = Medium,
            fontSize = 11.sp
        )
    }

    // BODY spacing grows as size shrinks: 0.15sp at 16sp, 0.25sp at 14sp and 0.4sp at 12sp.
    BODY -> when (typeScale.displayStyle) {
        LARGE -> Typography(
            lineHeight = 24.sp,
            letterSpacing = 0.15.sp,
            fontWeight = Normal,
            fontSize = 16.sp
        )

        MEDIUM -> Typography(
            lineHeight = 20.sp,
            letterSpacing = 0.25.sp,
            fontWeight = Normal,
            fontSize = 14.sp
        )

        SMALL -> Typography(
            lineHeight = 16.sp,
            letterSpacing = 0.4.sp,
            fontWeight = Normal,
            fontSize = 12.sp
        )
    }
}
