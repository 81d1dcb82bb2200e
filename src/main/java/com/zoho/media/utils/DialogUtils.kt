package com.zoho.media.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.zoho.media.R

/**
 * Asks the user to confirm [message]; the discard button runs [listener], cancel only closes the
 * dialog. The dark style is used when [isDarkTheme] is set.
 */
internal fun Context.showDialog(title: String, message: String, isDarkTheme: Boolean, listener: () -> Unit) {
    val style = if (isDarkTheme) R.style.MediaAlertDialogStyleNew_bluedark else R.style.MediaAlertDialogStyleNew
    AlertDialog.Builder(this, style)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.media_discard) { dialog, _ ->
            dialog.dismiss()
            listener()
        }
        .setNegativeButton(R.string.media_cancel) { dialog, _ -> dialog.dismiss() }
        .show()
}
