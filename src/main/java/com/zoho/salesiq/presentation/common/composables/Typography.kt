package com.zoho.salesiq.presentation.common.composables

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/**
 * The constructor is private, so only code inside this class can create instances.
 */
internal class Typography private constructor(
    val lineHeight: TextUnit,
    val letterSpacing: TextUnit,
    val fontWeight: FontWeight,
    val fontSize: TextUnit
) {
    internal enum class Style {
        DISPLAY,
        HEADLINE,
        TITLE,
        LABEL,
        BODY
    }

    internal enum class DisplayStyle {
        LARGE,
        MEDIUM,
        SMALL
    }
}
