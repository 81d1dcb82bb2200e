/*
 * Writes two results back through Ref holders: the file that ImageStorage.checkImageDimension
 * returns for the image and name, and that file's length.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import java.io.File
import kotlin.jvm.internal.Ref
import unnamed.ImageStorage

class ImageSizeCoroutine(private val file: Ref.ObjectRef<File>, private val imageFile: File, private val fileName: String, private val messageTime: Long, private val size: Ref.LongRef) {

    operator fun invoke() {
        file.element = ImageStorage.checkImageDimension(
            imageFile,
            ImageStorage.getFileName(fileName, messageTime)
        )
        // A null file gives a size of 0.
        size.element = file.element?.length() ?: 0L
    }
}
