/*
 * Top-level helpers, each a thin wrapper: string and StringBuilder concatenation, ContentValues
 * and map puts, a linear formula, view inflation, theme color lookup and JPEG rotation. They share
 * no state. The image pair works in order: getOrientation reads the EXIF rotation of a file, and
 * passing that angle to fixOrientationIssue rewrites the file upright.
 */
@file:JvmMultifileClass
@file:JvmName("CommonHelpers")

package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import java.util.Hashtable

fun setTextColorFromAttr(tv: TextView, attr: Int) {
    tv.setTextColor(AppUtils.resolveThemeColor(tv.context, attr))
}

fun putConcatenated(value: Any?, suffix: String?, cv: ContentValues, key: String?) {
    // A null value or suffix becomes the text "null", so value 5 with suffix "px" stores "5px",
    // and null with null stores "nullnull".
    cv.put(key, value.toString() + suffix)
}

fun appendFour(sb: StringBuilder, t0: Int, t1: String?, t2: Int, t3: String?) {
    sb.append(t0).append(t1).append(t2).append(t3)
}

fun appendStrings(sb: StringBuilder, t0: String?, t1: String?, t2: String?, t3: String?) {
    sb.append(t0).append(t1).append(t2).append(t3)
}

/**
 * If k1 equals k2, v2 overwrites v1.
 */
fun putTwo(m: HashMap<String?, Any?>, k1: String?, v1: Int?, v2: Int, k2: String?) {
    m.put(k1, v1)
    m.put(k2, v2)
}

/**
 * For example hx 10, w 4, hValue 2, hOff 1 gives (10 - 4) * 2 + 1 = 13.
 */
fun lerpScaled(hx: Float, w: Float, hValue: Float, hOff: Float): Float =
    ((hx - w) * hValue) + hOff

/**
 * A null text counts as "null", so it adds 4.
 */
fun lengthPlus(length: Int, text: String?): Int = text.toString().length + length

fun getLongFromTable(key: String, table: Hashtable<*, *>): Long =
    AppUtils.toLongOrZero(table[key])

fun inflateView(viewGroup: ViewGroup, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val inflater = LayoutInflater.from(viewGroup.context)
    return inflater.inflate(layoutId, parent, attachToParent)
}

fun appendLong(value: Long, prefix: String?): String =
    StringBuilder(prefix).append(value).toString()

fun appendMessage(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.message)
    return builder.toString()
}

fun appendObject(value: Any?, prefix: String?): String =
    StringBuilder(prefix).append(value).toString()

fun concat3(prefix: String?, middle: String?, suffix: String?): String =
    prefix + middle + suffix

/**
 * length only sets the initial capacity; the result can grow past it.
 */
fun buildString4(length: Int, a: String?, b: String?, c: String?, d: String?): StringBuilder =
    StringBuilder(length).append(a).append(b).append(c).append(d)

/**
 * The image's EXIF rotation in degrees (0, 90, 180 or 270); 0 when the file has none or cannot be
 * read.
 */
fun getOrientation(uri: Uri): Int =
    try {
        // A null path throws here and is caught, giving 0.
        ExifInterface(uri.path!!).rotationDegrees
    } catch (e: Exception) {
        0
    }

/**
 * Writes the image turned by the given degrees over the same file and returns it; null when the
 * image cannot be decoded or written.
 */
fun fixOrientationIssue(file: File, orientation: Int): File? {
    val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
    val matrix = Matrix()
    matrix.postRotate(orientation.toFloat())
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    return try {
        // Bitmap.compress writes no EXIF tags, so the rewritten file no longer carries the old
        // rotation to be applied a second time.
        FileOutputStream(file).use { rotated.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        file
    } catch (e: Exception) {
        null
    }
}
