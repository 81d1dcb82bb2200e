package com.zoho.livechat.android.utils

import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.io.File

/**
 * Where the chat keeps the files it sends and downloads.
 */
object ImageUtils {

    /**
     * The name a file of a message is kept under: its name with the message's time before the
     * extension ("photo.jpg" at 1000 is "photo_1000.jpg"), so two files of one name stay apart.
     */
    @JvmStatic
    fun getFileName(fileName: String?, time: Long): String {
        val name = fileName ?: "file"
        val dot = name.lastIndexOf('.')
        return if (dot > 0) name.substring(0, dot) + "_" + time + name.substring(dot) else name + "_" + time
    }

    /**
     * The file of that name in the chat's files folder (in the app's files; the folder is made
     * when missing).
     */
    @JvmStatic
    fun getFileFromDisk(fileName: String): File {
        val folder = File(MobilistenInitProvider.application()!!.filesDir, "mobilisten_files")
        if (!folder.exists()) folder.mkdirs()
        return File(folder, fileName)
    }
}
