package unnamed

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun CoroutineScope.saveBitmap(
    file: File,
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    quality: Int
) = try {
    // use closes the stream even if compress throws. An IOException is printed and then
    // rethrown.
    BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
        bitmap.compress(format, quality, outputStream)
    }
} catch (iOException: IOException) {
    iOException.printStackTrace()
    throw iOException
}
