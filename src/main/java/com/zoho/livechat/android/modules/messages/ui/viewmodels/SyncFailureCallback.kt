/*
 * Reports a failed sync by calling the optional callback with false; a null callback does nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal val syncFailureCallback: suspend (onComplete: ((Boolean) -> Unit)?) -> Unit? = { onComplete ->
    onComplete?.invoke(false)
}
