/*
 * Gathers static helpers on the companion of AppHelpers. Most of them read and write baseline
 * profile data; the rest draw Compose UI pieces, handle parcels and save checks, fill media
 * formats and invert matrices. Reading starts in readLayers or toArraysAndMetadata, which hand an
 * in-memory stream to writeVarint32, parseMetadataLines or readProfileBody; these fill and return
 * ts4 records. sortActions writes such records back, picking a layout from the version buffer and
 * calling buildProfileBytes, writeDexEntry, writeClassBitmap, writeMethodBitmap and
 * writeClassIndexes. Writers compute the expected byte total first and throw when the written
 * buffer differs from it.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaFormat
import android.os.Binder
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.Vibrator
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.zoho.salesiq.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.BitSet
import java.util.TreeMap
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Subclasses must supply onReady and onStop. isEnabled answers false and onInit does nothing
 * unless a subclass overrides them.
 */
abstract class AppHelpers {
    abstract fun onReady()

    abstract fun onStop()

    open fun isEnabled(): Boolean {
        return false
    }

    open fun onInit() {
    }

    companion object {
        /**
         * Starts as null, so every reader must handle null until something assigns it.
         */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        val zeroIndex: Int = 0
        const val zero: Int = 0

        @JvmField
        val cache: rv2 = rv2(bw2(4), false, 522848260)

        /**
         * Filled in the init block below. canBeSaved accepts a value that is an instance of any of
         * these seven classes, and its loop bound of 7 must change along with this array's length.
         */
        @JvmField
        val parcelableTypes: Array<Class<*>>

        @JvmField
        val emptyState: gr7

        @JvmField
        val profileMagic: ByteArray = byteArrayOf(112, 114, 111, 0) //pro

        @JvmField
        val profileMetaMagic: ByteArray = byteArrayOf(112, 114, 109, 0) //prm

        @JvmField
        val lock: Any = Object()

        init {
            parcelableTypes = arrayOf<Class<*>>(
                Serializable::class.java,
                Parcelable::class.java,
                String::class.java,
                SparseArray::class.java,
                Binder::class.java,
                Size::class.java,
                SizeF::class.java
            )
            emptyState = gr7(2)
        }

        @JvmStatic
        fun newScopeMain(Scope: n7d, Context: CoroutineContext): o76 {
            // Differs from newScope only in the last o76 argument, 2 here against 0.
            return o76(Scope, Context, 2)
        }

        @JvmStatic
        fun newScope(flow: n7d, context: CoroutineContext): o76 {
            return o76(flow, context, 0)
        }

        @JvmStatic
        fun setIntegerIfSet(mediaFormat: MediaFormat, key: String, value: Int) {
            // -1 marks an unset value, so the key is left out of the format altogether. Every
            // other value is written, including 0 and other negatives.
            if (value != -1) {
                mediaFormat.setInteger(key, value)
            }
        }

        @JvmStatic
        fun placeholder(
            MemberFlow: hda,
            contentEnabled: Boolean,
            setVisibility: Long,
            setCount: j5d,
            setAlignment: q1e?,
            setVisible: Int,
        ): hda {
            // Bit 4 of setVisible selects u69.g as the shape instead of setCount. drawPlaceholder
            // takes its own branch for u69.g, one that never builds an outline.
            val shape: vyd = if ((setVisible and 4) != 0) u69.g else setCount
            val placeholderFadeTransitionSpec = vpb.INSTANCE
            val contentFadeTransitionSpec = wpb.INSTANCE
            return hgi.q(
                MemberFlow,
                hp7.a,
                xpb(placeholderFadeTransitionSpec, contentFadeTransitionSpec, setAlignment, contentEnabled, setVisibility, shape)
            )
        }

        // Reads delta-encoded class indexes.
        @JvmStatic
        @Throws(IOException::class)
        fun toBytes(
            input: ByteArrayInputStream,
            profileCount: Int,
        ): IntArray {
            // previousIndex carries a running sum, so each stored entry is the total of all values
            // read so far. Values 3, 2 and 5 from DrawableResolver.B give 3, 5 and 10. A
            // profileCount of 0 returns an empty array without reading anything.
            var previousIndex = 0
            val i = IntArray(profileCount)
            var diff: Long
            var k = 0
            while (k < profileCount) {
                diff = DrawableResolver.B(input, 2).toInt() + previousIndex.toLong()
                previousIndex = diff.toInt()
                i[k] = previousIndex
                k++
            }
            return i
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLayers(
            inputStream: FileInputStream,
            versionBuf: ByteArray,
            magicBuf: ByteArray,
            fileIdentifier: Array<ts4>,
        ): Array<ts4> {
            // Version w28.t goes to writeVarint32's layout. Pairing it with a magicBuf equal to
            // w28.o throws at once, before any further byte is read.
            if (versionBuf.contentEquals(w28.t)) {
                if (w28.o.contentEquals(magicBuf)) {
                    throw IllegalStateException("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher")
                }
                if (versionBuf.contentEquals(w28.t)) {
                    // The header is read in a fixed order: a DrawableResolver.B call with width 1
                    // for the dex count, then two calls with width 4. DrawableResolver.z receives
                    // the stream and both sizes, and its result is parsed from memory.
                    val dexCount = DrawableResolver.B(inputStream, 1).toInt()
                    val uncompressedDataSize = DrawableResolver.B(inputStream, 4)
                    val compressedData = DrawableResolver.B(inputStream, 4)
                    val compressedDataSize = compressedData.toInt()

                    // Read compressed data and check for no extra bytes using single stream read.
                    val uncompressedData = DrawableResolver.z(inputStream, compressedDataSize, uncompressedDataSize.toInt())
                    // read returns -1 at end of stream, which passes the check. A further byte
                    // with a value above zero throws.
                    val read = inputStream.read()
                    if (read > 0) { throw IllegalStateException("Content found after the end of file") }

                    ByteArrayInputStream(uncompressedData).use { uncompressedIn ->
                        return writeVarint32(uncompressedIn, dexCount, fileIdentifier)
                    }
                }
                // Reached if the read versionBuffer matches no supported meta versions.
                throw IllegalStateException("Unsupported meta version")
            }
            // Every version other than w28.t and w28.u is rejected here. For w28.u the count is
            // read with width 2, and magicBuf is passed on so that parseMetadataLines can decide
            // whether to keep the class lists.
            if (!versionBuf.contentEquals(w28.u)) {
                throw IllegalStateException("Unsupported meta version")
            }
            val numberOfLayers = DrawableResolver.B(inputStream, 2).toInt()
            val uncompressedSize = DrawableResolver.B(inputStream, 4)
            val compressedSize = DrawableResolver.B(inputStream, 4).toInt()
            val uncompressedData = DrawableResolver.z(inputStream, compressedSize, uncompressedSize.toInt())
            val read = inputStream.read()
            if (read > 0) { throw IllegalStateException("Content found after the end of file") }
            ByteArrayInputStream(uncompressedData).use { uncompressedIn ->
                return parseMetadataLines(uncompressedIn, magicBuf, numberOfLayers, fileIdentifier)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeVarint32(
            input: ByteArrayInputStream,
            dexCount: Int,
            dexFiles: Array<ts4>,
        ): Array<ts4> {
            // An empty body returns a new empty array rather than dexFiles, so no records come
            // back in that case. Otherwise the declared dexCount must equal the number of records
            // already read from the profile.
            if (input.available() == 0) {
                return arrayOf()
            }
            val numDexFiles = dexFiles.size
            if (dexCount != numDexFiles) {
                throw IllegalStateException("Mismatched number of dex files found in metadata")
            }
            val profileKeys: Array<String?> = arrayOfNulls(dexCount)
            val classesDexSizes = IntArray(dexCount)
            // In this layout every key header comes first: a key size, a class count and the key
            // bytes. Only after all the headers do the class index lists follow, one per dex in
            // the same order.
            for (k in 0 until dexCount) {
                val keySize = DrawableResolver.B(input, 2).toInt()
                classesDexSizes[k] = DrawableResolver.B(input, 2).toInt()
                profileKeys[k] = String(DrawableResolver.y(input, keySize), StandardCharsets.UTF_8)
            }
            // Records are matched by position, not by name. The k-th metadata key must equal the
            // k-th record's b, so a profile whose dex order differs fails even when every key is
            // present.
            for (k2 in 0 until dexCount) {
                val dexFile = dexFiles[k2]
                if (dexFile.b != profileKeys[k2]) {
                    // The baseline profile key and the metadata key did not match.
                    throw IllegalStateException("Order of dexfiles in metadata did not match baseline")
                }
                // The class count read earlier sets e. toBytes then reads exactly e values and
                // replaces h with their running sums.
                dexFile.e = classesDexSizes[k2]
                dexFile.h = toBytes(input, dexFile.e)
            }
            return dexFiles
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseMetadataLines(
            input: ByteArrayInputStream,
            versionBuf: ByteArray,
            dexCount: Int,
            dexFiles: Array<ts4>,
        ): Array<ts4> {
            if (input.available() == 0) return arrayOf()
            if (dexCount != dexFiles.size) { throw IllegalStateException("Mismatched number of dex files found in metadata") }

            // Unlike writeVarint32's layout, each entry here is self-contained: an unused width-2
            // value, the key size, the key, a width-4 checksum, the class count, and then that
            // dex's class list. The loop must read every field in this order to stay aligned with
            // the stream.
            for (k in 0 until dexCount) {
                DrawableResolver.B(input, 2)
                val keySize = DrawableResolver.B(input, 2).toInt()
                val name = String(DrawableResolver.y(input, keySize), StandardCharsets.UTF_8)
                val checksum = DrawableResolver.B(input, 4)
                val classesDexSize = DrawableResolver.B(input, 2).toInt()
                var dexFile: ts4? = null
                if (dexFiles.size > 0) {
                    // Records are found by name. The text after the first '!' (or, when there is
                    // none, the first ':') is compared with each record's b, so
                    // base.apk!classes2.dex becomes classes2.dex. A separator at index 0 is not
                    // stripped, and a name without any separator is compared whole.
                    var startIndex = name.indexOf("!")
                    if (startIndex < 0) {
                        startIndex = name.indexOf(":")
                    }
                    var fileName = name
                    if (startIndex > 0) fileName = name.substring(startIndex + 1)
                    for (i3 in dexFiles.indices) {
                        val it = dexFiles[i3]
                        if (it.b == fileName) {
                            dexFile = it
                            break
                        }
                    }
                }

                // A key with no matching record throws with the full key. If two entries name the
                // same file, both update the first record that matches.
                if (dexFile == null) { throw IllegalStateException("Missing profile key: $name") }
                dexFile.d = checksum

                // The metadata lines are always read; they are only kept for the matching version.
                val classSetBytes = toBytes(input, classesDexSize)
                if (versionBuf.contentEquals(w28.s)) {
                    dexFile.e = classesDexSize
                    dexFile.h = classSetBytes
                }
            }
            return dexFiles
        }

        @JvmStatic
        @Throws(IOException::class)
        fun toArraysAndMetadata(
            profileBytes: FileInputStream,
            versionBuf: ByteArray,
            apkName: String,
        ): Array<ts4?> {
            // Only w28.p is accepted. Its header is a width-1 dex count followed by two width-4
            // sizes, the same sequence readLayers reads for w28.t. apkName becomes the profile key
            // of every record that readProfileBody creates.
            if (!versionBuf.contentEquals(w28.p)) {
                throw IllegalStateException("Unsupported version")
            }
            val numberOfDexFiles = DrawableResolver.B(profileBytes, 1).toInt()
            val uncompressedDataSize = DrawableResolver.B(profileBytes, 4)
            val compressedData = DrawableResolver.B(profileBytes, 4)
            val compressedDataSize = compressedData.toInt()

            // Read compressed data and check for no extra bytes using single stream read.
            val uncompressedData = DrawableResolver.z(profileBytes, compressedDataSize, uncompressedDataSize.toInt())
            val read = profileBytes.read()
            if (read > 0) { throw IllegalStateException("Content found after the end of file") }
            ByteArrayInputStream(uncompressedData).use { uncompressedIn ->
                return readProfileBody(uncompressedIn, apkName, numberOfDexFiles)
            }
        }

        // Parses the uncompressed profile body.
        @JvmStatic
        @Throws(IOException::class)
        fun readProfileBody(
            `in`: ByteArrayInputStream,
            profileKey: String,
            numberOfDexFiles: Int,
        ): Array<ts4?> {
            // The body is read in two passes. The first reads every dex header in turn: key size,
            // class count, hot method region size, checksum, method id count, key. The second
            // reads, for each dex, its hot method region, its class list and its flag bitmap.
            // Records start with empty class arrays and a new TreeMap, which the second pass
            // fills.
            if (`in`.available() == 0) return arrayOfNulls(0)
            val profile = arrayOfNulls<ts4>(numberOfDexFiles)
            for (k in 0 until numberOfDexFiles) {
                val profileKeySize = DrawableResolver.B(`in`, 2).toInt()
                val classSetSize = DrawableResolver.B(`in`, 2).toInt()
                val hotMethodRegionSize = DrawableResolver.B(`in`, 4)
                val dexChecksum = DrawableResolver.B(`in`, 4)
                val numMethodIds = DrawableResolver.B(`in`, 4)
                val profileDataFileName = String(DrawableResolver.y(`in`, profileKeySize),
                    StandardCharsets.UTF_8
                )
                profile[k] =
                    ts4(profileKey, profileDataFileName, dexChecksum, classSetSize, hotMethodRegionSize.toInt(), numMethodIds.toInt(), IntArray(classSetSize), TreeMap<Int, Int>())
            }
            for (k2 in 0 until numberOfDexFiles) {
                val dexData = profile[k2]!!
                // ByteArrayInputStream.available reports exactly how many bytes are left, so
                // available minus the region size marks where this dex's hot method region ends.
                // With 100 bytes left and a region of 12, regionEnd is 88, and the loop runs until
                // 12 bytes have been consumed.
                val initialAvailable = `in`.available()
                val hotMethodRegionSize = dexData.f
                val numMethodIds = dexData.g
                val methods = dexData.i
                val regionEnd = initialAvailable - hotMethodRegionSize
                var methodIndex = 0

                // Read the hot methods and skip their inline caches.
                while (`in`.available() > regionEnd) {
                    // Method indexes are stored as differences from the previous index, so
                    // methodIndex accumulates: values 4 and then 3 mark methods 4 and 7. Each is
                    // put with flag 1, replacing any earlier value for that index.
                    methodIndex += DrawableResolver.B(`in`, 2).toInt()
                    methods.put(methodIndex, 1)
                    // Inline cache entries are read only to move the stream forward, and their
                    // contents are dropped. writeClassIndexes writes a 0 after each index, which
                    // this loop then reads as a count of zero entries.
                    var inlineCacheCount = DrawableResolver.B(`in`, 2).toInt()
                    while (inlineCacheCount > 0) {
                        DrawableResolver.B(`in`, 2)
                        var type = DrawableResolver.B(`in`, 1).toInt()

                        // Types 6 and 7 carry no class entries.
                        if (type != 6 && type != 7) {
                            // For every other type, the type value itself is the number of groups
                            // that follow. Each group is a width-1 value, a count, and that many
                            // width-2 values.
                            while (type > 0) {
                                DrawableResolver.B(`in`, 1)
                                var numberOfLines = DrawableResolver.B(`in`, 1).toInt()
                                while (numberOfLines > 0) {
                                    DrawableResolver.B(`in`, 2)
                                    numberOfLines--
                                }
                                type--
                            }
                        }
                        inlineCacheCount--
                    }
                }
                // The loop stops only once available drops to regionEnd or below. Any overshoot
                // therefore shows up here, meaning the entries did not fit the declared region
                // size.
                if (`in`.available() != regionEnd) {
                    throw IllegalStateException("Read too much data during profile line parse")
                }

                dexData.h = toBytes(`in`, dexData.e)

                // The bitmap saved is a sequence of 2 bit flags starting from the method count.
                val numberFlagBytes = (numMethodIds * 2 + 7 and 7.inv()) / 8
                val bitmapBytes = DrawableResolver.y(`in`, numberFlagBytes)
                val bitmap = BitSet.valueOf(bitmapBytes)

                // BitSet.valueOf numbers bits from the lowest bit of the first byte, so bit i
                // gives flag 2 for method i and bit i + numMethodIds gives flag 4. Flags are ORed
                // into any value already present: a hot method (1) with both bits set ends as 7.
                // Methods with neither bit set are not added.
                for (methodIndexx in 0 until numMethodIds) {
                    var flag = if (bitmap[methodIndexx]) 2 else 0
                    if (bitmap[methodIndexx + numMethodIds]) {
                        flag = flag or 4
                    }
                    if (flag != 0) {
                        val currentValue = methods[methodIndexx] as Int? ?: 0
                        methods[methodIndexx] = flag or currentValue
                    }
                }
            }
            return profile
        }

        @JvmStatic
        fun setCsdBuffers(format: MediaFormat, buffers: List<*>) {
            // Each element must be a ByteArray, or the cast throws. The i-th array is wrapped by
            // ByteBuffer.wrap, which does not copy it, and stored under the key that wtb.r builds
            // from i and the text csd-.
            for (i in 0 until buffers.size) {
                format.setByteBuffer(wtb.r(i, "csd-"), ByteBuffer.wrap(buffers[i] as ByteArray))
            }
        }

        @JvmStatic
        fun toFlow(source: i9c): n7d {
            val block = l76(source, null)
            return n7d(block)
        }

        @JvmStatic
        fun formatFloat(value: Float): String {
            // NaN and the infinities return fixed text before any scaling. decimals is always 1,
            // so factor is 10 and one decimal is kept. For example, 2.36f scales to about 23.6 and
            // truncates to 23; the remaining fraction is at least 0.5, so it rounds up to 24, and
            // 2.4 is returned.
            if (value.isNaN()) {
                return "NaN"
            }
            if (value.isInfinite()) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            val decimals = Math.max(1, 0)
            val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (decimals > 0) {
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        @JvmStatic
        fun tokenDescription(token: Byte): String {
            // Maps a token byte to the wording used in messages. Codes without their own case,
            // such as 0 or 3, fall through to "valid token", and 127 is the only code reported as
            // invalid.
            val code = token.toInt()
            if (code == 1) {
                return "quotation mark '\"'"
            }
            if (code == 2) {
                return "string escape sequence '\\'"
            }
            if (code == 4) {
                return "comma ','"
            }
            if (code == 5) {
                return "colon ':'"
            }
            if (code == 6) {
                return "start of the object '{'"
            }
            if (code == 7) {
                return "end of the object '}'"
            }
            if (code == 8) {
                return "start of the array '['"
            }
            if (code == 9) {
                return "end of the array ']'"
            }
            if (code == 10) {
                return "end of the input"
            }
            if (code == 127) {
                return "invalid token"
            }
            return "valid token"
        }

        @JvmStatic
        @Throws(IOException::class)
        fun sortActions(stream: ByteArrayOutputStream, metaVersionBuf: ByteArray, profile: Array<ts4>): Boolean {
            // The layout is chosen by comparing metaVersionBuf with the w28 buffers in turn. The
            // method returns false, with nothing written, only when none of o, p, r, q and s
            // matches. Branch o builds its three sections in memory first, because the header
            // written ahead of them needs each section's final offset and size.
            if (metaVersionBuf.contentEquals(w28.o)) {
                val baseProfileDexInputs = ArrayList<l9h>(3)
                val compressedLines = ArrayList<ByteArray>(3)
                ByteArrayOutputStream().use { out1 ->
                    // DEX FILE DATA SECTION
                    DrawableResolver.K(out1, profile.size)
                    // Each counter mirrors what its loop writes: two bytes per K call and four per
                    // J call with Int.SIZE_BYTES. One dex with a 20-byte key adds 12 + 2 + 20 = 34
                    // to the starting 2. The check below throws if the buffer disagrees.
                    var dataSectionSize = Short.SIZE_BYTES
                    for (k in profile.indices) {
                        val dexData = profile[k]
                        DrawableResolver.J(out1, dexData.c, Int.SIZE_BYTES)
                        DrawableResolver.J(out1, dexData.d, Int.SIZE_BYTES)
                        DrawableResolver.J(out1, dexData.g.toLong(), Int.SIZE_BYTES)
                        val profileKey = formatDexKey(metaVersionBuf, dexData.a, dexData.b)
                        val profileKeyBytes = profileKey.toByteArray(StandardCharsets.UTF_8)
                        val uleb128ProfileSize = profileKeyBytes.size
                        DrawableResolver.K(out1, uleb128ProfileSize)
                        dataSectionSize += 3 * Int.SIZE_BYTES + Short.SIZE_BYTES + uleb128ProfileSize
                        out1.write(profileKeyBytes)
                    }
                    val b1 = out1.toByteArray()
                    if (dataSectionSize != b1.size) {
                        val s = "Expected size $dataSectionSize, does not match actual size ${b1.size}"
                        throw IllegalStateException(s)
                    }
                    // stored uncompressed
                    baseProfileDexInputs.add(l9h(kz5.DEX_FILES, b1, false))
                }

                // CLASSES SECTION
                ByteArrayOutputStream().use { out2 ->
                    var offsetBracesSize = 0
                    // For each dex this writes its index k, its class count e, and then e
                    // differences taken from h, so h = [3, 5, 10] is written as 3, 2, 5, the
                    // reverse of toBytes. The expected size assumes h holds exactly e entries; any
                    // other length throws.
                    for (k in profile.indices) {
                        val dexData = profile[k]
                        DrawableResolver.K(out2, k)
                        offsetBracesSize += 4 // dex index + class count
                        DrawableResolver.K(out2, dexData.e)
                        offsetBracesSize += dexData.e * Short.SIZE_BYTES
                        var lastIndex = 0
                        for (index in dexData.h) {
                            val diff = index - lastIndex
                            DrawableResolver.K(out2, diff)
                            lastIndex = index
                        }
                    }
                    val b2 = out2.toByteArray()
                    if (offsetBracesSize != b2.size) {
                        val s = "Expected size $offsetBracesSize, does not match actual size ${b2.size}"
                        throw IllegalStateException(s)
                    }
                    // REQUIRE COMPRESSION
                    baseProfileDexInputs.add(l9h(kz5.CLASSES, b2, true))
                }

                // METHOD FLAGS SECTION
                ByteArrayOutputStream().use { out3 ->
                    var methodFlagBracesSize = 0
                    for (k in profile.indices) {
                        val dexData = profile[k]
                        // Combine the flags of all methods and output them only once.
                        var bothFlagSet = 0
                        // ORing every method's value gives the set of flags used anywhere in this
                        // dex; values 1, 3 and 5 give 7. writeMethodBitmap then writes one bitmap
                        // line for each flag in that set other than 1.
                        val method_iterator = dexData.i.entries.iterator()
                        while (method_iterator.hasNext()) {
                            bothFlagSet = bothFlagSet or (method_iterator.next().value as Int)
                        }
                        // METHOD BITMAP SUBSECTION
                        ByteArrayOutputStream().use { byteBuffer ->
                            writeMethodBitmap(byteBuffer, bothFlagSet, dexData)
                            val methodFlagBitmapBytes = byteBuffer.toByteArray()

                            // HOT METHOD INDEX SUBSECTION
                            ByteArrayOutputStream().use { byteBuffer ->
                                writeClassIndexes(byteBuffer, dexData)
                                val classIndexBytes = byteBuffer.toByteArray()

                                // DEX FILE INDEX OUTPUT
                                DrawableResolver.K(out3, k)
                                methodFlagBracesSize += Short.SIZE_BYTES // index
                                // SUBSECTION SIZE OUTPUT
                                val subsectionSize = methodFlagBitmapBytes.size + Short.SIZE_BYTES + classIndexBytes.size
                                methodFlagBracesSize += Int.SIZE_BYTES
                                DrawableResolver.J(out3, subsectionSize.toLong(), Int.SIZE_BYTES)
                                // METHOD FLAGS OUTPUT
                                DrawableResolver.K(out3, bothFlagSet)
                                methodFlagBracesSize += subsectionSize
                                out3.write(methodFlagBitmapBytes)
                                out3.write(classIndexBytes)
                            }
                        }
                    }
                    val b3 = out3.toByteArray()
                    if (methodFlagBracesSize != b3.size) {
                        throw IllegalStateException("Expected size $methodFlagBracesSize, does not match actual size ${b3.size}")
                    }
                    // REQUIRE COMPRESSION
                    baseProfileDexInputs.add(l9h(kz5.METHODS, b3, true))
                }
                // HEADER: section count, then per section its type, offset, size and uncompressed size
                val headerSize = Int.SIZE_BYTES + Int.SIZE_BYTES + Int.SIZE_BYTES + baseProfileDexInputs.size * (Int.SIZE_BYTES * 4)
                DrawableResolver.J(stream, baseProfileDexInputs.size.toLong(), Int.SIZE_BYTES)
                // headerSize counts three four-byte values plus sixteen bytes per section, so with
                // three sections the first offset is 12 + 48 = 60. Each later offset adds the
                // stored size of the section before it, not that section's original size.
                var offset = headerSize.toLong()
                for (i in baseProfileDexInputs.indices) {
                    val input = baseProfileDexInputs[i]
                    val type = input.a
                    val profileInputBytes: ByteArray = input.b
                    // SECTION TYPE
                    DrawableResolver.J(stream, type.value.toLong(), Int.SIZE_BYTES)
                    // SECTION OFFSET
                    DrawableResolver.J(stream, offset, Int.SIZE_BYTES)
                    // SECTION SIZE TRACKING + OUTPUT
                    val compressed_size: Int
                    // Sections flagged with c go through DrawableResolver.g. The header records
                    // that result's size, followed by the original size. Unflagged sections are
                    // stored as they are, with 0 in the second size field. compressedLines keeps
                    // the stored bytes in header order, so the bodies written below line up with
                    // the offsets.
                    if (input.c) { // REQUIRE COMPRESSION
                        val uncompressedSize = profileInputBytes.size.toLong()
                        val compressedBytes: ByteArray = DrawableResolver.g(profileInputBytes)
                        compressedLines.add(compressedBytes)
                        // compressed size
                        DrawableResolver.J(stream, compressedBytes.size.toLong(), Int.SIZE_BYTES)
                        // uncompressed size
                        DrawableResolver.J(stream, uncompressedSize, Int.SIZE_BYTES)
                        compressed_size = compressedBytes.size
                    } else {
                        compressedLines.add(profileInputBytes)
                        // compressed size
                        DrawableResolver.J(stream, profileInputBytes.size.toLong(), Int.SIZE_BYTES)
                        // uncompressed size
                        DrawableResolver.J(stream, 0L, Int.SIZE_BYTES)
                        compressed_size = profileInputBytes.size
                    }
                    // increase offset
                    offset += compressed_size.toLong()
                }
                for (i in compressedLines.indices) {
                    stream.write(compressedLines[i])
                }
            } else if (metaVersionBuf.contentEquals(w28.p)) {
                // Versions p and q share one layout: a width-1 dex count, the length of
                // buildProfileBytes' output, the length of what DrawableResolver.g returns for it,
                // and then those returned bytes. The two branches differ only in the version
                // passed to buildProfileBytes, which changes the key separator and the order of
                // entries.
                val compressed_section: ByteArray = buildProfileBytes(profile, w28.p)
                DrawableResolver.J(stream, profile.size.toLong(), Byte.SIZE_BYTES)
                DrawableResolver.J(stream, compressed_section.size.toLong(), Int.SIZE_BYTES)
                val read_buffer: ByteArray = DrawableResolver.g(compressed_section)
                DrawableResolver.J(stream, read_buffer.size.toLong(), Int.SIZE_BYTES)
                stream.write(read_buffer)
                return true
            } else if (metaVersionBuf.contentEquals(w28.r)) {
                // Version r writes everything uncompressed, one dex after another: key size, class
                // count, a four-byte method list length, the checksum c, and then the key. The
                // length allows four bytes per method because each method writes two K values: its
                // raw index, not a difference, and a 0. Class indexes are written raw as well.
                DrawableResolver.J(stream, profile.size.toLong(), Byte.SIZE_BYTES)
                for (k in profile.indices) {
                    val dexData = profile[k]
                    val methodFlags = dexData.i.size * Int.SIZE_BYTES
                    val dexKey = formatDexKey(
                        w28.r, dexData.a,
                        dexData.b
                    )
                    DrawableResolver.K(stream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
                    DrawableResolver.K(stream, dexData.h.size)
                    DrawableResolver.J(stream, methodFlags.toLong(), Int.SIZE_BYTES)
                    DrawableResolver.J(stream, dexData.c, Int.SIZE_BYTES)
                    stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                    for (index in dexData.i.keys) { // method indexes
                        DrawableResolver.K(stream, index as Int)
                        DrawableResolver.K(stream, 0)
                    }

                    // CLASS INDEX SUBSECTION
                    for (index in dexData.h) { // class indexes
                        DrawableResolver.K(stream, index)
                    }
                }
            } else if (metaVersionBuf.contentEquals(w28.q)) {
                val profileBytes: ByteArray = buildProfileBytes(profile, w28.q)
                DrawableResolver.J(stream, profile.size.toLong(), Byte.SIZE_BYTES)
                DrawableResolver.J(stream, profileBytes.size.toLong(), Int.SIZE_BYTES)
                val buffer: ByteArray = DrawableResolver.g(profileBytes)
                DrawableResolver.J(stream, buffer.size.toLong(), Int.SIZE_BYTES)
                stream.write(buffer)
                return true
            } else if (!metaVersionBuf.contentEquals(w28.s)) {
                return false
            } else {
                // Version s differs from r in three ways. It writes the dex count with K rather
                // than with width 1, writes the method count rather than a byte length, and writes
                // only the index for each method. Neither r nor s writes the flag values held in
                // i.
                DrawableResolver.K(stream, profile.size)
                for (dexFileData in profile) {
                    val dexIndex = dexFileData.a
                    val methodFlags = dexFileData.i
                    val dexKey = formatDexKey(
                        w28.s, dexIndex,
                        dexFileData.b
                    )
                    DrawableResolver.K(stream, dexKey.toByteArray(StandardCharsets.UTF_8).size)
                    DrawableResolver.K(stream, methodFlags.size)
                    DrawableResolver.K(stream, dexFileData.h.size)
                    DrawableResolver.J(stream, dexFileData.c, Int.SIZE_BYTES)
                    stream.write(dexKey.toByteArray(StandardCharsets.UTF_8))
                    for (index in methodFlags.keys) { // method indexes
                        DrawableResolver.K(stream, index as Int)
                    }

                    // CLASS INDEX SUBSECTION
                    for (index in dexFileData.h) { // class indexes
                        DrawableResolver.K(stream, index)
                    }
                }
            }
            return true
        }

        @JvmStatic
        suspend fun useValue(wj: wj1, buf: ByteArray) {
            val length = buf.size
            (wj as xh1).P(buf, length)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeClassBitmap(profileOutputBytes: ByteArrayOutputStream, dexData: ts4) {
            // Writes one dex's body in the order readProfileBody reads it: the hot method indexes
            // from writeClassIndexes, then e class index differences, then the flag bitmap. The
            // bytes from writeClassIndexes must match the region size f that writeDexEntry puts in
            // the header.
            writeClassIndexes(profileOutputBytes, dexData)

            // CLASSES SUBSECTION
            val typeIdSize = dexData.g
            var lastTypeIndex = 0
            val types_iterator = dexData.h
            for (index_i in types_iterator) {
                DrawableResolver.K(profileOutputBytes, index_i - lastTypeIndex)
                lastTypeIndex = index_i
            }
            // Two bits per method: flag 2 in the first half, flag 4 in the second half.
            val typeLength = (typeIdSize * 2 + 7 and 7.inv()) / 8
            // Worked example with g = 5: the array is 2 bytes long. A method 3 holding 6 sets bit
            // 3 (byte 0, value 8) for flag 2 and bit 3 + 5 = 8 (byte 1, value 1) for flag 4.
            val typeBitLines = ByteArray(typeLength)
            // Flag 1 gets no bit here; the hot method list written at the start of this method
            // carries it.
            for (entry in dexData.i.entries) {
                val key = entry.key as Int
                val value = entry.value as Int
                if ((value and 2) != 0) {
                    typeBitLines[key / 8] = (typeBitLines[key / 8].toInt() or
                            (1 shl key % 8)).toByte()
                }
                if ((value and 4) != 0) {
                    val bit = key + typeIdSize
                    typeBitLines[bit / 8] = ((1 shl bit % 8) or
                            typeBitLines[bit / 8].toInt()).toByte()
                }
            }
            profileOutputBytes.write(typeBitLines)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeDexEntry(
            profileOutputBytes: ByteArrayOutputStream,
            dexData: ts4,
            profileKey: String,
        ) {
            // WRITE KEY SIZE
            DrawableResolver.K(profileOutputBytes, profileKey.toByteArray(StandardCharsets.UTF_8).size)

            // WRITE CLASS COUNT
            val setCount = dexData.e
            DrawableResolver.K(profileOutputBytes, setCount)

            // WRITE HOT METHOD REGION SIZE
            DrawableResolver.J(profileOutputBytes, dexData.f.toLong(), Int.SIZE_BYTES)

            // WRITE DEX CHECKSUM
            DrawableResolver.J(profileOutputBytes, dexData.c, Int.SIZE_BYTES)

            // WRITE METHOD ID COUNT
            DrawableResolver.J(profileOutputBytes, dexData.g.toLong(), Int.SIZE_BYTES)

            // DEX KEY
            profileOutputBytes.write(profileKey.toByteArray(StandardCharsets.UTF_8))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeMethodBitmap(
            profileOutputBytes: ByteArrayOutputStream,
            methodFlags: Int,
            dexData: ts4,
        ) {
            // One line of methodIdSize bits for every flag except 1.
            val methodIdSize = dexData.g
            // The line count is the number of set bits in methodFlags once bit 1 is cleared, and
            // the total is rounded up to whole bytes. With methodFlags 7 and 5 method ids, that is
            // 2 lines × 5 bits = 10 bits, so 2 bytes.
            val flagBitmapBytes = ByteArray((Integer.bitCount(methodFlags and 1.inv()) * methodIdSize + 7 and 7.inv()) / 8)
            for (entry in dexData.i.entries) {
                val key = entry.key as Int
                val method_flags = entry.value as Int
                var flagBitmapOffset = 0
                var flag = 1
                while (flag <= 4) {
                    if (flag != 1 && (flag and methodFlags) != 0) {
                        // A bit is set only when this method has the flag. Method 3 holding 4
                        // under methodFlags 6 sets bit 1 × 5 + 3 = 8, which is byte 1, value 1.
                        if ((flag and method_flags) == flag) {
                            val bit = flagBitmapOffset * methodIdSize + key
                            flagBitmapBytes[bit / 8] =
                                ((1 shl bit % 8) or flagBitmapBytes[bit / 8].toInt()).toByte()
                        }
                        flagBitmapOffset++
                    }
                    flag = flag shl 1
                }
            }
            profileOutputBytes.write(flagBitmapBytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeClassIndexes(profileOutputBytes: ByteArrayOutputStream, dexData: ts4) {
            // Despite the variable name, this walks the method entries and keeps only those with
            // bit 1 set. Each kept key is written as its difference from the previous kept key,
            // followed by 0, so keys 4 and 7 give 4, 0, 3, 0. When i is a TreeMap, as
            // readProfileBody creates it, keys come in ascending order and every difference is
            // non-negative.
            var lastTypeIndex = 0
            for (entry in dexData.i.entries) {
                val key = entry.key as Int
                if (((entry.value as Int) and 1) == 0) {
                    continue
                }
                // HOT METHOD INDEX (delta encoded)
                DrawableResolver.K(profileOutputBytes, key - lastTypeIndex)
                DrawableResolver.K(profileOutputBytes, 0)
                lastTypeIndex = key
            }
        }

        @JvmStatic
        fun statusSelector(state: q22, onStatusClick: Function1<*, *>, composer: j03, changed: Int) {
            val shape = u69.g
            val u = composer as u03
            u.Y(1225709469)
            // Each parameter has a three-bit slot in dirty. state sits in bits 1–3 (4 when u.f
            // reports a change, otherwise 2), and onStatusClick sits in bits 4–6 (32 or 16). A
            // dirty value of 18 masked with 0x13 stays 18, which makes the second argument to u.N
            // false; in that case u.Q() runs instead of the body.
            val dirty = (if (u.f(state)) 4 else 2) or changed or (if (u.h(onStatusClick)) 32 else 16)
            if (u.N(dirty and 1, (dirty and 0x13) != 18)) {
                val selectedStatus = state.a
                val loading = state.b
                val colors = agf.b(u)
                // The options list is built only when u.I() yields the empty marker, and is then
                // handed to u.h0. On every other pass the value from u.I() is used as it is, so
                // the three entries stay fixed.
                var cachedOptions = u.I()
                val composerCompanion = j03.a
                if (cachedOptions == composerCompanion.getEmpty()) {
                    cachedOptions = uc4.K(arrayOf(ele(2132085184, 1, 0), ele(2132085185, 3, 1), ele(2132085190, 7, 2)))
                    u.h0(cachedOptions)
                }
                val options = cachedOptions as List<*>
                val columnModifier = androidx.compose.foundation.a.b(
                    androidx.compose.foundation.layout.d.d(hda.S0, 1.0f), colors.f.a,
                    shape
                )
                val measurePolicy = kq2.a(s90.c, ci.a.getStart(), u, 0)
                val compositeKeyHash = u.R
                val localMap = u.l()
                val materialized = hgi.E(u, columnModifier)
                val node = qz2.a0
                val constructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val setCompositeKeyHash = bo2.y(node, u, measurePolicy, u, localMap)
                if (u.Q || u.I() != compositeKeyHash) {
                    r4.w(compositeKeyHash, u, compositeKeyHash, setCompositeKeyHash)
                }
                g01.A(node, u, materialized, 1070776317)
                // A row is selected when selectedStatus.B() equals the option's c, and only the
                // selected row can show loading. A divider follows every row except the last, so
                // three options get dividers after rows 0 and 1.
                options.forEachIndexed { index, item ->
                    val option = item as ele
                    val selected = selectedStatus.B() == option.c
                    val showLoading = (loading.value as Boolean) && selectedStatus.B() == option.c
                    val accentColor = colors.d
                    val textColor = colors.e.a
                    // The click lambda is rebuilt when the onStatusClick slot reads 32 or u.f
                    // reports that the option changed. Otherwise the value from u.I() is reused.
                    val optionChanged = ((dirty and 0x70) == 32) or u.f(option)
                    var onClick = u.I()
                    if (optionChanged || onClick == composerCompanion.getEmpty()) {
                        onClick = oa(5, onStatusClick, option)
                        u.h0(onClick)
                    }
                    statusRow(option, selected, showLoading, accentColor, textColor, onClick as Function0<*>, u, 0)
                    if (index < options.size - 1) {
                        // Each branch opens a group under its own key with u.W, and the shared
                        // u.p(false) after the if closes it. Every iteration therefore opens and
                        // closes exactly one group, even when no divider is drawn.
                        u.W(670509147)
                        val dividerModifier = androidx.compose.foundation.layout.d.e(hda.S0, 1.0f)
                        qa1.a(
                            androidx.compose.foundation.a.b(
                                androidx.compose.foundation.layout.d.f(
                                    androidx.compose.foundation.layout.a.q(dividerModifier, 44f, 0.0f, 16f, 0.0f, 10),
                                    1f
                                ),
                                colors.f.e,
                                shape
                            ),
                            u,
                            0
                        )
                    } else {
                        u.W(666768067)
                    }
                    u.p(false)
                }
                u.p(false)
                u.p(true)
            } else {
                u.Q()
            }
            // When u.r() returns an object, its d receives a qg1 built from the original state,
            // onStatusClick and changed, not from dirty.
            val scope = u.r()
            if (scope != null) {
                scope.d = qg1(state, onStatusClick, changed, 2)
            }
        }

        @JvmStatic
        fun divider(
            color: Long,
            modifier: hda?,
            thickness: Float,
            startIndent: Float,
            composer: j03,
            changed: Int,
            defaults: Int,
        ) {
            var currentColor = color
            var currentThickness = thickness
            var currentIndent = startIndent
            val u = composer as u03
            u.Y(-1249392198)
            // Bits of defaults mark the arguments to replace: 1 for modifier, 2 for color, 4 for
            // thickness, 8 for startIndent. A defaulted argument's slot is set to 6, 0x180 or
            // 0xc00 without asking u.f or u.c. The replacement values themselves are chosen only
            // inside the body.
            val modifierDefault = defaults and 1
            var dirty: Int
            var currentModifier: hda?
            if (modifierDefault != 0) {
                dirty = changed or 6
                currentModifier = modifier
            } else if ((changed and 6) == 0) {
                currentModifier = modifier
                dirty = (if (u.f(modifier)) 4 else 2) or changed
            } else {
                currentModifier = modifier
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                // When the color default is requested, u.e is not called and the slot reads 16.
                val colorChanged = if ((defaults and 2) == 0 && u.e(currentColor)) 32 else 16
                dirty = dirty or colorChanged
            }
            val thicknessDefault = defaults and 4
            if (thicknessDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (u.c(currentThickness)) 256 else 128)
            }
            val indentDefault = defaults and 8
            if (indentDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (u.c(currentIndent)) 2048 else 1024)
            }
            // 0x493 masks bit 0 and the low bit of each of the four slots. 1170 = 2 + 16 + 128 +
            // 1024 means all four read unchanged, and with bit 0 clear it is the only value that
            // skips the body.
            if (u.N(dirty and 1, (dirty and 0x493) != 1170)) {
                u.S()
                if ((changed and 1) != 0 && !u.w()) {
                    u.Q()
                } else {
                    // The default values are the shared hda.S0 modifier, the color derived from
                    // the hq2.a local with 0.12f passed to ym2.b, a thickness of 1, and an indent
                    // of 0.
                    if (modifierDefault != 0) {
                        currentModifier = hda.S0
                    }
                    if ((defaults and 2) != 0) {
                        currentColor = ym2.b((u.j(hq2.a) as dq2).d(), 0.12f, 0.0f, 0.0f, 0.0f, 14)
                    }
                    if (thicknessDefault != 0) {
                        currentThickness = 1f
                    }
                    if (indentDefault != 0) {
                        currentIndent = 0f
                    }
                }
                u.q()
                // A zero indent uses hda.S0 directly rather than adding a padding modifier.
                val indentModifier = if (currentIndent == 0.0f) hda.S0 else androidx.compose.foundation.layout.a.q(hda.S0, currentIndent, 0.0f, 0.0f, 0.0f, 14)
                val targetThickness: Float
                // Only the hairline constant is converted. A density of 2.5 gives 1 / 2.5 = 0.4 as
                // the thickness; any other thickness is used as given.
                if (yz4.a(currentThickness, yz4.b.getHairline_D9Ej5fM())) {
                    u.W(-129273423)
                    // A hairline is one physical pixel.
                    targetThickness = 1.0f / (u.j(g33.h) as uo4).getDensity()
                    u.p(false)
                } else {
                    u.W(-129206866)
                    u.p(false)
                    targetThickness = currentThickness
                }
                qa1.a(
                    androidx.compose.foundation.a.b(
                        androidx.compose.foundation.layout.d.f(
                            androidx.compose.foundation.layout.d.e(currentModifier!!.then(indentModifier), 1.0f),
                            targetThickness
                        ),
                        currentColor,
                        u69.g
                    ),
                    u,
                    0
                )
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                // The object gets the resolved values, with defaults already applied, together
                // with the original changed and defaults.
                scope.d = vx4(currentModifier, currentColor, currentThickness, currentIndent, changed, defaults)
            }
        }

        @JvmStatic
        fun editorCanvas(editorType: ye5, viewModel: ve5, modifier: hda, onPathDrawn: Function1<*, *>, composer: j03, changed: Int) {
            val viewportSize = viewModel.t
            val maskBitmap = viewModel.d
            val imageBitmap = viewModel.b
            val imageSize = viewModel.s
            val u = composer as u03
            u.Y(373724196)
            // The slots are editorType in bits 1–3, viewModel in 4–6, modifier in 7–9 and
            // onPathDrawn in 10–12. The body is skipped only when all four read unchanged and bit
            // 0 is clear, which is 1170 under the mask 0x493.
            val dirty = changed or (if (u.f(editorType)) 4 else 2) or (if (u.h(viewModel)) 32 else 16) or
                (if (u.f(modifier)) 256 else 128) or (if (u.h(onPathDrawn)) 2048 else 1024)
            if (u.N(dirty and 1, (dirty and 0x493) != 1170)) {
                // The coroutine scope from cf5.h is created only when u.I() yields the empty
                // marker. Every lambda below that takes coroutineScope receives this same object.
                var cachedScope = u.I()
                val composerCompanion = j03.a
                if (cachedScope == composerCompanion.getEmpty()) {
                    cachedScope = cf5.h(EmptyCoroutineContext, u)
                    u.h0(cachedScope)
                }
                val coroutineScope = cachedScope as qv3
                val vibrator = (u.j(AndroidCompositionLocals_androidKt.b_2) as Context).getSystemService("vibrator") as Vibrator
                var cachedInside = u.I()
                if (cachedInside == composerCompanion.getEmpty()) {
                    // insideState starts as false. It is shared by the overlay's move callback and
                    // the vd1 content, together with the vibrator taken from the context local.
                    cachedInside = xxb.x(false)
                    u.h0(cachedInside)
                }
                val insideState = cachedInside as ika
                val primaryOverlay = viewModel.R.value as e0e
                val secondaryOverlay = viewModel.S.value as jff
                val companionModifier = hda.S0
                // Float.intBitsToFloat on the upper and the lower 32 bits of imageSize's packed
                // value recovers its two floats. Each is converted by density.T before being used
                // as a size.
                val density = u.j(g33.h) as uo4
                // The size is packed as two floats in one long.
                val sizedModifier = companionModifier.then(
                    androidx.compose.foundation.layout.d.o(
                        companionModifier,
                        density.T(Float.intBitsToFloat(((imageSize.d() as z5e).a shr 32).toInt())),
                        density.T(Float.intBitsToFloat(((imageSize.d() as z5e).a and 0xffffffffL).toInt()))
                    )
                )
                val layerChanged = u.h(viewModel)
                var layerBlock = u.I()
                if (layerChanged || layerBlock == composerCompanion.getEmpty()) {
                    layerBlock = ua5(viewModel, 2)
                    u.h0(layerBlock)
                }
                val layerModifier = androidx.compose.ui.graphics.a.a(sizedModifier, layerBlock as Function1<*, *>)
                val primaryTarget = primaryOverlay.d
                val primaryEditing = primaryOverlay.f
                // && binds tighter than ||. The canvas is clickable while the primary overlay has
                // a target and is not editing, or while the secondary overlay has a target.
                val clickEnabled = primaryTarget.value != null && !(primaryEditing.value as Boolean) || secondaryOverlay.d.value != null
                val clickChanged = u.h(viewModel) or u.f(primaryOverlay) or u.h(secondaryOverlay)
                var onCanvasClick = u.I()
                if (clickChanged || onCanvasClick == composerCompanion.getEmpty()) {
                    onCanvasClick = eo2(viewModel, 7, primaryOverlay, secondaryOverlay)
                    u.h0(onCanvasClick)
                }
                val clickModifier = androidx.compose.foundation.c.b(companionModifier, null, null, clickEnabled, null, onCanvasClick as Function0<*>, 24)
                val pointerModifier: hda
                // A pointer input handler is attached only for xe5 editors. Every other type gets
                // the bare hda.S0 in its place.
                if (editorType is xe5) {
                    u.W(1064543770)
                    val handlerChanged = u.h(coroutineScope) or u.h(viewModel)
                    var pointerHandler = u.I()
                    if (handlerChanged || pointerHandler == composerCompanion.getEmpty()) {
                        pointerHandler = ib5(coroutineScope, viewModel, 0)
                        u.h0(pointerHandler)
                    }
                    pointerModifier = pve.a(companionModifier, Unit, pointerHandler as PointerInputEventHandler)
                    u.p(false)
                } else {
                    u.W(-1628212660)
                    u.p(false)
                    pointerModifier = companionModifier
                }
                val fillModifier = androidx.compose.foundation.layout.d.d(modifier, 1.0f)
                val placedChanged = u.h(viewModel) or u.h(coroutineScope)
                var onPlaced = u.I()
                if (placedChanged || onPlaced == composerCompanion.getEmpty()) {
                    onPlaced = ab5(coroutineScope, viewModel)
                    u.h0(onPlaced)
                }
                val placedModifier = androidx.compose.ui.layout.a.e(fillModifier, onPlaced as Function1<*, *>)
                val offsetChanged = u.h(viewModel)
                var offsetBlock = u.I()
                if (offsetChanged || offsetBlock == composerCompanion.getEmpty()) {
                    offsetBlock = ua5(viewModel, 3)
                    u.h0(offsetBlock)
                }
                val offsetModifier = androidx.compose.foundation.layout.a.i(placedModifier, offsetBlock as Function1<*, *>)
                val transformChanged = u.h(viewModel)
                var transformBlock = u.I()
                if (transformChanged || transformBlock == composerCompanion.getEmpty()) {
                    transformBlock = ua5(viewModel, 0)
                    u.h0(transformBlock)
                }
                val canvasModifier = androidx.compose.ui.graphics.a.a(offsetModifier, transformBlock as Function1<*, *>).then(clickModifier)
                val alignments = ci.a
                val boxPolicy = qa1.d(alignments.getTopStart(), false)
                val compositeKeyHash = u.R
                val localMap = u.l()
                val materialized = hgi.E(u, canvasModifier)
                val node = qz2.a0
                val constructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val setCompositeKeyHash = bo2.z(node, u, boxPolicy, u, localMap)
                if (u.Q || u.I() != compositeKeyHash) {
                    r4.w(compositeKeyHash, u, compositeKeyHash, setCompositeKeyHash)
                }
                c6c.s(u, materialized, node.getSetModifier())
                // The image, the drawing layer and the overlays are composed only once imageSize
                // holds a non-zero size; until then only the outer box is emitted.
                if (!z5e.c((imageSize.d() as z5e).a, z5e.b.getZero_NH_jbRc())) {
                    u.W(1636564760)
                    val imageModifier = layerModifier.then(pointerModifier)
                    val innerPolicy = qa1.d(alignments.getTopStart(), false)
                    val innerKeyHash = u.R
                    val innerLocalMap = u.l()
                    val innerMaterialized = hgi.E(u, imageModifier)
                    val innerConstructor = node.getConstructor()
                    u.a0()
                    if (u.Q) {
                        u.k(innerConstructor)
                    } else {
                        u.k0()
                    }
                    val setInnerKeyHash = bo2.z(node, u, innerPolicy, u, innerLocalMap)
                    if (u.Q || u.I() != innerKeyHash) {
                        r4.w(innerKeyHash, u, innerKeyHash, setInnerKeyHash)
                    }
                    c6c.s(u, innerMaterialized, node.getSetModifier())
                    val displayedImage = imageBitmap.value as Bitmap
                    hgi.e(zq(displayedImage), "Image", androidx.compose.foundation.layout.d.d(companionModifier, 1.0f), null, u, 432, 248)
                    u.p(true)
                    val drawing = viewModel.K.value == ekf.Draw
                    val canvasSize = (imageSize.d() as z5e).a
                    val sourceImage = imageBitmap.value as Bitmap
                    val sourceMask = maskBitmap.value as Bitmap
                    val paths = viewModel.L
                    // Only plb entries of viewModel.L are passed on; all other entries are left
                    // out of drawnPaths.
                    val drawnPaths = ArrayList<Any?>()
                    val iterator = paths.listIterator()
                    while (iterator.hasNext()) {
                        val path = iterator.next()
                        if (path is plb) {
                            drawnPaths.add(path)
                        }
                    }
                    val brush = viewModel.M.value as jkf
                    val undoHistory = viewModel.N
                    val redoHistory = viewModel.O
                    val dragChanged = u.h(viewModel) or u.h(coroutineScope)
                    var onDrag = u.I()
                    if (dragChanged || onDrag == composerCompanion.getEmpty()) {
                        onDrag = sb0(4, viewModel, coroutineScope)
                        u.h0(onDrag)
                    }
                    val onDragCallback = onDrag as Function3<*, *, *, *>
                    val dragEndChanged = u.h(viewModel) or u.h(coroutineScope)
                    var onDragEnd = u.I()
                    if (dragEndChanged || onDragEnd == composerCompanion.getEmpty()) {
                        onDragEnd = va5(coroutineScope, viewModel)
                        u.h0(onDragEnd)
                    }
                    val onDragEndCallback = onDragEnd as Function0<*>
                    val pathChanged = u.h(viewModel)
                    var onPathChanged = u.I()
                    if (pathChanged || onPathChanged == composerCompanion.getEmpty()) {
                        onPathChanged = ua5(viewModel, 1)
                        u.h0(onPathChanged)
                    }
                    // (dirty shl 6) and 0x380 moves editorType's slot from bits 1–3 to 7–9, the
                    // slot of qv6.e's third argument. (dirty shl 3) and 0xe000 moves onPathDrawn's
                    // slot from bits 10–12 to bits 13–15 of the second mask, which is the slot of
                    // the fifteenth argument.
                    qv6.e(canvasSize, drawing, editorType, sourceMask, drawnPaths, brush, undoHistory, redoHistory, layerModifier, sourceImage, onDragCallback, onDragEndCallback, null,
                        onPathChanged as Function1<*, *>, onPathDrawn, u, (dirty shl 6) and 0x380, (dirty shl 3) and 0xe000)
                    // The primary overlay is shown only for we5 editors, and only while
                    // primaryEditing is true.
                    val overlayVisible = editorType is we5 && (primaryEditing.value as Boolean)
                    val viewport = (viewportSize.d() as z5e).a
                    val overlayOffset = (primaryOverlay.g.value as l2b).a
                    val overlaySize = (primaryOverlay.h.value as z5e).a
                    val overlayRotation = primaryOverlay.i.B()
                    val overlayFlagK = primaryOverlay.k.value as Boolean
                    val overlayFlagJ = primaryOverlay.j.value as Boolean
                    val overlayFlagL = primaryOverlay.l.value as Boolean
                    var emptyCallback = u.I()
                    if (emptyCallback == composerCompanion.getEmpty()) {
                        emptyCallback = a0(22)
                        u.h0(emptyCallback)
                    }
                    val emptyCallbackFunction = emptyCallback as Function0<*>
                    val moveChanged = u.f(primaryOverlay) or u.h(vibrator)
                    var onMove = u.I()
                    if (moveChanged || onMove == composerCompanion.getEmpty()) {
                        onMove = wa5(primaryOverlay, insideState, vibrator, 0)
                        u.h0(onMove)
                    }
                    val onMoveCallback = onMove as Function1<*, *>
                    val dismissChanged = u.f(primaryOverlay)
                    var onDismiss = u.I()
                    if (dismissChanged || onDismiss == composerCompanion.getEmpty()) {
                        onDismiss = ya5(primaryOverlay, 8)
                        u.h0(onDismiss)
                    }
                    hgi.a(overlayVisible, viewport, overlayOffset, overlaySize, overlayRotation, overlayFlagK, overlayFlagJ, overlayFlagL, null, null, emptyCallbackFunction, onMoveCallback,
                        onDismiss as Function0<*>, of1.Z(1356844729, u, vd1(primaryOverlay, viewModel, vibrator, insideState)), u, 48)
                    val secondaryViewport = (viewportSize.d() as z5e).a
                    val secondaryChanged = u.h(viewModel)
                    var onSecondaryDismiss = u.I()
                    if (secondaryChanged || onSecondaryDismiss == composerCompanion.getEmpty()) {
                        onSecondaryDismiss = za5(viewModel, 0)
                        u.h0(onSecondaryDismiss)
                    }
                    l1c.e(secondaryOverlay, secondaryViewport, layerModifier, onSecondaryDismiss as Function0<*>, u, 6)
                    // dirty and 0x7e keeps the slots of editorType and viewModel, which are also
                    // f49.i's first two arguments.
                    f49.i(editorType, viewModel, null, u, dirty and 0x7e)
                    // The preview is added only while viewModel.X is true, and is sized from the
                    // same packed imageSize.
                    if (viewModel.X.value as Boolean) {
                        u.W(1648673050)
                        val previewSize = (imageSize.d() as z5e).a
                        val previewImage = imageBitmap.value as Bitmap
                        val previewMask = maskBitmap.value as Bitmap
                        val previewCompanion = hda.S0
                        val previewBase = b7c.x(previewCompanion, 500.0f)
                        val previewDensity = u.j(g33.h) as uo4
                        val previewModifier = previewBase.then(
                            androidx.compose.foundation.layout.d.o(
                                previewCompanion,
                                previewDensity.T(Float.intBitsToFloat((previewSize shr 32).toInt())),
                                previewDensity.T(Float.intBitsToFloat((previewSize and 0xffffffffL).toInt()))
                            )
                        )
                        val previewChanged = u.h(viewModel)
                        var onPreviewChange = u.I()
                        if (previewChanged || onPreviewChange == composerCompanion.getEmpty()) {
                            onPreviewChange = cb5(viewModel, 0)
                            u.h0(onPreviewChange)
                        }
                        qv6.a(previewSize, previewImage, previewMask, previewModifier, onPreviewChange as Function1<*, *>, u, 0)
                    } else {
                        u.W(1630168344)
                    }
                    u.p(false)
                } else {
                    u.W(1630168344)
                }
                u.p(false)
                u.p(true)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                // The object gets the original arguments and changed, not dirty.
                scope.d = we3(editorType, viewModel, modifier, onPathDrawn, changed, 2)
            }
        }

        @JvmStatic
        fun viewDisposableEffect(onDispose: Function0<*>, composer: j03, changed: Int) {
            val u = composer as u03
            u.Y(1063434120)
            val dirty: Int
            // onDispose's slot is computed only when changed leaves bits 1 and 2 clear; otherwise
            // the caller's bits are kept. The body is skipped when bit 0 is clear and the slot
            // reads 2.
            if ((changed and 6) == 0) {
                dirty = (if (u.h(onDispose)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (u.N(dirty and 1, (dirty and 3) != 2)) {
                val view = u.j(AndroidCompositionLocals_androidKt.f_2) as View
                // (dirty and 0xe) isolates bits 1–3, so the effect is rebuilt when the view
                // changes or the onDispose slot reads 4.
                val effectChanged = u.h(view) or ((dirty and 0xe) == 4)
                var effect = u.I()
                if (effectChanged || effect == j03.a.getEmpty()) {
                    effect = lt5(view, onDispose)
                    u.h0(effect)
                }
                cf5.b(view, effect as Function1<*, *>, u)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = mt5(onDispose, changed)
            }
        }

        @JvmStatic
        fun statusRow(
            option: ele,
            selected: Boolean,
            loading: Boolean,
            accentColor: Long,
            textColor: Long,
            onClick: Function0<*>,
            composer: j03,
            changed: Int,
        ) {
            val u = composer as u03
            u.Y(-220035666)
            // The six slots, in order, are option, selected, loading, accentColor, textColor and
            // onClick. Unchanged, they read 2, 16, 128, 1024, 8192 and 65536, which sum to 74898.
            // That is the value which, with bit 0 clear, skips the body under the mask 0x12493.
            val dirty = changed or (if (u.f(option)) 4 else 2) or (if (u.g(selected)) 32 else 16) or (if (u.g(loading)) 256 else 128) or
                (if (u.e(accentColor)) 2048 else 1024) or (if (u.e(textColor)) 16384 else 8192) or (if (u.h(onClick)) 131072 else 65536)
            if (u.N(dirty and 1, (0x12493 and dirty) != 74898)) {
                val colors = agf.b(u)
                val colorRes = option.b
                val dotColor: Long
                // A colorRes of 1 takes the g color from agf.b. Any other value is resolved
                // through zcd.l1 and ov6.G, and the result is rebuilt only when u.d reports that
                // colorRes changed or u.I() yields the empty marker.
                if (colorRes == 1) {
                    u.W(-1000866634)
                    u.p(false)
                    dotColor = colors.g.a
                } else {
                    u.W(-962067486)
                    val colorChanged = u.d(colorRes)
                    var cachedColor = u.I()
                    if (colorChanged || cachedColor == j03.a.getEmpty()) {
                        val resolved = ov6.G(zcd.l1(colorRes))
                        val wrapped = ym2(resolved)
                        u.h0(wrapped)
                        cachedColor = wrapped
                    }
                    dotColor = (cachedColor as ym2).a
                    u.p(false)
                }
                val companionModifier = hda.S0
                val widthModifier = androidx.compose.foundation.layout.d.e(companionModifier, 1.0f)
                val clickableModifier = androidx.compose.foundation.c.c(
                    7, androidx.compose.foundation.layout.d.f(widthModifier, 48f), null,
                    onClick, false
                )
                val horizontalPadding = 16f
                val rowModifier = androidx.compose.foundation.layout.a.o(clickableModifier, horizontalPadding, 0.0f, 2)
                val alignments = ci.a
                val centerVertically = alignments.getCenterVertically()
                val rowPolicy = s5d.a(s90.a, centerVertically, u, 48)
                val compositeKeyHash = u.R
                val localMap = u.l()
                val materialized = hgi.E(u, rowModifier)
                val node = qz2.a0
                val constructor = node.getConstructor()
                u.a0()
                if (u.Q) {
                    u.k(constructor)
                } else {
                    u.k0()
                }
                val setCompositeKeyHash = bo2.A(node, u, rowPolicy, u, localMap)
                if (u.Q || u.I() != compositeKeyHash) {
                    r4.w(compositeKeyHash, u, compositeKeyHash, setCompositeKeyHash)
                }
                c6c.s(u, materialized, node.getSetModifier())
                val dotSize = 12f
                val dotModifier = androidx.compose.foundation.layout.d.m(companionModifier, dotSize)
                val circleShape = k5d.a
                val clippedDot = wni.n(dotModifier, circleShape)
                val rectangleShape = u69.g
                qa1.a(androidx.compose.foundation.a.b(clippedDot, dotColor, rectangleShape), u, 0)
                dyb.d(u, androidx.compose.foundation.layout.d.r(companionModifier, horizontalPadding))
                val label = o8c.r(u, option.a)
                val textStyle = bfd(b0g.BODY, a0g.MEDIUM)
                if (!(1.0f > 0.0)) {
                    tm7.a("invalid weight; must be greater than zero")
                }
                val weightModifier = bo2.m(1.0f, true, companionModifier)
                // Shifting dirty right by 6 moves loading to bits 1–3, accentColor to 4–6 and
                // textColor to 7–9. Then and 0x380 hands textColor's slot to dyb.b, whose third
                // argument is textColor. And 0x70 hands accentColor's slot to a5c.a, whose second
                // argument is accentColor.
                val shiftedDirty = dirty shr 6
                dyb.b(label, weightModifier, textColor, null, null, null, null, null, null, null, null, 0, false, 0, null, null, textStyle, u,
                    shiftedDirty and 0x380, 0, 65528)
                // The trailing item is a spinner while loading. Otherwise it is a filled circle
                // with a check icon when the row is selected, and nothing at all when it is not.
                // Loading takes precedence over selection.
                if (loading) {
                    u.W(-1225903832)
                    a5c.a(androidx.compose.foundation.layout.d.m(companionModifier, 20f), accentColor, 2f, 0L, 0, u, (shiftedDirty and 0x70) or 0x186, 24)
                    u.p(false)
                } else {
                    if (selected) {
                        u.W(-1225659366)
                        val checkModifier = androidx.compose.foundation.a.b(
                            wni.n(androidx.compose.foundation.layout.d.m(companionModifier, 20f), circleShape), accentColor, rectangleShape
                        )
                        val checkPolicy = qa1.d(alignments.getCenter(), false)
                        val checkKeyHash = u.R
                        val checkLocalMap = u.l()
                        val checkMaterialized = hgi.E(u, checkModifier)
                        val checkConstructor = node.getConstructor()
                        u.a0()
                        if (u.Q) {
                            u.k(checkConstructor)
                        } else {
                            u.k0()
                        }
                        val setCheckKeyHash = bo2.z(node, u, checkPolicy, u, checkLocalMap)
                        if (u.Q || u.I() != checkKeyHash) {
                            r4.w(checkKeyHash, u, checkKeyHash, setCheckKeyHash)
                        }
                        c6c.s(u, checkMaterialized, node.getSetModifier())
                        val doneIcon = DrawableResolver.v(R.drawable.ic_done_icon, u, 6)
                        val white = ym2.b.getWhite_0d7_KjU()
                        hd7.b(doneIcon, null, androidx.compose.foundation.layout.d.m(companionModifier, dotSize), white, u, 3504, 0)
                        u.p(true)
                    } else {
                        u.W(-1231142088)
                    }
                    u.p(false)
                }
                u.p(true)
            } else {
                u.Q()
            }
            val scope = u.r()
            if (scope != null) {
                scope.d = p22(option, selected, loading, accentColor, textColor, onClick, changed)
            }
        }

        @JvmStatic
        fun readTypedObject(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Mirrors writeTypedObject. A leading int of 0 means null and nothing more is read;
            // any other value makes the creator read the object that follows. Both sides must use
            // this call at the same point in the parcel.
            if (parcel.readInt() != 0) {
                return creator.createFromParcel(parcel)
            }
            return null
        }

        @JvmStatic
        fun writeTypedObject(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            // 1 marks a present object and is followed by that object's own writeToParcel output,
            // with flags passed through. null writes only the 0.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
                return
            }
            parcel.writeInt(0)
        }

        @JvmStatic
        fun drawPlaceholder(
            drawScope: z93,
            shape: vyd,
            color: Long,
            highlight: upb?,
            progress: Float,
            lastOutline: wbb?,
            lastLayoutDirection: ra8?,
            lastSize: z5e?,
        ) {
            // Identity with u69.g selects a branch that fills through i35.k and never creates an
            // outline. Every other shape fills its outline instead.
            if (shape === u69.g) {
                i35.k(drawScope, color, 0L, 0L, 0.0f, 0, 126)
                if (highlight != null) {
                    val size = (drawScope as ub8).a.b()
                    i35.j(
                        drawScope, (highlight as q1e).a(progress, size), 0L, 0L,
                        if (progress <= 0.6f) kmi.G(0.0f, 1.0f, progress / 0.6f) else kmi.G(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f), null, 0,
                        118
                    )
                    return
                }
            } else {
                val size = (drawScope as ub8).a.b()
                var outline: wbb?
                if (!rue.L(lastSize)) {
                    outline = null
                } else if (size == lastSize!!.a && drawScope.getLayoutDirection() == lastLayoutDirection) {
                    outline = lastOutline
                } else {
                    outline = null
                }
                if (outline == null) {
                    val scope = drawScope
                    outline = shape.createOutline_Pq9zytI(scope.a.b(), scope.getLayoutDirection(), drawScope)
                }
                hgi.u(drawScope, outline, color)
                if (highlight != null) {
                    val highlightSize = drawScope.a.b()
                    hgi.t(
                        drawScope, outline, (highlight as q1e).a(progress, highlightSize),
                        if (progress <= 0.6f) kmi.G(0.0f, 1.0f, progress / 0.6f) else kmi.G(1.0f, 0.0f, (progress - 0.6f) / 0.39999998f)
                    )
                }
            }
        }

        @JvmStatic
        suspend fun restartable(inputs: Function0<*>, block: Function2<*, *, *>) {
            try {
                // Only gk is caught; any other exception from rv3.c propagates to the caller.
                rv3.c(uk(inputs, block, null))
            } catch (signal: gk) {
                // The block ends by throwing this signal.
            }
        }

        @JvmStatic
        fun clampOffset(value: Int, start: Int, end: Int, reverse: Boolean): Int {
            // An empty or inverted range (start ≥ end) returns 0 when reverse is set and end −
            // start otherwise, without looking at value. Traced with start 10 and end 20: going
            // forward, value 15 returns 5 and value 5 returns 5; in reverse, value 12 returns 2
            // and value 5 returns 5.
            if (start >= end) {
                if (reverse) {
                    return 0
                }
                return end - start
            }
            if (if (!reverse) start <= value else end - start > value) {
                if (!reverse) {
                    return value - start
                }
            } else {
                if (if (reverse) start > value else end - start <= value) {
                    if (!reverse) {
                        return 0
                    }
                    return end - start
                }
                if (reverse) {
                    return value - start
                }
            }
            return value
        }

        @JvmStatic
        fun anchoredDraggable(modifier: hda, state: vl, orientation: jbb, enabled: Boolean, reverseDirection: Boolean, flags: Int): hda {
            // Bit 8 of flags forces reverse to false whatever reverseDirection says. dragging is
            // true while state.l holds a value.
            val reverse = if ((flags and 8) != 0) false else reverseDirection
            val dragging = state.l.value != null
            return s25.a(modifier, state.f, orientation, enabled, null, dragging, jk(state, null), reverse, 32)
        }

        @JvmStatic
        suspend fun animateTo(state: vl, targetValue: Any?, velocity: Float) {
            val block = lk(state, velocity, null)
            state.b(targetValue, qka.Default, block)
        }

        @JvmStatic
        fun canBeSaved(value: Any?): Boolean {
            // Function values that are also Serializable are refused before the class check;
            // without that, the Serializable entry would accept them. null matches none of the
            // classes, so it returns false.
            if (value !is hce) {
                if (value is Function<*> && value is Serializable) {
                    return false
                }
                for (i in 0 until 7) {
                    if (parcelableTypes[i].isInstance(value)) {
                        return true
                    }
                }
                return false
            }
            // An hce is accepted only when s() returns one of three specific objects, compared by
            // identity. Its inner value is then checked recursively, and a null inner value counts
            // as savable.
            if (value.s() !== bf1.o && value.s() !== a27.q && value.s() !== xl2.s) {
                return false
            }
            val inner = value.value
            if (inner != null) {
                return canBeSaved(inner)
            }
            return true
        }

        @JvmStatic
        fun charToTokenClass(c: Char): Byte {
            // Characters below '~' index l42.b by their code, so the table needs at least 126
            // entries. '~' and every character above it, including all non-ASCII ones, map to 0.
            if (c < '~') {
                return l42.b[c.code]
            }
            return 0
        }

        @JvmStatic
        fun closeChannel(channel: wj1) {
            channel.b(null)
        }

        @JvmStatic
        fun colorResource(composer: j03, id: Int): Long {
            val u = composer as u03
            val context = u.j(AndroidCompositionLocals_androidKt.b_2) as Context
            val resources = b6c.k(u)
            val theme = context.theme
            // Resources.getColor is given the current context's theme, so themed color references
            // resolve against it; an unknown id throws Resources.NotFoundException. ov6.G turns
            // the int color into the returned Long.
            return ov6.G(resources.getColor(id, theme))
        }

        @JvmStatic
        fun composable(builder: ona, route: String, content: rv2) {
            val deepLinks: Iterable<cna> = emptyList()
            val navigatorProvider = builder.f
            // The navigator is looked up under the name registered for bz2. The destination built
            // from it, route and content is appended to builder.h. The deep link list is empty, so
            // no links are added.
            val navigator = navigatorProvider.b(fqa.b.`getNameForNavigator$navigation_common_release`(bz2::class.java)) as bz2
            val destinationBuilder = dz2(navigator, route, content)
            val iterator = deepLinks.iterator()
            if (iterator.hasNext()) {
                throw q39.n(iterator)
            }
            for (deepLink in deepLinks) {
                (destinationBuilder.d as ArrayList<cna>).add(deepLink)
            }
            builder.h.add(destinationBuilder.a())
        }

        @JvmStatic
        @Throws(IOException::class)
        fun buildProfileBytes(profile: Array<ts4>, profileKey: ByteArray): ByteArray {
            // For each dex, the expected size adds the key length plus the 16-byte fixed header,
            // two bytes per class, the f bytes of hot method data, and the flag bitmap rounded up
            // to whole bytes. A key length of 20 with e 3, f 8 and g 5 gives 36 + 6 + 8 + 2 = 52.
            // The buffer is created with this total as its initial size.
            var dataSize = 0
            for (dexData in profile) {
                val keySize = formatDexKey(profileKey, dexData.a, dexData.b).toByteArray(StandardCharsets.UTF_8).size + 16
                val entrySize = dexData.e * 2 + keySize + dexData.f
                dataSize += (dexData.g * 2 + 7 and 7.inv()) / 8 + entrySize
            }
            val profileOutputBytes = ByteArrayOutputStream(dataSize)
            // For w28.q, each dex's header is followed at once by its body. Every other version
            // writes all the headers first and then all the bodies, which is the order
            // readProfileBody reads.
            if (profileKey.contentEquals(w28.q)) {
                for (k in profile.indices) {
                    val dexData = profile[k]
                    val profileKey2 =
                        formatDexKey(
                            profileKey, dexData.a,
                            dexData.b
                        )
                    writeDexEntry(profileOutputBytes, dexData, profileKey2)
                    writeClassBitmap(profileOutputBytes, dexData)
                }
            } else {
                for (k in profile.indices) {
                    val dexData = profile[k]
                    val profileKey2 =
                        formatDexKey(
                            profileKey, dexData.a,
                            dexData.b
                        )
                    writeDexEntry(profileOutputBytes, dexData, profileKey2)
                }
                for (k in profile.indices) {
                    val dexData = profile[k]
                    writeClassBitmap(profileOutputBytes, dexData)
                }
            }

            // Verify that we accurately reserved the amount of space we expected.
            if (profileOutputBytes.size() != dataSize) {
                val s =
                    "The bytes saved do not match expectation. actual=" + profileOutputBytes.size() + " expected=" + dataSize
                throw IllegalStateException(s)
            }
            return profileOutputBytes.toByteArray()
        }

        @JvmStatic
        fun formatDexKey(
            keyPrefix: ByteArray,
            inputPrefix: String,
            input: String,
        ): String {
            // The separator is ':' for w28.s and w28.r, and '!' for every other version buffer.
            val prefix_colon = keyPrefix.contentEquals(w28.s) || keyPrefix.contentEquals(w28.r)
            val separator = when {
                prefix_colon -> ":"
                else -> "!"
            }
            // With an empty inputPrefix, the input only has its separators switched to the chosen
            // one. Under '!', base.apk:classes2.dex becomes base.apk!classes2.dex.
            if (inputPrefix.length <= 0) {
                if ("!" == separator) {
                    return input.replace(":", "!")
                }
                if (":" == separator) {
                    return input.replace("!", ":")
                }
            } else {
                // With a prefix, classes.dex maps to the prefix itself. A plain name that does not
                // end in .apk is joined with the prefix by rue.A around the chosen separator. A
                // name that already contains a separator is normalized as in the empty-prefix
                // case, and a plain .apk name is returned unchanged.
                if (input == "classes.dex") {
                    return inputPrefix
                }
                if (!input.contains("!") && !input.contains(":")) {
                    if (!input.endsWith(".apk")) {
                        return rue.A(
                            r4.o(inputPrefix),
                            if (keyPrefix.contentEquals(w28.s) || keyPrefix.contentEquals(w28.r)) ":" else "!",
                            input
                        )
                    }
                } else {
                    if ("!" == separator) {
                        return input.replace(":", "!")
                    }
                    if (":" == separator) {
                        return input.replace("!", ":")
                    }
                }
            }
            return input
        }

        @JvmStatic
        fun vibrateOnChange(
            entered: Boolean,
            wasInside: ika,
            vibrator: Vibrator
        ) {
            // Vibration happens only on the change from outside to inside: repeated calls with
            // entered true do nothing until a call with false resets wasInside. Below API level 26
            // the state still updates, but no vibration is issued.
            if (entered && !(wasInside.value as Boolean)) {
                // Vibrate once when entering.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(mr2.B())
                }

                wasInside.value = true
                return
            }
            if (!entered) {
                wasInside.value = false
            }
        }

        // Inverts a 4x4 matrix into the output array; returns false if it is singular.
        @JvmStatic
        fun invertMatrix(matrix: FloatArray, inverse: FloatArray): Boolean {
            // If either array is shorter than 16, the method returns false and leaves inverse
            // untouched.
            if (matrix.size >= 16 && inverse.size >= 16) {
                val a00 = matrix[0]
                val a01 = matrix[1]
                val a02 = matrix[2]
                val a03 = matrix[3]
                val a10 = matrix[4]
                val a11 = matrix[5]
                val a12 = matrix[6]
                val a13 = matrix[7]
                val a20 = matrix[8]
                val a21 = matrix[9]
                val a22 = matrix[10]
                val a23 = matrix[11]
                val a30 = matrix[12]
                val a31 = matrix[13]
                val a32 = matrix[14]
                val a33 = matrix[15]
                // b00–b05 are the six 2×2 determinants formed from elements 0–7, and b06–b11 those
                // formed from elements 8–15. The determinant sums products of complementary pairs
                // with alternating signs. For the identity matrix, b00 = b11 = 1 and every other
                // pair gives 0, so det is 1.
                val b00 = a00 * a11 - a01 * a10
                val b01 = a00 * a12 - a02 * a10
                val b02 = a00 * a13 - a03 * a10
                val b03 = a01 * a12 - a02 * a11
                val b04 = a01 * a13 - a03 * a11
                val b05 = a02 * a13 - a03 * a12
                val b06 = a20 * a31 - a21 * a30
                val b07 = a20 * a32 - a22 * a30
                val b08 = a20 * a33 - a23 * a30
                val b09 = a21 * a32 - a22 * a31
                val b10 = a21 * a33 - a23 * a31
                val b11 = a22 * a33 - a23 * a32
                val det = b05 * b06 + (b03 * b08 + (b02 * b09 + (b00 * b11 - b01 * b10)) - b04 * b07)
                // The comparison is exact, so a determinant of exactly zero leaves inverse with
                // its previous contents. Every output is a cofactor built from the same 2×2 terms
                // and scaled by 1/det.
                if (det != 0.0f) {
                    val invDet = 1.0f / det
                    inverse[0] = (a13 * b09 + (a11 * b11 - a12 * b10)) * invDet
                    inverse[1] = (a02 * b10 + -a01 * b11 - a03 * b09) * invDet
                    inverse[2] = (a33 * b03 + (a31 * b05 - a32 * b04)) * invDet
                    inverse[3] = (a22 * b04 + -a21 * b05 - a23 * b03) * invDet
                    val negA10 = -a10
                    inverse[4] = (a12 * b08 + negA10 * b11 - a13 * b07) * invDet
                    inverse[5] = (a03 * b07 + (b11 * a00 - a02 * b08)) * invDet
                    val negA30 = -a30
                    inverse[6] = (a32 * b02 + negA30 * b05 - a33 * b01) * invDet
                    inverse[7] = (a23 * b01 + (b05 * a20 - a22 * b02)) * invDet
                    inverse[8] = (a13 * b06 + (a10 * b10 - a11 * b08)) * invDet
                    inverse[9] = (b08 * a01 + -a00 * b10 - a03 * b06) * invDet
                    inverse[10] = (a33 * b00 + (a30 * b04 - a31 * b02)) * invDet
                    inverse[11] = (b02 * a21 + -a20 * b04 - a23 * b00) * invDet
                    inverse[12] = (a11 * b07 + negA10 * b09 - a12 * b06) * invDet
                    inverse[13] = (a02 * b06 + (a00 * b09 - a01 * b07)) * invDet
                    inverse[14] = (a31 * b01 + negA30 * b03 - a32 * b00) * invDet
                    inverse[15] = (a22 * b00 + (a20 * b03 - a21 * b01)) * invDet
                }
                return !(det == 0.0f)
            }
            return false
        }

        @JvmStatic
        fun isLookaheadRootNode(node: sb8): Boolean {
            if (node.i != null) {
                val parent = node.v()
                if ((parent?.i) == null || node.H.b) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isDarkTheme(composer: j03): Boolean {
            // 0x30 is Configuration.UI_MODE_NIGHT_MASK and 32 is UI_MODE_NIGHT_YES, so both the
            // undefined and the not-night modes read as light.
            return (((composer as u03).j(AndroidCompositionLocals_androidKt.a_3) as Configuration).uiMode and 0x30) == 32
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun listSaver(save: Function2<*, *, *>, restore: Function1<*, *>): bfd {
            val saver = iq8(save)
            return bfd(0, saver, restore as Function1<Any, Any?>)
        }
    }
}
