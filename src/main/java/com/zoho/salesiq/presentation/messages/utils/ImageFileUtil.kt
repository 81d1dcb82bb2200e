/*
 * Moves an image into a destination file through a temporary result file. When source and
 * destination share a path, the image is first compressed to Max2K with ZohoMedia into a
 * timestamp-named cache JPEG. If that fails, it is decoded, re-saved by saveBitmapToStorage, and
 * compressed again. Otherwise the source file itself is the result.
 */
package com.zoho.salesiq.presentation.messages.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zoho.media.ZohoMedia
import com.zoho.media.transcoding.MediaDimension
import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object ImageFileUtil {

    @JvmStatic
    fun compressImage(editedFile: File, destinationFile: File):Boolean{
        var resultFile: File? = null
        try {
            if(editedFile.exists() && editedFile.isFile) {
                resultFile = editedFile
                // Same source and target: compress into a temporary cache file first
                if (editedFile.absolutePath == destinationFile.absolutePath) {
                    val file = File("${SalesIQApplication.getAppContext().cacheDir}${File.separator}${System.currentTimeMillis()}"+".jpg")
                    if(file.parentFile != null)
                        file.parentFile!!.mkdirs()
                    val compressImage = ZohoMedia.compressImage(File(destinationFile.absolutePath), file, MediaDimension.Max2K)
                    resultFile = file
                    // On failure the original is decoded to a bitmap and written out as a new
                    // JPEG, and that copy is compressed instead. The copy is deleted whether or
                    // not this second attempt works.
                    if(!compressImage){
                        val bitmap = android.graphics.BitmapFactory.decodeFile(destinationFile.absolutePath)
                        val tempFile = if (bitmap != null) saveBitmapToStorage(bitmap, System.currentTimeMillis().toString()) else null
                        if(tempFile != null) {
                            val compressed = ZohoMedia.compressImage(File(tempFile.absolutePath), file, MediaDimension.Max2K)
                            if(tempFile.exists())
                                tempFile.delete()
                            resultFile = if (compressed) file else null
                        }else resultFile = null
                    }
                }
                if(resultFile != null){
                    // The old destination must be gone first, because copyTo without overwrite
                    // throws when the target exists.
                    if(!destinationFile.exists() || destinationFile.delete()) {
                        if (destinationFile.parentFile != null)
                            destinationFile.parentFile!!.mkdirs()
                        resultFile.copyTo(destinationFile)
                        return resultFile.delete()
                    }
                }
            }
        } catch (ex: IOException) {
           return false
        }
        return false
    }

    @JvmStatic
    private fun saveBitmapToStorage(bitmap: Bitmap, fileName: String): File? {
        return try {
            val cacheDir = SalesIQApplication.getAppContext().cacheDir
            if (cacheDir != null && !cacheDir.exists()) cacheDir.mkdirs()
            val file = File(cacheDir, "$fileName.jpg")
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            file
        } catch (e: IOException) {
            null
        }
    }
}
