/*
 * Top-level helpers, published through the JVM facade class CommonUtils2, for building strings,
 * reading app resources, preparing intents and throwing fixed exceptions. Several helpers append
 * into a StringBuilder that the caller passes in. That builder is changed, and the returned string
 * includes whatever it already held. Resource and broadcast helpers get their context from
 * SalesIQApplication.getAppContext(). The functions keep no state of their own.
 */
@file:JvmMultifileClass
@file:JvmName("CommonUtils2")

package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.zoho.messaging.platform.forms.ui.customviews.FormInputBaseView
import com.zoho.salesiq.SalesIQApplication

import java.io.IOException
import java.util.Hashtable
import java.util.logging.Level
import java.util.logging.Logger

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun appendClassName(
    clazz: Class<*>,
    stringBuilder: StringBuilder,
    classElementPath: String
): String {
    // Appends into the caller's builder, so any earlier content stays in front of the class name.
    stringBuilder.append(clazz.name)
    stringBuilder.append(classElementPath)
    return stringBuilder.toString()
}

fun formatIntPair(
    left: String, a: Int, b: Int, separator: String
): String {
    // Example: left "size ", a=3, b=4 and separator "x" give "size 3x4".
    return StringBuilder(left)
        .append(a)
        .append(separator)
        .append(b)
        .toString()
}

fun concatWithObject(prefix: String, value: Any?): String {
    val stringBuilder = StringBuilder(prefix)

    // A null value is written as the text "null".
    val builder = stringBuilder.append(value)

    val result = builder.toString()

    return result
}

fun concatWithFragment(prefix: String, fragment: Fragment, elementPath: String): String {
    val builder = StringBuilder(prefix)
    builder.append(fragment)
    builder.append(elementPath)
    return builder.toString()
}

fun appendFour(
    stringBuilder: StringBuilder,
    part1: String,
    part2: String,
    part3: String,
    part4: String
): String {
    stringBuilder.append(part1)
    stringBuilder.append(part2)
    stringBuilder.append(part3)
    stringBuilder.append(part4)
    return stringBuilder.toString()
}

fun concatTwo(prefix: String, suffix: String): StringBuilder {
    val builder = StringBuilder()

    val writer = builder.append(prefix)

    return writer.append(suffix)
}

fun setTextFromResource(view: TextView, resId: Int) {
    val text = SalesIQApplication.getAppContext().getString(resId)
    view.setText(text)
}

fun logStackTrace(e: IOException, logger: Logger, level: Level) {
    // Logs only the stack frames as one bracketed list; the exception message and cause are left
    // out.
    logger.log(level, e.stackTrace.contentToString())
}

/**
 * Returns only when value is null; any non-null value throws ClassCastException.
 */
fun checkNullOrThrow(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Always throws NullPointerException, whatever the arguments. The Nothing return type lets callers
 * use it where a value is expected.
 */
fun failParameterCheck(scope: Scope, qualifier: String?, parameters: ParametersHolder, type: String): Nothing {
    throw NullPointerException()
}

fun hasLayout(layout: ConstraintLayout?): Boolean {
    return layout != null
}

fun hashCombine(currentOtherHash: Int, other: Float, currentMatrixWidth: Int): Int {
    // Int arithmetic wraps on overflow. Example: other=0f has bits 0, so hash 5 and width 31 give
    // (0+5)*31=155.
    return (java.lang.Float.floatToIntBits(other) + currentOtherHash) * currentMatrixWidth
}

fun getDimensionFromContext(
    view: FormInputBaseView,
    resourceName: String,
    dimenId: Int
): Int {
    val context = view.getContext()
    // resourceName is not read; the size comes only from dimenId.
    return ResourceUtils.getPixelSize(context, dimenId)
}

fun parseLongFromTable(
    table: Hashtable<String, *>,
    key: String,
    stringBuilder: StringBuilder,
    separator: String
): Long {
    stringBuilder.append(table[key]).append(separator)
    // Parses all the text the builder now holds, including earlier content and the separator.
    // toLong throws NumberFormatException if that text is not a valid long.
    return stringBuilder.toString().toLong()
}

fun sendLocalBroadcast(
    intent: Intent,
    key1: String?,
    value1: String?,
    key2: String?,
    value2: String?
): LocalBroadcastManager {
    intent.putExtra(key1, value1)
    intent.putExtra(key2, value2)
    val appContext = SalesIQApplication.getAppContext()
    // Only puts the two extras and returns the manager; sending the intent is left to the caller.
    return LocalBroadcastManager.getInstance(appContext)
}

fun createIntentWithExtra(
    actionName: String,
    extraKey: String,
    extraValue: String
): Intent {
    val intent = Intent(actionName)
    intent.putExtra(extraKey, extraValue)
    return intent
}

fun getFromEnd(
    i: Int,
    list: List<*>
): Any? {
    // i counts from the end: i=1 returns the last element, and i=0 or i above size throws
    // IndexOutOfBoundsException.
    return list[list.size - i]
}

fun appendIntAndString(
    value: Int, suffix: String, builder: StringBuilder
): String {
    builder.run {
        append(value)
        append(suffix)
        return toString()
    }
}

fun getResourceString(
    application: SalesIQApplication,
    resourceId: Int,
    defaultValue: String?
): String {
    val res = application.getResources()
    // defaultValue is not read; an unknown resourceId makes getString throw.
    return res.getString(resourceId)
}
