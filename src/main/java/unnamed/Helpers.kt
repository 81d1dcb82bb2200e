/*
 * Static helpers that build strings from prefixes, values and suffixes, send content-resolver
 * change notifications and local broadcasts, run SQL batches, tint images and build content URIs.
 * They share no state: each works only on its arguments and on application-wide objects such as
 * the app context. Several return a StringBuilder rather than a String, so the caller can keep
 * appending.
 */
package unnamed

import android.content.Intent
import android.database.ContentObserver
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.ImageView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1

/**
 * Small shared helpers for string building and content notifications.
 */
abstract class Helpers {
    companion object {
        /**
         * Returns the builder so the caller can keep appending; for example, value 42 with prefix
         * "id=" and suffix ";" holds "id=42;".
         */
        @JvmStatic
        fun builderOfLong(value: Long, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        /**
         * Notifies observers of uri before building; a provider without a context throws
         * NullPointerException.
         */
        @JvmStatic
        fun notifyChangeThenBuild(
            provider: SalesIQContentProvider,
            uri: Uri,
            observer: ContentObserver?,
            prefix: String
        ): StringBuilder {
            provider.context!!.contentResolver.notifyChange(uri, observer)
            return StringBuilder(prefix)
        }

        /**
         * Builds a mutable property reference from owner, name, signature and flags, then passes
         * it through the factory.
         */
        @JvmStatic
        fun mutableProperty(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: ReflectionFactory
        ): KMutableProperty1<*, *> =
            factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

        /**
         * Always throws, so it never returns normally.
         */
        @JvmStatic
        fun throwNull() {
            throw NullPointerException()
        }

        /**
         * Loads the drawable through the app context, tints it with color and sets it on the view.
         */
        @JvmStatic
        fun setTintedImage(drawableId: Int, view: ImageView, color: Int) {
            SalesIQApplication.getAppContext()
            view.setImageDrawable(
                ResourceUtils.tintDrawable(
                    color,
                    ResourceUtils.getDrawable(SalesIQApplication.getAppContext(), drawableId)
                )
            )
        }

        /**
         * Runs the four statements in order; if one throws, the later ones don't run and the
         * earlier ones are not undone here.
         */
        @JvmStatic
        fun executeStatements(database: SQLiteDatabase, first: String, second: String, third: String, fourth: String) {
            database.execSQL(first)
            database.execSQL(second)
            database.execSQL(third)
            database.execSQL(fourth)
        }

        @JvmStatic
        fun notifyUriChange(provider: SalesIQContentProvider, uri: Uri, observer: ContentObserver?) {
            provider.context!!.contentResolver.notifyChange(uri, observer)
        }

        /**
         * Appends without checking for an existing key, so duplicate keys stay in insertion order.
         */
        @JvmStatic
        fun addPair(key: String, value: Any?, list: ArrayList<Pair<String, Any?>>) {
            list.add(Pair(key, value))
        }

        /**
         * Bit 0x80 is always set whatever the arguments; for example, 1, 2, 4 and 8 give 0x8F.
         */
        @JvmStatic
        fun combineFlags(first: Int, second: Int, third: Int, fourth: Int): Int =
            first or second or third or 0x80 or fourth

        /**
         * Multiplies before dividing, with integer truncation: 7, 3, 2, 1 gives 21 / 2 = 10, plus
         * 1 = 11. A zero denominator throws ArithmeticException, and a large product wraps.
         */
        @JvmStatic
        fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int =
            value * numerator / denominator + offset

        /**
         * Equals offset + count - start when the range fits: start 2, offset 3, count 4 gives 5.
         * Otherwise subSequence throws.
         */
        @JvmStatic
        fun subSequenceLength(offset: Int, count: Int, start: Int, text: String): Int =
            text.subSequence(start, offset + count).toString().length

        /**
         * Sends the given intent locally first; the new intent, carrying one string extra, is
         * returned unsent.
         */
        @JvmStatic
        fun sendAndCreate(intent: Intent, action: String, key: String, value: String): Intent {
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            val newIntent = Intent(action)
            newIntent.putExtra(key, value)
            return newIntent
        }

        /**
         * Appends one encoded path segment to the contract's base content URI.
         */
        @JvmStatic
        fun buildContractUri(path: String): Uri =
            SalesIQContract.getBaseContentUri().buildUpon().appendPath(path).build()

        /**
         * capacity only sizes the builder; the result is text followed by number.
         */
        @JvmStatic
        fun joinWithCapacity(capacity: Int, number: Int, text: String): String =
            StringBuilder(capacity).append(text).append(number).toString()

        @JvmStatic
        fun appendInt(number: Int, prefix: String): String =
            StringBuilder(prefix).append(number).toString()

        @JvmStatic
        fun concatLong(value: Long, prefix: String, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun appendUri(uri: Uri, prefix: String): String =
            StringBuilder(prefix).append(uri).toString()

        @JvmStatic
        fun appendClass(type: Class<*>, prefix: String): String =
            StringBuilder(prefix).append(type).toString()

        /**
         * A local or anonymous class has no canonical name, so the text null is appended.
         */
        @JvmStatic
        fun appendCanonicalName(type: Class<*>, builder: StringBuilder): String {
            builder.append(type.canonicalName)
            return builder.toString()
        }

        @JvmStatic
        fun stringOf(value: Any?, suffix: String): String =
            value.toString() + suffix

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun builderOfInt(value: Int, prefix: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(value).append(suffix)

        /**
         * value comes after both middle strings: a, 5, b, c, d gives "abc5d".
         */
        @JvmStatic
        fun builderWithIntAfter(value: Int, prefix: String, first: String, second: String, suffix: String): StringBuilder =
            StringBuilder(prefix).append(first).append(second).append(value).append(suffix)
    }
}
