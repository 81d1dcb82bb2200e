/*
 * Supplies default implementations for many platform interfaces in one open class that subclasses
 * can extend. Its companion builds typefaces and MediaCodec instances, and the instance methods
 * use those helpers for font lookup and for codec adapters that are created, configured and
 * started in that order. It also sets MediaExtractor and MediaMetadataRetriever sources from file
 * descriptors, reads clocks, records the startup time once under StartupTime's locks, and raises a
 * dragged RecyclerView child's elevation. The remaining overrides return fixed values or do
 * nothing.
 */
package unnamed

import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaCrypto
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

open class MediaCodecSupport : TypefaceProvider, CodecAdapterFactory, ScrollEventListener, MonotonicClock,
    ProcessInitializer, CodecListSource, CameraSizeResolver, AssetLoaderFactory, MediaSourceInitializer,
    PositionMapper, BitmapDecodeCallback, SessionEventListener, LoaderTeardown, CodecFeatureSupport {

    companion object {
        @JvmStatic
        fun nowMicros(): Long {
            // Monotonic time, not wall-clock time; for example 2_500_000 ns becomes 2500 µs.
            return TimeUnit.NANOSECONDS.toMicros(System.nanoTime())
        }

        @JvmStatic
        fun createTypeface(name: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
            // Fast path: normal weight and style with no name always gives the shared default
            // typeface.
            if (fontStyle == FontStyle.Normal && fontWeight == FontWeight.Normal && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }
            val style = getAndroidTypefaceStyle(fontWeight, fontStyle)
            // An empty name is treated like null and falls back to the default family with the
            // derived style.
            if (name != null && name.length != 0) {
                return Typeface.create(name, style)
            }
            return Typeface.defaultFromStyle(style)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            // configuration.codecInfo must be a CodecInfo, or this cast throws ClassCastException.
            val name = (configuration.codecInfo as CodecInfo).name
            TraceHelper.beginSection("createCodec:$name")
            val codec = MediaCodec.createByCodecName(name)
            TraceHelper.endSection()
            return codec
        }
    }

    /**
     * Reports no method as default, which matches invokeDefaultMethod below always throwing.
     */
    open fun isDefaultMethod(method: Method): Boolean {
        return false
    }

    /** Lifts the dragged child above its siblings while it is active, then moves it by the given offsets. */
    open fun onDraw(recyclerView: RecyclerView, view: View, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
        // The previous-elevation tag marks that this child was already raised, so the raise
        // happens once per drag. For example, siblings at 2f and 4f give the dragged child 5f, and
        // its own earlier elevation is kept under the tag.
        if (isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            val originalElevation: Float = ViewElevationCompat.getElevation(view)
            val childCount = recyclerView.childCount
            var maxElevation = 0.0f
            for (i in 0 until childCount) {
                val child = recyclerView.getChildAt(i)
                if (child !== view) {
                    val elevation = ViewElevationCompat.getElevation(child)
                    if (elevation > maxElevation) {
                        maxElevation = elevation
                    }
                }
            }
            ViewElevationCompat.setElevation(view, maxElevation + 1.0f)
            view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation)
        }
        // The offsets are applied on every call, whether the child is active or not.
        view.translationX = dX
        view.translationY = dY
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun isFeatureSupported(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // Only "secure-playback" for "video/avc" is reported as supported; the capabilities are
        // not looked at.
        return "secure-playback".equals(feature) && "video/avc".equals(mimeType)
    }

    @Throws(IOException::class)
    override fun initialize() {
        // initLock lets only one caller read the start time at a time, and stateLock guards the
        // two StartupTime fields. An early return skips the read once initialized is set, and if
        // readStartTime throws, the flag stays false so a later call tries again.
        synchronized(StartupTime.initLock) {
            val lock = StartupTime.stateLock
            synchronized(lock) {
                if (StartupTime.initialized) {
                    return
                }
            }
            // The read runs outside stateLock, so code waiting only on stateLock is not held up by
            // it.
            val startTime = StartupTime.readStartTime()
            synchronized(lock) {
                StartupTime.startTime = startTime
                StartupTime.initialized = true
            }
        }
    }

    override fun isFeatureRequired(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun onStart() {
    }

    override fun onSessionEvent(event: SessionEvent) {
    }

    override fun isSecureDecodingExplicit(): Boolean {
        return false
    }

    /**
     * A new empty list is returned on each call.
     */
    override fun getSupportedSizes(config: CameraConfig): ArrayList<Any?> {
        return ArrayList()
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun resolveForSize(size: Size, config: CameraConfig): ResolutionResult? {
        return null
    }

    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        // source must be a ParcelFileDescriptor, or the cast throws ClassCastException.
        extractor.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        // The codec is declared outside the try so the catch blocks can release one that was
        // created but then failed to configure or start.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            TraceHelper.beginSection("configureCodec")
            // A flags value of 0 configures the codec as a decoder rather than an encoder.
            codec.configure(
                configuration.mediaFormat as MediaFormat?,
                configuration.surface as Surface?,
                configuration.crypto as MediaCrypto?,
                0
            )
            TraceHelper.endSection()
            TraceHelper.beginSection("startCodec")
            codec.start()
            TraceHelper.endSection()
            return SyncCodecAdapter(codec, 0)
        } catch (e: IOException) {
            // Releasing before rethrowing frees the native codec while the caller still receives
            // the original exception.
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    override fun onScrollLimit(i: Int, i1: Int, i2: Int, z: Boolean) {
    }

    override fun onScrollProgress(i: Int, i1: Int, i2: Int, i3: Int) {
    }

    /**
     * Unlike nowMicros, this clock counts time spent in deep sleep, in milliseconds.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun resolveForAspect(aspect: AspectRatioSpec, config: CameraConfig): ResolutionResult? {
        return null
    }

    /**
     * Layout and adapter positions are treated as identical.
     */
    override fun toLayoutPosition(position: Int): Int {
        return position
    }

    override fun createNamed(fontFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        var name = fontFamily.name
        // The weight is bucketed by hundreds; for example 350 gives 3 and so "-light". A bucket of
        // 4 or 6–7 adds no suffix, 5 adds "-medium", 8–10 adds "-black", and weights of 1100 or
        // more add nothing.
        val weightBucket: Int = fontWeight.weight / 100
        if (0 <= weightBucket && weightBucket < 2) {
            name = name + "-thin"
        } else if (2 <= weightBucket && weightBucket < 4) {
            name = name + "-light"
        } else if (weightBucket == 4) {
        } else if (weightBucket == 5) {
            name = name + "-medium"
        } else if (6 <= weightBucket && weightBucket < 8) {
        } else if (8 <= weightBucket && weightBucket < 11) {
            name = name + "-black"
        }
        var typeface: Typeface? = null
        if (name.length != 0) {
            val candidate = createTypeface(name, fontWeight, fontStyle)
            // The suffixed family is kept only when it resolves to something other than the plain
            // default and the unnamed style typeface; otherwise the family name without a suffix
            // is used.
            if (candidate != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(fontWeight, fontStyle))
                && candidate != createTypeface(null, fontWeight, fontStyle)
            ) {
                typeface = candidate
            }
        }
        if (typeface == null) {
            return createTypeface(fontFamily.name, fontWeight, fontStyle)
        }
        return typeface
    }

    override fun build(factory: MultiLoaderFactory): AssetLoader {
        // Wraps a loader that maps a Uri to an AssetFileDescriptor.
        return UriAssetLoader(factory.build(Uri::class.java, AssetFileDescriptor::class.java), 0)
    }

    open fun describeParameter(method: Method, index: Int): String {
        // Numbering is 1-based: index 0 gives "parameter #1".
        return "parameter #" + (index + 1)
    }

    @Throws(Throwable::class)
    open fun invokeDefaultMethod(method: Method, declaringClass: Class<*>, proxy: Any?, args: Array<Any?>?): Any? {
        throw AssertionError()
    }

    override fun teardown() {
    }

    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        // Same requirement as initializeExtractor: source must be a ParcelFileDescriptor.
        retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
    }

    override fun toAdapterPosition(position: Int): Int {
        return position
    }

    override fun onDecodeComplete(store: BitmapStore, bitmap: Bitmap) {
    }
}
