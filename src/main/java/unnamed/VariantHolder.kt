/*
 * Holds a position, a type and an untyped data value, and each method casts data to the one form
 * it needs. The forms are a growable CharArray (append, ensureCapacity, recycle, and toString when
 * type is 4), an 8-byte scratch buffer for reading varints (types 6 and 7), and a compress format
 * with position as its quality (transcode). The others are a SparseArray of layout states parsed
 * from XML (type 8), a bottom sheet state for onClick and an IntEncoding for build. Calling a
 * method on the wrong form throws ClassCastException from the cast.
 */
package unnamed

import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.xmlpull.v1.XmlPullParserException
import java.io.ByteArrayOutputStream
import java.io.IOException

class VariantHolder(
    @JvmField var position: Int,
    @JvmField val type: Int,
    @JvmField var data: Any?
) : ClickListener, BitmapTranscoder {

    /**
     * Gives position 0 and a null data; createDefault then sets data.
     */
    constructor(type: Int, flag: Boolean) : this(0, type, null)

    /**
     * Types 6 and 7 get 8 bytes, which is the longest varint readVarint can read: a first byte of
     * 0x01 is followed by 7 more bytes. Every other type is set up for transcode as JPEG at
     * quality 100.
     */
    constructor(type: Int) : this(0, type, null) {
        when (type) {
            6 -> data = ScratchBuffer(8)
            7 -> data = MediaScratchBuffer(8)
            else -> {
                data = Bitmap.CompressFormat.JPEG
                position = 100
            }
        }
    }

    // Reads a <StateSet> element: its default state id and the states with their variants
    constructor(context: Context, parser: XmlResourceParser) : this(-1, 8, SparseArray<LayoutState>()) {
        // The attribute at index 0 is the default state id, stored in position; position stays -1
        // when that attribute is absent.
        val array = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableAttrs.stateSet)
        val indexCount = array.indexCount
        for (i in 0 until indexCount) {
            val index = array.getIndex(i)
            if (index == 0) {
                position = array.getResourceId(index, position)
            }
        }
        array.recycle()
        try {
            var eventType = parser.eventType
            var state: LayoutState? = null
            // 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG
            while (eventType != 1) {
                if (eventType != 2) {
                    if (eventType == 3 && "StateSet" == parser.name) {
                        // Stops at the closing StateSet tag, so the parser is left on that tag for
                        // the caller.
                        return
                    }
                } else {
                    when (parser.name) {
                        "State" -> {
                            // A State whose id is already in the array replaces the earlier entry.
                            state = LayoutState(context, parser)
                            (data as SparseArray<LayoutState>).put(state.id, state)
                        }
                        "Variant" -> {
                            val variant = LayoutVariant(context, parser)
                            // A Variant that comes before any State is dropped.
                            if (state != null) {
                                state.variants.add(variant)
                            }
                        }
                    }
                }
                eventType = parser.next()
            }
        } catch (e: XmlPullParserException) {
            // Parse errors are only logged, and the states read before the error are kept.
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        } catch (e: IOException) {
            Log.e("ConstraintLayoutStates", "Error parsing XML resource", e)
        }
    }

    fun build(): ProtobufAnnotation {
        // Uses position as the number and data as the IntEncoding.
        return ProtobufAnnotation(position, data as IntEncoding?)
    }

    fun ensureCapacity(i: Int, i2: Int) {
        val i3 = i2 + i
        val c = data as CharArray
        // Grows when i plus i2 reaches the array size, to the larger of twice i and i plus i2.
        // Example: 10 chars used, 5 to add and size 12 give 15 needed against 20 doubled, so the
        // array grows to 20.
        if (c.size <= i3) {
            val i4 = i * 2
            data = c.copyOf(if (i3 < i4) i4 else i3)
        }
    }

    // Reads a length-prefixed variable-size integer; the leading one bit of the first byte gives the length
    fun readVarint(input: DataInputSource): Long {
        val c = data as ScratchBuffer
        input.readFully(c.data, 0, 1, false)
        val b = c.data[0].toInt() and 0xFF
        // A zero first byte returns Long.MIN_VALUE without moving position.
        if (b == 0) {
            return Long.MIN_VALUE
        }
        var i = 128
        var i2 = 0
        // Counts the leading zero bits until the marker bit; that count is the number of extra
        // bytes. Example: 0x40 stops at the marker 64 with one extra byte, so 0x40 followed by
        // 0x05 gives 5 and moves position by 2.
        while (b and i == 0) {
            i = i shr 1
            i2++
        }
        var i3 = (b and i.inv()).toLong()
        var i4 = 0
        input.readFully(c.data, 1, i2, false)
        while (i4 < i2) {
            i3 = (c.data[i4 + 1].toLong() and 0xFFL) + (i3 shl 8)
            i4++
        }
        position += i2 + 1
        return i3
    }

    /**
     * Same decoding as the other overload, but reads from a MediaInputSource through a
     * MediaScratchBuffer.
     */
    fun readVarint(input: MediaInputSource): Long {

        val c = data as MediaScratchBuffer

        input.readFully(c.data, 0, 1, false)

        val b = c.data[0].toInt() and 0xFF
        if (b == 0) {
            return Long.MIN_VALUE
        }

        var i = 128
        var i2 = 0
        while (b and i == 0) {
            i = i shr 1
            i2++
        }

        var i3 = (b and i.inv()).toLong()
        var i4 = 0
        input.readFully(c.data, 1, i2, false)
        while (i4 < i2) {
            i3 = (c.data[i4 + 1].toLong() and 0xFFL) + (i3 shl 8)
            i4++
        }

        position += i2 + 1
        return i3
    }

    fun recycle() {
        val pool = CharArrayPools.charArrays

        val chars = data as CharArray
        // The array goes back to the shared pool under its lock only if the pool's char total
        // stays below maxChars; otherwise it is not kept.
        synchronized(pool) {
            val i = pool.charsTotal
            if (i + chars.size < PoolLimits.maxChars) {
                pool.charsTotal = i + chars.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(chars)
            }
        }
    }

    /**
     * Position holds the state to set on the BottomSheetBehavior in data, and the click is always
     * reported as handled.
     */
    override fun onClick(view: View): Boolean {
        (data as BottomSheetBehavior<*>).setState(position)
        return true
    }

    fun append(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        // Makes room for the new text before copying it in at position; position then moves past
        // it.
        ensureCapacity(position, length)
        text.toCharArray(
            data as CharArray,
            position,
            0,
            text.length
        )
        position += length
    }

    fun findMatchingState(i: Int): Int {
        val f = -1f
        val c: SparseArray<LayoutState?> = data as SparseArray<LayoutState?>
        var i2 = -1
        // With -1, the first state in the array is used and the result is the constraintId of the
        // first variant matching (-1, -1), or -1 when none matches.
        if (-1 == i) {
            val stateSet =
                if (i == -1) c.valueAt(0) else c[-1]
            if (stateSet != null) {
                val variants = stateSet.variants
                var i3 = 0
                while (true) {
                    if (i3 >= variants.size) {
                        i3 = -1
                        break
                    }
                    val variant = variants[i3]
                    if (variant.matches(f, f)) {
                        break
                    }
                    i3++
                }
                if (-1 != i3) {
                    return if (i3 == -1) stateSet.constraintId else variants[i3].constraintId
                }
                return -1
            }
        } else {
            // For any other id, the state with that id is used, and its own constraintId is
            // returned when no variant matches. An unknown id gives -1.
            val stateSet = c[i]
            if (stateSet != null) {
                val variants = stateSet.variants
                var i3 = 0
                while (true) {
                    if (i3 >= variants.size) {
                        i3 = -1
                        break
                    }
                    val variant = variants[i3]
                    if (variant.matches(f, f)) {
                        break
                    }
                    i3++
                }
                if (-1 == i3) {
                    i2 = stateSet.constraintId
                } else {
                    i2 = variants[i3].constraintId
                }
                return i2
            }
        }
        return -1
    }

    /**
     * Compresses the bitmap with data as the format and position as the quality. resource.run() is
     * called after compression and before the bytes are returned in a BytesResource.
     */
    override fun transcode(resource: ActionTarget, options: LoadOptions): ActionTarget {
        val byteArrayOutputStream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(
            data as Bitmap.CompressFormat,
            position,
            byteArrayOutputStream
        )
        resource.run()
        return BytesResource(byteArrayOutputStream.toByteArray())
    }

    override fun toString(): String {
        // For type 4, returns the first position chars of the buffer.
        return if (4 == type) {
            String(data as CharArray, 0, position)
        } else {
            super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createDefault(): VariantHolder {
            // The result has type 0, position 0 and IntEncoding.DEFAULT as data, ready for build.
            val holder = VariantHolder(0, false)
            holder.data = IntEncoding.DEFAULT
            return holder
        }
    }
}
