/*
 * Collects static helpers for local broadcasts, string joining, logging, intent and map filling,
 * and a few lookups. Most take their pieces as separate arguments and join them with a
 * StringBuilder in a fixed order. In several of them the parameter order differs from the output
 * order, so check the body before reordering arguments. Helpers that need a Context take the
 * application context from SalesIQApplication.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import java.util.Hashtable
import org.webrtc.Logging

/**
 * The app's small shared helpers.
 */
object UiUtilHelpers {
    @JvmStatic
    fun sendLocalBroadcast(intent: Intent) {
        val context: Context = SalesIQApplication.getAppContext()
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    @JvmStatic
    fun bundleHasKey(bundle: Bundle, extraA: String, extraB: String, extraC: String, key: String): Boolean {
        return bundle.containsKey(key)
    }

    /**
     * Logs prefix, then value, then suffix; for example (3, "n=", "!") logs n=3!.
     */
    @JvmStatic
    fun logFormatted(value: Int, prefix: String, suffix: String) {
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        AppUtils.logNotification(sb.toString())
    }

    /**
     * A missing key gives null, and that null goes to AppUtils.toIntOrZero.
     */
    @JvmStatic
    fun getIntFromTable(key: String, table: Hashtable<String, Any>): Int {
        return AppUtils.toIntOrZero(table[key])
    }

    @JvmStatic
    fun buildIntentWithExtras(value: Int, action: String, key: String, extra: String?, key2: String): Intent {
        // The Int goes under key2 and the string under key. If the two keys are the same, the
        // later Int put replaces the string.
        val intent = Intent(action)
        intent.putExtra(key, extra)
        intent.putExtra(key2, value)
        return intent
    }

    @JvmStatic
    fun failureResult(companion: SiqResult.Companion, error: SiqError.Type.UnknownError): Any {
        // A new Exception with no message is created on each call and passed along with the error.
        return companion.failure<Any?>(error, Exception())
    }

    @JvmStatic
    fun getFromEnd(list: ArrayList<Any>, index: Int): Any {
        // Counts from the end, with index 1 meaning the last item: size 5 and index 1 give
        // position 4. An index of 0, an index above the size, or a negative index throws
        // IndexOutOfBoundsException.
        val position = list.size - index
        return list[position]
    }

    @JvmStatic
    fun getResourceString(resId: Int): String {
        val context = SalesIQApplication.getAppContext()
        return context.resources.getString(resId)
    }

    @JvmStatic
    fun concatIntString(value: Int, prefix: String, suffix: String): String {
        // Returns prefix, value, suffix; for example (7, "a", "b") gives a7b.
        val sb = StringBuilder(prefix)
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun concatLongString(value: Long, suffix: String): String {
        val sb = StringBuilder()
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @JvmStatic
    fun buildTimestampedString(value: Long, prefix: String, suffix: String, builder: StringBuilder): String {
        // Appends to the caller's builder in place, so its earlier contents stay in front. The
        // default soid comes before prefix.
        builder.append(AppUtils.getDefaultSoid())
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun buildIndexedString(prefix: String, index: Int, index2: Int, middle: String, suffix: String): String {
        // index2 follows middle: ("r", 1, 2, "x", "c") gives r1x2c.
        return StringBuilder(prefix)
            .append(index)
            .append(middle)
            .append(index2)
            .append(suffix)
            .toString()
    }

    @JvmStatic
    fun concatTwoStrings(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }

    @JvmStatic
    fun concatFourStrings(first: String, second: String, third: String, fourth: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .toString()
    }

    @JvmStatic
    fun concatFiveStrings(first: String, second: String, third: String, fourth: String, fifth: String): String {
        return StringBuilder(first)
            .append(second)
            .append(third)
            .append(fourth)
            .append(fifth)
            .toString()
    }

    @JvmStatic
    fun startStringBuilder(prefix: String, value: Int, value2: Int, middle: String, suffix: String): StringBuilder {
        // Uses the same layout as buildIndexedString but returns the builder so the caller can
        // keep appending.
        return StringBuilder(prefix)
            .append(value)
            .append(middle)
            .append(value2)
            .append(suffix)
    }

    @JvmStatic
    fun logDebug(value: Int, prefix: String, tag: String) {
        // The message is only prefix plus value; tag is passed as the log tag.
        val sb = StringBuilder(prefix)
        sb.append(value)
        Logging.d(tag, sb.toString())
    }

    @JvmStatic
    fun putIntPair(value: Int, map: HashMap<String, Int>, key: String, value2: Int, key2: String) {
        // If key equals key2, value2 overwrites value.
        map[key] = value
        map[key2] = value2
    }

    @JvmStatic
    fun appendLongAndStrings(value: Long, prefix: String, suffix: String, builder: StringBuilder) {
        // Appends in the order value, prefix, suffix; for example (5, "a", "b") appends 5ab.
        builder.append(value)
        builder.append(prefix)
        builder.append(suffix)
    }

}
