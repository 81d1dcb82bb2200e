/*
 * Top-level helpers in several groups: collection, future and log utilities; drawing helpers for
 * tints, outlines, layer drawables and canvas Z ordering; readers for subtitle cue groups, ID3
 * tags and seek tables; composables for the notification troubleshoot result screen and dialog,
 * status row, crossfade, action button and item list dialog; a focus search that grows a lazy
 * layout beyond its bounds; and a crash report uploader. Each composable gathers per-argument bits
 * into dirty, then either calls impl.Q() or emits its content, and at the end hands a restart
 * object built from its arguments to impl.r()?.d. setCanvasZ keeps reflected methods in the file's
 * barrier fields between calls.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import com.mapbox.android.telemetry.CrashEvent
import com.zoho.pushtroubleshoot.R.string
import com.zoho.salesiq.R
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.javaType

/**
 * Hidden Canvas methods found by setCanvasZ below API 29; they stay null when the lookup fails.
 */
var methodReorderBarrier: Method? = null

var methodInorderBarrier: Method? = null

/**
 * Set after the first lookup attempt, whether it succeeded or not, so later setCanvasZ calls skip
 * reflection.
 */
var barrierReflectionInitialized = false

val negativeUnitLeft = l41(-1.0f)

val positiveUnitLeft = l41(1.0f)

val negativeUnitRight = k41(-1.0f)

val positiveUnitRight = k41(1.0f)

/**
 * Key object that rememberComposableLambda passes to u.U together with the rotated id.
 */
val lock = Any()

val emptyBytes = ByteArray(0)

/**
 * createStateHolder stores this symbol in place of a null value.
 */
val nullSymbol = cf("NULL", 6)

val uninitializedSymbol = cf("UNINITIALIZED", 6)

val noneSymbol = cf("NONE", 6)

val pendingSymbol = cf("PENDING", 6)

/**
 * Each Long holds two floats: the first in its high 32 bits and the second in its low 32 bits. The
 * result is the smaller of the two ratios b/a, which is the scale that fits box a inside box b
 * while keeping a's aspect ratio. For example, a = (100, 200) and b = (50, 150) give min(0.5,
 * 0.75) = 0.5. A zero in a gives an infinite or NaN ratio.
 */
fun minScaleFactor(scaleA: Long, scaleB: Long): Float {
    return min(
        Float.fromBits((scaleB shr 32).toInt()) /
                Float.fromBits((scaleA shr 32).toInt()),
        Float.fromBits((scaleB and 0xFFFFFFFF).toInt()) /
                Float.fromBits((scaleA and 0xFFFFFFFF).toInt()),
    )
}

/**
 * Returns a state set that includes state_checked. If state_checked appears before any 0, the
 * input is returned unchanged. If a 0 comes first, a copy is returned with that first 0 replaced.
 * Otherwise a copy one element longer is returned with state_checked appended. For example, [a, 0,
 * 0] gives [a, checked, 0] and [a, b] gives [a, b, checked].
 */
fun withCheckedState(array: IntArray): IntArray {
    for (i in array.indices) {
        if (array[i] == android.R.attr.state_checked) {
            return array
        } else if (array[i] == 0) {
            val newArray = array.clone()
            newArray[i] = android.R.attr.state_checked
            return newArray
        }
    }
    val newArray = Arrays.copyOf(array, array.size + 1)
    newArray[array.size] = android.R.attr.state_checked
    return newArray
}

/**
 * Android before API 26 rejects log tags longer than 23 characters. "TRuntime." takes 9 of them,
 * so names longer than 14 characters lose their tail there.
 */
fun buildLogTag(str: String): String {
    return if (Build.VERSION.SDK_INT < 26) {
        val tag = "TRuntime.$str"
        if (tag.length > 23) tag.substring(0, 23) else tag
    } else {
        "TRuntime.$str"
    }
}

/**
 * Only a plain ColorDrawable, or from API 29 a ColorStateListDrawable, yields a list. Any other
 * drawable, and null, gives null.
 */
fun Drawable?.colorStateListOf(): ColorStateList? {
    return when {
        this is ColorDrawable -> ColorStateList.valueOf(color)
        Build.VERSION.SDK_INT >= 29 && this is ColorStateListDrawable -> colorStateList
        else -> null
    }
}

/**
 * String.format runs only when the built tag is loggable at debug level, so a silent tag costs no
 * formatting. logError below does the same check at level 6.
 */
fun logDebug(tag: String, format: String, arg: Any?) {
    val str = buildLogTag(tag)
    if (Log.isLoggable(str, 3)) {
        Log.d(str, String.format(format, arg))
    }
}

fun logError(tag: String, msg: String, ex: Exception?) {
    val str = buildLogTag(tag)
    if (Log.isLoggable(str, 6)) {
        Log.e(str, msg, ex)
    }
}

// Mutates the drawable and applies the tint list and mode
fun tintDrawable(drawable: Drawable?, tintList: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
    if (drawable == null) {
        return null
    }
    var result: Drawable = drawable
    // Without a tint list the drawable is returned as given, not mutated, and tintMode is ignored.
    // mutate() keeps the tint from reaching other drawables that share its constant state.
    if (tintList != null) {
        result = result.mutate()
        result.setTintList(tintList)
        if (tintMode != null) {
            result.setTintMode(tintMode)
        }
    }
    return result
}

/**
 * The result is unmodifiable and does not follow later changes to input: size 0 gives the shared
 * empty list, size 1 a singleton, and larger sizes a copied ArrayList wrapped read-only.
 * unmodifiableMapCopy below does the same with a LinkedHashMap, which keeps the entry order.
 */
fun unmodifiableListCopy(input: List<*>): List<*> {
    return when (input.size) {
        0 -> emptyList<Any>()
        1 -> Collections.singletonList(input[0])
        else -> Collections.unmodifiableList(ArrayList<Any?>(input))
    }
}

/**
 * Waits on future.get() until it returns or throws, and retries after every InterruptedException.
 * The interrupt is remembered and set again on the thread before returning or rethrowing, so the
 * caller still sees it. For example, two interrupts followed by a value return that value with the
 * thread's interrupt flag set. Any other throwable from get() propagates unchanged.
 */
fun getFutureResult(future: Future<*>): Any? {
    var interrupted = false
    while (true) {
        val result = try {
            future.get()
        } catch (e: InterruptedException) {
            interrupted = true
            continue
        } catch (e: Throwable) {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            throw e
        }
        if (interrupted) {
            Thread.currentThread().interrupt()
        }
        return result
    }
}

/**
 * The isDone flag and its message go to dyb.l before the wait, and the wait itself is
 * getFutureResult's interrupt-retrying loop.
 */
fun getUninterruptibly(future: Future<*>): Any? {
    val done = future.isDone
    dyb.l("Future was expected to be done, $future", done)
    return getFutureResult(future)
}

fun optionalOf(value: Any?): fi7 {
    if (value == null) {
        return fi7.c
    }
    return fi7(value, 0)
}

fun unmodifiableMapCopy(input: Map<*, *>): Map<*, *> {
    return when (input.size) {
        0 -> emptyMap<Any, Any>()
        1 -> {
            val element: Map.Entry<*, *> = input.entries.first()
            Collections.singletonMap(element.key, element.value)
        }
        else -> Collections.unmodifiableMap(LinkedHashMap(input))
    }
}

/**
 * Looks up key among entries ordered by hash, with hashes in a, keys in b and the count in c. The
 * index from tug.f is taken as is when it is negative or already holds key. Otherwise neighbours
 * with the same hash are scanned, forward and then backward. If the key is not found, the bitwise
 * complement of the slot after the equal-hash run is returned, and inv() turns it back into an
 * insertion index. Example: with hashes [5, 7, 7, 9], an absent key of hash 7 whose search lands
 * on 1 ends the forward scan at 3 and returns -4.
 */
fun pa0.indexOfValue(key: Any?, hash: Int): Int {
    val size = c
    if (size == 0) {
        return -1
    }
    val index = try {
        tug.f(size, hash, a)
    } catch (e: IndexOutOfBoundsException) {
        throw ConcurrentModificationException()
    }
    // An IndexOutOfBoundsException from the search is rethrown above as
    // ConcurrentModificationException; here `==` compares keys with equals, and null keys are
    // allowed.
    if (index < 0 || key == b[index]) {
        return index
    }
    // The forward scan stops at size or at the first different hash, and end keeps that stop for
    // the insertion point.
    var end = index + 1
    while (end < size && a[end] == hash) {
        if (key == b[end]) {
            return end
        }
        end++
    }
    var start = index - 1
    while (start >= 0 && a[start] == hash) {
        if (key == b[start]) {
            return start
        }
        start--
    }
    // Insertion point after the run of equal hashes
    return end.inv()
}

/**
 * Replaces both arrays with empty ones of length capacity. No old entries are copied, and the
 * count c is not changed.
 */
fun allocateStorage(map: pa0, capacity: Int) {
    map.a = IntArray(capacity)
    map.b = arrayOfNulls<Any>(capacity)
}

fun wrapFuture(input: nq8): nq8 {
    return when {
        input.isDone -> input

        else -> u69.x(jl6(input, 1))
    }
}

/**
 * A null value is stored as nullSymbol, so the holder is never given a raw null.
 */
fun createStateHolder(value: Any?): tje {
    return tje(value ?: nullSymbol)
}

fun createUnitState(): ika {
    return yhb(Unit, bf1.o)
}

/**
 * An empty elements collection gives true. Each element, duplicates included, costs one contains
 * call on collection.
 */
fun containsAllOf(collection: Collection<Any?>, elements: Collection<Any?>): Boolean {
    for (element in elements) {
        if (!collection.contains(element)) {
            return false
        }
    }
    return true
}

// Packs the float into the high 32 bits and the two flags into the low bits
fun packValue(value: Float, first: Boolean, second: Boolean): Long {
    // For example, packValue(1.5f, true, false) gives 0x3FC0000000000001: the bits of 1.5f
    // (0x3FC00000) in the high half and flag value 1 in the low half. Both flags together add 3.
    return (((if (first) 1L else 0L) or (if (second) 2L else 0L)) and 0xffffffffL) or
            (value.toRawBits().toLong() shl 32)
}

/**
 * The shift is 3 × (i mod 10) + 1, so i = 2 and i = 12 both shift by 7. A negative i gives a
 * negative remainder, and Kotlin then uses only the low 5 bits of the count: i = -1 gives -2,
 * which acts as a shift of 30.
 */
fun shiftLeftMod(
    value: Int,
    i: Int,
): Int {
    return value shl (i % 10 * 3 + 1)
}

/**
 * Draws the troubleshoot result card as a centred column. It holds the completed title, an
 * illustration only when isFailed is false, a description and two pill buttons. On success the
 * description is the completed text and the buttons read "notification received" and "notification
 * not received". On failure the description is the failed-test text and the buttons read
 * "notification not received" and "dismiss". ResultPrimaryClick and ResultSecondaryClick choose
 * between onSuccess and onFailure from isFailed.
 */
fun ResultScreen(
    isFailed: Boolean,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    composer: j03?,
    changed: Int,
) {
    val impl = composer as u03
    impl.Y(-469119679)
    // Each argument has a three-bit slot in dirty: 0xe, 0x70 and 0x380. When the caller's changed
    // leaves a slot empty, that slot is filled with the higher value (4, 32 or 256) if the impl
    // check is true, or the lower value (2, 16 or 128) if it is false. A slot already set in
    // changed is kept as given.
    var dirty: Int = if ((changed and 0xe) == 0) {
        (if (impl.g(isFailed)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.h(onSuccess)) 32 else 16)
    }
    val dirtyWithFailure = if ((changed and 0x380) == 0) {
        dirty or (if (impl.h(onFailure)) 256 else 128)
    } else {
        dirty
    }
    // 146 is 2 + 16 + 128, the lower value in all three slots. Only then, and only if impl.x() is
    // also true, is impl.Q() called instead of drawing.
    if ((dirtyWithFailure and 0x2db) == 146 && impl.x()) {
        impl.Q()
    } else {
        val base = hda.S0
        val sized = androidx.compose.foundation.layout.d.s(base, 0.0f, 328f, 1)
        val padding = 16f
        val clipped = wni.n(sized, k5d.b(padding))
        val cardColor = zff.b(impl).c().c
        val rectangle = u69.g
        val cardModifier = androidx.compose.foundation.layout.a.m(
            androidx.compose.foundation.a.b(clipped, cardColor, rectangle),
            padding,
        )
        val alignments = ci.a
        val centerHorizontally = alignments.getCenterHorizontally()
        val columnPolicy = kq2.a(s90.c, centerHorizontally, impl, 48)
        val columnKeyHash = com.zoho.salesiq.R
        val columnLocals = impl.l()
        val columnModifier = hgi.E(impl, cardModifier)
        val nodeFactory = qz2.a0
        val constructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(constructor)
        } else {
            impl.k0()
        }
        val columnUpdater = bo2.y(nodeFactory, impl, columnPolicy, impl, columnLocals)
        if (impl.Q || impl.I() != columnKeyHash) {
            r4.w(columnKeyHash, impl, columnKeyHash, columnUpdater)
        }
        val titleModifier = bo2.n(nodeFactory, impl, columnModifier, base, 1.0f)
        val title = o8c.r(impl, string.push_notification_troubleshoot_troubleshoot_completed)
        val textAligns = y5f.b
        val titleAlign = textAligns.getCenter_e0LSkKk()
        val titleColor = zff.b(impl).a().a
        val titleStyle = (zff.c(impl) as yff).a.b
        cyb.f(
            title, titleModifier, titleColor, null, null, null, null, null, null, y5f(titleAlign), null, 0, false, 0,
            null, null, titleStyle, impl, 48, 0, 65016,
        )
        impl.X(-539917873)
        // On failure the illustration is left out, and the description's top padding shrinks from
        // 16 to 4.
        if (!isFailed) {
            gd7.a(
                cyb.N(R.drawable.troubleshoot_illustration, impl, 8),
                "troubleshoot illustration",
                androidx.compose.foundation.layout.a.q(base, 0.0f, padding, 0.0f, 0.0f, 13),
                zff.b(impl).d(),
                impl,
                432,
                0,
            )
        }
        impl.p(false)
        val descriptionModifier = androidx.compose.foundation.layout.a.q(
            hgi.l(androidx.compose.foundation.layout.d.e(base, 1.0f), 0.8f),
            0.0f,
            if (isFailed) 4f else padding,
            0.0f,
            0.0f,
            13,
        )
        val description = o8c.r(
            impl,
            if (isFailed) {
                string.push_notification_troubleshoot_test_notification_failed_description
            } else {
                string.push_notification_troubleshoot_troubleshoot_completed_description
            },
        )
        val descriptionAlign = textAligns.getCenter_e0LSkKk()
        val descriptionColor: Long
        // The description colour comes from b() on failure and from a() otherwise, each inside its
        // own X group.
        if (isFailed) {
            impl.X(-539916966)
            descriptionColor = zff.b(impl).b().b
        } else {
            impl.X(-539916900)
            descriptionColor = zff.b(impl).a().a
        }
        impl.p(false)
        val descriptionStyle = (zff.c(impl) as yff).a.c
        cyb.f(
            description, descriptionModifier, descriptionColor, null, null, null, null, null, null,
            y5f(descriptionAlign), null, 0, false, 0, null, null, descriptionStyle, impl, 0, 0, 65016,
        )
        val primaryPadded = androidx.compose.foundation.layout.a.q(base, 0.0f, padding, 0.0f, 0.0f, 13)
        val buttonCorner = 100f
        val primaryBackground = androidx.compose.foundation.a.b(
            wni.n(primaryPadded, k5d.b(buttonCorner)),
            zff.b(impl).d(),
            rectangle,
        )
        // The primary click object is stored with impl.h0 and rebuilt only when an impl.f check on
        // isFailed, onFailure or onSuccess is true, or when the slot is still empty. The secondary
        // button below follows the same rule, but passes onSuccess before onFailure.
        val primaryChanged = impl.f(isFailed) or impl.f(onFailure) or impl.f(onSuccess)
        var primaryClick = impl.I()
        val companion = j03.a
        if (primaryChanged || primaryClick == companion.getEmpty()) {
            primaryClick = ResultPrimaryClick(isFailed, onFailure, onSuccess)
            impl.h0(primaryClick)
        }
        val primaryClickable = androidx.compose.foundation.c.c(
            7, primaryBackground, null, primaryClick as Function0<*>, false,
        )
        val verticalPadding = 10f
        val primaryModifier = androidx.compose.foundation.layout.a.n(primaryClickable, 24f, verticalPadding)
        val horizontalArrangement = s90.a
        val primaryRowPolicy = s5d.a(horizontalArrangement, alignments.getTop(), impl, 0)
        val primaryKeyHash = com.zoho.salesiq.R
        val primaryLocals = impl.l()
        val primaryRowModifier = hgi.E(impl, primaryModifier)
        val primaryConstructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(primaryConstructor)
        } else {
            impl.k0()
        }
        val primaryUpdater = bo2.A(nodeFactory, impl, primaryRowPolicy, impl, primaryLocals)
        if (impl.Q || impl.I() != primaryKeyHash) {
            r4.w(primaryKeyHash, impl, primaryKeyHash, primaryUpdater)
        }
        val primaryTextModifier = bo2.n(nodeFactory, impl, primaryRowModifier, base, 1.0f)
        val primaryText = o8c.r(
            impl,
            if (isFailed) {
                string.push_notification_troubleshoot_notification_not_received
            } else {
                string.push_notification_troubleshoot_notification_received
            },
        )
        val primaryAlign = textAligns.getCenter_e0LSkKk()
        val primaryColor = zff.b(impl).a().c
        val primaryStyle = (zff.c(impl) as yff).c.a
        cyb.f(
            primaryText, primaryTextModifier, primaryColor, null, null, null, null, null, null, y5f(primaryAlign),
            null, 0, false, 0, null, null, primaryStyle, impl, 48, 0, 65016,
        )
        impl.p(true)
        val secondaryBackground = androidx.compose.foundation.a.b(
            wni.n(androidx.compose.foundation.layout.a.q(base, 0.0f, 8f, 0.0f, 0.0f, 13), k5d.b(buttonCorner)),
            zff.b(impl).c().c,
            rectangle,
        )
        val secondaryChanged = impl.f(isFailed) or impl.f(onSuccess) or impl.f(onFailure)
        var secondaryClick = impl.I()
        if (secondaryChanged || secondaryClick == companion.getEmpty()) {
            secondaryClick = ResultSecondaryClick(isFailed, onSuccess, onFailure)
            impl.h0(secondaryClick)
        }
        val secondaryModifier = androidx.compose.foundation.layout.a.n(
            androidx.compose.foundation.c.c(7, secondaryBackground, null, secondaryClick as Function0<*>, false),
            12f,
            verticalPadding,
        )
        val secondaryRowPolicy = s5d.a(horizontalArrangement, alignments.getTop(), impl, 0)
        val secondaryKeyHash = com.zoho.salesiq.R
        val secondaryLocals = impl.l()
        val secondaryRowModifier = hgi.E(impl, secondaryModifier)
        val secondaryConstructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(secondaryConstructor)
        } else {
            impl.k0()
        }
        val secondaryUpdater = bo2.A(nodeFactory, impl, secondaryRowPolicy, impl, secondaryLocals)
        if (impl.Q || impl.I() != secondaryKeyHash) {
            r4.w(secondaryKeyHash, impl, secondaryKeyHash, secondaryUpdater)
        }
        val secondaryTextModifier = bo2.n(nodeFactory, impl, secondaryRowModifier, base, 1.0f)
        val secondaryText = o8c.r(
            impl,
            if (isFailed) {
                string.push_notification_troubleshoot_dismiss
            } else {
                string.push_notification_troubleshoot_notification_not_received
            },
        )
        val secondaryAlign = textAligns.getCenter_e0LSkKk()
        val secondaryColor = zff.b(impl).d()
        val secondaryStyle = (zff.c(impl) as yff).c.b
        cyb.f(
            secondaryText, secondaryTextModifier, secondaryColor, null, null, null, null, null, null,
            y5f(secondaryAlign), null, 0, false, 0, null, null, secondaryStyle, impl, 48, 0, 65016,
        )
        impl.p(true)
        impl.p(true)
    }
    // A restart object with the same four arguments is set on both the drawn path and the skipped
    // path.
    impl.r()?.d = ResultScreenRestart(isFailed, onSuccess, onFailure, changed)
}

/**
 * API 30 and later pass any path to d45.a. API 29 uses c45.a and ignores an
 * IllegalArgumentException, which leaves the outline as it was. Older versions call c45.a only for
 * convex paths, so a concave path leaves the outline unchanged.
 */
fun setOutlinePath(
    outline: Outline,
    path: Path,
) {
    if (Build.VERSION.SDK_INT >= 30) {
        d45.a(
            outline,
            path,
        )
    } else if (Build.VERSION.SDK_INT >= 29) {
        try {
            c45.a(
                outline,
                path,
            )
        } catch (iae: IllegalArgumentException) {
        }
    } else if (path.isConvex) {
        c45.a(
            outline,
            path,
        )
    }
}

/**
 * Sends one c24 for the cue group at index group. The group's start is g(group), its length is
 * g(group + 1) - g(group), and its cues are those read at that start. A group with no cues sends
 * nothing.
 */
fun emitGroup(
    subtitle: ore,
    group: Int,
    observer: o83,
) {
    val offset = subtitle.g(group)
    val cues = subtitle.d(offset)
    if (cues.isEmpty()) {
        return
    }
    // The last index has no next time to measure a length against, so it throws, but only when it
    // has cues.
    if (group == subtitle.j() - 1) {
        throw IllegalStateException()
    }
    observer.accept(
        c24(
            cues,
            offset,
            subtitle.g(
                group + 1,
            ) - subtitle.g(
                group,
            ),
        ),
    )
}

/**
 * Without a start time, every group is sent in order. With a start time, the group containing it
 * is split: its part from startTime onward is sent first, followed by all later groups. When
 * options.a is true, the earlier groups follow, and last comes the split group's part from its own
 * start up to startTime. Each span is sent once.
 */
fun emitGroups(subtitle: ore, options: yre, observer: o83) {
    val startTime = options.b
    var startIndex: Int
    // -9223372036854775807 marks an unset start time
    if (startTime == -9223372036854775807L) {
        startIndex = 0
    } else {
        startIndex = subtitle.a(startTime)
        // -1 from a() puts startIndex past the last group, so no later groups are sent.
        if (startIndex == -1) {
            startIndex = subtitle.j()
        } else if (startIndex > 0 && subtitle.g(startIndex - 1) == startTime) {
            // When the previous group starts exactly at startTime, that group is the one to begin
            // from.
            startIndex--
        }
    }
    var emittedPartial = false
    // The partial piece is sent only when cues exist at startTime, a group follows, and startTime
    // is before that group's start. Its length is nextTime - startTime.
    if (startTime != -9223372036854775807L) {
        val cues = subtitle.d(startTime)
        val nextTime = subtitle.g(startIndex)
        if (!cues.isEmpty() && startIndex < subtitle.j()) {
            val from = options.b
            if (from < nextTime) {
                observer.accept(c24(cues, from, nextTime - from))
                emittedPartial = true
            }
        }
    }
    for (group in startIndex until subtitle.j()) {
        emitGroup(subtitle, group, observer)
    }
    if (options.a) {
        // After a partial piece, startIndex steps back to the split group, so the loop below stops
        // before that group instead of sending it whole.
        if (emittedPartial) {
            startIndex--
        }
        for (group in 0 until startIndex) {
            emitGroup(subtitle, group, observer)
        }
        if (emittedPartial) {
            // The head of the split group runs from its own start to startTime. For example, a
            // group starting at 10 with startTime 15 gives length 5.
            observer.accept(c24(subtitle.d(startTime), subtitle.g(startIndex), startTime - subtitle.g(startIndex)))
        }
    }
}

/**
 * Walks back-to-back ID3 tags at the input's start. The first tag is read whole and decoded, later
 * tags are only counted, and the loop ends on EOF or on a header that does not start with ID3.
 * Afterwards i.d() is called and i.h skips every tag found. The result is null when no tag was
 * found or the decoded result's a is empty.
 */
fun readId3Tag(i: iv5, flag: Boolean): j5a? {
    var byteBuffer: j5a? = null

    // Without a predicate every frame is decoded
    val effectiveMetaDF: k16? = if (flag) null else td7.c

    // Temporary buffer for header parsing
    val shufer = jdg(10)

    var tagSize = 0
    while (true) {
        try {
            // Read the 10-byte header
            i.f(0, shufer.a, 10)
        } catch (e: EOFException) {
            break
        }

        shufer.E(0)

        // 0x494433 is the hex for "ID3" (73, 68, 51)
        if (shufer.u() != 0x494433) {
            // Not an ID3 tag, break out of the loop
            break
        }

        // Skip 3 bytes (Version and Flags)
        shufer.F(3)

        // The size field leaves out the 10-byte header, so totalTagSize adds 10. A field of 1000
        // means 1010 bytes in all.
        val tagSizeHeader: Int = shufer.r()
        val totalTagSize = tagSizeHeader + 10

        if (byteBuffer == null) {
            // First tag found: Allocate exactly what we need and copy the 10-byte header
            val recycledArray = ByteArray(totalTagSize)
            System.arraycopy(shufer.a, 0, recycledArray, 0, 10)

            // Read the remaining frames into the new array starting after the 10 bytes
            i.f(10, recycledArray, tagSizeHeader)

            byteBuffer = td7(effectiveMetaDF).B(totalTagSize, recycledArray)
        } else {
            // Skip the data of any further tag
            i.h(tagSizeHeader)
        }
        // tagSize sums each tag with its header. Two tags of 1000-byte frames give 2020, the
        // amount skipped after the loop.
        tagSize += totalTagSize
    }

    i.d()

    // Skip past all tags that were found
    i.h(tagSize)

    // Only return if we actually found at least one frame
    return if (byteBuffer == null || byteBuffer.a.isEmpty()) {
        null
    } else {
        byteBuffer
    }
}

/**
 * Reads seek points of 18 bytes each: two 8-byte values read by m(), then 2 skipped bytes. The
 * block length follows a skipped byte. For example, a length of 54 gives 3 points.
 */
fun parseSeekPoints(data: jdg): h26 {
    data.F(1)
    val length = data.u()
    val end = data.b.toLong() + length
    // count rounds down, so a length of 40 gives 2 points. The 4 leftover bytes are skipped by the
    // final F call.
    val count = length / 18
    var sampleNumbers = LongArray(count)
    var offsets = LongArray(count)
    for (index in 0 until count) {
        val sampleNumber = data.m()
        // A placeholder point ends the table
        if (sampleNumber == -1L) {
            // On the placeholder both arrays are cut to the points already read, so a placeholder
            // in second place leaves one point.
            sampleNumbers = Arrays.copyOf(sampleNumbers, index)
            offsets = Arrays.copyOf(offsets, index)
            break
        }
        sampleNumbers[index] = sampleNumber
        offsets[index] = data.m()
        data.F(2)
    }
    // end was fixed before the loop, so the cursor always ends after the block, even after an
    // early break or leftover bytes.
    data.F((end - data.b).toInt())
    return h26(sampleNumbers, offsets)
}

/**
 * Builds the chained future, registers it as a listener of sourceFuture on lv, and returns it
 * immediately.
 */
fun addCallbackAsync(
    sourceFuture: nq8,
    function: ci0,
    lv: Executor,
): e22 {
    val chainFuture =
            e22(
                function,
                sourceFuture,
            )
    sourceFuture.addListener(
        chainFuture,
        lv,
    )
    return chainFuture
}

fun addCallback(
    sourceFuture: nq8,
    callback: wp1,
) {
    // Same as addCallbackWith with directExecutor true and pmi.k() as the executor.
    addCallbackWith(
        true,
        sourceFuture,
        callback,
        pmi.k(),
    )
}

fun addCallbackOn(
    future: nq8,
    callback: fl6,
    executor: Executor,
) {
    future.addListener(
        ll6(
            0,
            future,
            callback,
        ),
        executor,
    )
}

/**
 * q63 wraps callback and is always registered on sourceFuture with executor.
 */
fun addCallbackWith(
    directExecutor: Boolean,
    sourceFuture: nq8,
    callback: wp1,
    executor: lv4,
) {
    addCallbackOn(
        sourceFuture,
        q63(
            callback,
            22,
        ),
        executor,
    )
    // When directExecutor is true, callback.a is also called immediately with a t9 over
    // sourceFuture and pmi.k().
    if (directExecutor) {
        callback.a(
            t9(
                sourceFuture,
                24,
            ),
            pmi.k(),
        )
    }
}

/**
 * Both build a yp8 over a copy of the list, so later changes to the caller's list do not reach it.
 * They differ only in the flag: true here, false in combineFuturesLenient.
 */
fun combineFutures(list: List<*>): yp8 {
    return yp8(ArrayList<Any?>(list), true, pmi.k())
}

fun combineFuturesLenient(list: ArrayList<*>): yp8 {
    return yp8(ArrayList<Any?>(list), false, pmi.k())
}

/**
 * A null scope passes, and any scope that is not an hhc fails. An hhc scope passes when its b() is
 * false, when it is current itself, or when its c equals current.c.
 */
fun isCompatibleScope(scope: ehc?, current: hhc): Boolean {
    if (scope != null) {
        if (scope is hhc) {
            if (!scope.b() || scope == current || scope.c == current.c) {
                return true
            }
        }
        return false
    }
    return true
}

/**
 * Finds the nearest pa6 ancestor by walking up the layout tree. If that ancestor resolves the same
 * j41.a value as focusableItem, null is returned. Otherwise, when focusableItem has an h41
 * provider, the focus direction is mapped to a layout direction and the layout's interval grows
 * one item per step, with lambda called after each step. This stops when lambda gives a non-null
 * result, B0 is false, or the step limit is reached. Without a provider the result is null.
 */
fun searchBeyondBounds(
    focusableItem: pa6,
    direction: Int,
    lambda: (Any?) -> Any?,
): Any? {
    if (!focusableItem.a_3.n) {
        vm7.b("visitAncestors called on an unattached node")
    }
    var node: gda? = focusableItem.a_3.e
    var layoutNode: sb8? = tm4.g(focusableItem)
    var attempts = 0
    var result: Any? = null
    var ancestor: gda? = null
    // Walk up the tree looking for the nearest focus-property ancestor
    outer@ while (true) {
        if (layoutNode == null) {
            ancestor = null
            break
        }
        // Only layout nodes whose aggregate mask has bit 0x400 are searched. Within them, each
        // node with that bit is expanded through its delegates.
        if ((layoutNode.G.e.d and 0x400) != 0) {
            while (node != null) {
                if ((node.c_2 and 0x400) != 0) {
                    var current: gda? = node
                    var stack: nka? = null
                    while (current != null) {
                        if (current is pa6) {
                            ancestor = current
                            break@outer
                        }
                        // A delegating node with one matching child moves straight to it. With
                        // more than one, all of them go onto an nka stack of initial size 16 and
                        // are popped through tm4.b.
                        if ((current.c_2 and 0x400) != 0 && current is an4) {
                            var child: gda? = current.p
                            var matches = 0
                            while (child != null) {
                                if ((child.c_2 and 0x400) != 0) {
                                    if (++matches == 1) {
                                        current = child
                                    } else {
                                        if (stack == null) {
                                            stack = nka(arrayOfNulls<gda>(16))
                                        }
                                        if (current != null) {
                                            stack.b(current)
                                            current = null
                                        }
                                        stack.b(child)
                                    }
                                }
                                child = child.f
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                        current = tm4.b(stack)
                    }
                }
                node = node.e
            }
        }
        layoutNode = layoutNode.v()
        if (layoutNode != null) {
            val nodes = layoutNode.G
            if (nodes != null) {
                node = nodes.d
                continue
            }
        }
        node = null
    }
    // The search stops before starting when this item and its nearest pa6 ancestor share the same
    // j41.a value.
    val parentItem = ancestor as pa6?
    if (parentItem != null) {
        val providerKey = j41.a
        if (q39.c(parentItem, providerKey) == q39.c(focusableItem, providerKey)) {
            return null
        }
    }
    val provider = q39.c(focusableItem, j41.a) as h41?
    if (provider != null) {
        val directions = r86.b
        // Up and Down map to Above and Below, Left and Right to Left and Right, and Next and
        // Previous to After and Before. Any other direction throws.
        val beyondDirection: Int = if (direction == directions.getUp_dhqQ_8s()) {
            g41.a.getAbove_hoxUOeE()
        } else if (direction == directions.getDown_dhqQ_8s()) {
            g41.a.getBelow_hoxUOeE()
        } else if (direction == directions.getLeft_dhqQ_8s()) {
            g41.a.getLeft_hoxUOeE()
        } else if (direction == directions.getRight_dhqQ_8s()) {
            g41.a.getRight_hoxUOeE()
        } else if (direction == directions.getNext_dhqQ_8s()) {
            g41.a.getAfter_hoxUOeE()
        } else {
            if (direction != directions.getPrevious_dhqQ_8s()) {
                throw IllegalStateException("Unsupported direction for beyond bounds layout")
            }
            g41.a.getBefore_hoxUOeE()
        }
        val layout = provider as ch8
        // Growth runs only when the layout has items, o.c() is true and n is set. Otherwise lambda
        // is called once with ch8.s and its result returned.
        if (layout.o.a() > 0 && layout.o.c() && layout.n) {
            // When C0 is true the interval starts at o.e() and grows with to++. When it is false
            // it starts at o.d() and grows with from--.
            val start = if (layout.C0(beyondDirection)) {
                layout.o.e()
            } else {
                layout.o.d()
            }
            val ref = Ref.ObjectRef<vg8>()
            val intervals = layout.p
            val first = vg8(start, start)
            intervals.a.b(first)
            ref.element = first
            // The step limit is twice o.b(), capped at the item count. For example, o.b() = 5
            // allows 8 steps with 8 items and 10 steps with 20 items.
            var limit = layout.o.b() * 2
            val itemCount = layout.o.a()
            if (limit > itemCount) {
                limit = itemCount
            }
            while (result == null && layout.B0(ref.element, beyondDirection) && attempts < limit) {
                val element = ref.element
                var from = element.a
                var to = element.b
                if (layout.C0(beyondDirection)) {
                    to++
                } else {
                    from--
                }
                val next = vg8(from, to)
                // Each step adds the wider interval to p.a before removing the old one, so one
                // interval is present whenever l() and lambda run.
                layout.p.a.b(next)
                layout.p.a.j(ref.element)
                ref.element = next
                attempts++
                tm4.g(layout).l()
                result = lambda(ah8(layout, ref, beyondDirection))
            }
            // The last interval is removed and l() called again whether or not lambda found a
            // result.
            layout.p.a.j(ref.element)
            tm4.g(layout).l()
            return result
        }
        return lambda(ch8.s)
    }
    return null
}

/**
 * Unless the call is skipped, sets impl.q and impl.D, calls s() on d and I, and moves the writer's
 * e and f to the table's j and k. It then adds the composer's v13 data to the record's
 * compositions and runs content through kmi.d with TRUE and those compositions provided.
 */
fun setInspectionContent(record: x13, content: Function2<*, *, *>, composer: j03?, changed: Int) {
    val impl = composer as u03
    impl.Y(-1669497937)
    // Bit 8 of changed selects impl.h over impl.f as the check for record.
    var dirty: Int = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(record) else impl.h(record)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(content)) 32 else 16)
    }
    if (impl.N(dirty and 1, (dirty and 0x13) != 18)) {
        impl.q = true
        impl.D = true
        impl.d.s()
        impl.I.s()
        val writer = impl.J
        val table = writer.a
        writer.e = table.j
        writer.f = table.k
        // The v13 is created once per impl and stored in impl.S, so repeated calls add the same
        // object.
        val compositions = (record as y13).b
        var data = impl.S
        if (data == null) {
            data = v13(impl.h)
            impl.S = data
        }
        compositions.add(data)
        kmi.d(
            arrayOf<c7c>(jp7.a.a(java.lang.Boolean.TRUE), lp7.a.a(compositions)),
            content,
            impl,
            (dirty and 0x70) or 8,
        )
    } else {
        impl.Q()
    }
    impl.r()?.d = fp7(record, content, changed)
}

/**
 * Keeps a list of targets on screen and a map from each target to its content lambda. A new target
 * replaces the entry with the same key or is appended, and every target gets a fresh lambda built
 * by l14 with the spec. Once the transition's current value equals the target, the list is passed
 * through filter k14 and the map is cleared. Each target's lambda is drawn in list order inside a
 * Box aligned to the top start.
 */
fun CrossfadeContent(
    crossfade: hrf,
    modifier: hda?,
    animationSpec: u06?,
    contentKey: ((Any?) -> Any?)?,
    content: Function3<*, *, *, *>,
    composer: j03?,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as u03
    impl.Y(679005231)
    // A set defaults bit (Int.MIN_VALUE, 1, 2, 4 and 8 for crossfade, modifier, animationSpec,
    // contentKey and content) fills that argument's slot outright instead of running the impl
    // check. Omitted arguments get hda.S0, e49.w0(0, 0, null, 7) and j14.INSTANCE below.
    var dirty: Int = if ((defaults and Int.MIN_VALUE) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (impl.f(crossfade)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    val specDefault = defaults and 2
    var spec = animationSpec
    if (specDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(animationSpec)) 256 else 128)
    }
    val keyDefault = defaults and 4
    var key = contentKey
    if (keyDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.h(contentKey)) 2048 else 1024)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.h(content)) 16384 else 8192)
    }
    // 9362 is 2 + 16 + 128 + 1024 + 8192, the lower value in all five slots. That result is passed
    // to impl.N together with bit 1 of dirty.
    if (impl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (modifierDefault != 0) {
            currentModifier = hda.S0
        }
        if (specDefault != 0) {
            spec = e49.w0(0, 0, null, 7)
        }
        if (keyDefault != 0) {
            key = j14.INSTANCE as (Any?) -> Any?
        }
        var stored = impl.I()
        val companion = j03.a
        // The targets list is made once, seeded with the transition's current value, and read back
        // from impl.I() on later passes.
        if (stored == companion.getEmpty()) {
            val list = wce()
            stored = list
            list.add(crossfade.a.a())
            impl.h0(stored)
        }
        val targets = stored as wce
        var storedChildren = impl.I()
        if (storedChildren == companion.getEmpty()) {
            storedChildren = yja()
            impl.h0(storedChildren)
        }
        val children = storedChildren as yja
        val transitionState = crossfade.a
        val target = crossfade.d
        // The two branches differ only in the group they open: the targets need pruning only when
        // the transition has settled and the list is not already just the target.
        if (transitionState.a() == target.getValue()) {
            impl.W(860925177)
            if (targets.size == 1 && targets[0] == target.getValue()) {
                impl.W(861249809)
                impl.p(false)
            } else {
                impl.W(861059531)
                val invalid = (dirty and 0xe) == 4
                var filter = impl.I()
                if (invalid || filter == companion.getEmpty()) {
                    filter = k14(crossfade)
                    impl.h0(filter)
                }
                um2.l0(targets, filter as (Any?) -> Boolean)
                children.f()
                impl.p(false)
            }
            impl.p(false)
        } else {
            impl.W(861255761)
            impl.p(false)
        }
        // Example: A is shown and the target becomes B. The map has no entry for B and no target's
        // key equals B's, so B is appended, giving [A, B], and both get new lambdas.
        if (!children.a(target.getValue())) {
            impl.W(861316428)
            val iterator = targets.listIterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                // Targets are matched by key(item), not by equality, so a new value with the same
                // key replaces the old one in place.
                if (key!!.invoke(iterator.next()) == key.invoke(target.getValue())) {
                    break
                }
                index++
            }
            if (index == -1) {
                targets.add(target.getValue())
            } else {
                targets[index] = target.getValue()
            }
            children.f()
            val size = targets.size
            for (position in 0 until size) {
                val item = targets[position]
                children.l(item, rememberLambda(-1426421288, impl, l14(crossfade, spec, item, content)))
            }
            impl.p(false)
        } else {
            impl.W(862059281)
            impl.p(false)
        }
        val boxPolicy = qa1.d(ci.a.getTopStart(), false)
        val keyHash = com.zoho.salesiq.R
        val locals = impl.l()
        val boxModifier = hgi.E(impl, currentModifier)
        val nodeFactory = qz2.a0
        val constructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(constructor)
        } else {
            impl.k0()
        }
        val updater = bo2.z(nodeFactory, impl, boxPolicy, impl, locals)
        if (impl.Q || impl.I() != keyHash) {
            r4.w(keyHash, impl, keyHash, updater)
        }
        c6c.s(impl, boxModifier, nodeFactory.getSetModifier())
        impl.W(-187474512)
        val count = targets.size
        // Each target runs its stored lambda under impl.U with key(item). A target with no stored
        // lambda draws nothing.
        for (position in 0 until count) {
            val item = targets[position]
            impl.U(-1081865889, key!!.invoke(item))
            val child = children.d(item) as ((j03, Int) -> Unit)?
            if (child == null) {
                impl.W(821932266)
            } else {
                impl.W(-1081864713)
                child.invoke(impl, 0)
            }
            impl.p(false)
            impl.p(false)
        }
        impl.p(false)
        impl.p(true)
    } else {
        impl.Q()
    }
    impl.r()?.d = m14(crossfade, currentModifier, spec, key, content, changed, defaults)
}

/**
 * Fills the defaults (hda.S0, e49.w0(0, 0, null, 7) and the label "Crossfade"), builds a
 * transition with xrf.g from targetState and the label, and passes it to CrossfadeContent with a
 * null contentKey.
 */
fun Crossfade(
    targetState: Any?,
    modifier: hda?,
    animationSpec: u06?,
    label: String?,
    content: Function3<*, *, *, *>,
    composer: j03?,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as u03
    impl.Y(-310686752)
    // Slots here are 0xe targetState, 0x70 modifier, 0x380 spec, 0x1c00 label and 0xe000 content.
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(targetState) else impl.h(targetState)) 4 else 2) or changed
    } else {
        changed
    }
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    val specDefault = defaults and 4
    var spec = animationSpec
    if (specDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(animationSpec)) 256 else 128)
    }
    val labelDefault = defaults and 8
    var currentLabel = label
    if (labelDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.f(label)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.h(content)) 16384 else 8192)
    }
    if (impl.N(dirty and 1, (dirty and 0x2493) != 9362)) {
        if (modifierDefault != 0) {
            currentModifier = hda.S0
        }
        if (specDefault != 0) {
            spec = e49.w0(0, 0, null, 7)
        }
        if (labelDefault != 0) {
            currentLabel = "Crossfade"
        }
        // For xrf.g, (dirty shr 6) and 0x70 moves the label slot into the second slot. In the
        // call, 0xe3f0 keeps the modifier, spec and content slots and drops the targetState and
        // label slots. Defaults 4 makes contentKey take its default.
        CrossfadeContent(
            xrf.g(targetState, currentLabel, impl, (dirty and 0xe) or ((dirty shr 6) and 0x70), 0),
            currentModifier,
            spec,
            null,
            content,
            impl,
            dirty and 0xe3f0,
            4,
        )
    } else {
        impl.Q()
    }
    impl.r()?.d = i14(targetState, currentModifier, spec, currentLabel, content, changed, defaults)
}

/**
 * Draws one rounded troubleshoot step. It has a 2-wide border only while Loading, a background
 * chosen by status, an icon that enters with a 200 ms animation once the status is Success or
 * Failure, and the title. When disabled, an overlay at 38% alpha covers the row. Two animatables
 * are kept across passes, and StatusRotationEffect is given to cf5.d with status.
 */
fun StatusRow(
    modifier: hda,
    isDisabled: Boolean,
    status: TroubleshootStatus,
    title: String,
    composer: j03?,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as u03
    impl.Y(-1780884756)
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (impl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val disabledDefault = defaults and 2
    if (disabledDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.g(isDisabled)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.f(status)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (impl.f(title)) 2048 else 1024)
    }
    var disabled = isDisabled
    if ((dirty and 0x16db) == 1170 && impl.x()) {
        impl.Q()
    } else {
        if (disabledDefault != 0) {
            disabled = false
        }
        val scope = impl.j(g33.l) as x07
        var storedIcon = impl.I()
        val companion = j03.a
        // The icon value is fixed on the first pass: 90 unless the status is already Success or
        // Failure, in which case it is 180. Later status changes do not reset it here, and the
        // layer value starts at 0.
        if (storedIcon == companion.getEmpty()) {
            storedIcon = phb.e(
                if (status != TroubleshootStatus.Success && status != TroubleshootStatus.Failure) 90.0f else 180.0f,
            )
            impl.h0(storedIcon)
        }
        val iconAnimation = storedIcon as cx
        var storedLayer = impl.I()
        if (storedLayer == companion.getEmpty()) {
            storedLayer = phb.e(0.0f)
            impl.h0(storedLayer)
        }
        val layerAnimation = storedLayer as cx
        cf5.d(impl, status, StatusRotationEffect(status, iconAnimation, scope, layerAnimation, null))
        val filled = androidx.compose.foundation.layout.d.e(
            androidx.compose.ui.graphics.a.a(modifier, StatusRotationLayer(layerAnimation)),
            1.0f,
        )
        val corner = 12f
        val clipped = wni.n(filled, k5d.b(corner))
        val loading = TroubleshootStatus.Loading
        // Both the border width and the border colour's alpha are 0 unless the status is Loading,
        // which gives width 2 at full alpha.
        val bordered = w28.o(
            clipped,
            if (status == loading) 2f else 0f,
            ym2.b(zff.b(impl).d(), if (status == loading) 1.0f else 0.0f, 0.0f, 0.0f, 0.0f, 14),
            k5d.b(corner),
        )
        val background: Long
        // Success uses c().b, Failure uses b().b at 12% alpha, and every other status uses c().e.
        when (status) {
            TroubleshootStatus.Success -> {
                impl.X(1640438387)
                background = zff.b(impl).c().b
                impl.p(false)
            }
            TroubleshootStatus.Failure -> {
                impl.X(1640438514)
                background = ym2.b(zff.b(impl).b().b, 0.12f, 0.0f, 0.0f, 0.0f, 14)
                impl.p(false)
            }
            else -> {
                impl.X(1640438651)
                background = zff.b(impl).c().e
                impl.p(false)
            }
        }
        val rectangle = u69.g
        val boxModifier = androidx.compose.foundation.a.b(bordered, background, rectangle)
        val alignments = ci.a
        val boxPolicy = qa1.d(alignments.getTopStart(), false)
        val boxKeyHash = com.zoho.salesiq.R
        val boxLocals = impl.l()
        val boxMaterialized = hgi.E(impl, boxModifier)
        val nodeFactory = qz2.a0
        val constructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(constructor)
        } else {
            impl.k0()
        }
        val boxUpdater = bo2.z(nodeFactory, impl, boxPolicy, impl, boxLocals)
        if (impl.Q || impl.I() != boxKeyHash) {
            r4.w(boxKeyHash, impl, boxKeyHash, boxUpdater)
        }
        c6c.s(impl, boxMaterialized, nodeFactory.getSetModifier())
        val base = hda.S0
        val rowModifier = androidx.compose.foundation.layout.a.m(base, 13f)
        val centerVertically = alignments.getCenterVertically()
        val rowPolicy = s5d.a(s90.a, centerVertically, impl, 48)
        val rowKeyHash = com.zoho.salesiq.R
        val rowLocals = impl.l()
        val rowMaterialized = hgi.E(impl, rowModifier)
        val rowConstructor = nodeFactory.getConstructor()
        impl.a0()
        if (impl.Q) {
            impl.k(rowConstructor)
        } else {
            impl.k0()
        }
        val rowUpdater = bo2.A(nodeFactory, impl, rowPolicy, impl, rowLocals)
        if (impl.Q || impl.I() != rowKeyHash) {
            r4.w(rowKeyHash, impl, rowKeyHash, rowUpdater)
        }
        c6c.s(impl, rowMaterialized, nodeFactory.getSetModifier())
        // finished decides whether the icon shows, so Loading and any status other than Success or
        // Failure show only the title.
        val finished = status == TroubleshootStatus.Success || status == TroubleshootStatus.Failure
        val enter = androidx.compose.animation.c.b(e49.w0(200, 0, null, 6), null, 14)
        val icon = rememberComposableLambda(-1206657234, impl, StatusIconContent(status, iconAnimation))
        w28.d(w5d.a, finished, null, enter, null, null, icon, impl, 1575942, 26)
        val titleModifier = androidx.compose.foundation.layout.a.q(base, 8f, 0.0f, 0.0f, 0.0f, 14)
        val titleAlign = y5f.b.getLeft_e0LSkKk()
        val titleColor = zff.b(impl).a().a
        val titleStyle = (zff.c(impl) as yff).a.d
        // (dirty shr 9) and 0xe moves the title's slot (0x1c00) into the first slot for the text
        // call.
        cyb.f(
            title, titleModifier, titleColor, null, null, null, null, null, null, y5f(titleAlign), null, 0, false, 0,
            null, null, titleStyle, impl, ((dirty shr 9) and 0xe) or 0x30, 0, 65016,
        )
        impl.p(true)
        impl.X(1640440062)
        if (disabled) {
            // Dimming overlay over the whole row
            qa1.a(
                androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.b.a.a(base),
                    ym2.b(zff.b(impl).c().a, 0.38f, 0.0f, 0.0f, 0.0f, 14),
                    rectangle,
                ),
                impl,
                0,
            )
        }
        impl.p(false)
        impl.p(true)
    }
    // The restart object carries the resolved disabled value, so an omitted isDisabled comes back
    // as false.
    impl.r()?.d = StatusRowRestart(modifier, disabled, status, title, changed, defaults)
}

/**
 * ARGB_8888, ALPHA_8 and RGB_565 map directly. F16 and Gpu map to RGBA_F16 and HARDWARE only on
 * API 26 and later and fall back to ARGB_8888 below it, as does any unknown value.
 */
fun toBitmapConfig(config: Int): Bitmap.Config {
    val configs = oe7.b
    if (config == configs.getArgb8888__sVssgQ()) {
        return Bitmap.Config.ARGB_8888
    }
    if (config == configs.getAlpha8__sVssgQ()) {
        return Bitmap.Config.ALPHA_8
    }
    if (config == configs.getRgb565__sVssgQ()) {
        return Bitmap.Config.RGB_565
    }
    val sdk = Build.VERSION.SDK_INT
    // Both newer configs need API 26, so the version check comes before the comparison.
    if (sdk >= 26 && config == configs.getF16__sVssgQ()) {
        return Bitmap.Config.RGBA_F16
    }
    if (sdk >= 26 && config == configs.getGpu__sVssgQ()) {
        return Bitmap.Config.HARDWARE
    }
    return Bitmap.Config.ARGB_8888
}

/**
 * Has no dirty check, so it always calls id.h with the dismiss object, null, and a remembered
 * content lambda capturing the list, onDismissRequest, changed and buttonCallbacks.
 */
fun ItemListDialog(
    item: List<*>,
    buttonCallbacks: Map<*, *>,
    onDismissRequest: () -> Unit,
    composer: j03?,
    changed: Int,
) {
    val impl = composer as u03
    impl.Y(1542240814)
    id.h(
        ItemListDialogDismiss.INSTANCE,
        null,
        rememberComposableLambda(
            488609029,
            impl,
            ItemListDialogContent(item, onDismissRequest, changed, buttonCallbacks),
        ),
        impl,
        390,
        2,
    )
    impl.r()?.d = ItemListDialogRestart(item, buttonCallbacks, onDismissRequest, changed)
}

/**
 * Fills button defaults and draws through cyb.k. The content colour is colours.b when enabled and
 * colours.d when disabled, and the container colour comes from colours.a(isEnabled). Defaults are
 * a 100 corner shape, padding of 12 horizontal and 10 vertical, an indication at 12% alpha, and
 * colours whose disabled content is at 38% alpha.
 */
fun ActionButton(
    onClick: () -> Unit,
    modifier: hda?,
    enabled: Boolean,
    indication: al7?,
    shape: vyd?,
    contentPadding: teb?,
    interactionSource: uia?,
    colors: tf1?,
    content: rv2,
    composer: j03?,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as u03
    impl.Y(1302530377)
    var dirty = changed or (if (impl.h(onClick)) 4 else 2)
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    val enabledDefault = defaults and 4
    val withEnabled = if (enabledDefault != 0) {
        dirty or 0x180
    } else {
        dirty or (if (impl.g(enabled)) 256 else 128)
    }
    // OR-ing in 0x16db2000 sets fixed bits in the slots above enabled, so indication, shape,
    // padding, source, colours and content are never checked with impl.
    var allDirty = withEnabled or 0x16db2000
    var isEnabled = enabled
    val currentShape: vyd?
    val currentSource: uia?
    val currentIndication: al7?
    val currentPadding: teb?
    val currentColors: tf1?
    if (impl.N(allDirty and 1, (0x12492093 and allDirty) != 306782354)) {
        impl.S()
        val resolvedColors: tf1?
        val callDirty: Int
        // When bit 1 of changed is set and impl.w() is false, the arguments are kept as passed.
        // Otherwise the modifier and enabled get defaults when omitted, the indication is replaced
        // only when defaults bit 8 is set, and shape, padding, interaction source and colours are
        // always replaced.
        if ((changed and 1) != 0 && !impl.w()) {
            impl.Q()
            currentIndication = indication
            currentPadding = contentPadding
            currentSource = interactionSource
            resolvedColors = colors
            callDirty = (if ((defaults and 8) != 0) allDirty and 0x1c00.inv() else allDirty) and 0x8fff1fff.toInt()
            currentShape = shape
        } else {
            currentModifier = if (modifierDefault != 0) hda.S0 else currentModifier
            if (enabledDefault != 0) {
                isEnabled = true
            }
            if ((defaults and 8) != 0) {
                currentIndication = p2d.b(0.0f, 3, ym2.b(agf.b(impl).a, 0.12f, 0.0f, 0.0f, 0.0f, 14), false)
                allDirty = allDirty and 0x1c00.inv()
            } else {
                currentIndication = indication
            }
            val cornerPercent = 100f
            val roundShape = k5d.b(cornerPercent)
            val horizontal = 12f
            val vertical = 10f
            val padding = ueb(horizontal, vertical, horizontal, vertical)
            val stored = impl.I()
            currentSource = (if (stored == j03.a.getEmpty()) g01.f(impl) else stored) as uia
            resolvedColors = vf1.c(agf.b(impl).a, ym2.b(agf.b(impl).b.c, 0.38f, 0.0f, 0.0f, 0.0f, 14), impl, 1)
            callDirty = allDirty and 0x8fff1fff.toInt()
            currentShape = roundShape
            currentPadding = padding
        }
        impl.q()
        val buttonColors = resolvedColors as df4
        impl.W(-2133647540)
        // The content colour is read through xxb.B as a state, and the ng1 content lambda gets
        // that state with the padding and content.
        val contentColor = if (isEnabled) buttonColors.b else buttonColors.d
        val contentColorState = xxb.B(ym2(contentColor), impl)
        impl.p(false)
        val containerColor = (buttonColors.a(isEnabled, impl).getValue() as ym2).a
        val resolvedContentColor = (contentColorState.getValue() as ym2).a
        impl.W(-1345869581)
        impl.p(false)
        cyb.k(
            onClick,
            currentModifier,
            isEnabled,
            currentShape,
            containerColor,
            resolvedContentColor,
            null,
            0,
            currentSource,
            rememberLambda(-213534128, impl, ng1(contentColorState, 0, currentPadding, content)),
            impl,
            (callDirty and 0x380) or ((callDirty and 0xe) or 0x30000000 or (callDirty and 0x70)) or 0x6180000,
            0,
        )
        currentColors = buttonColors
    } else {
        impl.Q()
        currentIndication = indication
        currentPadding = contentPadding
        currentSource = interactionSource
        currentColors = colors
        currentShape = shape
    }
    // The restart object carries the resolved values, so a restart reuses the shape, padding,
    // source and colours filled in here.
    impl.r()?.d = pg1(
        onClick, currentModifier, isEnabled, currentIndication, currentShape, currentPadding, currentSource,
        currentColors, content, changed, defaults,
    )
}

/**
 * Wraps ResultDialogContent in id.h with the dismiss object. An omitted isFailed, onSuccess or
 * onFailure only sets its dirty slot, and an omitted extraContent becomes null.
 */
fun ResultDialog(
    isFailed: Boolean,
    onSuccess: () -> Unit,
    onFailure: () -> Unit,
    extraContent: Function2<*, *, *>?,
    composer: j03?,
    changed: Int,
    defaults: Int,
) {
    val impl = composer as u03
    impl.Y(-192840539)
    var dirty: Int = if ((defaults and 1) != 0) {
        changed or 6
    } else if ((changed and 0xe) == 0) {
        (if (impl.g(isFailed)) 4 else 2) or changed
    } else {
        changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (impl.h(onSuccess)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (impl.h(onFailure)) 256 else 128)
    }
    val extraDefault = defaults and 8
    var currentExtra = extraContent
    if (extraDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (impl.h(extraContent)) 2048 else 1024)
    }
    // 1170 is 2 + 16 + 128 + 1024, the lower value in all four slots.
    if ((dirty and 0x16db) == 1170 && impl.x()) {
        impl.Q()
    } else {
        currentExtra = if (extraDefault != 0) null else currentExtra
        id.h(
            ResultDialogDismiss.INSTANCE,
            null,
            rememberComposableLambda(
                -29784580,
                impl,
                ResultDialogContent(currentExtra, dirty, isFailed, onSuccess, onFailure),
            ),
            impl,
            390,
            2,
        )
    }
    impl.r()?.d = ResultDialogRestart(isFailed, onSuccess, onFailure, currentExtra, changed, defaults)
}

/**
 * Sends stored crash files one at a time from the telemetry folder under filesDir, in the order
 * set by ya6(22). Each file is parsed into a CrashEvent. An event whose hash was already sent in
 * this batch has its file deleted. A valid event is sent, and its file is deleted once delivery
 * succeeds. A missing folder or a disabled or unreadable crash.enable preference stops the run
 * with a log line.
 */
fun sendCrashReports(context: Context?) {
    if (context != null && context.applicationContext != null) {
        val filesDir = context.applicationContext.filesDir
        val root = File(filesDir, "com.mapbox.android.telemetry")
        if (!root.exists()) {
            Log.w("CrashReporter", "Root directory doesn't exist")
            return
        }
        val applicationContext = context.applicationContext
        val sharedPreferences = applicationContext.getSharedPreferences("MapboxCrashReporterPrefs", 0)
        val telemetry = v69(applicationContext, "mapbox-android-crash/6.1.0")
        val client = hc()
        // The client's fields are set by hand: d serves as the set of sent hashes, e maps events
        // to files, b holds the preferences, c the sender, f the file list and a the read index.
        client.d = HashSet<Any?>()
        client.e = HashMap<Any?, Any?>()
        client.b = sharedPreferences
        client.c = telemetry
        client.f = arrayOf<File>()
        client.a = 0
        val eventFiles = client.e as HashMap<CrashEvent, File>
        client.a = 0
        // listFiles() returns null on an I/O error or when the path is not a directory, and the
        // empty array then ends the loop at once.
        val crashFiles: Array<File> = root.listFiles() ?: arrayOf()
        client.f = crashFiles
        Arrays.sort(crashFiles, ya6(22))
        val sentHashes = client.d as HashSet<Any?>
        // A preference read that throws counts as disabled. A missing key counts as enabled.
        val enabled = try {
            (client.b as SharedPreferences).getBoolean("mapbox.crash.enable", true)
        } catch (e: Exception) {
            Log.e("CrashReporterClient", e.toString())
            false
        }
        if (enabled) {
            while (true) {
                val index = client.a
                val files = client.f as Array<File>
                if (index >= files.size) {
                    return
                }
                if (index >= files.size) {
                    break
                }
                val event: CrashEvent = try {
                    val file = files[index]
                    val parsed = hc.j(pmi.A(file))
                    if (parsed.isValid()) {
                        eventFiles[parsed] = file
                    }
                    parsed
                } catch (e: FileNotFoundException) {
                    throw IllegalStateException("File cannot be read: $e")
                } finally {
                    client.a++
                }
                // Only valid events enter eventFiles, so for an invalid duplicate the delete finds
                // no file.
                if (sentHashes.contains(event.hash)) {
                    Log.d("CrashReporter", "Skip duplicate crash in this batch: " + event.hash)
                    eventFiles[event]?.delete()
                    continue
                }
                var delivered = false
                if (event.isValid()) {
                    // The latch waits up to 10 seconds for the single callback from zn5. A timeout
                    // leaves success false, so the event counts as not delivered and its file is
                    // kept.
                    val success = AtomicBoolean(false)
                    val latch = CountDownLatch(1)
                    val sender = client.c as v69
                    sender.h.add(zn5(client, success, latch))
                    sender.e(event)
                    var interrupted = false
                    try {
                        latch.await(10L, TimeUnit.SECONDS)
                    } catch (e: InterruptedException) {
                        interrupted = true
                    } finally {
                        if (success.get()) {
                            sentHashes.add(event.hash)
                        }
                    }
                    // An interrupt counts as not delivered, though a success already signalled has
                    // added the hash in finally.
                    delivered = if (interrupted) false else success.get()
                }
                if (delivered) {
                    eventFiles[event]?.delete()
                    continue
                }
                Log.w("CrashReporter", "Failed to deliver crash event")
            }
            throw IllegalStateException("No more events can be read")
        }
        Log.w("CrashReporter", "Crash reporter is disabled")
    }
}

/**
 * Reads attr from the platform's Animation_Activity style and returns -1 when the style has no
 * resource for it. The array is recycled before returning.
 */
fun resolveActivityAnimation(context: Context, attr: Int): Int {
    val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}

/**
 * Each element must be a Bundle, or the cast throws ClassCastException. The bundles pass through
 * kf.c into the builder in list order.
 */
fun buildBundleSet(kf: kf1, list: ArrayList<*>): qi7 {

    val oi: oi7 = qi7.builder()
    for (i in 0..<list.size) {
        val bundle: Bundle = list.get(i) as Bundle
        oi.d(kf.c(bundle))
    }
    return oi.b()
}

/**
 * Reuses the rv2 read from impl.I() and creates it with id i only when the slot is empty.
 * rv.i(function) runs on every call, including right after creation.
 */
fun rememberLambda(i: Int, j: j03, function: Function<*>): rv2 {
    val u = j as u03
    var o = u.I()
    if (o == j03.a.getEmpty()) {
        o = rv2(function, true, i)
        u.h0(o)
    }
    val rv = o as rv2
    rv.i(function)
    return rv
}

/**
 * Takes the first type argument of typeInfo.c and returns a myf with its Java type, KClass and
 * KType; for List<String> it gives String. A null c or a star projection makes `!!` throw, and a
 * type-parameter classifier fails the KClass cast.
 */
@OptIn(ExperimentalStdlibApi::class)
fun reifiedKType(typeInfo: myf): myf {
    val outerType = typeInfo.c!!
    val elementType = outerType.arguments[0].type!!
    val kc = elementType.classifier as KClass<*>
    val type = elementType.javaType
    return myf(type, kc, elementType)
}

/**
 * Only a zq carries a Bitmap, in b. Any other me7 throws.
 */
fun getBitmap(me: me7): Bitmap {
    (me as? zq)?.run { return b }
    throw UnsupportedOperationException(
        "Unable to obtain android.graphics.Bitmap",
    )
}

/**
 * Unlike rememberLambda, the lookup happens inside a group keyed by i rotated left by 1 and lock.
 * rv.i(function) runs only when an existing holder is reused.
 */
fun rememberComposableLambda(i: Int, j: j03, function: Function<*>): rv2 {
    val rv: rv2
    val rotateLeft = Integer.rotateLeft(i, 1)
    val u = j as u03
    u.U(rotateLeft, lock)
    val o = u.I()
    if (o == j03.a.getEmpty()) {
        rv = rv2(function, true, i)
        u.h0(rv)
    } else {
        rv = o as rv2
        rv.i(function)
    }
    u.p(false)
    return rv
}

/**
 * Puts overlay centred over u in a LayerDrawable, and if either is null returns the other. A -1
 * width or height takes overlay's intrinsic value, then u's. When the wanted size is larger than u
 * in either direction, it shrinks to fit inside u while keeping the wanted aspect ratio.
 */
fun layerDrawableFit(
    u: Drawable?,
    overlay: Drawable?,
    desiredW: Int,
    desiredH: Int,
): Drawable? {
    if (u == null) {
        return overlay
    }
    if (overlay == null) {
        return u
    }
    var desiredW = desiredW
    var desiredH = desiredH
    // -1 means the caller left the size open.
    if (desiredW == -1) {
        desiredW =
            overlay.getIntrinsicWidth()

        if (desiredW == -1) desiredW = u.getIntrinsicWidth()
    }
    if (desiredH == -1) {
        desiredH =
            overlay.getIntrinsicHeight()

        if (desiredH == -1) desiredH =
            u.getIntrinsicHeight()
    }
    val isBigger =
        desiredW >
                u.getIntrinsicWidth()

                || desiredH >
                u.getIntrinsicHeight()
    // Example: u is 100 by 100 and the wanted size 200 by 100. The ratio 2 is at least u's 1, so
    // the width becomes 100 and the height 100 / 2 = 50. A wanted 100 by 200 takes the other
    // branch and gives 50 by 100.
    if (isBigger) {
        val scaleW =
            desiredW.toFloat() /
                    desiredH
        val scaleU =
            u.getIntrinsicWidth()
                .toFloat() /
                    u.getIntrinsicHeight()
        if (scaleW >= scaleU) {
            desiredW =
                u
                    .getIntrinsicWidth()

            desiredH = (desiredW /
                    scaleW).toInt()
        } else {
            desiredH =
                u
                    .getIntrinsicHeight()

            desiredW = (desiredH *
                    scaleW).toInt()
        }
    }
    val layers: Array<Drawable> =
        arrayOf(u, overlay)

    // The overlay is layer 1, so the size and centre gravity apply to it while u fills the
    // drawable.
    val fitted = LayerDrawable(layers)
    fitted.setLayerSize(1, desiredW, desiredH)
    fitted.setLayerGravity(1, Gravity.CENTER)
    return fitted
}

/**
 * API 29 and later call the public enableZ and disableZ. Older versions reach Canvas's hidden
 * insertReorderBarrier and insertInorderBarrier through reflection, looked up once and kept in the
 * file's barrier fields. Lookup and call failures of the caught kinds are swallowed, and a method
 * that was not found makes the call do nothing.
 */
fun setCanvasZ(canvas: Canvas, z: Boolean) {
    if (Build.VERSION.SDK_INT >= 29) {
        if (z) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    } else {
        // Only the first call below API 29 looks the methods up, and both fields stay null when
        // the lookup fails.
        if (!barrierReflectionInitialized) {
            try {
                if (Build.VERSION.SDK_INT == 28) {
                    // Hidden methods are reached through getDeclaredMethod itself on API 28
                    val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod",
                        java.lang.String::class.java,
                        arrayOf<Class<*>>()::class.java
                    )
                    methodReorderBarrier = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertReorderBarrier",
                        arrayOf<Class<*>>()
                    ) as Method?
                    methodInorderBarrier = getDeclaredMethod.invoke(
                        Canvas::class.java,
                        "insertInorderBarrier",
                        arrayOf<Class<*>>()
                    ) as Method?
                } else {
                    methodReorderBarrier =
                        Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    methodInorderBarrier =
                        Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                methodReorderBarrier?.isAccessible = true
                methodInorderBarrier?.isAccessible = true
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            } catch (e2: NoSuchMethodException) {
            }
            // Set even after a failed lookup, so the lookup is not retried.
            barrierReflectionInitialized = true
        }
        // true inserts a reorder barrier and false an in-order barrier. Failures of the reflective
        // call are ignored.
        try {
            if (z) {
                methodReorderBarrier?.invoke(canvas)
            }
            if (!z) {
                methodInorderBarrier?.invoke(canvas)
            }
        } catch (e3: IllegalAccessException) {
        } catch (e4: InvocationTargetException) {
        }
    }
}
