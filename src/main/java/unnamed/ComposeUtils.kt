/*
 * Groups static helpers: argument and state checks that throw on bad input, tracing hooks that
 * call pmf on API 29 and later and reach android.os.Trace by reflection below that, bounded
 * reading of system properties, Compose text wrappers that merge sizes and weights from an
 * optional style holder, Bundle readers that throw on missing keys, and small bit-packing
 * conversions. The three mutable fields are shared between the two reflective trace paths. On
 * older APIs, isTraceEnabled is the only code that loads traceTag, so traceCounter sends tag 0
 * until isTraceEnabled has run once.
 */
package unnamed

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale
import org.webrtc.IceCandidate

object ComposeUtils {
    /**
     * Tag passed to every reflective Trace call; set only in isTraceEnabled's reflective branch,
     * and 0 until then.
     */
    @JvmField
    var traceTag = 0L
    /**
     * Cached reflective handle; isTraceEnabled looks it up at most once, together with traceTag,
     * and reuses it on later calls.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null
    /**
     * Cached reflective handle for Trace.traceCounter(long, String, int); looked up on first use
     * below API 29.
     */
    @JvmField
    var traceCounterMethod: Method? = null

    @JvmStatic
    fun checkStateWithMessage(message: String?, value: Boolean) {
        // A null message is passed through as-is, so the exception may carry no message.
        if (!value) {
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun checkInRange(x: Int, first: Int, last: Int, label: String?) {
        // Both ends are inclusive: checkInRange(5, 0, 3, "x") fails with "too high", while 0 and 3
        // pass.
        if (x < first) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too low)", label, first, last))
        }
        if (x > last) {
            throw IllegalArgumentException(String.format(Locale.US, "%s is out of range of [%d, %d] (too high)", label, first, last))
        }
    }

    @JvmStatic
    fun mixBits(value: Int): Int {
        // Combines the two flag bits of each 3-bit group
        val lowBits = value and 0x12492492
        // lowBits holds bits 1, 4, 7 … of each group and highBits holds bits 2, 5, 8 …; every
        // other bit, including bit 0 of each group and the top two bits, passes through the first
        // mask unchanged.
        val highBits = value and 0x24924924
        // In each group the middle bit becomes low OR high and the top bit becomes low AND high:
        // 0b100 becomes 0b010, 0b010 stays 0b010, and 0b110 stays 0b110.
        val value2 = (value and -0x36db6db7) or ((highBits shr 1) or lowBits) or ((lowBits shl 1) and highBits)
        return value2
    }

    @JvmStatic
    fun truncateTo127(str: String): String {
        // Caps the name at 127 characters before it is sent to the trace calls; a 200-character
        // name keeps its first 127.
        return if (str.length <= 127) str else str.substring(0, 127)
    }

    @JvmStatic
    fun traceCounter(value: Int, counterName: String) {
        if (Build.VERSION.SDK_INT >= 29) {
            pmf.b(value, truncateTo127(counterName))
            return
        }
        val counterName2 = truncateTo127(counterName)
        try {
            // The reflective lookup happens once; a failed lookup leaves the field null, so the
            // next call tries again.
            if (traceCounterMethod == null) {
                traceCounterMethod = Trace::class.java.getMethod(
                    "traceCounter",
                    java.lang.Long.TYPE,
                    String::class.java,
                    Integer.TYPE
                )
            }
            val method = traceCounterMethod
            if (method != null) {
                // Uses traceTag as it stands, so the call sends tag 0 if isTraceEnabled has not
                // run yet.
                method.invoke(null, traceTag, counterName2, value)
            }
        } catch (e: Exception) {
            logReflectionFailure("traceCounter", e)
        }
    }

    @JvmStatic
    fun logReflectionFailure(methodName: String, ex: Exception) {
        // Despite its name, this method throws when the invoked method itself failed: a
        // RuntimeException cause is rethrown unwrapped, and any other cause is wrapped. Only
        // lookup and access failures are logged and swallowed.
        if (ex is InvocationTargetException) {
            val cause = ex.cause
            if (cause is RuntimeException) {
                throw cause
            }
            throw RuntimeException(cause)
        } else {
            Log.v("Trace", "Unable to call $methodName via reflection", ex)
        }
    }

    @JvmStatic
    fun isTraceEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= 29) {
            return pmf.a()
        }
        try {
            val method: Method?
            if (isTagEnabledMethod == null) {
                traceTag = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod = Trace::class.java.getMethod(
                    "isTagEnabled",
                    java.lang.Long.TYPE
                )
            }
            method = isTagEnabledMethod
            return method!!.invoke(null, traceTag) as Boolean
        } catch (e: Exception) {
            // Returns false only when the failure was logged; a failure thrown from inside
            // isTagEnabled still propagates.
            logReflectionFailure("isTagEnabled", e)
            return false
        }
    }

    @JvmStatic
    fun getIntSystemProperty(defaultValue: Int, flags: Int, name: String): Int {
        // Bit 8 of flags lifts the ceiling from 2097150 ((2 shl 20) - 2) to Int.MAX_VALUE. The
        // minimum is 1, so the final toInt never truncates a validated value.
        val maxValue = if ((flags and 8) != 0) {
            java.lang.Integer.MAX_VALUE.toLong()
        } else {
            ((2 shl 20) - 2).toLong()
        }
        // The default is returned without the range check, so a default of 0 comes back even
        // though it is below the minimum of 1.
        return getLongSystemProperty(name, defaultValue.toLong(), 1, maxValue).toInt()
    }

    @JvmStatic
    fun getLongSystemProperty(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
        t0f.a
        val property = try {
            System.getProperty(name)
        } catch (ex: SecurityException) {
            null
        }
        if (property != null) {
            // A null parse result means the text is unusable, and that throws below instead of
            // falling back to the default.
            val parsedValue = mpe.A(property)
            if (parsedValue != null) {
                validateSystemProperty(name, minValue, maxValue, parsedValue.toLong())
                return parsedValue.toLong()
            }
            throw IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + "'").toString())
        }
        return defaultValue
    }

    private fun validateSystemProperty(key: String, minValue: Long, maxValue: Long, value: Long) {
        // Both bounds are inclusive, so for 1..2097150 the values 1 and 2097150 pass and 0 throws.
        if (minValue <= value && value <= maxValue) {
            return
        }
        throw IllegalStateException(("System property '" + key + "' should be in range " + minValue + ".." + maxValue + ", but is '" + value + '\'').toString())
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String?) {
        if (value == null) {
            // Kotlin's toString on a null message yields the text "null", so the exception always
            // has a message.
            throw NullPointerException(message.toString())
        }
    }

    @JvmStatic
    fun checkArgumentWithMessage(message: String?, value: Boolean) {
        if (!value) {
            throw IllegalArgumentException(message.toString())
        }
    }

    @JvmStatic
    fun requireNonNegative(value: Int) {
        // Zero passes; only negative values throw, and the exception has no message.
        if (value < 0) {
            throw IllegalArgumentException()
        }
    }

    @androidx.compose.runtime.Composable
    @JvmStatic
    fun StyledText(
        text: String,
        modifier: hda = hda.S0,
        color: ym2 = j93.a.current,
        fontSize: lff? = null,
        fontStyle: dd6? = null,
        fontWeight: nd6? = null,
        fontFamily: vb6? = null,
        letterSpacing: lff? = null,
        textDecoration: e7f? = null,
        textAlign: y5f? = null,
        lineHeight: lff? = null,
        overflow: tdf = tdf.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        onTextLayout: (Any?) -> Unit = remember { {} },
        style: qef = pcf.a.current,
        styleHolder: ObjectHolder? = null
    ) {
        val styleData = if (styleHolder != null) ChatConfig2.resolveTextStyle(styleHolder) else null
        // Precedence is the explicit argument, then the holder's resolved style, then Unspecified;
        // weight has no fallback and may stay null.
        val resolvedFontSize = fontSize ?: styleData?.fontSize ?: lff.Unspecified
        val resolvedWeight = fontWeight ?: styleData?.fontWeight
        val resolvedLetterSpacing = letterSpacing ?: styleData?.letterSpacing ?: lff.Unspecified
        val resolvedLineHeight = lineHeight ?: styleData?.lineHeight ?: lff.Unspecified
        // The holder's style never changes the color; only the color argument is used.
        val finalColor = color // Use the passed-in color directly

        pcf.b(
            text = text,
            modifier = modifier,
            color = finalColor,
            fontSize = resolvedFontSize,
            fontStyle = fontStyle,
            fontWeight = resolvedWeight,
            fontFamily = fontFamily,
            letterSpacing = resolvedLetterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = resolvedLineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style
        )
    }

    @androidx.compose.runtime.Composable
    @JvmStatic
    fun StyledTextWithMap(
        text: c20,
        modifier: hda = hda.S0,
        color: ym2,
        fontFamily: vb6? = null,
        textAlign: y5f? = null,
        overflow: tdf = tdf.Clip,
        softWrap: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        inlineContent: Map<String, Any> = emptyMap(),
        onTextLayout: (Any?) -> Unit = remember { {} },
        style: qef = pcf.a.current,
        styleHolder: ObjectHolder?
    ) {
        val styleData = if (styleHolder != null) ChatConfig2.resolveTextStyle(styleHolder) else null
        // Size, weight, spacing and line height come only from the holder. A null holder leaves
        // them unspecified, and fontStyle and textDecoration are always null.
        val resolvedFontSize = styleData?.fontSize ?: lff.Unspecified
        val resolvedWeight = styleData?.fontWeight
        val resolvedLetterSpacing = styleData?.letterSpacing ?: lff.Unspecified
        val resolvedLineHeight = styleData?.lineHeight ?: lff.Unspecified

        pcf.c(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = resolvedFontSize,
            fontStyle = null,
            fontWeight = resolvedWeight,
            fontFamily = fontFamily,
            letterSpacing = resolvedLetterSpacing,
            textDecoration = null,
            textAlign = textAlign,
            lineHeight = resolvedLineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            inlineContent = inlineContent,
            onTextLayout = onTextLayout,
            style = style
        )
    }

    @androidx.compose.runtime.Composable
    @JvmStatic
    fun TitledIconRow(
        modifier: hda,
        color: Long,
        title: String,
        description: String,
        icon: ph7,
        iconColor: Long
    ) {
        yz4.b
        uc4.b(modifier, color = color) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The Long is reinterpreted as the packed value of a Compose Color, not as an ARGB
                // int.
                Icon(icon, contentDescription = null, tint = Color(iconColor.toULong()))
                Column {
                    // Title and description are drawn with StyledText defaults, so they share the
                    // same look.
                    StyledText(text = title)
                    StyledText(text = description)
                }
            }
        }
    }

    // Emits a leaf layout node for the given modifier through the composer
    @JvmStatic
    fun emitLayoutNode(composer: j03, modifier: hda) {
        val measurePolicy = ch.h
        // Throws ClassCastException if the composer is any j03 implementation other than u03.
        val composerImpl = composer as u03
        val compositeKeyHash = composerImpl.R
        val combinedModifier = hgi.E(composer, modifier)
        val localMap = composerImpl.l()
        val nodeFactory = qz2.a0
        val constructor = nodeFactory.constructor
        composerImpl.b
        composerImpl.a0()
        // The branch on Q decides between passing the factory's constructor to k and calling k0,
        // before any properties are set.
        if (composerImpl.Q) {
            composerImpl.k(constructor)
        } else {
            composerImpl.k0()
        }
        c6c.s(composer, measurePolicy, nodeFactory.setMeasurePolicy)
        c6c.s(composer, localMap, nodeFactory.setResolvedCompositionLocals)
        c6c.s(composer, combinedModifier, nodeFactory.setModifier)
        val setCompositeKeyHash = nodeFactory.setCompositeKeyHash
        // The key hash is written when Q is set or when I() differs from the hash captured at the
        // start.
        if (composerImpl.Q || composerImpl.I() != compositeKeyHash) {
            r4.w(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        composerImpl.p(true)
    }

    @JvmStatic
    fun toIceCandidates(candidates: List<IceCandidate2>?): ArrayList<IceCandidateWrapper>? {
        // A null list returns null; null fields become "" and 0, the order is kept, and the mapped
        // list is copied into a new ArrayList.
        return candidates?.map { candidate ->
            val candidate2 = IceCandidate(
                /* sdpMid = */ candidate.sdpMid ?: "",
                /* sdpMLineIndex = */ candidate.sdpMLineIndex ?: 0,
                /* sdp = */ candidate.candidate ?: ""
            )
            IceCandidateWrapper(candidate2)
        }?.let { java.util.ArrayList(it) }
    }

    @JvmStatic
    fun requireTrue(value: Boolean) {
        if (!value) {
            throw IllegalArgumentException()
        }
    }

    @JvmStatic
    fun hasNullValue(bundle: Bundle, key: String) = bundle.containsKey(key) && bundle.get(key) == null

    @JvmStatic
    fun getIntOrThrow(bundle: Bundle, key: String): Int {
        val value = bundle.getInt(key, Int.MIN_VALUE)

        // getInt returns its default for a missing key or a value of another type. A stored
        // Int.MIN_VALUE gives MIN_VALUE on both reads and is returned, while a missing key gives
        // MIN_VALUE then MAX_VALUE and throws.
        if (value == Int.MIN_VALUE && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
            ChatConfig2.throwKeyNotFound(key)
        }
        return value
    }

    @JvmStatic
    fun getBundleOrThrow(bundle: Bundle, key: String): Bundle {
        return bundle.getBundle(key) ?: ChatConfig2.throwKeyNotFound(key)
    }

    @JvmStatic
    fun getParcelableArrayListOrThrow(bundle: Bundle, key: String): java.util.ArrayList<Bundle> {
        // API 34 and later use a class-checked read; older versions use the untyped getter.
        val value = if (Build.VERSION.SDK_INT >= 34) {
            j7.e(bundle, key, Bundle::class.java)
        } else {
            bundle.getParcelableArrayList<Bundle>(key)
        }
        return value ?: ChatConfig2.throwKeyNotFound(key)
    }

    @JvmStatic
    fun getStringArrayOrThrow(bundle: Bundle, key: String): Array<String> {
        return bundle.getStringArray(key) ?: ChatConfig2.throwKeyNotFound(key)
    }

    @JvmStatic
    fun adjustTypefaceWeight(configuration: Configuration, typeface: Typeface?): Typeface? {
        // Integer.MAX_VALUE marks the adjustment as undefined. A null result means nothing
        // applies, so callers keep their own typeface.
        if (Build.VERSION.SDK_INT >= 31 &&
            configuration.fontWeightAdjustment != java.lang.Integer.MAX_VALUE &&
            configuration.fontWeightAdjustment != 0 &&
            typeface != null
        ) {
            val weight = typeface.weight
            val fontWeightAdjustment = configuration.fontWeightAdjustment
            // Adding the system adjustment and clamping to 1..1000 means weight 400 with +300
            // gives 700, while 900 with +300 is capped at 1000.
            val adjustedWeight = (weight + fontWeightAdjustment).coerceIn(1, 1000)
            return Typeface.create(typeface, adjustedWeight, typeface.isItalic)
        }
        return null
    }

    @JvmStatic
    fun singletonSet(value: Any?): Set<Any?> {
        // The returned set is immutable and may hold a null element.
        val set = java.util.Collections.singleton(value)
        return set
    }

    @JvmStatic
    fun setOf(vararg elements: Any?): Set<Any?> {
        // LinkedHashSet keeps first-seen order and drops duplicates, so setOf(1, 2, 1) iterates as
        // 1, 2.
        return elements.toCollection(LinkedHashSet(i79.c0(elements.size)))
    }

    @JvmStatic
    fun toMap(bundle: Bundle): Map<String, Any?> {
        val thisSize = bundle.size()

        // Takes a snapshot: later changes to the Bundle do not reach the returned map, and keys
        // holding null keep a null value.
        return buildMap(thisSize) {
            for (key in bundle.keySet()) {
                put(key, bundle[key])
            }
        }
    }

    @JvmStatic
    fun packFloatPair(offset: Float, velocity: Float): Long {
        val highBits = java.lang.Float.floatToRawIntBits(offset).toLong()
        val lowBits = java.lang.Float.floatToRawIntBits(velocity).toLong()
        // Offset goes in the high 32 bits and velocity in the low 32. The mask is required because
        // toLong sign-extends: velocity -1f has bits 0xBF800000, and unmasked it would fill the
        // high half with ones.
        val packed = (highBits shl 32) or (lowBits and 0xFFFFFFFFL)
        hfg.b
        return packed
    }

    @JvmStatic
    fun booleanToByte(value: Boolean?): Byte {
        // Encodes a nullable Boolean as one byte: null is -1, false is 0 and true is 1;
        // byteToBoolean reverses this.
        return when (value) {
            null -> -1
            false -> 0
            else -> 1
        }
    }

    @JvmStatic
    fun byteToBoolean(value: Byte): Boolean? {
        // Only 0 and 1 map to a Boolean; -1 and any other byte, such as 2, decode to null.
        return when (value.toInt()) {
            0 -> false
            1 -> true
            else -> null
        }
    }

    const val defaultValue: Int = 0
}
