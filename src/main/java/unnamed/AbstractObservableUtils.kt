/*
 * Gathers unrelated static helpers behind an abstract single-value source whose subscribe routes
 * each observer into subscribeActual, passing NullPointerException through and rewrapping any
 * other failure that ListFactory.throwIfFatal lets by. The companion holds TextView helpers that
 * pick padding, line spacing and text metrics by API level, and action-mode callback wrapping
 * limited to API 26–27. It also builds a lazily cached eye icon, builds and parses pssh boxes,
 * sniffs WebP headers, and resolves relative URI references. The URI helpers share one layout, an
 * index array of scheme end, path start, query start and fragment start, which resolve computes
 * for both base and reference before removeDotSegments normalises the joined path. The companion
 * fields callContract and cachedRemoveRedEyeIcon are filled once and then reused.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.reflect.KClass

abstract class AbstractObservableUtils : Source2 {
    constructor()

    constructor(variant: Int)

    /**
     * Subscribes with a ModuleObserver built from the shared CanvasKt consumers, so the caller
     * gets no handle on the observer.
     */
    fun subscribeDefault() {
        subscribe(ModuleObserver(CanvasKt.emptyConsumer, CanvasKt.missingErrorConsumer))
    }

    override fun subscribe(observer: SingleObserver<Any?>) {
        // NullPointerException passes through unchanged; any other Throwable first goes to
        // ListFactory.throwIfFatal and, if that returns, is rethrown as a NullPointerException
        // with the original as its cause.
        try {
            subscribeActual(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            ListFactory.throwIfFatal(e)
            val npe = NullPointerException("subscribeActual failed")
            npe.initCause(e)
            throw npe
        }
    }

    /**
     * Each subclass delivers its value to observer here; subscribe calls it and wraps what it
     * throws.
     */
    abstract fun subscribeActual(observer: SingleObserver<Any?>)

    /**
     * observeOn and subscribeOn build the same ObserveOnObservable over this source and differ
     * only in the last argument, 0 here and 1 in subscribeOn; a null scheduler is rejected first.
     */
    fun observeOn(scheduler: Scheduler): ObserveOnObservable {
        CoroutineUtil.requireNonNull(scheduler, "scheduler is null")
        return ObserveOnObservable(this, scheduler, 0)
    }

    /**
     * Each call subscribes a fresh BlockingGetObserver and returns its result(), so
     * subscribeActual runs once per call.
     */
    fun blockingGet(): Any? {
        val observer = BlockingGetObserver(1)
        subscribe(observer)
        return observer.result()
    }

    fun subscribeOn(scheduler: Scheduler): ObserveOnObservable {
        CoroutineUtil.requireNonNull(scheduler, "scheduler is null")
        return ObserveOnObservable(this, scheduler, 1)
    }

    companion object {
        /**
         * Built by the first getRemoveRedEyeIcon call and returned by every later one.
         */
        @JvmField
        var cachedRemoveRedEyeIcon: ImageVector? = null

        @JvmField
        var enabled: Boolean = false

        /**
         * Set by loadCallContract; while it is non-null, loadCallContract returns without doing
         * anything.
         */
        @JvmField
        var callContract: CallContract? = null

        @JvmStatic
        fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
            // Undoes wrapCallback: only an ActionModeCallbackWrapper on API 26 or later gives back
            // its inner callback, and anything else, null included, is returned unchanged.
            return if (callback is ActionModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) {
                callback.wrappedCallback
            } else {
                callback
            }
        }

        @JvmStatic
        fun resolveViewModel(
            modelClass: KClass<*>,
            owner: ModelStoreOwner,
            factory: ModelFactory?,
            extras: ModelExtras,
            composer: ComposeContext?,
        ): ViewModelBase {
            // An explicit factory wins, then the owner's default factory if the owner is a
            // DefaultFactoryOwner, else ModelProvider.create(owner) alone; in each case the
            // instance is fetched by modelClass.
            return (if (factory != null) {
                ModelProvider.create(owner.viewModelStore, factory, extras)
            } else if (owner is DefaultFactoryOwner) {
                ModelProvider.create(owner.viewModelStore, owner.defaultViewModelProviderFactory, extras)
            } else {
                ModelProvider.create(owner)
            }).get(modelClass)
        }

        @JvmStatic
        fun wrapCallback(
            callback: ActionMode.Callback?,
            view: TextView
        ): ActionMode.Callback? {
            // Wraps only on API 26 and 27, only a non-null callback, and never one already
            // wrapped, so repeated calls do not nest wrappers; on other levels the callback comes
            // back as given.
            if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT <= 27 && callback !is ActionModeCallbackWrapper && callback != null) {
                return ActionModeCallbackWrapper(
                    callback,
                    view,
                )
            }

            return callback
        }

        @JvmStatic
        suspend fun buildCallMember(participant: CallParticipant, defaultStatus: MemberStatus): CallMember {
            // A null participant id throws NullPointerException here.
            val id = participant.id!!
            CallManager.instance()
            val name = participant.name
            // A type accepted by isSilentMember gives SILENT, any other type gives ACTIVE, and a
            // null type falls back to defaultStatus.
            val status = participant.type?.let {
                if (ParticipantRole.isSilentMember(it.toInt())) MemberStatus.SILENT else MemberStatus.ACTIVE
            } ?: defaultStatus
            return CallMember(id, name, status = status)
        }

        @JvmStatic
        fun buildPsshData(uuid: UUID, uuids: Array<UUID>?, data: ByteArray?): ByteArray {
            // The 32 bytes cover size, type, a 4-byte word, the 16-byte system id and the
            // data-size field; key ids add a 4-byte count and 16 bytes each. Example: 8 data bytes
            // and 2 key ids give 8 + 32 + 2 * 16 + 4 = 76.
            var psshBoxLength: Int = (if (data != null) data.size else 0) + 32
            if (uuids != null) {
                psshBoxLength += uuids.size * 16 + 4
            }

            val psshBox = ByteBuffer.allocate(psshBoxLength)
            // The box opens with its own total length, which parsePsshAtom checks against the
            // bytes it receives.
            psshBox.putInt(psshBoxLength)
            // "pssh" box type
            psshBox.putInt(1886614376)
            // This word is nonzero only when a key-id list is written.
            psshBox.putInt(if (uuids != null) 16777216 else 0)
            psshBox.putLong(uuid.mostSignificantBits)
            psshBox.putLong(uuid.leastSignificantBits)
            if (uuids != null) {
                psshBox.putInt(uuids.size)

                for (keyId in uuids) {
                    psshBox.putLong(keyId.mostSignificantBits)
                    psshBox.putLong(keyId.leastSignificantBits)
                }
            }

            // Null or empty data writes no data-size field, but its four bytes were counted in the
            // length and stay zero from allocation, so parsePsshAtom reads a data size of 0 that
            // matches the bytes left.
            if (data != null && data.size != 0) {
                psshBox.putInt(data.size)
                psshBox.put(data)
            }

            // array() returns the whole backing array, which is exactly psshBoxLength bytes long.
            return psshBox.array()
        }

        @JvmStatic
        fun findNextNewline(startIndex: Int, charSequence: CharSequence): Int {
            var index = startIndex
            val length = charSequence.length
            while (index < length) {
                if (charSequence[index] == '\n') return index
                index++
            }
            return charSequence.length
        }

        @JvmStatic
        fun findPreviousNewline(startIndex: Int, charSequence: CharSequence): Int {
            var i = startIndex
            while (i > 0) {
                if (charSequence[i - 1] == '\n') return i
                i--
            }
            return 0
        }

        @JvmStatic
        fun fromCallable(callable: Callable<*>): CallableSource {
            return CallableSource(callable, 1)
        }

        @JvmStatic
        fun getRemoveRedEyeIcon(): ImageVector {
            // The cached icon is returned when present; otherwise it is built once here and
            // stored.
            val current = cachedRemoveRedEyeIcon
            if (current != null) return current
            val roundedIcons = IconGroups.rounded
            val builder = Builder(
                "Rounded.RemoveRedEye", 24.0f, 24.0f, 24.0f, 24.0f,
                autoMirror = false,
            )
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidColor(Color.Black)
            val strokeCap = StrokeCapStyle.Butt
            val strokeJoin = StrokeJoinStyle.Bevel
            // Three closed subpaths on a 24 by 24 viewport, filled black: the eye outline through
            // (12, 4.5), (1, 12), (12, 19.5) and (23, 12), a circle of radius 5 around (12, 12),
            // and an inner circle of radius 3 around the same centre.
            val path = PathDataBuilder(2)
            path.moveTo(12.0f, 4.5f)
            path.curveTo(7.0f, 4.5f, 2.73f, 7.61f, 1.0f, 12.0f)
            path.curveToRelative(1.73f, 4.39f, 6.0f, 7.5f, 11.0f, 7.5f)
            path.reflectiveCurveToRelative(9.27f, -3.11f, 11.0f, -7.5f)
            path.curveToRelative(-1.73f, -4.39f, -6.0f, -7.5f, -11.0f, -7.5f)
            path.close()
            path.moveTo(12.0f, 17.0f)
            path.curveToRelative(-2.76f, 0.0f, -5.0f, -2.24f, -5.0f, -5.0f)
            path.reflectiveCurveToRelative(2.24f, -5.0f, 5.0f, -5.0f)
            path.reflectiveCurveToRelative(5.0f, 2.24f, 5.0f, 5.0f)
            path.reflectiveCurveToRelative(-2.24f, 5.0f, -5.0f, 5.0f)
            path.close()
            path.moveTo(12.0f, 9.0f)
            path.curveToRelative(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
            path.reflectiveCurveToRelative(1.34f, 3.0f, 3.0f, 3.0f)
            path.reflectiveCurveToRelative(3.0f, -1.34f, 3.0f, -3.0f)
            path.reflectiveCurveToRelative(-1.34f, -3.0f, -3.0f, -3.0f)
            path.close()
            Builder.addPath(builder, path.nodes, fillType, fill, strokeCap, strokeJoin)
            val icon = builder.build()
            cachedRemoveRedEyeIcon = icon
            return icon
        }

        @JvmStatic
        fun unwrapSegment(o: Any?): Segment {
            // Sentinel.value means no segment and throws IllegalStateException; any other value is
            // cast, so a non-Segment fails with ClassCastException.
            if (o === Sentinel.value) {
                throw IllegalStateException("Does not contain segment")
            } else {
                return o as Segment
            }
        }

        @JvmStatic
        fun getTextMetricsParams(view: AppCompatTextView): TextMetricsParams {
            val sdkInt = Build.VERSION.SDK_INT
            // API 28 and later take the params from the view directly; below that they are rebuilt
            // from a copy of the view's paint, its break strategy, hyphenation frequency and the
            // direction heuristic chosen below.
            if (sdkInt >= 28) {
                return TextMetricsParams(TextViewApi28.getTextMetricsParams(view))
            }
            val paint = TextPaint(view.paint)
            var heuristic: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
            val breakStrategy = view.breakStrategy
            val hyphenationFrequency = view.hyphenationFrequency
            // Password fields always measure left to right.
            if (view.transformationMethod is PasswordTransformationMethod) {
                heuristic = TextDirectionHeuristics.LTR
            } else if (sdkInt >= 28 && (view.inputType and 0xf) == 3) {
                // Phone input follows the direction of the locale's digits
                val directionality = Character.getDirectionality(
                    TextViewApi28.getDigitStrings(DecimalFormatSymbolsCompat.getInstance(view.textLocale))[0].codePointAt(0)
                )
                heuristic = if (directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT &&
                    directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
                ) {
                    TextDirectionHeuristics.LTR
                } else {
                    TextDirectionHeuristics.RTL
                }
            } else {
                // Listed text directions map to fixed heuristics; 6 always keeps FIRSTSTRONG_LTR,
                // while any unlisted value uses FIRSTSTRONG_RTL when layoutDirection is 1 and
                // FIRSTSTRONG_LTR otherwise.
                val isRtl = view.layoutDirection == 1
                when (view.textDirection) {
                    2 -> heuristic = TextDirectionHeuristics.ANYRTL_LTR
                    3 -> heuristic = TextDirectionHeuristics.LTR
                    4 -> heuristic = TextDirectionHeuristics.RTL
                    5 -> heuristic = TextDirectionHeuristics.LOCALE
                    // first strong, left to right: keeps the default
                    6 -> {}
                    7 -> heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                    else -> if (isRtl) heuristic = TextDirectionHeuristics.FIRSTSTRONG_RTL
                }
            }
            return TextMetricsParams(paint, heuristic, breakStrategy, hyphenationFrequency)
        }

        /**
         * Each 32-bit tag is read as two 16-bit halves, high half first. The RIFF tag, a skipped
         * 4-byte file size and the WEBP tag must all match or the result is NONE_WEBP. The next
         * tag picks the format, and in all at most 21 bytes are read (five 4-byte fields and one
         * flag byte), the amount getType marks.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readType(reader: ByteReader): WebpFormat {
            // "RIFF"
            if ((reader.readUInt16() shl 16 and 0xffff.inv() or (reader.readUInt16() and 0xffff)) != 1380533830) {
                return WebpFormat.NONE_WEBP
            }
            reader.skipInt()
            // "WEBP"
            if ((reader.readUInt16() shl 16 and 0xffff.inv() or (reader.readUInt16() and 0xffff)) != 1464156752) {
                return WebpFormat.NONE_WEBP
            }
            // Chunk tag after the WEBP header, compared with the three chunk types below.
            val chunkType = reader.readUInt16() shl 16 and 0xffff.inv() or (reader.readUInt16() and 0xffff)
            // "VP8 "
            if (chunkType == 1448097824) {
                return WebpFormat.WEBP_SIMPLE
            }
            // "VP8L"
            if (chunkType == 1448097868) {
                // Skips the chunk size; bit 0x08 of the next byte selects the lossless-with-alpha
                // result.
                reader.skipInt()
                if ((reader.readByte() and 8) != 0) {
                    return WebpFormat.WEBP_LOSSLESS_WITH_ALPHA
                }
                return WebpFormat.WEBP_LOSSLESS
            }
            // "VP8X"
            if (chunkType == 1448097880) {
                // Skips the chunk size and reads the flags byte; 0x02 is tested before 0x10, so a
                // file with both bits reports as animated.
                reader.skipInt()
                val flags = reader.readByte()
                if ((flags and 2) != 0) {
                    return WebpFormat.WEBP_EXTENDED_ANIMATED
                }
                if ((flags and 0x10) != 0) {
                    return WebpFormat.WEBP_EXTENDED_WITH_ALPHA
                }
                return WebpFormat.WEBP_EXTENDED
            }
            // Any other chunk tag is not recognised.
            return WebpFormat.NONE_WEBP
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getType(inputStream: InputStream?, byteArrayPool: BytePool): WebpFormat {
            // A null stream gives NONE_WEBP without any read.
            var stream = inputStream ?: return WebpFormat.NONE_WEBP
            // Streams without mark support are wrapped in a BufferedMarkStream backed by
            // byteArrayPool so the header can be read and rewound.
            if (!stream.markSupported()) {
                stream = BufferedMarkStream(stream, byteArrayPool)
            }
            // 21 covers the most bytes readType consumes, and reset in finally rewinds even when a
            // read throws.
            stream.mark(21)
            try {
                return readType(StreamByteReader(stream, 1))
            } finally {
                stream.reset()
            }
        }

        /**
         * Returns the scheme end, path start, query start and fragment start of [uriString],
         * or -1 as the first index when it is empty.
         */
        @JvmStatic
        fun parseUriIndices(uriString: String?): IntArray {
            val indices = IntArray(4)
            // Empty or null input gives [-1, 0, 0, 0]; resolve treats this as a scheme-less
            // reference with fragment start 0, so an empty reference yields the base without its
            // fragment.
            if (TextUtils.isEmpty(uriString)) {
                indices[0] = -1
                return indices
            }
            val uri = uriString!!
            var length = uri.length
            val fragmentIndex = uri.indexOf('#')
            if (fragmentIndex != -1) {
                length = fragmentIndex
            }
            // A '?' inside the fragment is ignored; with no query, the query start equals the
            // fragment start.
            var queryIndex = uri.indexOf('?')
            if (queryIndex == -1 || queryIndex > length) {
                queryIndex = length
            }
            val slashIndex = uri.indexOf('/')
            // A ':' is the scheme end only before the first '/' and before the query, otherwise
            // schemeEnd is -1, so "a/b:c" has no scheme.
            val schemeLimit = if (slashIndex == -1 || slashIndex > queryIndex) queryIndex else slashIndex
            var schemeEnd = uri.indexOf(':')
            if (schemeEnd > schemeLimit) {
                schemeEnd = -1
            }
            val afterSlashes = schemeEnd + 2
            var pathStart: Int
            // An authority follows when "//" comes right after the scheme, or opens a scheme-less
            // string since schemeEnd + 1 is then 0; the path starts at the next '/' or at the
            // query, so "//h/p" gives path start 3.
            if (afterSlashes < queryIndex && uri[schemeEnd + 1] == '/' && uri[afterSlashes] == '/') {
                pathStart = uri.indexOf('/', schemeEnd + 3)
                if (pathStart == -1 || pathStart > queryIndex) {
                    pathStart = queryIndex
                }
            } else {
                // Without an authority the path starts just after the ':' or, with no scheme, at
                // 0.
                pathStart = schemeEnd + 1
            }
            indices[0] = schemeEnd
            indices[1] = pathStart
            indices[2] = queryIndex
            indices[3] = length
            return indices
        }

        @JvmStatic
        fun isSentinel(o: Any?): Boolean {
            return o === Sentinel.value
        }

        /** Instantiates the AV module's contract implementation once, if it is available. */
        @JvmStatic
        fun loadCallContract(callback: ContractCallback) {
            // An already loaded contract returns at once, so the callback is not called again.
            if (callContract != null) {
                return
            }
            // runCatching catches any Throwable, for example a missing AV class or no-argument
            // constructor, leaving callContract null and the callback uncalled.
            runCatching {
                if (CallContract::class.java.isAssignableFrom(ZSIQAVContractImpl::class.java)) {
                    val instance = ZSIQAVContractImpl::class.java.getConstructor().newInstance()
                    val contract = instance as CallContract
                    // The contract is stored before the callback runs, so a callback that calls
                    // loadCallContract again returns early.
                    callContract = contract
                    callback.onContractLoaded(contract)
                }
                ZSIQAVContractImpl::class.java
            }
        }

        @JvmStatic
        fun isCallActivity(activity: Activity): Boolean {
            // Exact string match of localClassName against the AV library's call activity name.
            return activity.localClassName == "com.zoho.zsiqavlibrary.ui.CallActivity"
        }

        @JvmStatic
        fun isValidWebpType(format: WebpFormat): Boolean {
            // Only these five formats pass; WEBP_EXTENDED_ANIMATED, NONE_WEBP and any other value
            // return false.
            return format == WebpFormat.WEBP_SIMPLE || format == WebpFormat.WEBP_LOSSLESS || format == WebpFormat.WEBP_LOSSLESS_WITH_ALPHA || format == WebpFormat.WEBP_EXTENDED || format == WebpFormat.WEBP_EXTENDED_WITH_ALPHA
        }

        @JvmStatic
        fun parsePsshAtom(atom: ByteArray): PsshAtom? {
            val data = ParsableBytes(atom)
            // 32 bytes is the smallest box buildPsshData writes; shorter input returns null.
            if (data.limit >= 32) {
                data.setPosition(0)
                // size must match the remaining data and the type must be "pssh"
                if (data.readInt() == data.bytesLeft() + 4 && data.readInt() == 1886614376) {
                    // The first int is read before bytesLeft is taken, so the size check compares
                    // it with the whole array length; trailing bytes make the atom fail.
                    val version = AtomParsers.parseFullAtomVersion(data.readInt())
                    // Versions above 1 are logged and rejected.
                    if (version > 1) {
                        LogHelper.logWarning("Unsupported pssh version: ", 37, version, "PsshAtomUtil")
                        return null
                    }
                    val uuid = UUID(data.readLong(), data.readLong())
                    // Version 1 holds a key-id count and 16 bytes per id, which are skipped and
                    // not returned.
                    if (version == 1) {
                        data.skipBytes(data.readUnsignedIntToInt() * 16)
                    }
                    val dataSize = data.readUnsignedIntToInt()
                    // The data size must cover exactly every remaining byte, or null is returned.
                    if (dataSize == data.bytesLeft()) {
                        val schemeData = ByteArray(dataSize)
                        data.readBytes(0, schemeData, dataSize)
                        return PsshAtom(uuid, version, schemeData)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun JsonFormat.readPolymorphicJson(
            discriminator: String,
            element: JsonTreeObject,
            deserializer: DecodeStrategy
        ): Any? {
            // Decodes element through a TreeDecoder built from this format, the discriminator key
            // and the deserializer's descriptor.
            return TreeDecoder(this, element, discriminator, deserializer.descriptor()).decodeSerializableValue(deserializer)
        }

        /** Removes "." and ".." segments from the path between [offset] and [limit]. */
        @JvmStatic
        fun removeDotSegments(builder: StringBuilder, offset: Int, limit: Int): String {
            // builder is edited in place and its whole contents returned; only offset up to limit
            // is scanned, and a leading '/' is stepped over so no ".." can delete it.
            var start = offset
            var end = limit
            if (start >= end) {
                return builder.toString()
            }
            if (builder[start] == '/') {
                start++
            }
            var nextSegmentStart = start
            var segmentStart = nextSegmentStart
            // Walks one segment at a time: a "." segment is deleted with its trailing '/', a ".."
            // segment is deleted with the segment before it, and end shrinks by each deletion so
            // later indices stay valid.
            while (nextSegmentStart <= end) {
                val segmentEnd: Int
                if (nextSegmentStart == end) {
                    segmentEnd = nextSegmentStart
                } else {
                    if (builder[nextSegmentStart] != '/') {
                        nextSegmentStart++
                        continue
                    }
                    segmentEnd = nextSegmentStart + 1
                }
                val secondCharIndex = segmentStart + 1
                if (nextSegmentStart == secondCharIndex && builder[segmentStart] == '.') {
                    builder.delete(segmentStart, segmentEnd)
                    end -= segmentEnd - segmentStart
                } else {
                    if (nextSegmentStart == segmentStart + 2 && builder[segmentStart] == '.' && builder[secondCharIndex] == '.') {
                        // Steps back before the '/' that ends the previous segment, then finds
                        // where that segment begins. Example: "/a/b/../c" over 0 to 9 deletes
                        // "b/../" from 3 to 8, leaving "/a/c" with end 4.
                        segmentStart -= 2
                        nextSegmentStart = builder.lastIndexOf("/", segmentStart) + 1
                        // Clamping to start stops a ".." at the top of the path from deleting the
                        // leading '/' or anything before offset.
                        val removeFrom: Int = if (nextSegmentStart > start) {
                            nextSegmentStart
                        } else {
                            start
                        }
                        builder.delete(removeFrom, segmentEnd)
                        end -= segmentEnd - removeFrom
                    } else {
                        nextSegmentStart++
                    }
                    segmentStart = nextSegmentStart
                }
                nextSegmentStart = segmentStart
            }
            return builder.toString()
        }

        @JvmStatic
        fun resolve(baseUri: String?, referenceUri: String?): String {
            // Null base or reference counts as empty. Cases run in order: a reference with a
            // scheme stands alone; an empty or fragment-only reference keeps the base up to its
            // fragment; a query-only one keeps the base up to its query; then come "//"
            // references, absolute paths, a base with authority but empty path, and last a merge
            // with the base's directory.
            val builder = StringBuilder()
            val base = baseUri ?: ""
            val reference = referenceUri ?: ""
            val refIndices = parseUriIndices(reference)
            if (refIndices[0] != -1) {
                builder.append(reference)
                // Only the reference's own path, from its path start to its query, is normalised.
                removeDotSegments(builder, refIndices[1], refIndices[2])
                return builder.toString()
            }
            val baseIndices = parseUriIndices(base)
            if (refIndices[3] == 0) {
                return builder.append(base, 0, baseIndices[3]).append(reference).toString()
            }
            if (refIndices[2] == 0) {
                return builder.append(base, 0, baseIndices[2]).append(reference).toString()
            }
            val refPathStart = refIndices[1]
            // A scheme-less reference has a nonzero path start only when it begins with "//", so
            // it takes the base's scheme; schemeEnd is the length of "scheme:" and shifts the
            // reference's indices by that much.
            if (refPathStart != 0) {
                val schemeEnd = baseIndices[0] + 1
                return removeDotSegments(builder.append(base, 0, schemeEnd).append(reference), refIndices[1] + schemeEnd, schemeEnd + refIndices[2])
            }
            // An absolute path replaces the base's path, query and fragment; indices shift by the
            // base's path start.
            if (reference[refPathStart] == '/') {
                val absolutePath = builder.append(base, 0, baseIndices[1]).append(reference)
                val basePathStart = baseIndices[1]
                return removeDotSegments(absolutePath, basePathStart, refIndices[2] + basePathStart)
            }
            val authorityStart = baseIndices[0] + 2
            val basePathStart = baseIndices[1]
            if (authorityStart < basePathStart && basePathStart == baseIndices[2]) {
                val pathAfterAuthority = builder.append(base, 0, basePathStart).append('/').append(reference)
                val pathStart = baseIndices[1]
                return removeDotSegments(pathAfterAuthority, pathStart, refIndices[2] + pathStart + 1)
            }
            val lastSlashIndex = base.lastIndexOf('/', baseIndices[2] - 1)
            val segmentStart: Int = if (lastSlashIndex == -1) {
                baseIndices[1]
            } else {
                lastSlashIndex + 1
            }
            return removeDotSegments(builder.append(base, 0, segmentStart).append(reference), baseIndices[1], segmentStart + refIndices[2])
        }

        @JvmStatic
        fun resolveToUri(baseUri: String?, referenceUri: String?): Uri {
            return Uri.parse(resolve(baseUri, referenceUri))
        }

        @JvmStatic
        fun graphicsLayerIfNonZero(modifier: UiModifier, value: Float): UiModifier {
            // A zero value returns the modifier itself with nothing added.
            if (value == 0.0f) {
                return modifier
            }
            return androidx.compose.ui.graphics.a.c(modifier, 0.0f, 0.0f, 0.0f, 0.0f, value, null, false, 0, 130815)
        }

        @JvmStatic
        fun setFirstBaselineToTopHeight(view: TextView, firstBaselineToTopHeight: Int) {
            ArgumentChecks.requireNonNegative(firstBaselineToTopHeight)
            // API 28 and later delegate to the platform; below that the top padding is set so the
            // first baseline lands the requested distance from the top.
            if (Build.VERSION.SDK_INT >= 28) {
                TextViewApi28.setFirstBaselineToTopHeight(view, firstBaselineToTopHeight)
                return
            }
            val fontMetrics = view.paint.fontMetricsInt
            // includeFontPadding decides whether the font's top or its ascent marks the top of the
            // text; both are negative, above the baseline.
            val top: Int = if (view.includeFontPadding) {
                fontMetrics.top
            } else {
                fontMetrics.ascent
            }
            // Top padding becomes the requested height minus the metric's size and is changed only
            // when that is positive. Example: top -20 and height 32 give top padding 12, while
            // height 15 leaves the padding as it was.
            if (firstBaselineToTopHeight > Math.abs(top)) {
                view.setPadding(view.paddingLeft, firstBaselineToTopHeight + top, view.paddingRight, view.paddingBottom)
            }
        }

        @JvmStatic
        fun setLastBaselineToBottomHeight(view: TextView, lastBaselineToBottomHeight: Int) {
            ArgumentChecks.requireNonNegative(lastBaselineToBottomHeight)
            val fontMetrics = view.paint.fontMetricsInt
            // Bottom or descent is positive, below the baseline, and there is no API 28 branch
            // here. Example: descent 6 and height 20 give bottom padding 14; heights up to 6 leave
            // the padding alone.
            val bottom: Int = if (view.includeFontPadding) {
                fontMetrics.bottom
            } else {
                fontMetrics.descent
            }
            if (lastBaselineToBottomHeight > Math.abs(bottom)) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, lastBaselineToBottomHeight - bottom)
            }
        }

        @JvmStatic
        fun setLineHeight(view: TextView, lineHeight: Int) {
            ArgumentChecks.requireNonNegative(lineHeight)
            // getFontMetricsInt(null) returns the font's line spacing, and the difference goes in
            // as extra spacing with multiplier 1: a line height of 24 over a font height of 19
            // adds 5, and a smaller line height adds a negative amount.
            val fontHeight = view.paint.getFontMetricsInt(null)
            if (lineHeight != fontHeight) {
                view.setLineSpacing((lineHeight - fontHeight).toFloat(), 1.0f)
            }
        }
    }
}
