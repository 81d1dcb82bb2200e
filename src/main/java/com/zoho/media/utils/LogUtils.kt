package com.zoho.media.utils

import android.util.Log
import com.zoho.media.ZohoMedia

/**
 * Logs under the caller's class name and hands the line to the [MediaLogger] set on [ZohoMedia].
 */
internal fun Any.logD(message: String) {
    val tag = javaClass.simpleName
    Log.d(tag, message)
    ZohoMedia.mediaLogger?.logD(tag, message)
}

internal fun Any.logE(message: String) {
    val tag = javaClass.simpleName
    Log.e(tag, message)
    ZohoMedia.mediaLogger?.logE(tag, message)
}
