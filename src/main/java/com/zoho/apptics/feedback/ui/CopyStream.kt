/*
 * Copies every byte from the input stream into the file through the caller's buffer. Both streams
 * are closed even if a read or write throws.
 */
package com.zoho.apptics.feedback.ui

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

internal fun copyStream(file: File, fInput: InputStream, buff: ByteArray) {
    val fOutput: FileOutputStream = FileOutputStream(file)
    var len: Int = 0
    try {
        while ((fInput.read(buff).also { len = it }) > 0) {
            fOutput.write(buff, 0, len)
        }
    } finally {
        try {
            fInput.close()
        } finally {
            fOutput.close()
        }
    }
}
