/*
 * Turns the uri in AppFlags into a File, looking it up by name in ImageStorage on Android N and
 * later.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.os.Build
import java.io.File
import unnamed.AppFlags
import unnamed.ImageStorage

class FileFromUriCoroutine {

    operator fun invoke(): File? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ImageStorage.getFileFromDisk(ImageStorage.getFileNameFromUri(AppFlags.uri))
        } else {
            // Before N the uri path is used directly, giving null when it has none.
            AppFlags.uri.path?.let { File(it) }
        }
    }
}
