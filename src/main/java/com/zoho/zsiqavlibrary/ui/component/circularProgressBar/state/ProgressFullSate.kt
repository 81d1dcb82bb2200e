package com.zoho.zsiqavlibrary.ui.component.circularProgressBar.state

import androidx.compose.runtime.Composable
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.whiteText
import unnamed.ThemeCompanion

internal enum class ProgressFullSate {
    WARN,
    SUCCESS,
    NORMAL;

    /**
     * Must be called from a composable. NORMAL uses the fixed whiteText colour rather than a theme
     * colour.
     */
    @Composable
    fun color() = when (this) {
        WARN -> ThemeCompanion.ZSIQAVTheme.red
        SUCCESS -> ThemeCompanion.ZSIQAVTheme.primaryBlue
        NORMAL -> whiteText
    }
}
