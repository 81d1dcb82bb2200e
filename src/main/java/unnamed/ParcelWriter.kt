/*
 * Gathers unrelated helpers that other code calls directly. Its largest part writes tagged fields
 * into a Parcel: each field starts with an int that carries a 16-bit id, and either a 16-bit
 * inline size or, with the upper half all ones, a second int holding the payload length, which is
 * patched in after the payload is written. The other helpers are argument and state checks that
 * throw with formatted messages, serializer lookup by class or type, Compose form widgets and
 * modifiers, subtitle text-size handling, a keyed binary search, and cursor-relative slices of
 * text field content.
 */
@file:JvmName("ParcelWriter")

package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import com.zoho.salesiq.R
import com.zoho.salesiq.customview.CustomSearchView

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale

import kotlin.reflect.KClass
import kotlin.reflect.KType

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import androidx.compose.material.Text
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography

const val ZERO = 0

/**
 * The start is clamped at 0, so selection.start 3 with maxChars 10 yields the range 0..3. It reads
 * selection.start, not min, so a reversed selection measures back from its anchor.
 */
fun getTextBeforeCursor(value: TextFieldValue, maxChars: Int) =
    value.annotatedString.subSequence(0.coerceAtLeast(value.selection.start - maxChars), value.selection.start)

/**
 * Each modifier factory here is applied through composed, so its factory runs per composition
 * site, with no inspector info attached.
 */
fun Modifier.withDefaultClip(): Modifier = composed(NoInspectorInfo, DefaultClipFactory())

/**
 * Masks with 31, so it returns five bits; for value 96 and shift 5, 96 shr 5 is 3 and 3 and 31
 * gives 3.
 */
fun getBitField(value: Int, shift: Int): Int {
    return value shr shift and 31
}

fun Modifier.withFocusModifier(): Modifier = composed(NoInspectorInfo, FocusModifierFactory())

/**
 * Maps a collection, map, pair or array class to a serializer built from the already resolved
 * type-argument serializers. The list must hold as many entries as the branch reads: one for
 * collections and arrays, two for maps and pairs, three for Triple.
 */
fun createSerializer(
    kClass: KClass<*>,
    serializers: ArrayList<KSerializerArray<*>>,
    elementClassProducer: () -> Any?
): KSerializerArray<*>? {
    return when (kClass) {
        // The trailing Int picks the collection variant: 0 for the list group, 1 for HashSet and 2
        // for the Set group. Map kinds are likewise split into 0 for HashMap and 1 for the others.
        Collection::class,
        List::class,
        ArrayList::class -> ArrayListSerializer(serializers[0], 0)
        HashSet::class -> ArrayListSerializer(serializers[0], 1)
        Set::class,
        LinkedHashSet::class -> ArrayListSerializer(serializers[0], 2)
        HashMap::class -> MapSerializer(serializers[0], serializers[1], 0)
        Map::class,
        LinkedHashMap::class -> MapSerializer(serializers[0], serializers[1], 1)
        Map.Entry::class -> KeyValueSerializer(serializers[0], serializers[1], 0)
        Pair::class -> KeyValueSerializer(serializers[0], serializers[1], 1)
        Triple::class -> TripleSerializer(serializers[0], serializers[1], serializers[2])
        else -> {
            // Only array classes call elementClassProducer, so the lambda is never evaluated for
            // other kinds.
            when (kClass.java.isArray) {
                true -> {
                    @Suppress("UNCHECKED_CAST")
                    val elementClass = elementClassProducer() as KClass<Any>
                    val elementSerializer = serializers[0]
                    ArrayKSerializer(elementClass, elementSerializer)
                }
                else -> null
            }
        }
    }.run {
        // Any unmatched, non-array class is passed to the fallback along with every argument
        // serializer, and its result, which may be null, is returned as is.
        if (this == null) {
            SerializerFactory.createFallback(kClass, *serializers.toTypedArray())
        } else {
            this
        }
    }
}

/**
 * Clears every size setting from the cue: both size fields go back to -Float.MAX_VALUE and
 * Int.MIN_VALUE, and the size spans are stripped from the text. Text that is not Spanned is left
 * as it is.
 */
fun removeSizeSpans(builder: CueBuilder) {
    builder.textSize = -3.4028235E38f
    builder.textSizeType = Int.MIN_VALUE
    if (builder.text is Spanned) {
        var spannable: Spannable?
        if (builder.text is Spannable) {
            spannable = builder.text as Spannable
        } else {
            // A Spanned that cannot be mutated is copied into a SpannableString and stored back
            // into the builder, so removing spans changes the cue's own text and not a throwaway
            // copy.
            val spannableString = SpannableString.valueOf(builder.text)
            builder.text = spannableString
            spannable = spannableString as Spannable
        }
        val spans = spannable.getSpans(0, spannable.length, Any::class.java)
        for (span in spans) {
            if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                spannable.removeSpan(span)
            }
        }
    }
}

/**
 * -Float.MAX_VALUE stands for an unset size, both as input and as the result. Type 0 scales by
 * base, type 1 by paddedBase and type 2 returns the size unchanged; base 720 with size 0.05 under
 * type 0 gives 36. Any other type also yields the unset value.
 */
fun scaleByUnit(type: Int, paddedBase: Int, base: Int, size: Float): Float {
    return if (size != -3.4028235E38f) {
        when (type) {
            0 -> base.toFloat() * size
            1 -> paddedBase.toFloat() * size
            2 -> size
            else -> -3.4028235E38f
        }
    } else -3.4028235E38f
}

/**
 * Never returns null: when neither the fallback nor the builtins know the class,
 * throwSerializerNotFound is called.
 */
fun serializerFor(kClass: KClass<*>) = serializerOrNull(kClass) ?: kClass.throwSerializerNotFound()

/**
 * Reading INSTANCE forces the holder class to initialize. The local variable is otherwise unused.
 */
fun ensureSingletonLoaded() {
    val instance = SingletonHolder.INSTANCE
}

fun serializerForType(module: SelectDialogBinding, type: KType): KSerializerArray<*>? {
    return SerializerLookup.byType(module, type, false)
}

/**
 * The fallback factory is tried first, so it takes precedence over the builtin table for a class
 * both know.
 */
fun serializerOrNull(kClass: KClass<*>): KSerializerArray<*>? =
    SerializerFactory.createFallback(kClass) ?: PrimitiveSerializers.builtins[kClass]

/**
 * Resolves one serializer per type argument, in the same order. With failOnMissing it looks up
 * each type with the strict flag and throws for the first type it cannot serve. Otherwise it uses
 * the lenient lookup and returns null as soon as any argument is missing, discarding the partial
 * list.
 */
fun typeArgumentSerializers(
    module: SelectDialogBinding,
    typeArguments: List<KType>,
    failOnMissing: Boolean
): ArrayList<KSerializerArray<*>>? {
    if (failOnMissing) {
        return typeArguments.mapTo(ArrayList<KSerializerArray<*>>(typeArguments.size)) {
            SerializerLookup.byType(module, it, true) ?: it.toKClass().throwSerializerNotFound()
        }
    } else {
        val serializers = ArrayList<KSerializerArray<*>>(typeArguments.size)
        for (type in typeArguments) {
            val serializer = serializerForType(module, type) ?: return null
            serializers.add(serializer)
        }
        return serializers
    }
}

fun Modifier.withFillModifier(): Modifier = composed(NoInspectorInfo, FillModifierFactory())

fun createTypeToken(type: Type?, kClass: KClass<*>, kType: KType?): ObjectHolder {
    return ObjectHolder(type, kClass, kType)
}

/**
 * Like every variable-length writer here, a null value writes nothing at all, so the field is
 * simply absent from the parcel. A non-null value is framed by writeHeaderStart and
 * writeHeaderEnd, which must be paired around the payload.
 */
fun writeBundleField(parcel: Parcel, id: Int, bundle: Bundle?) {
    if (bundle == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcel.writeBundle(bundle)
    writeHeaderEnd(parcel, start)
}

fun writeByteArrayField(parcel: Parcel, id: Int, bytes: ByteArray?) {
    if (bytes == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcel.writeByteArray(bytes)
    writeHeaderEnd(parcel, start)
}

/**
 * Fixed-width values use the one-int header with the size of 4 packed in, instead of the two-int
 * length-prefixed header.
 */
fun writeFloatField(parcel: Parcel, id: Int, value: Float?) {
    if (value == null) {
        return
    }
    writeFlaggedHeader(parcel, id, 4)
    parcel.writeFloat(value)
}

fun writeBinderField(parcel: Parcel, id: Int, binder: IBinder?) {
    if (binder == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcel.writeStrongBinder(binder)
    writeHeaderEnd(parcel, start)
}

fun writeIntegerField(parcel: Parcel, id: Int, value: Int?) {
    if (value == null) {
        return
    }
    writeFlaggedHeader(parcel, id, 4)
    parcel.writeInt(value)
}

fun writeParcelableField(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
    if (parcelable == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcelable.writeToParcel(parcel, flags)
    writeHeaderEnd(parcel, start)
}

fun writeStringField(parcel: Parcel, id: Int, value: String?) {
    if (value == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcel.writeString(value)
    writeHeaderEnd(parcel, start)
}

@Composable
fun showPrefixSelector(
    prefixOptions: List<String>,
    selectedPrefix: String,
    onPrefixSelected: (String) -> Unit,
    label: String,
    expanded: Boolean,
    enabled: Boolean,
    onExpandedChange: (Boolean) -> Unit
) {
    val textStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
    // The width is 82 - 32 - 8 = 42dp, converted to pixels for the current density, so at density
    // 2 the limit is 84px.
    val maxTextWidth = with(LocalDensity.current) { (82 - 32 - 8).dp.toPx() }
    val paint = Paint().apply {
        isAntiAlias = true
    }
    paint.textSize = with(LocalDensity.current) { textStyle.fontSize.toPx() }
    paint.typeface = Typeface.DEFAULT
    // Shorten the prefix with an ellipsis until it fits the available width
    val text = if (paint.measureText(selectedPrefix) > maxTextWidth) {
        var truncated = selectedPrefix
        val ellipsis = "\u2026"
        // Drops one character at a time and measures with the ellipsis appended, stopping once it
        // fits or nothing is left. A prefix too wide even for one character becomes a lone
        // ellipsis.
        while (paint.measureText("$truncated$ellipsis") > maxTextWidth && truncated.isNotEmpty()) {
            truncated = truncated.dropLast(1)
        }
        truncated + ellipsis

    } else {
        selectedPrefix
    }
    val contentOffset = remember { mutableStateOf(IntOffset.Zero) }
    val density = LocalDensity.current

    DropdownBox(
        expanded,
        {
            // Clicking the box asks the caller to flip the expanded state; this function holds no
            // expanded state of its own.
            onExpandedChange(!expanded)
        }
    ) {
        ExposedDropdownContentSlot(
            density,
            expanded,
            enabled,
            onExpandedChange,
            contentOffset,
            text,
            label,
            prefixOptions,
            onPrefixSelected
        )
    }
}

fun writeStringListField(parcel: Parcel, id: Int, values: List<String>?) {
    if (values == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    parcel.writeStringList(values)
    writeHeaderEnd(parcel, start)
}

/**
 * Renders a single-line outlined field with a fixed 14sp text style and theme colors. An error
 * line appears beneath it only while isError is true, and an optional spacer follows.
 */
@Composable
fun showLabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    keyboardType: KeyboardType,
    readOnly: Boolean = false,
    isError: Boolean = false,
    errorMessage: String? = null,
    showErrorIcon: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    addBottomSpacing: Boolean = false
) {
    val textStyle = TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )
    // Colors are passed by position, so the order of these seventeen arguments must match the
    // parameter order of FieldColorDefaults.colors.
    val colors = FieldColorDefaults.colors(
        MaterialTheme.salesIQColors.text.primary,
        MaterialTheme.salesIQColors.text.secondary.copy(alpha = 0.38f),
        Color.Transparent,
        MaterialTheme.salesIQColors.themeColor,
        MaterialTheme.salesIQColors.themeColor,
        MaterialTheme.salesIQColors.surface.primary,
        MaterialTheme.salesIQColors.text.secondary.copy(alpha = 0.38f),
        MaterialTheme.salesIQColors.text.red,
        MaterialTheme.salesIQColors.text.secondary,
        MaterialTheme.salesIQColors.text.secondary.copy(alpha = 0.38f),
        Color.Transparent,
        MaterialTheme.salesIQColors.themeColor,
        MaterialTheme.salesIQColors.text.secondary,
        MaterialTheme.salesIQColors.text.secondary.copy(alpha = 0.38f),
        MaterialTheme.salesIQColors.text.red,
        Color.Transparent,
        Color.Transparent
    )
    AppOutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle,
        label = { Text(label) },
        trailingIcon = if (showErrorIcon && isError) trailingIcon else null,
        isError = isError,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        singleLine = true,
        colors = colors
    )
    if (isError) {
        // A null errorMessage still renders the error line, using empty text.
        SalesIQText(
            text = errorMessage ?: "",
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = MaterialTheme.salesIQColors.text.red,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL)
        )
    }
    if (addBottomSpacing) {
        // The gap is 8dp when an error line is shown and 28dp when it is not.
        Spacer(
            modifier = Modifier.height(if (isError) 8.dp else 28.dp)
        )
    }
}

/**
 * The layout is a count followed by one entry per element: 0 for a null element, or a length int
 * and then the element's bytes. The int written as 1 is a placeholder that is overwritten with the
 * byte length once writeToParcel has finished.
 */
fun writeParcelableArrayField(parcel: Parcel, id: Int, parcelables: Array<Parcelable?>?, flags: Int) {
    if (parcelables == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    val length = parcelables.size
    parcel.writeInt(length)
    for (index in 0 until length) {
        val item = parcelables[index]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            item.writeToParcel(parcel, flags)
            val itemEnd = parcel.dataPosition()
            // Jumps back to the placeholder, writes the measured length, then returns to the end
            // so the next element is appended after this one. For a payload that runs from 208 to
            // 240, the value 32 lands at 204.
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    writeHeaderEnd(parcel, start)
}

/**
 * Only a route matching InputAvailable is replaced, by HeadsetConnectedState when the lambda
 * reports true and by SpeakerState otherwise. Every other route is returned unchanged, and the
 * lambda is not called for it.
 */
fun resolveVideoMode(route: AudioRoute, isVideoDisabled: () -> Boolean): AudioRoute {
    return if (route.matches(InputAvailable())) {
        if (isVideoDisabled()) HeadsetConnectedState() else SpeakerState()
    } else {
        route
    }
}

/**
 * Uses the same layout as writeParcelableArrayField, but always passes 0 as the writeToParcel
 * flags.
 */
fun writeParcelableListField(parcel: Parcel, id: Int, list: List<Parcelable?>?) {
    if (list == null) {
        return
    }
    val start = writeHeaderStart(parcel, id)
    val size = list.size
    parcel.writeInt(size)
    for (index in 0 until size) {
        val item = list[index]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            item.writeToParcel(parcel, 0)
            val itemEnd = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    writeHeaderEnd(parcel, start)
}

// Writes a field header with a placeholder length and returns the position where the payload starts.
fun writeHeaderStart(parcel: Parcel, id: Int): Int {
    // The OR sets the upper 16 bits to all ones, marking that a length int follows. An id above
    // 0xFFFF would spill into those bits. The following 0 is the length placeholder that
    // writeHeaderEnd fills in.
    parcel.writeInt(id or -65536)
    parcel.writeInt(0)
    return parcel.dataPosition()
}

/**
 * Assumes the caller has already found the index out of range. A negative index is reported first,
 * a negative size throws IllegalArgumentException at once, and any other case is reported as
 * exceeding size.
 */
fun buildIndexMessage(index: Int, size: Int, desc: String?): String {
    return when {
        index < 0 -> SerialUtils.lenientFormat("%s (%s) must not be negative", *arrayOf<Any?>(desc, index))
        size < 0 -> throw IllegalArgumentException("negative size: $size")
        else -> SerialUtils.lenientFormat("%s (%s) must not be greater than size (%s)", *arrayOf(desc, index, size))
    }
}

// Fills in the payload length left open by writeHeaderStart.
fun writeHeaderEnd(parcel: Parcel, start: Int) {
    val dataPosition = parcel.dataPosition()
    // The placeholder sits 4 bytes before the payload start. With the header at 100, the
    // placeholder is at 104 and start is 108; a 20-byte payload ends at 128, so 20 is written at
    // 104 and the position is restored to 128.
    parcel.setDataPosition(start - 4)
    parcel.writeInt(dataPosition - start)
    parcel.setDataPosition(dataPosition)
}

/**
 * Keys are produced by keyFunction through a view of the list, and the list must already be sorted
 * by those keys under the comparator. A hit is resolved by presentBehavior; a miss passes the
 * insertion point to absentBehavior.
 */
fun binarySearchList(
    list: List<Any?>,
    keyFunction: KeyFunction,
    key: Any?,
    comparator: KeyComparator,
    presentBehavior: Wrapper,
    absentBehavior: Holder2
): Int {
    var transformed: List<Any?> = if (list is RandomAccess) {
        RandomAccessMappedList(list, keyFunction)
    } else {
        SequentialMappedList(list, keyFunction)
    }
    // A view that is not RandomAccess is copied into an ArrayList, so each probe indexes in
    // constant time.
    if (transformed !is RandomAccess) {
        transformed = ArrayList(transformed)
    }
    var lo = 0
    var hi = lo + transformed.size - 1
    while (lo <= hi) {
        val sum = lo + hi
        // Unsigned shift keeps the midpoint correct even if lo + hi overflows into a negative Int.
        val mid = sum ushr 1

        when (comparator.compare(key, transformed[mid])) {
            in Int.MIN_VALUE..-1 -> {
                hi = mid - 1
            }
            0 -> {
                // presentBehavior sees only the current window lo..hi together with the offset of
                // mid inside it, and its result is shifted back by lo. For keys [1,3,3,5] and key
                // 3, the first probe hits at mid 1 within the window 0..3.
                return lo + presentBehavior.resultIndex(comparator, key, transformed.subList(lo, hi + 1), mid - lo)
            }
            else -> {
                lo = mid + 1
            }
        }
    }
    // lo is the insertion point: for keys [1,3,5] and key 4, lo moves to 2, hi drops to 1, and 2
    // is passed on.
    return absentBehavior.resultIndex(lo)
}

fun writeFlaggedHeader(parcel: Parcel, id: Int, size: Int) {
    // Packs the size into the upper 16 bits, so id 3 with size 4 becomes 0x00040003. Both values
    // must fit in 16 bits.
    parcel.writeInt(id or (size shl 16))
}

fun checkArgumentInt(value: Int, errorMessageTemplate: String?, expression: Boolean) {
    if (!expression) {
        val message = SerialUtils.lenientFormat(errorMessageTemplate, value)
        throw IllegalArgumentException(message)
    }
}

fun checkArgumentLong(value: Long, errorMessageTemplate: String?, expression: Boolean) {
    if (!expression) {
        val message = SerialUtils.lenientFormat(errorMessageTemplate, value)
        throw IllegalArgumentException(message)
    }
}

fun checkArgument(errorMessage: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage)
    }
}

fun checkArgumentNoMessage(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

fun checkArgumentNumbers(
    expression: Boolean,
    errorMessageTemplate: String?,
    first: Number?,
    second: Number?,
    third: Number?
) {
    if (!expression) {
        throw IllegalArgumentException(SerialUtils.lenientFormat(errorMessageTemplate, first, second, third))
    }
}

fun checkArgumentObject(expression: Boolean, errorMessageTemplate: String?, arg: Any?) {
    if (!expression) {
        throw IllegalArgumentException(SerialUtils.lenientFormat(errorMessageTemplate, arg))
    }
}

fun checkArgumentObjects(expression: Boolean, errorMessageTemplate: String?, first: Any?, second: Any?) {
    if (!expression) {
        throw IllegalArgumentException(SerialUtils.lenientFormat(errorMessageTemplate, first, second))
    }
}

/**
 * Valid indexes are 0 until size, so an index equal to size fails here, whereas checkPositionIndex
 * accepts it.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        val buildIndexMessage = if (index < 0) {
            SerialUtils.lenientFormat("%s (%s) must not be negative", *arrayOf<Any>("index", index))
        } else if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        } else {
            SerialUtils.lenientFormat("%s (%s) must be less than size (%s)", *arrayOf("index", index, size))
        }
        throw IndexOutOfBoundsException(buildIndexMessage)
    }
}

fun checkNotNull(reference: Any?, errorMessage: String?) {
    if (reference == null) {
        // A null message becomes the text "null", because toString is called on the nullable
        // String.
        throw NullPointerException(errorMessage.toString())
    }
}

fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException(buildIndexMessage(index, size, "index"))
    }
}

/**
 * Reports the first bound that fails. A start outside 0..size is blamed first, then an end outside
 * it, and otherwise end below start; start 5, end 3 and size 10 yields the end-less-than-start
 * message.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        val buildIndexMessage = if (start >= 0 && start <= size) {
            if (end >= 0 && end <= size) {
                SerialUtils.lenientFormat(
                    "end index (%s) must not be less than start index (%s)",
                    *arrayOf<Any>(end, start)
                )
            } else {
                buildIndexMessage(end, size, "end index")
            }
        } else {
            buildIndexMessage(start, size, "start index")
        }
        throw IndexOutOfBoundsException(buildIndexMessage)
    }
}

fun checkStateInt(value: Int, errorMessageTemplate: String?, expression: Boolean) {
    if (!expression) {
        val message = SerialUtils.lenientFormat(errorMessageTemplate, value)
        throw IllegalStateException(message)
    }
}

fun checkState(errorMessage: String?, expression: Boolean) {
    if (!expression) {
        // As in checkNotNull, a null message is turned into "null", while checkArgument passes a
        // null message through unchanged.
        throw IllegalStateException(errorMessage.toString())
    }
}

fun checkStateNoMessage(expression: Boolean) {
    if (!expression) {
        throw IllegalStateException()
    }
}

fun checkStateObject(expression: Boolean, errorMessageTemplate: String?, arg: Any?) {
    if (!expression) {
        throw IllegalStateException(SerialUtils.lenientFormat(errorMessageTemplate, arg))
    }
}

fun getSelectedText(value: TextFieldValue): AnnotatedString {
    // Uses min and max, so a selection made right to left still returns its text in forward order.
    return value.annotatedString.subSequence(value.selection.min, value.selection.max)
}

fun getTextAfterCursor(value: TextFieldValue, maxChars: Int): AnnotatedString {
    // The upper bound is clamped to the text length: with length 10, selection.end 8 and maxChars
    // 5, the range is 8..10.
    return value.annotatedString.subSequence(
        value.selection.end,
        value.selection.end.plus(maxChars).coerceAtMost(value.annotatedString.text.length)
    )
}
