/*
 * Gives the color for each outcome state that ProgressState.Full carries: warning and success read
 * colors from the app theme, and normal uses the fixed white text color.
 */
package com.zoho.zsiqavlibrary.ui.component.circularProgressBar.state

import androidx.compose.runtime.Composable
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.theme.whiteText
import androidx.compose.material3.MaterialTheme

enum class ProgressFullSate {
    WARN,
    SUCCESS,
    NORMAL;

    @Composable
    fun color() = when (this) {
        WARN -> MaterialTheme.ZSIQAVTheme.red
        SUCCESS -> MaterialTheme.ZSIQAVTheme.primaryBlue
        NORMAL -> whiteText
    }
}
