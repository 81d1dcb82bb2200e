/*
 * Bundles helpers in a companion object: canonical CBOR decoding, multi-byte UTF-8 decoding into
 * UTF-16 chars, URL query-string splitting, float-pair bit packing, view-tree owner tags,
 * main-thread dispatch and a timestamp read from a packet header. parseCborValue calls itself for
 * each array element and for each map key and value. It runs lengths and integers through
 * checkAddInfoLength and wraps I/O and runtime failures in CborParseException. parseQueryString
 * scans the text once and hands each '&'-delimited segment to parseQueryPair, which trims names
 * and values with trimStartIndex and trimEndIndex. The companion holds no mutable fields, only two
 * constants.
 */
package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.R
import java.io.IOException
import java.util.TreeMap
import org.webrtc.SessionDescription

/**
 * The class is abstract only for its two callbacks; the helpers in the companion need no instance.
 */
internal abstract class ParserUtils {
    companion object {
        const val DEFAULT_VALUE = 0
        const val ZERO_OFFSET = 0

        /**
         * Utility method which parses a [CborValue] from a [CborParser]
         *
         * See also [CborValue].
         */
        fun parseCborValue(parser: CborParser): CborValue {
            // An IOException while reading the head is rewrapped, so it reaches callers as
            // CborParseException with the cause attached.
            val nextNode = try {
                parser.readHead()
            } catch (parseException: IOException) {
                throw CborParseException("Error in decoding CborValue from bytes", parseException)
            }
            // A null head means nothing is left to read, and that is reported as an error rather
            // than returning a value.
            if (nextNode == null) {
                throw CborParseException("Parser being asked to parse an empty input stream")
            }

            try {
                // Each case is a CBOR major type in the top three bits with the low five bits
                // zero, read as a signed byte. -128 is 0x80, type 4 (array); -96 is 0xA0, type 5
                // (map); -32 is 0xE0, type 7; 0 and 32 are types 0 and 1 (integers); 96 is type 3
                // (text); 64 is type 2 (bytes); -64 is 0xC0, type 6 (tag).
                return when (nextNode.initialByte.toInt()) {
                    -128 -> {
                        val length = parser.readArraySize()
                        // Counts above 1000 are refused before the array is allocated, which
                        // bounds memory for a large length prefix.
                        if (length > 1000) {
                            throw CborParseException("Parser being asked to read a large CBOR array")
                        }
                        checkAddInfoLength(nextNode.additionalInfo, length)
                        // Elements are parsed recursively in stream order, so nesting depth
                        // follows the input.
                        val array =
                            Array(length.toInt()) {
                                parseCborValue(parser)
                            }
                        CborArray(CborArrayUtil.fromArray(array))
                    }
                    -96 -> {
                        val length = parser.readMapSize()
                        if (length > 1000) {
                            throw CborParseException("Parser being asked to read a large CBOR map")
                        }
                        checkAddInfoLength(nextNode.additionalInfo, length)
                        val entries = mutableListOf<MapEntry>()
                        var previousKey: CborValue? = null
                        repeat(length.toInt()) {
                            val currentKey = parseCborValue(parser)
                            val lastKey = previousKey
                            // Each key must compare strictly greater than the one before it, so
                            // repeated and out-of-order keys both fail here. For example, keys 1
                            // then 1 throw, and so do keys 2 then 1.
                            if (lastKey != null && currentKey <= lastKey) {
                                throw CborCanonicalException(
                                    "Keys in CBOR Map not in strictly ascending natural order:" +
                                            "\nPrevious key: $lastKey" +
                                            "\nCurrent key: $currentKey"
                                )
                            }
                            previousKey = currentKey
                            // The value is read right after its key, which matches CBOR's key,
                            // value, key, value layout.
                            entries.add(
                                MapEntry(
                                    majorType = 24,
                                    key = currentKey,
                                    value = parseCborValue(parser)
                                )
                            )
                        }
                        // The TreeMap keeps keys in natural order. Its duplicate check repeats
                        // what the ascending-key check has already ensured.
                        val treemap =
                            TreeMap<CborValue, CborValue>().apply {
                                for (item in entries) {
                                    if (containsKey(item.key)) {
                                        throw CborCanonicalException("Attempted to add duplicate key to canonical CBOR Map.")
                                    } else {
                                        put(item.key, item.value)
                                    }
                                }
                            }
                        CborMap(CborMapUtil.fromMap(treemap))
                    }
                    -32 -> CborBool(parser.readBoolean())
                    0, 32 -> {
                        val longValue = parser.readInteger()
                        // Negative-type values go through inv() before the length check. For
                        // example, -500 becomes 499, which needs a 2-byte argument. Positive
                        // values are checked as they are. Zero becomes -1, which is below every
                        // threshold, so it passes only with inline additional info (0–23).
                        checkAddInfoLength(
                            nextNode.additionalInfo,
                            if (longValue > ZERO_OFFSET) longValue else longValue.inv()
                        )
                        CborUnsignedInt(longValue)
                    }
                    96 -> {
                        parser.consumeInitial(96.toByte())
                        val stringBytes = parser.readBytes()
                        // Kotlin's String(ByteArray) decodes as UTF-8. The length check uses the
                        // raw byte count, not the character count.
                        val strValue = String(stringBytes)
                        checkAddInfoLength(nextNode.additionalInfo, stringBytes.size.toLong())
                        CborTextString(strValue)
                    }
                    64 -> {
                        parser.consumeInitial(64.toByte())
                        val bytes = parser.readBytes()
                        checkAddInfoLength(nextNode.additionalInfo, bytes.size.toLong())
                        CborByteString(ByteSequence.copyFrom(bytes, 0, bytes.size))
                    }
                    -64 ->
                        throw CborParseException("Tags are currently unsupported")
                    else ->
                        throw CborParseException(
                            "Unidentifiable major type: ${(nextNode.initialByte.toInt() and 0xFF) shr 5 and 0b111}"
                        )
                }
            } catch (parseException: IOException) {
                // Failures from inside the branches, including recursive calls, get the same
                // message, and the original exception is kept as the cause.
                throw CborParseException("Error in decoding CborValue from bytes", parseException)
            } catch (parseException: RuntimeException) {
                throw CborParseException("Error in decoding CborValue from bytes", parseException)
            }
        }

        /**
         * Strict CBOR rule: Make sure a number is represented in the smallest number of bytes possible
         */
        fun checkAddInfoLength(additionalInfo: Byte, value: Long) {
            // Additional info 24, 25, 26 and 27 mean the argument follows in 1, 2, 4 or 8 bytes.
            // Each branch throws if the value would fit a shorter form; for example, 100 with info
            // 25 throws because 100 < 256 fits one byte. Inline values 0–23 are not checked.
            when (additionalInfo.toInt()) {
                24 -> {
                    if (value < 24L) {
                        throw CborCanonicalException("Integer value $value after add info could have been represented in 0 additional bytes, but used 1")
                    }
                }
                25 -> {
                    if (value < 256L) {
                        throw CborCanonicalException("Integer value $value after add info could have been represented in 0-1 additional bytes, but used 2")
                    }
                }
                26 -> {
                    if (value < 65536L) {
                        throw CborCanonicalException("Integer value $value after add info could have been represented in 0-2 additional bytes, but used 4")
                    }
                }
                27 -> {
                    if (value < 4294967296L) {// 4294967296 = (0xffffffff + 1L)
                        throw CborCanonicalException("Integer value $value after add info could have been represented in 0-4 additional bytes, but used 8")
                    }
                }
            }
        }

        /**
         * Combine a pair of Float values into a single Long value
         */
        fun floatPairToLong(first: Float, second: Float): Long {
            // The first float's bits go to the upper 32 bits. The second is masked so that its
            // sign extension cannot overwrite them: -0f (0x80000000) would otherwise become
            // 0xFFFFFFFF80000000.
            val firstBits = first.toRawBits().toLong()
            val secondBits = second.toRawBits().toLong() and 0xffffffffL
            return (firstBits shl 32) or secondBits
        }

        /**
         * Halve both Float values packed into a Long and pack the results again
         */
        fun halveFloatPair(value: Long): Long {
            // shr 32 followed by toInt recovers the upper float, and the mask followed by toInt
            // recovers the lower one. Example: packed 4f and 10f become 2f and 5f.
            val firstFloat = Float.fromBits((value shr 32).toInt()) / 2f
            val secondFloat = Float.fromBits((value and 0xffffffffL).toInt()) / 2f
            return floatPairToLong(firstFloat, secondFloat)
        }

        fun Offset.Companion.fromPackedOffset(value: Long): Rect {
            // The first argument is always Offset.Zero's packed value; the given packed value is
            // passed second.
            return unpackRectBySize(Offset.Zero.packedValue, value)
        }

        fun SessionDescription.toSessionDescriptionModel(): ChatMessage {
            // The when maps each SessionDescription.Type constant one-to-one and has no else
            // branch, so adding a constant to the enum would stop this from compiling.
            val type = when (this.type) {
                SessionDescription.Type.OFFER -> SenderType.Offer
                SessionDescription.Type.PRANSWER -> SenderType.Pranswer
                SessionDescription.Type.ANSWER -> SenderType.Answer
                SessionDescription.Type.ROLLBACK -> SenderType.Rollback
            }
            return ChatMessage(type, this.description)
        }
        fun QueryParams.Companion.parseQueryString(query: String): QueryParams {
            // lastIndex is -1 only for an empty string, which returns QueryParams.Empty without
            // building a UrlPath.
            if (query.lastIndex < 0) {
                return QueryParams.Empty
            }

            val parameters = UrlPath()
            var parameterCount = 0
            var pairStart = 0
            var equalsIndex = -1

            // Tracks where the current pair starts and the first '=' inside it, so later '='
            // characters stay in the value. Example: "a=1&b&c=x=y" yields a="1", b with no values,
            // and c="x=y".
            for (i in query.indices) {
                // At most 1000 parameters are read; the remainder is dropped
                if (parameterCount == 1000) {
                    break
                }
                val char = query[i]
                if (char == '&') {
                    parseQueryPair(parameters, query, pairStart, equalsIndex, i)
                    pairStart = i + 1
                    parameterCount++
                    equalsIndex = -1
                    continue
                }

                if (char == '=' && equalsIndex == -1) {
                    equalsIndex = i
                    continue
                }
            }

            // The text after the last '&' is the final pair. It is skipped once the cap is hit, so
            // at most 1000 segments are parsed.
            if (parameterCount != 1000) {
                parseQueryPair(parameters, query, pairStart, equalsIndex, query.length)
            }

            return MapQueryParams(parameters.values)
        }

        fun appendPlaceholders(count: Int, builder: StringBuilder) {
            // Example: a count of 3 appends "?,?,?"; a count of zero or less appends nothing.
            for (i in 0 until count) {
                builder.append("?")
                if (i < count - 1) {
                    builder.append(",")
                }
            }
        }

        fun Session.flush() = forSession(this).flush()

        fun Activity?.getActivityScreenName(): String? {
            // Returns null for a null activity or when there is no application manager. Otherwise
            // it returns the value keyed by the activity's canonical class name, cast to a
            // nullable String.
            if (this != null && ZohoLiveChat.getApplicationManager() != null) {
                return ZohoLiveChat.getApplicationManager().b.get(javaClass.canonicalName) as String?
            }
            return null
        }

        fun parseQueryPair(
            parameters: UrlPath,
            query: String,
            startIndex: Int,
            equalsIndex: Int,
            endIndex: Int
        ) {
            // Without '=', the whole trimmed segment becomes a name with an empty value list. A
            // blank segment, such as the one between "&&", adds nothing.
            if (equalsIndex == -1) {
                val nameStart = query.trimStartIndex(startIndex, endIndex)
                val nameEnd = query.trimEndIndex(nameStart, endIndex)
                if (nameEnd <= nameStart) {
                    return
                }
                parameters.addValues(query.substring(nameStart, nameEnd), emptyList())
                return
            }

            // With '=', the name is the trimmed text before it and the value is the trimmed text
            // after it, so " a = 1 " gives "a" and "1". An empty name such as "=5" is dropped,
            // while an empty value is kept.
            val nameStart = query.trimStartIndex(startIndex, equalsIndex)
            val nameEnd = query.trimEndIndex(nameStart, equalsIndex)
            if (nameEnd <= nameStart) {
                return
            }
            val valueStart = query.trimStartIndex(equalsIndex + 1, endIndex)
            val valueEnd = query.trimEndIndex(valueStart, endIndex)
            parameters.addValue(query.substring(nameStart, nameEnd), query.substring(valueStart, valueEnd))
        }

        fun String.trimStartIndex(startIndex: Int, endIndex: Int): Int {
            var start = startIndex
            // Never moves past endIndex, so an all-whitespace range returns endIndex.
            while (start < endIndex && this[start].isWhitespace()) {
                start++
            }
            return start
        }

        fun String.trimEndIndex(startIndex: Int, endIndex: Int): Int {
            var end = endIndex
            // Stops at startIndex, so the result is never below it and an empty range stays empty
            // for the caller's nameEnd <= nameStart test.
            while (end > startIndex && this[end - 1].isWhitespace()) {
                end--
            }
            return end
        }

        /**
         * Walks up the view hierarchy and returns the first saved state registry owner set as a tag
         */
        internal fun View.findViewTreeOwner(): SavedStateOwner? {
            // Walks up from this view through findDisjointParent. The first view carrying the tag
            // wins, so the nearest owner shadows any higher one. The walk ends when the parent is
            // null or is not a View.
            var currentView: View? = this
            while (currentView != null) {
                val owner = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
                    as? SavedStateOwner
                if (owner != null) {
                    return owner
                }
                val parent = ComposeUtils3.findDisjointParent(currentView)
                currentView = (parent as? View)
            }
            return null
        }

        internal fun View.setViewTreeOwner(owner: SavedStateOwner?) {
            // Uses the same tag id that findViewTreeOwner reads, and passing null clears it on
            // this view.
            setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Returning Nothing lets callers use these helpers in expressions, with the compiler
         * treating the code after them as unreachable.
         */
        fun throwIllegalArgumentException(message: String): Nothing {
            throw IllegalArgumentException(message)
        }

        fun throwIndexOutOfBoundsException(message: String): Nothing {
            throw IndexOutOfBoundsException(message)
        }

        fun throwNoSuchElementException(message: String): Nothing {
            throw NoSuchElementException(message)
        }

        fun decode2ByteUtf8(
            byte1: Byte,
            byte2: Byte,
            output: CharArray,
            outIndex: Int
        ) {
            // This is a signed comparison: bytes 0x80 through 0xC1 fall below 0xC2 (-62) and are
            // rejected, which excludes continuation bytes and the overlong leads 0xC0 and 0xC1.
            val isInvalidFirstByte = byte1 < 0b11000010.toByte()
            // isContinuationByte is true for any byte above 0xBF as a signed value, meaning
            // outside 0x80–0xBF. Each decoder here treats true as invalid.
            val isInvalidSecondByte = byte2.isContinuationByte()

            if (isInvalidFirstByte || isInvalidSecondByte) {
                throw CborUtf8Exception.invalidUtf8()
            }

            // Example: 0xC3 0xA9 gives (0x03 shl 6) or 0x29 = 0xE9.
            output[outIndex] = (
                    byte1.toInt() and 0b00011111 shl 6
                    or
                    (byte2.toInt() and 0b00111111)
                    ).toChar()
        }

        fun decode3ByteUtf8(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            output: CharArray,
            outIndex: Int
        ) {
            val isInvalidSecondByte = byte2.isContinuationByte()
            // A lead of 0xE0 with a second byte below 0xA0 is an overlong form. A lead of 0xED
            // with a second byte of 0xA0 or above would encode a surrogate in U+D800–U+DFFF.
            val isInvalidFirstByte = byte1 == 0b11100000.toByte() && byte2 < 0b10100000.toByte()
            val isInvalidFirstByteReverse = byte1 == 0b11101101.toByte() && byte2 >= 0b10100000.toByte()
            val isInvalidThirdByte = byte3.isContinuationByte()

            if (isInvalidSecondByte || isInvalidFirstByte || isInvalidFirstByteReverse || isInvalidThirdByte) {
                throw CborUtf8Exception.invalidUtf8()
            }

            // Example: 0xE2 0x82 0xAC gives 0x2000 or 0x80 or 0x2C = 0x20AC.
            output[outIndex] = (
                    byte1.toInt() and 0b00001111 shl 12
                    or
                    (byte2.toInt() and 0b00111111 shl 6)
                    or
                    (byte3.toInt() and 0b00111111)
                    ).toChar()
        }

        fun decode4ByteUtf8(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            output: CharArray,
            outIndex: Int
        ) {
            // Checks lead and second byte in one step, and the result must shift to zero. For
            // 0xF0, byte1 shl 28 is 0, so byte2 must be at least 0x90 (-112) to keep the sum
            // non-negative. For 0xF4 it is 0x40000000, so byte2 0x90 reaches 0x40000000 and shifts
            // to 1.
            val codePoint = (
                    (byte1.toInt() shl 28)
                            + byte2 + 112
                    ) shr 30
            val isInvalidSecondByte = byte2.isContinuationByte() || codePoint != 0
            val isInvalidThirdByte = byte3.isContinuationByte()
            val isInvalidFourthByte = byte4.isContinuationByte()

            if (isInvalidSecondByte || isInvalidThirdByte || isInvalidFourthByte) {
                throw CborUtf8Exception.invalidUtf8()
            }

            // Example: 0xF0 0x9F 0x98 0x80 gives 0x1F000 or 0x600 = 0x1F600.
            val codePointActual = (
                    byte1.toInt() and 0b00000111 shl 18
                            or
                    (byte2.toInt() and 0b00111111 shl 12)
                    or
                    (byte3.toInt() and 0b00111111 shl 6)
                    or
                    (byte4.toInt() and 0b00111111)
                    )

            val lowSurrogateLowerBound = 0xDC00
            // 0xD800 - (0x10000 shr 10)
            val highSurrogateOffset = 0xD7C0

            // Writes a surrogate pair, so output needs room at outIndex + 1. For 0x1F600: 0xD7C0 +
            // 0x7D = 0xD83D and 0xDC00 + 0x200 = 0xDE00.
            output[outIndex] = (highSurrogateOffset + (codePointActual ushr 10)).toChar()
            output[outIndex + 1] = (lowSurrogateLowerBound + (codePointActual and 0b1111111111)).toChar()
        }

        fun Byte.isContinuationByte() = this > 0b10111111.toByte()

        /**
         * Helper method that executes a Runnable on main thread, posting it there when called from another thread.
         *
         * @param runnable [Runnable] that will be processed on main thread.
         */
        internal fun runOnMainThread(runnable: Runnable) {
            when {
                // On the main thread the runnable runs before this returns. Otherwise it is queued
                // on the main looper, and post's boolean result goes to checkState along with the
                // message.
                isMainThread() -> runnable.run()
                else -> checkState("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
            }
        }

        /**
         * Helper method used to determine if the current thread is the main thread or not.
         *
         * @return true if the current thread is the main thread. Returns false otherwise.
         */
        internal fun isMainThread(): Boolean {
            // True only when the caller is on the thread that owns the main looper.
            return Looper.getMainLooper().thread == Thread.currentThread()
        }

        internal fun checkMainThread() {
            checkState("Not in application's main thread", isMainThread())
        }

        /**
         * Reads the 33-bit timestamp of the packet at [fromRequestOffset] when its id matches [partialVideoId].
         */
        fun parseTimecode(
            parser: TimecodeReader?, fromRequestOffset: Int, partialVideoId: Int,
        ): Long {
            // The !! throws NullPointerException for a null reader before any read. Later reads
            // advance in order from fromRequestOffset.
            parser!!.seek(fromRequestOffset)

            // With fewer than 5 bytes left, the method falls through to the same
            // -9223372036854775807L that every rejection returns.
            if (parser.remaining() >= 5) {
                val videoId = parser.readInt()

                //Check if reserved 24th bit enabled
                if (videoId and 0x800000 != 0) {
                    return -9223372036854775807L
                }

                //Compare the 13-bit id
                if (videoId and 0x1FFF00 shr 8 != partialVideoId) {
                    return -9223372036854775807L
                }

                // Infix and binds tighter than !=, so this tests (videoId and 32). Because &&
                // short-circuits, the next byte is consumed only when that bit is set, and that
                // byte must be at least 7 with 7 bytes still left.
                if (videoId and 32 != 0 && parser.readUnsignedByte() >= 7 && parser.remaining() >= 7) {
                    // Is timestamp present?
                    if (parser.readUnsignedByte() and 16 == 16) {
                        // Six bytes are read, but only the first five feed the 33-bit result.
                        // Example: bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr 7) = 3.
                        val timeCode = ByteArray(6)
                        parser.readInto(ZERO_OFFSET, timeCode, timeCode.size)
                        return (timeCode[0].toLong() and 0xFFL shl 25) or
                                (timeCode[1].toLong() and 0xFFL shl 17) or
                                (timeCode[2].toLong() and 0xFFL shl 9) or
                                (timeCode[3].toLong() and 0xFFL shl 1) or
                                (timeCode[4].toLong() and 0xFFL shr 7)
                    }
                }
            }

            return -9223372036854775807L
        }
    }

    /**
     * The companion helpers call neither callback, so subclasses must supply both.
     */
    abstract fun onStateChanged(state: Int)
    abstract fun onTypefaceResolved(typeface: Typeface?, confirmation: Boolean)
}
