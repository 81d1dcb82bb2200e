/*
 * Converts bitmaps to and from Base64 text: encoding compresses at quality 100 and then encodes
 * with flag 0, while decoding tries flag 0 first, then flag 8, and returns null if neither attempt
 * yields a bitmap.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapCodec {
    fun encodeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(format, 100, byteArrayOutputStream)
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)
    }

    fun decodeBitmap(image: String?): Bitmap? {
        var bitmap: Bitmap?
        try {
            val imageBytes = Base64.decode(image, 0)
            bitmap = BitmapFactory.decodeByteArray(imageBytes!!, 0, imageBytes.size)
        } catch (e: Throwable) {
            bitmap = null
        }
        // Fall back to the URL-safe alphabet when the default decoding yields nothing
        if (bitmap == null) {
            val imageBytes = Base64.decode(image, 8)
            // orZero supplies a length of 0 when the decoded array is null.
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes?.size.orZero())
        }
        return bitmap
    }
}
