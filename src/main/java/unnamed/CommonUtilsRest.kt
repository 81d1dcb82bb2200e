/*
 * Helpers for conversions and geometry. WorkState and NetworkType map to and from integer codes,
 * while BackoffPolicy and OutOfQuotaPolicy only map from them. Also here: URL builder copying,
 * packed-float rectangles, point-in-outline tests, binary encoding of trigger sets, remembered
 * composer state, track counting and a voice-communication audio-focus request. Each to-int
 * mapping must stay the exact inverse of its from-int mapping. serializeTriggers and
 * deserializeTriggers share one byte layout, and both treat an empty array as an empty set.
 * containsPoint falls back to pathContainsPoint whenever rectangle or ellipse arithmetic can't
 * decide.
 */
@file:JvmMultifileClass
@file:JvmName("CommonUtils")

package unnamed

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.text.Spanned
import com.zoho.salesiq.data.tags.datasources.local.entities.TagsEntity
import com.zoho.salesiq.domain.tags.entitites.DomainTagEntity
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * Creates and remembers a [LayoutEnvironment] for the current view, density and layout direction.
 */
fun rememberLayoutEnvironment(composer: ComposerApi): LayoutEnvironment {
    val composerImpl = composer as ComposerImplementation
    val view = composerImpl.consume(CompositionLocals.LocalView) as HostView
    val density = composerImpl.consume(CompositionLocals.LocalDensity) as DisplayDensity
    val layoutDirection = composerImpl.consume(CompositionLocals.LocalLayoutDirection) as LayoutDirectionKind

    // The checks are joined with the non-short-circuiting or, so every changed call runs each
    // time, in the same order, whichever one reports a change. Any change, or an empty slot on
    // first composition, rebuilds the environment.
    val invalid = composerImpl.changed(view) or composerImpl.changed(density) or
        composerImpl.changed(layoutDirection) or composerImpl.changedInt(8)
    var environment = composerImpl.rememberedValue()
    if (invalid || environment === ComposerApi.Companion.empty) {
        environment = LayoutEnvironment(view, density, layoutDirection)
        composerImpl.updateRememberedValue(environment)
    }
    return environment as LayoutEnvironment
}

/**
 * @throws [IOException]
 */
fun Set<TriggerEntry>.serializeTriggers(): ByteArray {
    // An empty set encodes as zero bytes with no stream header, and deserializeTriggers turns zero
    // bytes back into an empty set.
    if (this.isEmpty()) {
        return ByteArray(0)
    }

    val out = ByteArrayOutputStream()
    out.use {
        ObjectOutputStream(out).use { stream ->
            stream.writeInt(this.size)
            this.forEach {
                stream.writeUTF(it.uri.toString())
                stream.writeBoolean(it.isForDescendants)
            }
        }
    }
    return out.toByteArray()
}

/**
 * Converts a [WorkState] to its integer code.
 */
val WorkState.intState: Int
    get() {
        // Codes 0 to 5 must stay in step with Int.workState below, which maps them back.
        return when (this) {
            WorkState.ENQUEUED -> 0
            WorkState.RUNNING -> 1
            WorkState.SUCCEEDED -> 2
            WorkState.FAILED -> 3
            WorkState.BLOCKED -> 4
            WorkState.CANCELLED -> 5
        }
    }

fun UrlBuilder.copyUrlBuilder(ub: UrlBuilder) {
    scheme = ub.scheme
    host = ub.host
    port = ub.port
    queryParams = ub.queryParams
    user = ub.user
    password = ub.password

    // The path is copied into a new UrlPath, and pathSegments is rebuilt on that copy, so later
    // path edits on one builder don't reach the other. The remaining fields are plain assignments.
    val pathCopy = UrlPath()
    UrlPathUtils.putAll(pathCopy, ub.path)
    path = pathCopy
    pathSegments = PathSegments(pathCopy)

    fragment = ub.fragment
    encoded = ub.encoded
}

/**
 * Builds a rect from a packed top-left and a packed bottom-right point.
 */
fun unpackRect(topLeft: Long, bottomRight: Long): RectF2 {
    // Each Long holds x in its high 32 bits and y in its low 32 bits, as float bits. For example,
    // topLeft packing (10f, 20f) and bottomRight packing (30f, 40f) give the rect from 10,20 to
    // 30,40.
    return RectF2(
        Float.fromBits((topLeft shr 32).toInt()),
        Float.fromBits((topLeft and 0xffffffffL).toInt()),
        Float.fromBits((bottomRight shr 32).toInt()),
        Float.fromBits((bottomRight and 0xffffffffL).toInt())
    )
}

/**
 * Generate the rect from a packed offset and a packed size
 */
fun unpackRectBySize(offset: Long, size: Long): RectF2 {
    val left = Float.fromBits((offset shr 32).toInt())
    val top = Float.fromBits((offset and 0xffffffffL).toInt())
    // Right and bottom are the offset plus the size: offset (10, 20) and size (5, 8) give the rect
    // from 10,20 to 15,28.
    return RectF2(
        left, top,
        Float.fromBits((size shr 32).toInt()) + left,
        Float.fromBits((size and 0xffffffffL).toInt()) + top
    )
}

fun UrlBuilder.buildCopy(): UrlHolder {
    // The receiver is only read; the copy is made on a fresh builder and built there.
    return UrlBuilder().apply {
        copyUrlBuilder(this@buildCopy)
    }.build()
}

/**
 * Requests audio focus for voice communication on Android O and above,
 * unless the focus is already held.
 */
fun requestAudioFocus() {
    runCatching {
        // Nothing is requested when focus is already held or the SDK is below O; that branch
        // yields true.
        if (!BluetoothAudioRouter.isAudioFocusHeld && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A missing context throws ApiException2 inside runCatching, so it ends up in the
            // result wrapper instead of escaping.
            BluetoothAudioRouter.audioManager =
                (CoroutineUtil.context ?: throw ApiException2("Context not found! Please set the application context by invoking " +
                        "AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient."))
                    .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val audioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build()
            // The focus request is built once and kept on BluetoothAudioRouter, so later calls
            // reuse the same request and listener.
            if (BluetoothAudioRouter.audioFocusRequest == null) {
                AudioApiCheck.verify()
                val builder = AudioFocusRequestFactory.newBuilder()
                BluetoothAudioRouter.audioFocusRequest = builder.setAudioAttributes(audioAttributes)
                    .setOnAudioFocusChangeListener(AudioFocusChangeListener(2)).build()
            }
            val audioFocusResult = BluetoothAudioRouter.audioManager?.requestAudioFocus(BluetoothAudioRouter.audioFocusRequest!!)
            // Only a granted request sets isAudioFocusHeld, and that flag is what stops the next
            // call from asking again.
            if (audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                BluetoothAudioRouter.isAudioFocusHeld = true
                true
            } else {
                false
            }
        } else {
            true
        }
    }.toResultWrapper()
}

fun deserializeTriggers(bytes: ByteArray): LinkedHashSet<TriggerEntry> {
    val triggers = LinkedHashSet<TriggerEntry>()
    if (bytes.isEmpty()) {
        return triggers
    }

    // A stream failure is caught and printed. Entries read before it stay in the returned set, so
    // a truncated array yields a partial set.
    ByteArrayInputStream(bytes).use { byteStream ->
        try {
            ObjectInputStream(byteStream).use { stream ->
                for (i in 1..stream.readInt()) {
                    val uri = Uri.parse(stream.readUTF())
                    val isForDescendants = stream.readBoolean()
                    // TriggerEntry takes the flag first and the URI second, the reverse of the
                    // write order.
                    triggers.add(TriggerEntry(isForDescendants, uri))
                }
            }
        } catch (iOException: IOException) {
            iOException.printStackTrace()
        }
    }
    return triggers
}

/**
 * Remembers a pressed state for this source and starts collecting into it.
 */
fun PlaybackMarker.rememberCollectedState(composer: ComposerApi): StateHolder {
    val composerImpl = composer as ComposerImplementation
    var pressedState = composerImpl.rememberedValue()
    // Two remembered slots are read in order, the state holder first and the collector second.
    // Swapping the order would hand each read the other's value.
    if (pressedState === ComposerApi.Companion.empty) {
        pressedState = StateFactory.createStateHolder(false)
        composerImpl.updateRememberedValue(pressedState)
    }
    val stateHolder = pressedState as StateHolder
    var collector = composerImpl.rememberedValue()
    if (collector === ComposerApi.Companion.empty) {
        collector = PressStateCollector(this, stateHolder, null)
        composerImpl.updateRememberedValue(collector)
    }
    // The effect is keyed on this receiver, so it restarts when the receiver changes and otherwise
    // keeps collecting into the same holder.
    Effects.launchedEffect(composerImpl, this, collector as Function2<*, *, *>)
    return stateHolder
}

/**
 * Counts the tracks of this set and how many of them are flagged at the current elapsed realtime.
 */
fun TrackSet.countAvailableItems(): TrackCount {
    // One timestamp is taken up front, so every track is judged at the same instant.
    val elapsedRealtimeMs = SystemClock.elapsedRealtime()
    var availableItems = 0
    val length = tracks.size
    var i = 0
    while (i < length) {
        if (isAvailable(i, elapsedRealtimeMs)) {
            availableItems++
        }
        i++
    }
    // Example: five tracks, three of them available, give TrackCount(1, 0, 5, 3).
    return TrackCount(1, 0, length, availableItems)
}

/**
 * Converts an integer code to its [WorkState].
 */
val Int.workState: WorkState
    get() {
        return when (this) {
            0 -> WorkState.ENQUEUED
            1 -> WorkState.RUNNING
            2 -> WorkState.SUCCEEDED
            3 -> WorkState.FAILED
            4 -> WorkState.BLOCKED
            5 -> WorkState.CANCELLED
            else -> throw IllegalArgumentException("Could not convert $this to State")
        }
    }

fun Outline2.containsPoint(x: Float, y: Float): Boolean {
    return when (this) {
        is ConfigKeyHolder -> {
            val k = this.key
            // Left and top edges are inclusive, right and bottom exclusive: in a rect spanning 0
            // to 100, x = 0 hits and x = 100 misses.
            x >= k.left && x < k.right && y >= k.top && y < k.bottom
        }
        is CacheKey -> {
            val s = this.source
            if (
                (x < s.left ||
                x >= s.right ||
                y <  s.top ||
                y >= s.bottom)
            ) {
                return false
            }
            // Corner radii are packed as two floats: x in the high bits, y in the low bits
            val topLeftX = Float.fromBits((s.topLeftRadius shr 32).toInt())
            val topLeftY = Float.fromBits((s.topLeftRadius and 0xffffffffL).toInt())
            val topRightX = Float.fromBits((s.topRightRadius shr 32).toInt())
            val topRightY = Float.fromBits((s.topRightRadius and 0xffffffffL).toInt())
            val bottomRightX = Float.fromBits((s.bottomRightRadius shr 32).toInt())
            val bottomRightY = Float.fromBits((s.bottomRightRadius and 0xffffffffL).toInt())
            val bottomLeftX = Float.fromBits((s.bottomLeftRadius shr 32).toInt())
            val bottomLeftY = Float.fromBits((s.bottomLeftRadius and 0xffffffffL).toInt())
            // The ellipse shortcut is used only when the radii on each side fit within the width
            // or height. Otherwise the round rect is built as a path and tested there.
            if (topLeftX + topRightX <= s.width &&
                bottomLeftX + bottomRightX <= s.width &&
                topLeftY + bottomLeftY <= s.height &&
                topRightY + bottomRightY <= s.height
            ) {
                val topStartX = s.left + topLeftX
                val topStartY = s.top + topLeftY
                val endX = s.right - topRightX
                val bottomStartY = s.top + topRightY
                val bottomEndX = s.right - bottomRightX
                val bottomEndY = s.bottom - bottomRightY
                val bottomStartX = s.left + bottomLeftX
                val endY = s.bottom - bottomLeftY
                // Each corner zone lies beyond the straight edges, and a point in one is tested
                // against that corner's ellipse. For example, in a rect from 0 to 100 with a 10 by
                // 10 top-left radius, point (1, 1) lies before (10, 10) and goes to the ellipse
                // test. Point (50, 1) matches no zone and counts as inside.
                return when {
                    x < topStartX && y < topStartY -> isInsideEllipse(
                        x,
                        y,
                        topStartX,
                        topStartY,
                        s.topLeftRadius
                    )
                    x < bottomStartX && y > endY -> isInsideEllipse(
                        x,
                        y,
                        bottomStartX,
                        endY,
                        s.bottomLeftRadius
                    )
                    x > endX && y < bottomStartY -> isInsideEllipse(
                        x,
                        y,
                        endX,
                        bottomStartY,
                        s.topRightRadius
                    )
                    x > bottomEndX && y > bottomEndY -> isInsideEllipse(
                        x,
                        y,
                        bottomEndX,
                        bottomEndY,
                        s.bottomRightRadius
                    )
                    else -> true
                }
            }
            val path = PathFactory.create()
            PathBuilders.addRoundRect(path, s)
            return pathContainsPoint(path, x, y)
        }
        is OutlineGeneric -> pathContainsPoint(this.path, x, y)
    }
}

fun pathContainsPoint(path: DrawScope2, x: Float, y: Float): Boolean {
    // A 0.01-wide square around the point is intersected with the path, and a non-empty
    // intersection counts as contained. As a result, points within 0.005 of the outline also count
    // as inside.
    val rect = RectF2(x - 0.005f, y - 0.005f, x + 0.005f, y + 0.005f)


    val pathA = PathFactory.create().also {
        PathBuilders.addRect(it, rect)
    }
    val pathB = PathFactory.create().also {
        it.combine(PathComponent.Intersect, path, pathA)
    }

    val isEmpty = pathB.path.isEmpty
    // isEmpty is read before either temporary path is cleared.
    pathB.clear()
    pathA.clear()
    return !isEmpty
}

/**
 * Converts a [NetworkType] to its integer code.
 */
val NetworkType.intNetworkType: Int
    get() {
        return when (this) {
            NetworkType.NOT_REQUIRED -> 0
            NetworkType.CONNECTED -> 1
            NetworkType.UNMETERED -> 2
            NetworkType.NOT_ROAMING -> 3
            NetworkType.METERED -> 4
            else -> {
                // TEMPORARILY_UNMETERED maps to 5 only on API 30 and above. Below that, and for
                // any value not listed, the conversion throws.
                if (Build.VERSION.SDK_INT >= 30 && this == NetworkType.TEMPORARILY_UNMETERED) {
                    5
                } else throw IllegalArgumentException("Could not convert $this to int")
            }
        }
    }

val Int.intBackoffPolicy: BackoffPolicy
    get() {
        // Only codes 0 and 1 are accepted; any other code throws IllegalArgumentException.
        return when (this) {
            0 -> BackoffPolicy.EXPONENTIAL
            1 -> BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
        }
    }

val Int.intNetworkType: NetworkType
    get() {
        when (this) {
            0 -> return NetworkType.NOT_REQUIRED
            1 -> return NetworkType.CONNECTED
            2 -> return NetworkType.UNMETERED
            3 -> return NetworkType.NOT_ROAMING
            4 -> return NetworkType.METERED
            // Code 5 decodes only on API R and above. Below that it falls through to the throw,
            // like any unknown code.
            5 -> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    return NetworkType.TEMPORARILY_UNMETERED
                }
            }
        }
        throw IllegalArgumentException("Could not convert $this to NetworkType")
    }

val Int.intOutOfQuotaPolicy: OutOfQuotaPolicy
    get() = when (this) {
        0 -> OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
        1 -> OutOfQuotaPolicy.DROP_WORK_REQUEST
        else -> throw IllegalArgumentException("Could not convert $this to OutOfQuotaPolicy")
    }
