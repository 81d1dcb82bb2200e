/*
 * Bundles many unrelated behaviours into one class: the `variant` number chosen by each
 * constructor says how the two untyped slots `primary` and `secondary` are read. Every method
 * casts those slots to the types it expects, so calling a method on an instance built by another
 * constructor fails with a ClassCastException. Methods that serve several roles branch on
 * `variant`. Examples are timed cue lookup for variant 8 versus a LongArray of times, table
 * parsing for the two stream extractors, future callbacks for variants 15 to 18, use-case attach
 * state for variant 26, and child bounds search for variant 29. The -1 filled lookup array that
 * `ensureCapacity` grows is shared with the span offset methods.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.R.string
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

/**
 * `variant` is fixed for the object's lifetime. `secondary` and `primary` are vars because
 * `clear`, `ensureCapacity` and the offset methods replace them after construction.
 */
class FontValue(
    @JvmField val variant: Int,
    @JvmField var secondary: Any?,
    @JvmField var primary: Any?
) : LazyInitializer, Sink, Cursor2, Listener, ValueParser, Wrapper, Holder2 {
    constructor(variant: Int) : this(variant, null, null)

    /**
     * The first argument goes into `primary` and the third into `secondary`, the reverse of the
     * primary constructor's order; `splitOn` relies on this.
     */
    constructor(primary: Any?, variant: Int, secondary: Any?, flag: Boolean) : this(variant, secondary, primary)

    /**
     * Variant 13 keeps the Resources in `secondary` and, in `primary`, the name of the package
     * that owns a known library string; `getString` later resolves names inside that package.
     */
    constructor(context: Context) : this(13, null, null) {
        ArgumentChecks.checkNotNull(context)
        val resources = context.resources
        secondary = resources
        primary = resources.getResourcePackageName(string.common_google_play_services_unknown_issue)
    }

    /**
     * Variant 4 stores the value together with the thread that built the object.
     */
    constructor(value: Any?) : this(4, value, Thread.currentThread())

    /**
     * Variant 28 pairs the source with a counter that starts at zero.
     */
    constructor(source: TrackedSource) : this(28, source, AtomicInteger(0))

    constructor(layout: LinearLayout, view: View, recyclerView: RecyclerView?) : this(5, layout, view)

    /**
     * Variant 26 keeps the camera id for logging and a LinkedHashMap from use-case id to entry.
     * The attach queries iterate it, so results come out in insertion order.
     */
    constructor(cameraId: String) : this(26, cameraId, LinkedHashMap<String, UseCaseEntry>())

    constructor(style: StyleSpec, displayStyle: DisplayStyleSpec) : this(24, style, displayStyle)

    /**
     * A null item list becomes the shared empty list. Otherwise the list is wrapped in a read-only
     * view, so later changes to the caller's ArrayList still show through it.
     */
    constructor(code: Int, name: String?, items: ArrayList<*>?, bytes: ByteArray?) : this(
        23,
        if (items == null) Collections.EMPTY_LIST else Collections.unmodifiableList(items),
        bytes
    )

    /**
     * Variant 29 keeps one BoundFlags scratch object, with flags cleared. `findViewInRange` and
     * `isViewFullyVisible` overwrite it on every check, so it must not be used from two calls at
     * once.
     */
    constructor(callback: BoundsCallback) : this(
        29,
        callback,
        BoundFlags().also { it.flags = 0 }
    )

    constructor() : this(20, null, Any())

    /**
     * Variants 21 and 22 keep a 4-byte BitReader that is reloaded for each 4-byte entry in
     * `parseSectionData` or `parseTable`.
     */
    constructor(extractor: LegacyTransportStreamExtractor) : this(
        21,
        BitReader(ByteArray(4), 4, 2, 0.toChar()),
        extractor
    )

    constructor(extractor: TransportStreamExtractor) : this(
        22,
        BitReader(ByteArray(4), 4, 3, 0.toChar()),
        extractor
    )

    /**
     * Returns the index of the first time strictly after `timeUs`, or -1 if there is none. For the
     * list form, a miss turns the negative search result into its insertion point, and a hit walks
     * forward past equal times. Example: with times [0, 10, 10, 20] and timeUs 10, the result is
     * 3. With timeUs 25, the insertion point 4 equals the size, so the result is -1.
     */
    override fun findBinaryIndex(timeUs: Long): Int {
        return when (variant) {
            8 -> {
                val times = primary as ArrayList<Long>
                val level = TimeFormatUtil.LEVEL
                var binarySearch = Collections.binarySearch(times, timeUs)
                if (binarySearch < 0) {
                    binarySearch = binarySearch.inv()
                } else {
                    val size = times.size
                    // step past every entry equal to the searched time
                    do {
                        binarySearch++
                    } while (binarySearch < size && times[binarySearch].compareTo(timeUs) == 0)
                }
                if (binarySearch < times.size) binarySearch else -1
            }

            else -> {
                // Any variant other than 8 reads the times from a LongArray. An index equal to its
                // length means no later time exists.
                val times = primary as LongArray
                val binarySearch = TimeFormatUtil.ceilIndex(times, timeUs, false)
                if (binarySearch < times.size) binarySearch else -1
            }
        }
    }

    /**
     * Reads one section for the newer extractor. It stops unless the first byte is 0 and the high
     * bit of the second byte is set. Once 6 more header bytes are skipped, the rest is split into
     * 4-byte entries; any leftover 1 to 3 bytes are ignored (13 bytes give 3 entries).
     */
    override fun parseTable(data: ByteCursor) {
        val extractor = primary as TransportStreamExtractor
        val sdtSectionPayloadSparseArray = extractor.readers
        val sectionHeader = secondary as BitReader
        if (data.readUnsignedByte() != 0 || data.readUnsignedByte() and 0x80 == 0) {
            return
        }
        data.skipBytes(6)
        val numEntries = data.bytesLeft() / 4
        for (i in 0 until numEntries) {
            // Each entry is copied into the scratch reader and read as a 16-bit number, 3 skipped
            // bits and a 13-bit PID.
            data.readBytes(0, sectionHeader.data, 4)
            sectionHeader.setPosition(0)
            val serviceId = sectionHeader.readBits(16)
            sectionHeader.skipBits(3)
            // An entry numbered 0 registers nothing; its 13 bits are skipped.
            if (serviceId == 0) {
                sectionHeader.skipBits(13)
            } else {
                val pmtPid = sectionHeader.readBits(13)
                // A reader is added only for a PID with no reader yet, so a repeated PID neither
                // replaces its reader nor raises `remainingPmtCount` twice.
                if (sdtSectionPayloadSparseArray.get(pmtPid) == null) {
                    sdtSectionPayloadSparseArray.put(pmtPid, SectionReader(PmtReader(extractor, pmtPid)))
                    extractor.remainingPmtCount++
                }
            }
        }
        // The reader registered under PID 0 is dropped unconditionally here, unlike the legacy
        // path below.
        sdtSectionPayloadSparseArray.remove(0)
    }

    override fun size2(): Int =
        when (variant) {
            8 -> (primary as ArrayList<*>).size
            else -> (primary as LongArray).size
        }

    override fun onChunkStart(adjuster: TimeAdjuster?, output: ExtractorSink?, trackIds: TrackIdSource?) {
    }

    override fun onChunkEnd(adjuster: LegacyTimeAdjuster?, output: LegacyExtractorSink?, trackIds: TrackIdSource?) {
    }

    /**
     * Rejects indexes outside 0 until the event count before reading.
     */
    override fun getTimeUs(index: Int): Long =
        when (variant) {
            8 -> {
                val times = primary as ArrayList<Long>
                Assertions.checkArgument(index >= 0)
                Assertions.checkArgument(index < times.size)
                times[index]
            }

            else -> {
                val times = primary as LongArray
                Assertions.checkArgument(index >= 0)
                Assertions.checkArgument(index < times.size)
                times[index]
            }
        }

    /**
     * Both forms use the index found in the times to pick from the parallel `secondary` storage,
     * which must stay aligned index for index with `primary`. If the search gives -1, the result
     * is an empty list.
     */
    override fun getCuesAt(timeUs: Long): List<*> {
        return when (variant) {
            8 -> {
                val cuesAtTimeIndex =
                    TimeFormatUtil.floorIndexInList(
                        primary as ArrayList<Long>,
                        timeUs,
                        false
                    )
                if (cuesAtTimeIndex == -1) {
                    Collections.EMPTY_LIST
                } else {
                    val cuesGroups =
                        secondary as ArrayList<List<Any>>
                    cuesGroups[cuesAtTimeIndex]
                }
            }

            else -> {
                val index =
                    TimeFormatUtil.floorIndex(
                        primary as LongArray,
                        timeUs,
                        false
                    )
                // In the array form, a slot holding the shared EMPTY entry yields no cues. Any
                // other slot yields a one-element list.
                if (index != -1) {
                    val action = (secondary as Array<CueEntry>)[index]
                    if (action !== CueEntry.EMPTY) {
                        return Collections.singletonList(action)
                    }
                }
                Collections.EMPTY_LIST
            }
        }
    }

    /**
     * Same entry layout and PID registration as `parseTable`, but for the legacy extractor. The
     * PID 0 reader is kept when the extractor's mode is 2.
     */
    override fun parseSectionData(data: LegacyByteCursor) {
        val tsPayloadReader = primary as LegacyTransportStreamExtractor
        val tsPayloadSparseArray =
            tsPayloadReader.readers
        val sectionHeader = secondary as BitReader
        if (data.readUnsignedByte() != 0 || data.readUnsignedByte() and 0x80 == 0) {
            return
        }
        data.skipBytes(6)
        val programCount = data.bytesLeft() / 4
        for (i in 0 until programCount) {
            data.readBytes(0, sectionHeader.data, 4)
            sectionHeader.setPosition(0)
            val programNumber = sectionHeader.readBits(16)
            sectionHeader.skipBits(3)
            if (programNumber == 0) {
                sectionHeader.skipBits(13)
            } else {
                val networkPid = sectionHeader.readBits(13)
                if (tsPayloadSparseArray.get(networkPid) == null) {
                    tsPayloadSparseArray.put(networkPid, LegacySectionReader(PmtReader(tsPayloadReader, networkPid)))
                    tsPayloadReader.remainingPmtCount++
                }
            }
        }
        if (tsPayloadReader.mode != 2) {
            tsPayloadSparseArray.remove(0)
        }
    }

    /**
     * Failure handling depends on the variant, and any variant without a branch throws. Variant 18
     * reports against the id of the batch's first request, so the batch must hold at least one
     * request. It does nothing once the batch state is aborted.
     */
    override fun onFailure(throwable: Throwable?) {
        when (variant) {
            18 -> {
                val submitter = primary as CaptureRequestSubmitter
                val batch = secondary as CaptureBatch
                if (!(batch.state as CaptureState).aborted) {
                    val requestId =
                        ((batch.requests as ArrayList<*>)[0] as CaptureRequestInfo).getRequestId()
                    // A CaptureException is passed on as is; any other throwable is wrapped with
                    // code 2 first. Either way the tracker is marked complete afterwards, so the
                    // pending count drops on failure as well as on success.
                    if (throwable is CaptureException) {
                        val errorSink = submitter.errorSink
                        val failure = CaptureFailure(requestId, throwable)
                        MainThreads.checkMainThread()
                        (errorSink.listenerHolder as CaptureListeners).errorConsumer.accept(failure)
                    } else {
                        val errorSink = submitter.errorSink
                        val error = CaptureException(
                            2, "Failed to submit capture request",
                            throwable
                        )
                        val failure = CaptureFailure(requestId, error)
                        MainThreads.checkMainThread()
                        (errorSink.listenerHolder as CaptureListeners).errorConsumer.accept(failure)
                    }
                    submitter.requestTracker.markComplete()
                }
            }

            16 -> {
                // Variant 16 cancels its future when the request was cancelled. Any other failure
                // still completes the completer with null, so waiters are released either way.
                if (throwable is RequestCancelledException) {
                    Checks.checkState(null, (primary as SafeFuture).cancel(false))
                } else {
                    Checks.checkState(null, (secondary as Completer).set(null))
                }
            }

            // Variant 17 allows only cancellation as a failure; after that check, the consumer
            // gets result code 1 for the stored surface.
            17 -> {
                val isCancellationException = throwable is RequestCancelledException
                Checks.checkState(
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n" +
                            throwable, isCancellationException
                )

                (secondary as SurfaceResultConsumer).accept(SurfaceResult(1, primary as Surface))
            }

            15 -> {
                val targets = (secondary as OutputConfig).targets
                // Cancellation for target value 2 is logged only at debug level. Every other
                // failure is logged as an error with the target described.
                if (targets == 2 && throwable is CancellationException) {
                    CanvasKt.debug(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    CanvasKt.error(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + TargetNames.describe(
                            targets
                        ), throwable
                    )
                }
            }

            else -> throw IllegalStateException(
                "SurfaceReleaseFuture did not complete nicely.", throwable
            )
        }
    }

    /**
     * Success mirrors `onFailure`. Variant 18 marks the tracker complete, 16 completes with null
     * and 17 reports code 0.
     */
    override fun onSuccess(result: Any?) {
        when (variant) {
            18 -> {
                (primary as CaptureRequestSubmitter).requestTracker.markComplete()
            }

            16 -> Checks.checkState(null, (secondary as Completer).set(null))

            17 -> {
                (secondary as SurfaceResultConsumer).accept(SurfaceResult(0, primary as Surface))
            }

            // A ProcessingException from the processor is logged as a warning and not rethrown, so
            // the success callback itself never fails on it.
            15 -> {
                val output = result as OutputSurface
                try {
                    ((primary as ProcessorNode).processor as SurfaceProcessor).onOutputSurface(output)
                } catch (e: ProcessingException) {
                    CanvasKt.warn(
                        "SurfaceProcessorNode", "Failed to send SurfaceOutput to SurfaceProcessor.",
                        e
                    )
                }
            }

            else -> {
                // The fallback variant rejects result code 3, then releases the stored
                // SurfaceTexture and clears the owner's detached texture reference.
                Checks.checkState(
                    "Unexpected result from SurfaceRequest. Surface was provided twice.",
                    (result as SurfaceResult).code != 3
                )
                CanvasKt.debug("TextureViewImpl", "SurfaceTexture about to manually be destroyed")
                val surfaceTexture = secondary as SurfaceTexture
                surfaceTexture.release()
                (primary as TextureCallback).owner.let { textureViewImpl ->
                    if (textureViewImpl.detachedTexture != null) {
                        textureViewImpl.detachedTexture = null
                    }
                }
            }
        }
    }

    override fun parse(scope: ParseScope, value: Any?): Any? =
        (secondary as (ParseScope, Any?) -> Any?).invoke(scope, value)

    /**
     * Under the stream's own lock, the mark limit is raised to the full current buffer length.
     */
    override fun reset() {
        val stream = secondary as RecyclableStream
        synchronized(stream) {
            stream.markLimit = stream.buffer.size
        }
    }

    /**
     * An identifier of 0 means the name is not in the package. In that case the method returns
     * null instead of calling `getString`, which would throw on an unknown id.
     */
    fun getString(name: String): String? {
        val resources = secondary as Resources
        val id = resources.getIdentifier(name, "string", primary as String?)
        return if (id == 0) {
            null
        } else {
            resources.getString(id)
        }
    }

    override fun format(value: Any?): Any? =
        (primary as (Any?) -> Any?).invoke(value)

    override fun toString(): String {
        // Variant 27 renders as "secondary, primary". A null part is appended as the text "null".
        return if (variant == 27) {
            val str1 = secondary as String?
            val str2 = primary as String?
            val sb = StringBuilder(StringSizes.addLength(StringSizes.addLength(2, str1), str2))
            sb.append(str1)
            sb.append(", ")
            sb.append(str2)
            sb.toString()
        } else {
            super.toString()
        }
    }

    /**
     * Callbacks for an entry that is no longer the loader's current one, by identity, are ignored.
     * A non-null result whose data source the cache strategy accepts is stored and the work is
     * rescheduled. A null or non-cacheable result goes straight to `onFetchReady`.
     */
    override fun onResult(result: Any?) {
        val loader = primary as SourceLoader
        val entry = secondary as LoadEntry
        val loadingEntry = loader.loadingEntry
        if (loadingEntry != null && loadingEntry === entry) {
            val cacheStrategy = loader.helper.cacheStrategy
            if (result != null && cacheStrategy.isDataCacheable(entry.fetcher.getDataSource())) {
                loader.dataToCache = result
                loader.callback.reschedule(RescheduleReason.SWITCH_TO_SOURCE_SERVICE)
                return
            }
            val fetcher = entry.fetcher
            loader.callback.onFetchReady(entry.sourceKey, result, fetcher, fetcher.getDataSource(), loader.originalKey)
        }
    }

    /**
     * Applies the same stale-entry check as `onResult` before reporting the failure.
     */
    override fun onError(throwable: Exception) {
        val loader = primary as SourceLoader
        val entry = secondary as LoadEntry
        val loadingEntry = loader.loadingEntry
        if (loadingEntry != null && loadingEntry === entry) {
            val fetcher = entry.fetcher
            loader.callback.onFetchFailed(loader.originalKey, throwable, fetcher, fetcher.getDataSource())
        }
    }

    /**
     * Resets every lookup slot to -1 but keeps the array's size, and drops the span item list.
     */
    fun clear() {
        (secondary as IntArray?)?.fill(-1)
        primary = null
    }

    /**
     * Does nothing unless the stream captured an exception. If it did, the bitmap is returned to
     * the pool first so it is not lost, and then the exception is thrown.
     */
    override fun writeBitmap(pool: BitmapPool, bitmap: Bitmap?) {
        val exception = (primary as ExceptionCapturingStream).exception
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap)
            }
            throw exception
        }
    }

    /**
     * The first call allocates max(position, 10) + 1 slots. Later calls double the size until it
     * exceeds `position`, and only the new tail is filled with -1. Example: size 11 and position
     * 30 grow to 22, then 44.
     */
    fun ensureCapacity(position: Int) {
        val sparseIntArray = secondary as IntArray?
        if (sparseIntArray == null) {
            val intArray = IntArray(maxOf(position, 10) + 1)
            secondary = intArray
            intArray.fill(-1)
        } else if (position >= sparseIntArray.size) {
            var newSize = sparseIntArray.size
            while (newSize <= position) {
                newSize *= 2
            }
            val intArray2 = IntArray(newSize)
            secondary = intArray2
            System.arraycopy(sparseIntArray, 0, intArray2, 0, sparseIntArray.size)
            intArray2.fill(-1, sparseIntArray.size, intArray2.size)
        }
    }

    /**
     * Collects every piece from a SplitIterator driven by the stored adapter, and returns it as a
     * read-only list.
     */
    fun splitToList(sequence: CharSequence): List<String> {
        val strategy = primary as CallbackAdapter
        val splitIterator = SplitIterator(
            strategy, this, sequence
        )
        val arrayList = ArrayList<String>()
        while (splitIterator.hasNext()) {
            arrayList.add(splitIterator.next() as String)
        }
        return Collections.unmodifiableList(arrayList)
    }

    /**
     * Gathers only attached entries, in the map's iteration order.
     */
    fun getAttachedSessionSettings(): Collection<*> {
        val arrayList = ArrayList<Any?>()
        for (entry in (primary as Map<*, *>).entries) {
            if ((entry.value as UseCaseEntry).attached) {
                arrayList.add((entry.value as UseCaseEntry).sessionSettings)
            }
        }
        return Collections.unmodifiableCollection(arrayList)
    }

    /**
     * Unknown ids count as not attached.
     */
    fun isAttached(useCaseId: String): Boolean {
        val map = primary as Map<String, UseCaseEntry>
        return if (!map.containsKey(useCaseId)) {
            false
        } else {
            map[useCaseId]!!.attached
        }
    }

    /**
     * Ids that are not in the map are ignored, not added. The new entry inherits the previous
     * attached and active flags. Replacing an existing key keeps its place in the LinkedHashMap's
     * order.
     */
    fun updateUseCase(
        useCaseId: String,
        sessionSettings: SessionSettings,
        useCaseSettings: UseCaseSettings,
        streamSettings: StreamSettings,
        captureTypes: List<*>
    ) {
        val map = primary as LinkedHashMap<String, UseCaseEntry>
        if (!map.containsKey(useCaseId)) {
            return
        }
        val entry = UseCaseEntry(sessionSettings, useCaseSettings, streamSettings, captureTypes)
        val previous = map[useCaseId]!!
        entry.attached = previous.attached
        entry.active = previous.active
        map[useCaseId] = entry
    }

    /**
     * Collects settings from attached entries only and logs their ids with the camera id.
     */
    fun getAttachedBuilder(): SessionSettingsCollector {
        val collector = SessionSettingsCollector()
        val arrayList = ArrayList<String>()
        for (entry in (primary as Map<String, UseCaseEntry>).entries) {
            if (entry.value.attached) {
                collector.add(entry.value.sessionSettings)
                arrayList.add(entry.key)
            }
        }
        CanvasKt.debug("UseCaseAttachState", "All use case: $arrayList for camera: " + (secondary as String?))
        return collector
    }

    fun getAttachedUseCaseSettings(): Collection<*> {
        val list = ArrayList<Any?>()
        for (entry in (primary as Map<*, *>).entries) {
            if ((entry.value as UseCaseEntry).attached) {
                list.add((entry.value as UseCaseEntry).useCaseSettings)
            }
        }
        return Collections.unmodifiableCollection(list)
    }

    /**
     * Scans from `fromIndex` toward `toIndex` (exclusive) in either direction and returns null
     * when they are equal. The first child that matches the preferred flags wins at once.
     * Otherwise the last child that matched the acceptable flags is returned, because each new
     * match overwrites the previous one. A flag value of 0 skips that test.
     */
    fun findViewInRange(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val boundFlags = primary as BoundFlags
        val callback = secondary as BoundsCallback

        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val step = if (toIndex > fromIndex) 1 else -1

        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.getChildAt(index)
            val childStart = callback.getChildStart(child)
            val childEnd = callback.getChildEnd(child)
            boundFlags.parentStart = parentStart
            boundFlags.parentEnd = parentEnd
            boundFlags.childStart = childStart
            boundFlags.childEnd = childEnd
            if (preferredFlags != 0) {
                boundFlags.flags = preferredFlags
                if (boundFlags.matches()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                boundFlags.flags = acceptableFlags
                if (boundFlags.matches()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    /**
     * Uses one fixed flag mask on the same scratch object as `findViewInRange`.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val boundFlags = primary as BoundFlags
        val callback = secondary as BoundsCallback

        val parentStart = callback.getParentStart()
        val parentEnd = callback.getParentEnd()
        val childStart = callback.getChildStart(view)
        val childEnd = callback.getChildEnd(view)
        boundFlags.parentStart = parentStart
        boundFlags.parentEnd = parentEnd
        boundFlags.childStart = childStart
        boundFlags.childEnd = childEnd
        boundFlags.flags = 24579
        return boundFlags.matches()
    }

    /**
     * Does nothing when no lookup exists or `fullSpan` is past its end. Otherwise it opens a -1
     * gap of `slideToSpan` slots at `fullSpan`, and entries pushed past the end are dropped.
     * Example: with fullSpan 3 and slideToSpan 2, slot 3 moves to 5, slots 3 and 4 become -1, and
     * a span item at 5 moves to 7.
     */
    fun offsetForAddition(fullSpan: Int, slideToSpan: Int) {
        val lookup = secondary as IntArray?
        if (lookup == null || fullSpan >= lookup.size) return
        val previousTargetEnd = fullSpan + slideToSpan
        ensureCapacity(previousTargetEnd)
        val resized = secondary as IntArray
        System.arraycopy(
            resized,
            fullSpan,
            resized,
            previousTargetEnd,
            resized.size - fullSpan - slideToSpan
        )
        (secondary as IntArray).fill(-1, fullSpan, previousTargetEnd)
        val spans = primary as ArrayList<SpanItem>?
        if (spans != null) {
            for (i in spans.size - 1 downTo 0) {
                val s = (primary as ArrayList<SpanItem>)[i]
                val position = s.position
                if (position < fullSpan) {
                    continue
                }
                s.position = position + slideToSpan
            }
        }
    }

    /**
     * Shifts entries left over the removed range and clears the last `slideToSpan` slots. Span
     * items inside [fullSpan, fullSpan + slideToSpan) are removed, and later ones move down.
     * Example: with fullSpan 3 and slideToSpan 2, an item at 4 is removed and one at 6 becomes 4.
     */
    fun offsetForRemoval(fullSpan: Int, slideToSpan: Int) {
        val lookup = secondary as IntArray?
        if (lookup == null || fullSpan >= lookup.size) return
        val next = fullSpan + slideToSpan
        ensureCapacity(next)
        val resized = secondary as IntArray
        System.arraycopy(resized, next, resized, fullSpan, resized.size - fullSpan - slideToSpan)
        val cleared = secondary as IntArray
        cleared.fill(-1, cleared.size - slideToSpan, cleared.size)
        val arrayList = (primary as ArrayList<SpanItem>?) ?: return
        // Iterating backwards keeps `removeAt` indices valid for the items not yet visited.
        for (index in arrayList.size - 1 downTo 0) {
            val span = (primary as ArrayList<SpanItem>)[index]
            val position = span.position
            if (position < fullSpan) {
                continue
            }
            if (position < next) {
                (primary as ArrayList<SpanItem>).removeAt(index)
            } else {
                span.position = position - slideToSpan
            }
        }
    }

    companion object {
        /**
         * Builds a variant 7 splitter with a single-character matcher adapter in `primary` and the
         * default matcher in `secondary`, through the argument-reordering constructor.
         */
        @JvmStatic
        fun splitOn(separator: Char): FontValue {
            val nextWord = SingleCharMatcher(separator)
            val next = CallbackAdapter(nextWord, 2)
            return FontValue(
                next,
                7,
                CharMatchers.DEFAULT,
                false
            )
        }
    }
}
