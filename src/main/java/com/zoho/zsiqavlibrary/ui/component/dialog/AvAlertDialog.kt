/*
 * Shows a Material3 alert dialog with themed text and two text buttons, using localized OK and
 * Cancel labels when no button text is given. MaterialAlertDialog fills each dialog slot through
 * private render helpers: the content becomes caption text, the optional title becomes heading
 * text, and both buttons show blue body text. The confirm button runs onConfirmRequest and the
 * cancel button runs onDismissRequest. Because the dialog's own dismiss request does nothing, the
 * caller must stop showing it from one of those callbacks.
 */
package com.zoho.zsiqavlibrary.ui.component.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.theme.primaryText
import com.zoho.zsiqavlibrary.theme.secondaryText
import com.zoho.zsiqavlibrary.theme.surface3Alternative
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme
import com.zoho.zsiqavlibrary.ui.component.text.BodyText
import com.zoho.zsiqavlibrary.ui.component.text.CaptionText
import com.zoho.zsiqavlibrary.ui.component.text.HeadingText

@Composable
fun MaterialAlertDialog(
    title: String? = null,
    contentText: String,
    confirmText: String? = null,
    cancelText: String? = null,
    onDismissRequest: () -> Unit,
    onConfirmRequest: () -> Unit
) {
    val localContext = LocalContext.current
    // Only null falls back to the string resource; an empty string passed in is kept and gives a
    // blank button label.
    val confirmBtnText = confirmText ?: localContext.getString(R.string.av_common_ok)
    val cancelBtnText = cancelText ?: localContext.getString(R.string.av_common_cancel)

    AlertDialog(
        // Only the buttons close the dialog; outside taps and back presses are ignored.
        onDismissRequest = {},
        text = {
            renderCaption(contentText)
        },
        title = {
            renderHeading(title)
        },
        confirmButton = {
            renderTextButton(
                text = confirmBtnText,
                onClick = onConfirmRequest
            )
        },
        dismissButton = {
            renderCancelButton(
                text = cancelBtnText,
                onClick = onDismissRequest
            )
        },
        containerColor = surface3Alternative
    )
}

/**
 * Styled the same as renderCancelButton; the two differ only in the slot they fill.
 */
@Composable
private fun renderTextButton(text: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick
    ) {
        BodyText(
            text = text,
            color = MaterialTheme.ZSIQAVTheme.primaryBlue
        )
    }
}

@Composable
private fun renderCancelButton(text: String, onClick: () -> Unit) {
    TextButton(
        onClick = onClick
    ) {
        BodyText(
            text = text,
            color = MaterialTheme.ZSIQAVTheme.primaryBlue
        )
    }
}

@Composable
private fun renderHeading(text: String?) {
    // Null and empty titles both return before drawing, so the title slot is still given but emits
    // nothing.
    if (text.isNullOrEmpty()) return
    HeadingText(
        text = text,
        color = primaryText
    )
}

/**
 * The content is always drawn as caption text, even when it is empty.
 */
@Composable
private fun renderCaption(text: String) {
    CaptionText(
        text = text,
        color = secondaryText
    )
}
