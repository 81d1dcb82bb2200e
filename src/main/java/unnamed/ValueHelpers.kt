package unnamed

import android.content.ContentValues
import java.util.Hashtable

/**
 * Value helpers of CursorUtility's row writers.
 */
object ValueHelpers {
    /**
     * A null value or suffix is written as the text "null", e.g. value 5 and suffix "px" give "5px".
     */
    @JvmStatic
    fun putConcatenated(value: Any?, suffix: String?, cv: ContentValues, key: String?) {
        cv.put(key, value.toString() + suffix)
    }

    /**
     * first, separator and second in order; a null second is written as "null".
     */
    @JvmStatic
    fun concat3(first: String, separator: String, second: String?): String =
        StringBuilder(first).append(separator).append(second).toString()

    /**
     * 0 for a missing table or key, or a value that is not a number.
     */
    @JvmStatic
    fun getLongFromTable(key: String, table: Hashtable<String, Any?>?): Long =
        AppUtils.toLongOrZero(table?.get(key))
}
