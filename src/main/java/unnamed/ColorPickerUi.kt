/*
 * Validates, decodes and encodes UTF-8 over byte arrays, ByteBuffers and raw memory. The companion
 * adds Compose colour-picker and text-overlay widgets, time-zone listings, focus-node searches,
 * view tags and a transport-stream clock read. The UTF-8 checks return 0 for a complete range, -1
 * for malformed bytes, or a packed partial state. A later call takes that state back as its state
 * argument, so validation can resume across chunks. The instance's variant picks plain indexed
 * access or UnsafeMemory access. In the UI, ColorEditorPanel holds one colour state that drives
 * three ColorChannelSlider rows and HexColorEditor, and every slider is a configured RangeSlider.
 */
package unnamed

import android.content.res.Configuration
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.text.TextUtils
import android.view.View
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelStoreOwner
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KType
import velrenex.media.editor.R as EditorR

/**
 * variant is fixed at construction and checked on every call. 0 selects the indexed paths in
 * validateUtf8Bytes, decodeUtf8Bytes and encodeUtf8Into, and sends direct buffers in
 * validateUtf8Buffer to checkUtf8Heap. Any other value selects the UnsafeMemory paths in those
 * methods, and the platform String decoder in decodeUtf8Bytes.
 */
class ColorPickerUi(private val variant: Int) {

    /**
     * True only when the bytes from index until limit, starting from a fresh state, form complete,
     * well-formed UTF-8. A range that ends inside a multibyte character yields a partial state,
     * not 0, so it counts as false here.
     */
    fun isValidUtf8(index: Int, bytes: ByteArray, limit: Int): Boolean =
        validateUtf8Bytes(0, index, limit, bytes) == 0

    // Returns 0 for complete valid UTF-8, -1 for malformed input, or a partial state for a truncated sequence.
    fun validateUtf8Bytes(state: Int, index: Int, limit: Int, bytes: ByteArray): Int {
        // position marks where the main scan starts once any character carried over in state has
        // been finished.
        var position = index
        // Variant 0 uses signed byte comparisons throughout: continuation bytes 0x80..0xBF are the
        // signed range -128..-65, so a byte greater than -65 is never a continuation.
        when (variant) {
            0 -> {
                // A nonzero state holds a character left unfinished by an earlier call, with its
                // lead byte in the low eight bits. With no new input, the state is returned
                // unchanged so the caller can keep carrying it.
                if (state != 0) {
                    if (index >= limit) {
                        return state
                    }
                    val byte1 = state.toByte().toInt()
                    // A lead below -32 (0xE0) starts a two-byte sequence whose only missing byte
                    // is the continuation. Leads below -62 (0xC0 and 0xC1) are rejected here,
                    // although the main loop below returns such a lead as a bare state when it is
                    // the last byte.
                    if (byte1 < -32) {
                        if (byte1 < -62) {
                            return -1
                        }
                        val next = index + 1
                        if (bytes[index] > -65) {
                            return -1
                        }
                        position = next
                    } else if (byte1 < -16) {
                        // Bits 8..15 of the state hold the second byte inverted, so inverting them
                        // back gives the byte, and 0 means only the lead was carried. In that case
                        // the second byte is read from the new input, and running out right after
                        // it returns a new two-byte state.
                        var byte2 = (state shr 8).inv().toByte().toInt()
                        val next: Int
                        if (byte2 == 0) {
                            next = index + 1
                            byte2 = bytes[index].toInt()
                            if (next >= limit) {
                                return Utf8Support.incompleteStateFor(byte1, byte2)
                            }
                        } else {
                            next = position
                        }
                        // Rejects three things: a second byte that is not a continuation, an
                        // overlong form after 0xE0 (second byte below 0xA0, i.e. -96), and the
                        // surrogate range after 0xED (second byte at or above 0xA0).
                        if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                            return -1
                        }
                        position = next + 1
                        if (bytes[next] > -65) {
                            return -1
                        }
                    } else {
                        // Four-byte lead. The second byte is unpacked as above and the third comes
                        // from bits 16..23, where 0 means not yet seen. Each missing byte is read
                        // in turn, and running out of input returns a longer partial state.
                        var byte2 = (state shr 8).inv().toByte().toInt()
                        var next: Int
                        var byte3: Int
                        if (byte2 == 0) {
                            next = index + 1
                            byte2 = bytes[index].toInt()
                            if (next >= limit) {
                                return Utf8Support.incompleteStateFor(byte1, byte2)
                            }
                            byte3 = 0
                        } else {
                            byte3 = (state shr 16).toByte().toInt()
                            next = position
                        }
                        if (byte3 == 0) {
                            val after = next + 1
                            val read = bytes[next].toInt()
                            if (after >= limit) {
                                return Utf8Support.incompleteStateFor(byte1, byte2, read)
                            }
                            byte3 = read
                            next = after
                        }
                        if (byte2 > -65) {
                            return -1
                        }
                        // Adding 112 (0x70) to the second byte and the lead shifted left by 28
                        // leaves the top two bits zero only for valid pairs. F0 (-16) with 90:
                        // -112+112 is 0, plus 0, shifted gives 0, accepted. F0 with 8F gives -1,
                        // shifted -1, rejected as overlong. F4 (-12) shifts to 0x40000000: with 8F
                        // the sum 0x3FFFFFFF shifts to 0, accepted; with 90 it shifts to 1,
                        // rejected as above U+10FFFF.
                        byte2 += 112
                        if ((byte2 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                            return -1
                        }
                        position = next + 1
                        if (bytes[next] > -65) {
                            return -1
                        }
                    }
                }
                // Skips the leading run of bytes at or above 0, each a complete single-byte
                // character.
                while (position < limit && bytes[position] >= 0) {
                    position++
                }
                if (position < limit) {
                    // Each pass consumes one whole character. The cut-off tests come before any
                    // read past the lead, so a sequence that runs past limit becomes a partial
                    // state rather than an out-of-range read.
                    while (position < limit) {
                        val next = position + 1
                        val lead = bytes[position].toInt()
                        if (lead < 0) {
                            if (lead < -32) {
                                // A two-byte lead that is the last byte is returned by itself as
                                // the state, before the 0xC0/0xC1 test. The resumed call rejects
                                // it in the state branch above.
                                if (next >= limit) {
                                    return lead
                                }
                                if (lead < -62) {
                                    return -1
                                }
                                position += 2
                                if (bytes[next] > -65) {
                                    return -1
                                }
                            } else if (lead < -16) {
                                // Fewer than two bytes follow a three-byte lead.
                                // Utf8Support.incompleteStateFor builds the state from the bytes
                                // between next and limit.
                                if (next >= limit - 1) {
                                    return Utf8Support.incompleteStateFor(next, bytes, limit)
                                }
                                val third = position + 2
                                val second = bytes[next].toInt()
                                if (second > -65 || lead == -32 && second < -96 || lead == -19 && second >= -96) {
                                    return -1
                                }
                                position += 3
                                if (bytes[third] > -65) {
                                    return -1
                                }
                            } else {
                                // Same hand-off for a four-byte lead followed by fewer than three
                                // bytes.
                                if (next >= limit - 2) {
                                    return Utf8Support.incompleteStateFor(next, bytes, limit)
                                }
                                val third = position + 2
                                var second = bytes[next].toInt()
                                if (second > -65) {
                                    return -1
                                }
                                // Same 112 test as in the state branch above, using the lead
                                // shifted left by 28.
                                second += 112
                                if ((second + (lead shl 28)) shr 30 != 0) {
                                    return -1
                                }
                                val fourth = position + 3
                                if (bytes[third] > -65) {
                                    return -1
                                }
                                position += 4
                                if (bytes[fourth] > -65) {
                                    return -1
                                }
                            }
                        } else {
                            position = next
                        }
                    }
                    // Reaching limit exactly on a character boundary means every byte belonged to
                    // a complete, valid character.
                    return 0
                }
                return 0
            }
            else -> {
                // All three bounds are checked in one comparison: the OR of index, limit and
                // bytes.size - limit is negative when any of them is. For example, limit 20 on a
                // 16-byte array gives -4 and throws before any raw read.
                if ((index or limit or (bytes.size - limit)) < 0) {
                    val message = String.format("Array length=%d, index=%d, limit=%d", bytes.size, index, limit)
                    throw ArrayIndexOutOfBoundsException(message)
                }
                // From here on, positions are Long offsets handed to UnsafeMemory.getByte with the
                // array.
                var offset = index.toLong()
                val end = limit.toLong()
                // Resumes a carried character by the same rules as variant 0, but tests the
                // four-byte case before the three-byte one. Partial states are built through the
                // same Utf8Support calls.
                if (state != 0) {
                    if (offset >= end) {
                        return state
                    }
                    val byte1 = state.toByte().toInt()
                    if (byte1 < -32) {
                        if (byte1 < -62) {
                            return -1
                        }
                        val next = offset + 1L
                        if (UnsafeMemory.getByte(bytes, offset) > -65) {
                            return -1
                        }
                        offset = next
                    } else if (byte1 >= -16) {
                        var byte2 = (state shr 8).inv().toByte().toInt()
                        var byte3: Int
                        if (byte2 == 0) {
                            val next = offset + 1L
                            byte2 = UnsafeMemory.getByte(bytes, offset).toInt()
                            if (next >= end) {
                                return Utf8Support.incompleteStateFor(byte1, byte2)
                            }
                            byte3 = 0
                            offset = next
                        } else {
                            byte3 = (state shr 16).toByte().toInt()
                        }
                        if (byte3 == 0) {
                            val next = offset + 1L
                            byte3 = UnsafeMemory.getByte(bytes, offset).toInt()
                            if (next >= end) {
                                return Utf8Support.incompleteStateFor(byte1, byte2, byte3)
                            }
                            offset = next
                        }
                        if (byte2 > -65) {
                            return -1
                        }
                        byte2 += 112
                        if ((byte2 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                            return -1
                        }
                        val next = offset + 1L
                        if (UnsafeMemory.getByte(bytes, offset) > -65) {
                            return -1
                        }
                        offset = next
                    } else {
                        var byte2 = (state shr 8).inv().toByte().toInt()
                        if (byte2 == 0) {
                            val next = offset + 1L
                            byte2 = UnsafeMemory.getByte(bytes, offset).toInt()
                            if (next >= end) {
                                return Utf8Support.incompleteStateFor(byte1, byte2)
                            }
                            offset = next
                        }
                        if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                            return -1
                        }
                        val next = offset + 1L
                        if (UnsafeMemory.getByte(bytes, offset) > -65) {
                            return -1
                        }
                        offset = next
                    }
                }
                // remaining counts the bytes left after any carried character. The word-at-a-time
                // ASCII scan runs only with at least 16 bytes, which keeps the byte-by-byte prefix
                // of at most 8 bytes from running past the end.
                val remaining = (end - offset).toInt()
                val start: Long
                var asciiCount: Int
                if (remaining >= 16) {
                    // unaligned is between 1 and 8: offset 3 gives 5 single-byte steps before
                    // eight-byte reads begin at offset 8, and offset 8 gives a full 8.
                    val unaligned = 8 - (offset.toInt() and 7)
                    start = offset
                    var cursor = start
                    asciiCount = 0
                    scan@ while (true) {
                        if (asciiCount >= unaligned) {
                            while (true) {
                                val nextCount = asciiCount + 8
                                if (nextCount > remaining) {
                                    break
                                }
                                val address = UnsafeMemory.BYTE_ARRAY_BASE_OFFSET + cursor
                                // Reads eight array bytes at once at BYTE_ARRAY_BASE_OFFSET +
                                // cursor. Any byte with its high bit set makes the masked word
                                // nonzero and ends the word loop.
                                if ((UnsafeMemory.accessor.getLong(address, bytes) and ASCII_MASK) != 0L) {
                                    break
                                }
                                cursor += 8L
                                asciiCount = nextCount
                            }
                            // Single bytes finish the run after the word loop. A negative byte
                            // leaves asciiCount at the length of the ASCII prefix; otherwise every
                            // remaining byte was ASCII.
                            while (asciiCount < remaining) {
                                val next = cursor + 1L
                                if (UnsafeMemory.getByte(bytes, cursor) < 0) {
                                    break@scan
                                }
                                asciiCount++
                                cursor = next
                            }
                            asciiCount = remaining
                            break
                        }
                        val next = cursor + 1L
                        if (UnsafeMemory.getByte(bytes, cursor) < 0) {
                            break
                        }
                        asciiCount++
                        cursor = next
                    }
                } else {
                    start = offset
                    asciiCount = 0
                }
                // left is the number of bytes not yet consumed and cursor is the next byte to
                // read; both start just after the ASCII prefix.
                var left = remaining - asciiCount
                var cursor = start + asciiCount
                while (true) {
                    var lead = 0
                    // Skips ASCII. On a negative byte, cursor moves past it but left still counts
                    // it, so afterLead below is the number of bytes that follow the lead.
                    while (left > 0) {
                        val next = cursor + 1L
                        val read = UnsafeMemory.getByte(bytes, cursor).toInt()
                        if (read < 0) {
                            cursor = next
                            lead = read
                            break
                        }
                        left--
                        cursor = next
                        lead = read
                    }
                    // left reaches 0 only when every byte has been consumed by complete
                    // characters, so the range is valid.
                    if (left == 0) {
                        return 0
                    }
                    val afterLead = left - 1
                    // Two-byte lead. With nothing after it, the lead itself is the partial state.
                    // A lead below -62 or a second byte that is not a continuation leaves the loop
                    // and returns -1.
                    if (lead < -32) {
                        if (afterLead == 0) {
                            return lead
                        }
                        left -= 2
                        if (lead >= -62) {
                            val next = cursor + 1L
                            if (UnsafeMemory.getByte(bytes, cursor) > -65) {
                                break
                            }
                            cursor = next
                            continue
                        }
                        break
                    }
                    // Three-byte lead. With zero or one following byte, utf8TailArray builds the
                    // partial state. Otherwise the second byte must pass the overlong and
                    // surrogate rules and the third must be a continuation.
                    if (lead < -16) {
                        if (afterLead < 2) {
                            return utf8TailArray(cursor, bytes, lead, afterLead)
                        }
                        left -= 3
                        val next = cursor + 1L
                        val second = UnsafeMemory.getByte(bytes, cursor).toInt()
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                            cursor += 2L
                            if (UnsafeMemory.getByte(bytes, next) > -65) {
                                break
                            }
                            continue
                        }
                        break
                    }
                    // Four-byte lead. With fewer than three following bytes, a partial state is
                    // returned. Otherwise the second byte must pass the 112 test, and bytes two to
                    // four must all be continuations.
                    if (afterLead < 3) {
                        return utf8TailArray(cursor, bytes, lead, afterLead)
                    }
                    left -= 4
                    val next = cursor + 1L
                    var second = UnsafeMemory.getByte(bytes, cursor).toInt()
                    if (second > -65) {
                        break
                    }
                    second += 112
                    if ((second + (lead shl 28)) shr 30 != 0) {
                        break
                    }
                    val third = cursor + 2L
                    if (UnsafeMemory.getByte(bytes, next) > -65) {
                        break
                    }
                    cursor += 3L
                    if (UnsafeMemory.getByte(bytes, third) > -65) {
                        break
                    }
                }
                // Every break out of the character loop means a malformed sequence.
                return -1
            }
        }
    }

    /**
     * Checks bytes index until limit, counted from the buffer's start rather than its position.
     * Array-backed buffers are checked on the backing array with both bounds shifted by
     * arrayOffset: offset 4, index 0 and limit 10 check array bytes 4 until 14.
     */
    fun validateUtf8Buffer(buffer: ByteBuffer, state: Int, index: Int, limit: Int): Int {
        if (buffer.hasArray()) {
            val arrayOffset = buffer.arrayOffset()
            return validateUtf8Bytes(state, index + arrayOffset, arrayOffset + limit, buffer.array())
        }
        // For direct buffers, variant 0 goes through checkUtf8Heap's absolute get calls. Other
        // variants read the native address stored at BUFFER_ADDRESS_OFFSET and walk raw memory.
        if (buffer.isDirect) {
            when (variant) {
                0 -> return checkUtf8Heap(buffer, state, index, limit)
                else -> {
                    // Same packed bounds test as the array path, here against buffer.limit().
                    if ((index or limit or (buffer.limit() - limit)) < 0) {
                        val message = String.format(
                            "buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, limit
                        )
                        throw ArrayIndexOutOfBoundsException(message)
                    }
                    val accessor = UnsafeMemory.accessor
                    // address starts at the native address plus index; end is one past the last
                    // byte to check.
                    var address = accessor.getLong(UnsafeMemory.BUFFER_ADDRESS_OFFSET, buffer) + index
                    val end = (limit - index) + address
                    // Resumes a carried character by the same rules as the array path, reading raw
                    // addresses.
                    if (state != 0) {
                        if (address >= end) {
                            return state
                        }
                        val byte1 = state.toByte().toInt()
                        if (byte1 < -32) {
                            if (byte1 < -62) {
                                return -1
                            }
                            val next = address + 1L
                            if (accessor.getByte(address) > -65) {
                                return -1
                            }
                            address = next
                        } else if (byte1 >= -16) {
                            var byte2 = (state shr 8).inv().toByte().toInt()
                            var byte3: Int
                            if (byte2 == 0) {
                                val next = address + 1L
                                byte2 = accessor.getByte(address).toInt()
                                if (next >= end) {
                                    return Utf8Support.incompleteStateFor(byte1, byte2)
                                }
                                byte3 = 0
                                address = next
                            } else {
                                byte3 = (state shr 16).toByte().toInt()
                            }
                            if (byte3 == 0) {
                                val next = address + 1L
                                byte3 = accessor.getByte(address).toInt()
                                if (next >= end) {
                                    return Utf8Support.incompleteStateFor(byte1, byte2, byte3)
                                }
                                address = next
                            }
                            if (byte2 > -65) {
                                return -1
                            }
                            byte2 += 112
                            if ((byte2 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                                return -1
                            }
                            val next = address + 1L
                            if (accessor.getByte(address) > -65) {
                                return -1
                            }
                            address = next
                        } else {
                            var byte2 = (state shr 8).inv().toByte().toInt()
                            if (byte2 == 0) {
                                val next = address + 1L
                                byte2 = accessor.getByte(address).toInt()
                                if (next >= end) {
                                    return Utf8Support.incompleteStateFor(byte1, byte2)
                                }
                                address = next
                            }
                            if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                                return -1
                            }
                            val next = address + 1L
                            if (accessor.getByte(address) > -65) {
                                return -1
                            }
                            address = next
                        }
                    }
                    val remaining = (end - address).toInt()
                    var asciiCount = 0
                    if (remaining >= 16) {
                        // unaligned is the number of bytes up to the next multiple of 8, from 0 to
                        // 7. An address ending in 3 gives 5, and an already aligned address goes
                        // straight to word reads.
                        val unaligned = (-address and 7L).toInt()
                        var toAlign = unaligned
                        var cursor = address
                        while (true) {
                            if (toAlign <= 0) {
                                var left = remaining - unaligned
                                // Eight-byte reads continue while at least 8 bytes remain and all
                                // of them are ASCII. asciiCount then covers the prefix plus every
                                // whole word consumed.
                                while (left >= 8 && (UnsafeMemory.accessor.getLong(cursor) and ASCII_MASK) == 0L) {
                                    cursor += 8L
                                    left -= 8
                                }
                                asciiCount = remaining - left
                                break
                            }
                            val next = cursor + 1L
                            if (UnsafeMemory.accessor.getByte(cursor) < 0) {
                                // A non-ASCII byte inside the alignment prefix stops the scan at
                                // the number of bytes passed so far.
                                asciiCount = unaligned - toAlign
                                break
                            }
                            toAlign--
                            cursor = next
                        }
                    }
                    // Same character loop as the array path, reading raw addresses, with
                    // utf8TailDirect building partial states.
                    var cursor = address + asciiCount
                    var left = remaining - asciiCount
                    while (true) {
                        var lead = 0
                        while (left > 0) {
                            val next = cursor + 1L
                            lead = UnsafeMemory.accessor.getByte(cursor).toInt()
                            if (lead < 0) {
                                cursor = next
                                break
                            }
                            left--
                            cursor = next
                        }
                        if (left == 0) {
                            return 0
                        }
                        val afterLead = left - 1
                        if (lead < -32) {
                            if (afterLead == 0) {
                                return lead
                            }
                            left -= 2
                            if (lead >= -62) {
                                val next = cursor + 1L
                                if (UnsafeMemory.accessor.getByte(cursor) > -65) {
                                    break
                                }
                                cursor = next
                                continue
                            }
                            break
                        }
                        if (lead < -16) {
                            if (afterLead < 2) {
                                return utf8TailDirect(lead, afterLead, cursor)
                            }
                            left -= 3
                            val next = cursor + 1L
                            val memory = UnsafeMemory.accessor
                            val second = memory.getByte(cursor).toInt()
                            if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                cursor += 2L
                                if (memory.getByte(next) > -65) {
                                    break
                                }
                                continue
                            }
                            break
                        }
                        if (afterLead < 3) {
                            return utf8TailDirect(lead, afterLead, cursor)
                        }
                        left -= 4
                        val next = cursor + 1L
                        val memory = UnsafeMemory.accessor
                        var second = memory.getByte(cursor).toInt()
                        if (second > -65) {
                            break
                        }
                        second += 112
                        if ((second + (lead shl 28)) shr 30 != 0) {
                            break
                        }
                        val third = cursor + 2L
                        if (memory.getByte(next) > -65) {
                            break
                        }
                        cursor += 3L
                        if (memory.getByte(third) > -65) {
                            break
                        }
                    }
                    return -1
                }
            }
        }
        // Buffers with neither a backing array nor direct memory are checked through absolute get
        // calls in checkUtf8Heap.
        return checkUtf8Heap(buffer, state, index, limit)
    }

    /**
     * Turns size bytes starting at index into a String, throwing InvalidEncodingException when a
     * multibyte sequence runs past the end. Validation of the bytes themselves is left to the
     * Utf8Decoding handlers.
     */
    fun decodeUtf8Bytes(index: Int, bytes: ByteArray, size: Int): String {
        when (variant) {
            0 -> {
                // Throws when index or size is negative, or when index + size runs past the end of
                // bytes.
                if ((index or size or (bytes.size - index - size)) < 0) {
                    val message = String.format("buffer length=%d, index=%d, size=%d", bytes.size, index, size)
                    throw ArrayIndexOutOfBoundsException(message)
                }
                var position = index
                val end = index + size
                // One char per byte is always enough room. One-, two- and three-byte sequences
                // each yield one char, and four-byte sequences yield two, so count never exceeds
                // size.
                val chars = CharArray(size)
                var count = 0
                // Copies the ASCII prefix straight into chars before any multibyte handling.
                while (position < end) {
                    val b = bytes[position]
                    if (b < 0) {
                        break
                    }
                    position++
                    chars[count] = b.toInt().toChar()
                    count++
                }
                while (position < end) {
                    val next = position + 1
                    val b = bytes[position]
                    // In the mixed part, an ASCII byte starts an inner run that is copied without
                    // going back through the outer branch tests.
                    if (b >= 0) {
                        var written = count + 1
                        chars[count] = b.toInt().toChar()
                        var cursor = next
                        while (cursor < end) {
                            val ascii = bytes[cursor]
                            if (ascii < 0) {
                                break
                            }
                            cursor++
                            chars[written] = ascii.toInt().toChar()
                            written++
                        }
                        count = written
                        position = cursor
                        continue
                    }
                    // Each multibyte branch first checks that all of its bytes lie before end and
                    // throws if not. It then passes the bytes to Utf8Decoding, which writes at
                    // chars[count].
                    if (b < -32) {
                        if (next >= end) {
                            throw InvalidEncodingException.invalidUtf8()
                        }
                        position += 2
                        Utf8Decoding.handleTwoBytes(b, bytes[next], chars, count)
                        count++
                        continue
                    }
                    if (b < -16) {
                        if (next >= end - 1) {
                            throw InvalidEncodingException.invalidUtf8()
                        }
                        val third = position + 2
                        val second = bytes[next]
                        position += 3
                        Utf8Decoding.handleThreeBytes(b, second, bytes[third], chars, count)
                        count++
                        continue
                    }
                    if (next >= end - 2) {
                        throw InvalidEncodingException.invalidUtf8()
                    }
                    val second = bytes[next]
                    val fourth = position + 3
                    val third = bytes[position + 2]
                    position += 4
                    Utf8Decoding.handleFourBytes(b, second, third, bytes[fourth], chars, count)
                    // A four-byte sequence fills two char slots, so count advances by two.
                    count += 2
                }
                return String(chars, 0, count)
            }
            else -> {
                // Decodes with the platform decoder, which substitutes U+FFFD for bad input. If
                // the result contains U+FFFD and re-encoding does not reproduce the input bytes,
                // the input was malformed. A real U+FFFD in the source (EF BF BD) round-trips and
                // is accepted.
                val charset = ProtoCharsets.UTF_8
                val decoded = String(bytes, index, size, charset)
                if (decoded.contains("\ufffd") &&
                    !Arrays.equals(decoded.toByteArray(charset), Arrays.copyOfRange(bytes, index, size + index))
                ) {
                    throw InvalidEncodingException.invalidUtf8()
                }
                return decoded
            }
        }
    }

    /**
     * Writes str as UTF-8 into out from startIndex, using at most byteCount bytes. It returns the
     * index one past the last byte written, not a count: startIndex 10 with "aé" returns 13.
     */
    fun encodeUtf8Into(str: String, out: ByteArray, startIndex: Int, byteCount: Int): Int {
        when (variant) {
            0 -> {
                val length = str.length
                val limit = byteCount + startIndex
                // ASCII fast path: stops at the first char at or above 0x80, or when no byte is
                // left before limit.
                var i = 0
                while (i < length) {
                    val target = i + startIndex
                    if (target >= limit) {
                        break
                    }
                    val c = str[i]
                    if (c >= '\u0080') {
                        break
                    }
                    out[target] = c.code.toByte()
                    i++
                }
                var position: Int
                // i equal to length means every char was ASCII and fitted.
                if (i == length) {
                    position = startIndex + length
                } else {
                    position = startIndex + i
                    while (i < length) {
                        val c = str[i]
                        // Each char takes the branch for the number of bytes it needs, and only
                        // when that many bytes are free before limit.
                        if (c < '\u0080' && position < limit) {
                            out[position] = c.code.toByte()
                            position++
                        } else if (c < '\u0800' && position <= limit - 2) {
                            val next = position + 1
                            // 0x3c0 leaves 0xC0 in the low byte after toByte: 'é' (U+00E9) gives
                            // 0xC3 then 0xA9.
                            out[position] = ((c.code ushr 6) or 0x3c0).toByte()
                            position += 2
                            out[next] = ((c.code and 0x3f) or 0x80).toByte()
                        } else {
                            // Reached for surrogates, or when fewer than three bytes are free. A
                            // valid surrogate pair with four bytes free becomes one four-byte
                            // sequence, and i skips both chars: U+1F600 (D83D DE00) gives F0 9F 98
                            // 80.
                            if (c >= '\ud800' && '\udfff' >= c || position > limit - 3) {
                                if (position <= limit - 4) {
                                    val nextIndex = i + 1
                                    if (nextIndex != str.length) {
                                        val low = str[nextIndex]
                                        if (Character.isSurrogatePair(c, low)) {
                                            val codePoint = Character.toCodePoint(c, low)
                                            out[position] = ((codePoint ushr 18) or 0xf0).toByte()
                                            out[position + 1] = (((codePoint ushr 12) and 0x3f) or 0x80).toByte()
                                            val last = position + 3
                                            out[position + 2] = (((codePoint ushr 6) and 0x3f) or 0x80).toByte()
                                            position += 4
                                            out[last] = ((codePoint and 0x3f) or 0x80).toByte()
                                            i = nextIndex + 1
                                            continue
                                        }
                                        i = nextIndex
                                    }
                                    // A surrogate that is not followed by its pair throws
                                    // UnpairedSurrogateError even when there is room.
                                    i--
                                    throw UnpairedSurrogateError(i, length)
                                }
                                // Without enough room, an unpaired surrogate is still reported as
                                // UnpairedSurrogateError. Anything else, including an ASCII char
                                // with no byte left, throws ArrayIndexOutOfBoundsException naming
                                // the char and the output index.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    val nextIndex = i + 1
                                    if (nextIndex == str.length || !Character.isSurrogatePair(c, str[nextIndex])) {
                                        throw UnpairedSurrogateError(i, length)
                                    }
                                }
                                throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + position)
                            }
                            // Three-byte form for the remaining BMP chars; 0x1e0 leaves 0xE0 in
                            // the low byte, so '€' (U+20AC) gives E2 82 AC.
                            out[position] = ((c.code ushr 12) or 0x1e0).toByte()
                            val last = position + 2
                            out[position + 1] = (((c.code ushr 6) and 0x3f) or 0x80).toByte()
                            position += 3
                            out[last] = ((c.code and 0x3f) or 0x80).toByte()
                        }
                        i++
                    }
                }
                return position
            }
            else -> {
                var offset = startIndex.toLong()
                val limit = byteCount + offset
                val length = str.length
                // Throws up front when str has more chars than byteCount, or when out cannot hold
                // byteCount bytes from startIndex. Since every char needs at least one byte, the
                // ASCII loop below writes without its own limit test.
                if (length > byteCount || out.size - byteCount < startIndex) {
                    throw ArrayIndexOutOfBoundsException(
                        "Failed writing " + str[length - 1] + " at index " + (startIndex + byteCount)
                    )
                }
                var i = 0
                while (i < length) {
                    val c = str[i]
                    if (c >= '\u0080') {
                        break
                    }
                    UnsafeMemory.putByte(out, offset, c.code.toByte())
                    i++
                    offset = 1L + offset
                }
                // The remaining chars use the same branching and exceptions as variant 0, with
                // Long offsets and UnsafeMemory.putByte.
                if (i != length) {
                    while (i < length) {
                        val c = str[i]
                        if (c < '\u0080' && offset < limit) {
                            UnsafeMemory.putByte(out, offset, c.code.toByte())
                            offset += 1L
                        } else if (c < '\u0800' && offset <= limit - 2L) {
                            val next = offset + 1L
                            UnsafeMemory.putByte(out, offset, ((c.code ushr 6) or 0x3c0).toByte())
                            offset += 2L
                            UnsafeMemory.putByte(out, next, ((c.code and 0x3f) or 0x80).toByte())
                        } else {
                            if (c >= '\ud800' && '\udfff' >= c || offset > limit - 3L) {
                                if (offset <= limit - 4L) {
                                    val nextIndex = i + 1
                                    if (nextIndex != length) {
                                        val low = str[nextIndex]
                                        if (Character.isSurrogatePair(c, low)) {
                                            val codePoint = Character.toCodePoint(c, low)
                                            UnsafeMemory.putByte(out, offset, ((codePoint ushr 18) or 0xf0).toByte())
                                            UnsafeMemory.putByte(
                                                out, offset + 1L, (((codePoint ushr 12) and 0x3f) or 0x80).toByte()
                                            )
                                            val last = offset + 3L
                                            UnsafeMemory.putByte(
                                                out, offset + 2L, (((codePoint ushr 6) and 0x3f) or 0x80).toByte()
                                            )
                                            offset += 4L
                                            UnsafeMemory.putByte(out, last, ((codePoint and 0x3f) or 0x80).toByte())
                                            i = nextIndex + 1
                                            continue
                                        }
                                        i = nextIndex
                                    }
                                    i--
                                    throw UnpairedSurrogateError(i, length)
                                }
                                if ('\ud800' <= c && c <= '\udfff') {
                                    val nextIndex = i + 1
                                    if (nextIndex == length || !Character.isSurrogatePair(c, str[nextIndex])) {
                                        throw UnpairedSurrogateError(i, length)
                                    }
                                }
                                throw ArrayIndexOutOfBoundsException("Failed writing " + c + " at index " + offset)
                            }
                            UnsafeMemory.putByte(out, offset, ((c.code ushr 12) or 0x1e0).toByte())
                            val last = offset + 2L
                            UnsafeMemory.putByte(out, offset + 1L, (((c.code ushr 6) and 0x3f) or 0x80).toByte())
                            offset += 3L
                            UnsafeMemory.putByte(out, last, ((c.code and 0x3f) or 0x80).toByte())
                        }
                        i++
                    }
                }
                // The final offset, narrowed to Int, is the index just after the last byte
                // written.
                return offset.toInt()
            }
        }
    }

    companion object {

        const val KIND_NONE = 0

        // Eight bytes with the high bit set, used to skip ASCII runs one word at a time.
        private const val ASCII_MASK = -0x7f7f7f7f7f7f7f80L

        /**
         * Walks the node chain from nodes.head, entering only entries whose kindSet has the 8 bit.
         * For each such entry it descends through delegate chains depth-first and returns the
         * first FocusTargetElement whose isFocused() is true, or null when none is.
         */
        fun findFocusTarget(sb: LayoutTreeNode): FocusTargetElement? {
            val head = sb.nodes.head
            var found: NodeEntry? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var entry: NodeEntry? = head
                outer@ while (entry != null) {
                    if ((entry.kindSet and 8) != 0) {
                        var current: NodeEntry? = entry
                        var stack: NodeStack? = null
                        while (current != null) {
                            // A FocusTargetElement that is not focused does not end the walk; the
                            // search moves on to the next entry taken from the stack.
                            if (current is FocusTargetElement) {
                                if (current.isFocused()) {
                                    found = current
                                    break@outer
                                }
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNodeEntry) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            // With two or more matching delegates, the first one
                                            // taken and every later match go onto a NodeStack,
                                            // created on first need with room for 16. The walk
                                            // then continues with whatever NodeStacks.popOrNull
                                            // returns, and null ends the walk for this entry.
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<NodeEntry>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeStacks.popOrNull(stack)
                        }
                    }
                    // An aggregateChildKindSet without the 8 bit means nothing further down the
                    // chain can match, so the outer walk stops early.
                    if ((entry.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    entry = entry.child
                }
            }
            return found as FocusTargetElement?
        }

        /**
         * Builds one info map per time-zone ID that contains a '/', keeping those whose display
         * name or GMT string contains filter. A null filter keeps every such zone.
         */
        fun getTimeZones(filter: String?): ArrayList<HashMap<String, Any>> {
            val locale: Locale = Locale.getDefault()
            // One instant is shared by every zone, so all offsets and GMT strings are computed for
            // the same moment.
            val date = Date()
            val ids = TimeZone.getAvailableIDs()
            val listArr = ArrayList<HashMap<String, Any>>()

            val pattern = Regex(".*/")
            val pattern2 = Regex("_")

            for (id in ids) {
                val tone = TimeZone.getTimeZone(id)
                if (!id.matches(".*/.*".toRegex())) continue

                val zoneName = id.replace(pattern, "")
                    .replace(pattern2, " ")
                val gmt = formatGmtOffset(locale, tone, date)
                // Only the candidate strings are lowercased and filter is used as given, so
                // case-insensitive matching needs a lowercase filter.
                if (filter == null ||
                    zoneName.lowercase(Locale.getDefault()).contains(filter) ||
                    gmt.lowercase(Locale.getDefault()).contains(filter)
                ) {
                    // The offset is TimeZone.getOffset at the shared instant, in milliseconds, so
                    // it includes any daylight saving in effect at that moment.
                    listArr.add(timeZoneInfo(tone, gmt, zoneName, tone.getOffset(date.time)))
                }
            }
            // Sorted with SortComparator2 built with 28; an empty list is returned as is.
            if (listArr.size > 0) Collections.sort(listArr, SortComparator2(28))
            return listArr
        }

        /**
         * Cancellation is normal coroutine flow and is ignored. Other throwables go to
         * ExceptionReporting. If reporting itself throws, that failure is attached to the original
         * as suppressed, and the original is handed to UncaughtExceptionHandling with the context.
         */
        fun handleCoroutineException(ctx: CoroutineContext, throwable: Throwable) {
            if (throwable is CancellationException) return
            try {
                ExceptionReporting.report(throwable)
            } catch (e1: Throwable) {
                throwable.addSuppressed(e1)
                UncaughtExceptionHandling.handle(ctx, throwable)
            }
        }

        // Perceived brightness on a 0..255 scale.
        fun isDarkColor(color: Color): Boolean {
            val r = color.red
            val g = color.green * 255f
            // Colour channels are 0..1 floats scaled by 255, and the weights 299, 587 and 114 sum
            // to 1000. Pure blue scores 29.07 and counts as dark (below 60); pure red scores 76.2
            // and does not.
            val br = (114 * (color.blue * 255f) + (587 * g + 299 * (r * 255f))) / 1000
            return br < 60.0f
        }

        /**
         * Uses the same weighted brightness, returning black at 150 or above and white below.
         * Yellow (1, 1, 0) scores about 225.9 and gets black; mid grey at 128 gets white.
         */
        fun contrastingTextColor(color: Color): Color {
            val r = color.red
            val g = color.green * 255f
            val br = (114 * (color.blue * 255f) + (587 * g + 299 * (r * 255f))) / 1000
            return if (br >= 150.0f) Color.Black else Color.White
        }

        /**
         * Builds the same map getTimeZones builds, for the default zone. No slash filter applies
         * here, so an ID without a slash such as "UTC" keeps its whole text as the name.
         */
        fun getDefaultTimeZoneInfo(): HashMap<String, Any> {
            val locale = Locale.getDefault()
            val date = Date()
            val tone = TimeZone.getDefault()
            val pattern = Regex(".*/")
            val pattern2 = Regex("_")
            val zoneName = tone.id.replace(pattern, "").replace(pattern2, " ")
            return timeZoneInfo(tone, formatGmtOffset(locale, tone, date), zoneName, tone.getOffset(date.time))
        }

        fun formatGmtOffset(locale: Locale, timeZone: TimeZone, date: Date): String {
            // Formats the zone's offset at date with the "ZZZZ" pattern in locale. The result is
            // wrapped by BidiFormatter with RTL heuristics when the locale's layout direction is 1
            // (View.LAYOUT_DIRECTION_RTL), so signs and digits keep their order in mixed-direction
            // text.
            val sdf: DateFormat = SimpleDateFormat("ZZZZ", locale)
            sdf.timeZone = timeZone
            val formatted = sdf.format(date)
            return BidiFormatter.getInstance().unicodeWrap(
                formatted,
                if (TextUtils.getLayoutDirectionFromLocale(locale) == 1) TextDirectionHeuristics.RTL
                else TextDirectionHeuristics.LTR
            )
        }

        /**
         * Keys: "id", "name", "gmt", "offset" (an Int in milliseconds) and "tz_name", taken from
         * displayName in the default locale.
         */
        fun timeZoneInfo(tz: TimeZone, gmt: String, name: String, offset: Int): HashMap<String, Any> {
            val zoneInfo = HashMap<String, Any>()
            zoneInfo["id"] = tz.id
            zoneInfo["name"] = name
            zoneInfo["gmt"] = gmt
            zoneInfo["offset"] = offset
            zoneInfo["tz_name"] = tz.displayName
            return zoneInfo
        }

        fun setViewTreeViewModelStoreOwner(view: View, owner: ViewModelStoreOwner?) {
            // Passing a null owner clears the tag; findViewModelStoreOwner reads this same tag id.
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        /**
         * Returns the owner tagged on view itself or on the nearest ancestor, moving up through
         * ViewTreeParents.parentOf. Returns null once a parent is missing or is not a View.
         */
        fun findViewModelStoreOwner(view: View): ViewModelStoreOwner? {
            var current: View? = view
            while (current != null) {
                val tag = current.getTag(R.id.view_tree_view_model_store_owner)
                val owner = tag as? ViewModelStoreOwner
                if (owner != null) return owner
                val parent = ViewTreeParents.parentOf(current)
                current = parent as? View
            }
            return null
        }

        // Keeps a TextFieldValue internally so that selection survives external text updates.
        @Composable
        fun SelectionColorTextField(
            value: String,
            onValueChange: (String) -> Unit,
            modifier: Modifier,
            enabled: Boolean = true,
            textStyle: TextStyle,
            keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
            keyboardActions: KeyboardActions = KeyboardActions.Default,
            maxLines: Int = Int.MAX_VALUE,
            minLines: Int = 1,
            visualTransformation: VisualTransformation = VisualTransformation.None,
            onTextLayout: (TextLayoutResult) -> Unit = {},
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            cursorBrush: Brush,
            decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
                innerTextField()
            }
        ) {
            // The first stored value places the cursor after the last char, or at 0 for empty
            // text.
            val textFieldValueState = remember {
                mutableStateOf(
                    TextFieldValue(
                        value,
                        if (value.length == 0) TextRange.Zero else TextRange(value.length, value.length)
                    )
                )
            }
            // Each composition uses the caller's text with the stored selection and composition.
            // TextFieldValue constrains the selection to the new text length, so shorter external
            // text clamps the cursor.
            val textFieldValue = textFieldValueState.value.copy(text = value)
            // Writes back after composition only when the selection or composition differs, for
            // example after such clamping, instead of writing state on every pass.
            SideEffect {
                if (textFieldValue.selection != textFieldValueState.value.selection ||
                    textFieldValue.composition != textFieldValueState.value.composition
                ) {
                    textFieldValueState.value = textFieldValue
                }
            }
            // lastTextValue resets whenever value changes. onValueChange fires only when the text
            // really differs, so cursor moves and selection changes stay internal.
            val lastTextValue = remember(value) { mutableStateOf(value) }
            // The selection highlight is 40% white and the handles are invisible.
            val selectionColors = TextSelectionColors(
                handleColor = Color.Transparent,
                backgroundColor = Color.White.copy(alpha = 0.4f)
            )
            CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                BasicTextField(
                    value = textFieldValue,
                    onValueChange = { newValue ->
                        textFieldValueState.value = newValue
                        val textChanged = lastTextValue.value != newValue.text
                        lastTextValue.value = newValue.text
                        if (textChanged) onValueChange(newValue.text)
                    },
                    modifier = modifier,
                    enabled = enabled,
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    maxLines = maxLines,
                    minLines = minLines,
                    visualTransformation = visualTransformation,
                    onTextLayout = onTextLayout,
                    interactionSource = interactionSource,
                    cursorBrush = cursorBrush,
                    decorationBox = decorationBox
                )
            }
        }

        /**
         * Lays out one channel in a 72dp column: slider and numeric box side by side, with the
         * channel name below. The Color argument sliderGradientSize becomes the track colour, and
         * the Dp argument sliderGradientHeight becomes the track width through GradientSlider.
         */
        @Composable
        fun ColorChannelSlider(
            modifier: Modifier = Modifier,
            sliderGradientSize: Color,
            sliderGradientHeight: Dp,
            sliderGradientColor: List<Color>,
            colorName: String,
            colorValue: String,
            updateColorValue: (String) -> Unit
        ) {
            val colors = LocalEditorTheme.current.colors
            val selectionColors = TextSelectionColors(
                handleColor = Color.Transparent,
                backgroundColor = Color.Transparent
            )
            val interactionSource = remember { MutableInteractionSource() }
            val focusRequester = remember { FocusRequester() }
            Column(modifier = modifier.height(72.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    // colorValue.toFloat() throws NumberFormatException on non-numeric text;
                    // ColorEditorPanel always passes Int text. Slider output is truncated to an
                    // Int before updateColorValue, so 127.9 reports "127".
                    GradientSlider(
                        sliderGradientSize = sliderGradientHeight,
                        sliderGradientHeight = sliderGradientSize,
                        sliderGradientColor = sliderGradientColor,
                        sliderValue = colorValue.toFloat(),
                        onSlide = { updateColorValue(it.toInt().toString()) },
                        onSlideEnd = { updateColorValue(it.toInt().toString()) }
                    )
                    // A 64x32dp rounded box whose border switches to focusedBorder while its text
                    // field holds focus.
                    Column(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .width(64.dp)
                            .height(32.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(colors.fieldBackground, RoundedCornerShape(8.dp))
                            .border(
                                1.dp,
                                if (interactionSource.collectIsFocusedAsState().value) colors.focusedBorder
                                else colors.outline,
                                RoundedCornerShape(8.dp)
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                            // Typed text goes straight to updateColorValue without filtering; the
                            // caller parses and clamps it.
                            BasicTextField(
                                value = colorValue,
                                onValueChange = updateColorValue,
                                modifier = Modifier.focusRequester(focusRequester),
                                textStyle = TextStyle(color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center),
                                singleLine = true,
                                interactionSource = interactionSource,
                                cursorBrush = SolidColor(colors.focusedBorder)
                            )
                        }
                    }
                }
                // The -10dp offset pulls the label up toward the slider.
                Text(
                    text = colorName,
                    modifier = Modifier.offset(y = (-10).dp),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
        }

        /**
         * A 0..255 RangeSlider, 50dp tall, whose track is a horizontal gradient across
         * sliderGradientColor instead of the default rounded rectangle. roundedInteractionSource
         * false leaves the thumb as a plain white circle.
         */
        @Composable
        fun GradientSlider(
            sliderGradientSize: Dp,
            sliderGradientHeight: Color,
            sliderGradientColor: List<Color>,
            sliderValue: Float,
            modifier: Modifier = Modifier,
            onSlide: (Float) -> Unit,
            onSlideEnd: (Float) -> Unit
        ) = RangeSlider(
            sliderValue = sliderValue,
            modifier = modifier,
            sliderRange = IntRange(0, 255),
            sliderSize = 50.dp,
            sliderHeight = sliderGradientSize,
            sliderBackgroundColor = sliderGradientHeight,
            roundedInteractionSource = false,
            sliderStrokeSize = 2f,
            stopGradientHeight = { drawRect(brush = Brush.horizontalGradient(sliderGradientColor)) },
            onSlide = onSlide,
            onSlideEnd = onSlideEnd
        )

        /**
         * Edits one colour through three 0..255 channel rows and a six-digit hex field, all fed
         * from finalColor. Every accepted edit replaces finalColor and is reported through
         * changeColor.
         */
        @Composable
        fun ColorEditorPanel(
            initialColor: Color,
            isWideLayout: Boolean,
            modifier: Modifier = Modifier,
            changeColor: (Color) -> Unit
        ) {
            val colors = LocalEditorTheme.current.colors
            // remember has no key, so a later change to initialColor is ignored after first
            // composition.
            val finalColor = remember { mutableStateOf(initialColor) }
            // Recomputed from finalColor whenever it changes, but between changes it holds
            // whatever the user typed, so partial hex stays visible. Each channel is scaled by
            // 255, truncated, turned into base-16 text, passed through StringPadding.padStart with
            // 2 and uppercased. Typing "1a2b3c" therefore comes back as "1A2B3C".
            val hexValue = remember(finalColor.value) {
                val current = finalColor.value
                val red = (current.red * 255f).toInt().toString(16)
                val redHex = StringPadding.padStart(2, red)
                val green = (current.green * 255f).toInt().toString(16)
                val greenHex = StringPadding.padStart(2, green)
                val blue = (current.blue * 255f).toInt().toString(16)
                mutableStateOf((redHex + greenHex + StringPadding.padStart(2, blue)).uppercase(Locale.ROOT))
            }
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            val interactionSource = remember { MutableInteractionSource() }
            val configuration = LocalConfiguration.current
            // Uses the real screen width only in a narrow, non-landscape, non-wide layout;
            // otherwise a fixed 360dp.
            val screenWidth: Dp = if (!isWideLayout && configuration.screenWidthDp < 800 &&
                configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            ) {
                LocalConfiguration.current.screenWidthDp.dp
            } else {
                360.dp
            }
            // Subtracts 48dp of panel padding (24dp per side), the 64dp value box and a 24dp gap.
            // A 400dp screen gives a 264dp track.
            val sliderWidth = screenWidth - 48.dp - 64.dp - 24.dp
            // derivedStateOf reads finalColor, so each gradient follows changes to the other two
            // channels. Red runs from the current colour with red 0 to the same colour with red 1.
            val redGradient = remember {
                derivedStateOf { listOf(finalColor.value.copy(red = 0f), finalColor.value.copy(red = 1f)) }
            }
            val greenGradient = remember {
                derivedStateOf { listOf(finalColor.value.copy(green = 0f), finalColor.value.copy(green = 1f)) }
            }
            val blueGradient = remember {
                derivedStateOf { listOf(finalColor.value.copy(blue = 0f), finalColor.value.copy(blue = 1f)) }
            }
            // Reports the starting colour once, on first composition.
            LaunchedEffect(Unit) {
                changeColor(finalColor.value)
            }

            Column(
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 24.dp)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
            ) {
                ColorChannelSlider(
                    sliderGradientSize = finalColor.value,
                    sliderGradientHeight = sliderWidth,
                    colorValue = (finalColor.value.red * 255f).toInt().toString(),
                    sliderGradientColor = redGradient.value,
                    colorName = stringResource(EditorR.string.media_editor_colour_red),
                    updateColorValue = { channel ->
                        finalColor.value = finalColor.value.copy(red = ((channel.toFloatOrNull() ?: 0f) / 255f).coerceIn(0f, 1f))
                        changeColor(finalColor.value)
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                ColorChannelSlider(
                    sliderGradientSize = finalColor.value,
                    sliderGradientHeight = sliderWidth,
                    colorValue = (finalColor.value.green * 255f).toInt().toString(),
                    sliderGradientColor = greenGradient.value,
                    colorName = stringResource(EditorR.string.media_editor_colour_green),
                    updateColorValue = { channel ->
                        finalColor.value = finalColor.value.copy(green = ((channel.toFloatOrNull() ?: 0f) / 255f).coerceIn(0f, 1f))
                        changeColor(finalColor.value)
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                ColorChannelSlider(
                    sliderGradientSize = finalColor.value,
                    sliderGradientHeight = sliderWidth,
                    colorValue = (finalColor.value.blue * 255f).toInt().toString(),
                    sliderGradientColor = blueGradient.value,
                    colorName = stringResource(EditorR.string.media_editor_colour_blue),
                    updateColorValue = { channel ->
                        finalColor.value = finalColor.value.copy(blue = ((channel.toFloatOrNull() ?: 0f) / 255f).coerceIn(0f, 1f))
                        changeColor(finalColor.value)
                    }
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(EditorR.string.media_editor_hex_colour) + "  #",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W400,
                        textAlign = TextAlign.End
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    HexColorEditor(
                        hexValue = hexValue.value,
                        onHexChange = { hexValue.value = it },
                        onColorChange = { hex ->
                            if (hex.length == 6) {
                                hex.toLongOrNull(16)?.let { rgb ->
                                    finalColor.value = Color(0xFF000000L or rgb)
                                    changeColor(finalColor.value)
                                }
                            }
                        }
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                HorizontalDivider(color = colors.outline)
            }
        }

        /**
         * A 78x32dp box around a single-line field. Every edit goes first to onHexChange and then
         * to onColorChange, with no filtering here.
         */
        @Composable
        fun HexColorEditor(
            hexValue: String,
            modifier: Modifier = Modifier,
            onHexChange: (String) -> Unit,
            onColorChange: (String) -> Unit
        ) {
            val colors = LocalEditorTheme.current.colors
            val selectionColors = TextSelectionColors(
                handleColor = Color.Transparent,
                backgroundColor = Color.Transparent
            )
            val interactionSource = remember { MutableInteractionSource() }
            Column(
                modifier = modifier
                    .width(78.dp)
                    .height(32.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(colors.fieldBackground, RoundedCornerShape(8.dp))
                    .border(
                        1.dp,
                        if (interactionSource.collectIsFocusedAsState().value) colors.focusedBorder else colors.outline,
                        RoundedCornerShape(8.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                    BasicTextField(
                        value = hexValue,
                        onValueChange = {
                            onHexChange(it)
                            onColorChange(it)
                        },
                        textStyle = TextStyle(color = Color.White, fontSize = 12.sp, textAlign = TextAlign.Center),
                        singleLine = true,
                        interactionSource = interactionSource,
                        cursorBrush = SolidColor(colors.focusedBorder)
                    )
                }
            }
        }

        /**
         * Draws a 2dp-wide bar in shimmerColor whose alpha runs from 0 to 1 over 500ms and back,
         * endlessly.
         */
        @Composable
        fun LoadingShimmer(shimmerColor: Color, modifier: Modifier) {
            val alpha = rememberInfiniteTransition()
                .animateFloat(
                    initialValue = 0f, targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 500),
                        repeatMode = RepeatMode.Reverse
                    )
                )
            // alpha.value is read in drawBehind, so each animation frame redraws without
            // recomposing.
            Box(modifier = modifier.width(2.dp).drawBehind { drawRect(color = shimmerColor, alpha = alpha.value) })
        }

        @Composable
        fun ContainerWithContent(
            modifier: Modifier = Modifier,
            elevation: Float,
            content: @Composable () -> Unit
        ) {
            // Keyed on elevation, so the same ScaledMeasurePolicy instance is reused until
            // elevation changes.
            val measurePolicy = remember(elevation) { ScaledMeasurePolicy(elevation) }
            Layout(content = content, modifier = modifier, measurePolicy = measurePolicy)
        }

        /**
         * A RangeSlider from 5 to 100 whose track draws opacityGrids and then a
         * transparent-to-opacity gradient on top. brushColor is passed as strokeColor, so changing
         * it resyncs the thumb to sliderValue.
         */
        @Composable
        fun OpacitySlider(
            opacity: Color,
            sliderValue: Float,
            opacityGrids: ImageBitmap,
            modifier: Modifier = Modifier,
            brushColor: Any?,
            onSlide: (Float) -> Unit,
            onSlideEnd: (Float) -> Unit
        ) = RangeSlider(
            sliderValue = sliderValue,
            modifier = modifier,
            sliderRange = IntRange(5, 100),
            sliderBackgroundColor = Color.White,
            strokeColor = brushColor,
            stopGradientHeight = {
                drawImage(opacityGrids)
                drawRect(brush = Brush.horizontalGradient(listOf(Color.Transparent, opacity)))
            },
            onSlide = onSlide,
            onSlideEnd = onSlideEnd
        )

        /**
         * Same chain and delegate walk as findFocusTarget, but stops at the first
         * FocusTargetElement whether focused or not. Its node is wrapped with focused, focusTarget
         * and the collapsed semantics.
         */
        fun findFocusTargetNode(focusTarget: LayoutTreeNode, focused: Boolean): FocusTargetNodeWrapper {
            val head = focusTarget.nodes.head
            var found: NodeEntry? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var entry: NodeEntry? = head
                outer@ while (entry != null) {
                    if ((entry.kindSet and 8) != 0) {
                        var current: NodeEntry? = entry
                        var stack: NodeStack? = null
                        while (current != null) {
                            // A FocusTargetElement ends the walk before its own delegates are
                            // examined.
                            if (current is FocusTargetElement) {
                                found = current
                                break@outer
                            }
                            if ((current.kindSet and 8) != 0 && current is DelegatingNodeEntry) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeStack(arrayOfNulls<NodeEntry>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeStacks.popOrNull(stack)
                        }
                    }
                    if ((entry.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    entry = entry.child
                }
            }
            // A FocusTargetElement must exist on the chain; otherwise found!! throws
            // NullPointerException.
            val node = found!!.node
            // A null collapsedSemantics result is replaced by a new LayoutScopeImpl.
            val lo1 = focusTarget.collapsedSemantics() ?: LayoutScopeImpl()
            return FocusTargetNodeWrapper(node, focused, focusTarget, lo1)
        }

        /**
         * A RangeSlider with the caller's range and a 164dp-wide white track at the default 40dp
         * height.
         */
        @Composable
        fun CompactSlider(
            sliderValue: Float,
            modifier: Modifier = Modifier,
            brushColor: Any?,
            onSlide: (Float) -> Unit,
            onSlideEnd: (Float) -> Unit,
            sliderRange: IntRange
        ) = RangeSlider(
            sliderValue = sliderValue,
            modifier = modifier,
            sliderRange = sliderRange,
            sliderHeight = 164.dp,
            sliderBackgroundColor = Color.White,
            strokeColor = brushColor,
            onSlide = onSlide,
            onSlideEnd = onSlideEnd
        )

        /**
         * Same as CompactSlider, but keeps RangeSlider's default 212dp track width.
         */
        @Composable
        fun CompactSliderReversed(
            sliderValue: Float,
            modifier: Modifier = Modifier,
            brushColor: Any?,
            onSlide: (Float) -> Unit,
            onSlideEnd: (Float) -> Unit,
            sliderRange: IntRange
        ) = RangeSlider(
            sliderValue = sliderValue,
            modifier = modifier,
            sliderRange = sliderRange,
            sliderBackgroundColor = Color.White,
            strokeColor = brushColor,
            onSlide = onSlide,
            onSlideEnd = onSlideEnd
        )

        /**
         * A horizontal slider that maps sliderRange onto a track sliderHeight wide and sliderSize
         * tall. The thumb is a circle of radius sliderStrokeColor, optionally ringed in
         * sliderBackgroundColor. Callers get onSlide while it moves and onSlideEnd when a tap or
         * drag finishes.
         */
        @Composable
        fun RangeSlider(
            sliderValue: Float,
            modifier: Modifier,
            sliderRange: IntRange,
            sliderSize: Dp = 40.dp,
            sliderHeight: Dp = 212.dp,
            sliderRadius: Float = 5.0f,
            sliderBackgroundColor: Color,
            roundedInteractionSource: Boolean = true,
            strokeColor: Any? = Unit,
            sliderStrokeColor: Dp = 12.dp,
            sliderStrokeSize: Float = 0f,
            stopGradientHeight: (DrawScope.() -> Unit)? = null,
            onSlide: (Float) -> Unit,
            onSlideEnd: (Float) -> Unit
        ) {
            val rangeStart = sliderRange.first
            val density = LocalDensity.current
            // Value to pixels: width × (value − first) / (last − first), so first must differ from
            // last. For range 0..255, a 200px track and value 51, the offset is 40px.
            val initialOffset = CommonUtils.toPx(sliderHeight, density) * (sliderValue - rangeStart) /
                (sliderRange.last - rangeStart)
            // Remembered without keys, so after first composition only the two effects below move
            // the thumb when inputs change.
            val thumbOffset = remember { mutableFloatStateOf(initialOffset) }
            val currentValue = remember { mutableFloatStateOf(sliderValue) }
            val isDragging = remember { mutableStateOf(false) }
            // The default track is a rounded rectangle in sliderBackgroundColor with corners of
            // sliderRadius dp, rebuilt only when either of those changes. A supplied
            // stopGradientHeight replaces it.
            val trackDrawer: DrawScope.() -> Unit = if (stopGradientHeight == null) {
                remember(sliderBackgroundColor, sliderRadius) {
                    val defaultTrack: DrawScope.() -> Unit = {
                        drawRoundRect(
                            color = sliderBackgroundColor,
                            cornerRadius = CornerRadius(sliderRadius.dp.toPx())
                        )
                    }
                    defaultTrack
                }
            } else {
                stopGradientHeight
            }

            // Resyncs the thumb to sliderValue when strokeColor changes. It is skipped during a
            // drag so an incoming value cannot pull the thumb from under the finger.
            LaunchedEffect(strokeColor) {
                if (!isDragging.value) {
                    thumbOffset.floatValue = with(density) { sliderHeight.toPx() } * (sliderValue - rangeStart) /
                        (sliderRange.last - rangeStart)
                    currentValue.floatValue = sliderValue
                }
            }
            // Same resync, keyed on sliderValue.
            LaunchedEffect(sliderValue) {
                if (!isDragging.value) {
                    thumbOffset.floatValue = with(density) { sliderHeight.toPx() } * (sliderValue - rangeStart) /
                        (sliderRange.last - rangeStart)
                    currentValue.floatValue = sliderValue
                }
            }

            val sliderModifier = modifier
                .background(Color.Transparent, RectangleShape)
                .height(sliderSize)
                .width(sliderHeight)
                .pointerInput(Unit) {
                    // A tap moves the thumb to the clamped x and reports the value to both
                    // callbacks. For 0..255 on 200px, a tap at 100px gives 127.5.
                    detectTapGestures { position ->
                        val widthPx = sliderHeight.toPx()
                        val x = position.x.coerceIn(0f, widthPx)
                        thumbOffset.floatValue = x
                        val newValue = rangeStart + x / widthPx * (sliderRange.last - rangeStart)
                        currentValue.floatValue = newValue
                        onSlide(newValue)
                        onSlideEnd(newValue)
                    }
                }
                .pointerInput(Unit) {
                    // Each horizontal drag delta is added to the thumb position, clamped to the
                    // track. onSlide gets every intermediate value and onSlideEnd the last one
                    // when the drag ends. isDragging holds off the resync effects meanwhile.
                    detectHorizontalDragGestures(
                        onDragStart = { isDragging.value = true },
                        onDragEnd = {
                            isDragging.value = false
                            onSlideEnd(currentValue.floatValue)
                        },
                        onHorizontalDrag = { _, dragAmount ->
                            val widthPx = sliderHeight.toPx()
                            val x = (thumbOffset.floatValue + dragAmount).coerceIn(0f, widthPx)
                            thumbOffset.floatValue = x
                            val newValue = rangeStart + x / widthPx * (sliderRange.last - rangeStart)
                            currentValue.floatValue = newValue
                            onSlide(newValue)
                        }
                    )
                }

            Box(modifier = sliderModifier, contentAlignment = Alignment.TopStart) {
                Canvas(modifier = Modifier.fillMaxSize().background(Color.Transparent, RectangleShape)) {
                    trackDrawer()
                    // The thumb sits at thumbOffset, centred vertically. The white fill is drawn
                    // first, then the optional ring sliderStrokeSize dp wide.
                    val thumbCenter = Offset(thumbOffset.floatValue, size.height / 2.0f)
                    drawCircle(color = Color.White, radius = sliderStrokeColor.toPx(), center = thumbCenter)
                    if (roundedInteractionSource) {
                        drawCircle(
                            color = sliderBackgroundColor,
                            radius = sliderStrokeColor.toPx(),
                            center = thumbCenter,
                            style = Stroke(width = sliderStrokeSize.dp.toPx())
                        )
                    }
                }
            }
        }

        /**
         * Shows value as a text item boxed at half of backgroundColor's size and styled from
         * textStyle, with a dashed white outline. A tap calls content, a double tap calls onDone,
         * and a long press opens a three-button menu.
         */
        @Composable
        fun TextFieldWithStyle(
            value: String,
            playerPackage: String,
            maxLines: Boolean,
            singleLine: Boolean,
            onClick: Size,
            textStyle: EditorTextStyle,
            placeholderTextStyle: Size,
            fontColor: Offset,
            fontSize: Float,
            radius: Float,
            backgroundColor: Size,
            modifier: Modifier = Modifier,
            content: () -> Unit = {},
            autoBgColor: (Any?, Any?, Any?) -> Unit = { _, _, _ -> },
            onDone: () -> Unit = {},
            onDrop: () -> Unit = {},
            onBackPressed: () -> Unit = {},
            onGestureDone: () -> Unit = {},
            onTextChange: (String) -> Unit,
            onTextAreaChange: (Any) -> Unit
        ) {
            val context = LocalContext.current
            val density = LocalDensity.current
            // The Size is halved in pixels and then converted to dp, so 400×200px becomes a box of
            // 200×100px.
            val halfSize = Size(backgroundColor.width / 2.0f, backgroundColor.height / 2.0f)
            val scaledSize = with(density) { DpSize(halfSize.width.toDp(), halfSize.height.toDp()) }
            val textMeasurer = rememberTextMeasurer()
            // The menu goes back to hidden whenever value changes.
            val menuVisible = remember(value) { mutableStateOf(false) }

            val mode = textStyle.mode
            val baseColor = textStyle.color
            // WithBackground picks black or white by contrast. Black mode turns text that is
            // itself dark (brightness below 60) white. Any other mode keeps the chosen colour.
            val resolvedColor = if (mode == TextBackgroundMode.WithBackground) {
                contrastingTextColor(baseColor)
            } else if (mode == TextBackgroundMode.Black && isDarkColor(baseColor)) {
                Color.White
            } else {
                baseColor
            }
            val textAlign = textStyle.textAlignment.alignment
            val fontFamily = EditorFonts.fontFamily(context, textStyle.fontOption.font)
            val fontWeight = if (textStyle.bold) FontWeight.Bold else FontWeight.Normal
            val fontStyle = if (textStyle.italic) FontStyle.Italic else FontStyle.Normal
            val underline = textStyle.underline
            // Underline and strikethrough combine into a single decoration when both are set.
            val decoration = if (underline && textStyle.strikethrough) {
                TextDecoration.combine(listOf(TextDecoration.Underline, TextDecoration.LineThrough))
            } else if (underline) {
                TextDecoration.Underline
            } else if (textStyle.strikethrough) {
                TextDecoration.LineThrough
            } else {
                TextDecoration.None
            }
            // Shadow mode adds an 80% black shadow offset 1dp right and 1dp down.
            val shadow = if (mode == TextBackgroundMode.Shadow) {
                val shadowColor = Color.Black.copy(alpha = 0.8f)
                val shadowX = CommonUtils.dpToPx(1.dp)
                val shadowY = CommonUtils.dpToPx(1.dp)
                Shadow(color = shadowColor, offset = Offset(shadowX, shadowY))
            } else {
                null
            }
            // Font size is fixed at 12sp whatever fontSize holds.
            val styledText = TextStyle(
                color = resolvedColor,
                fontSize = 12.sp,
                fontWeight = fontWeight,
                fontStyle = fontStyle,
                fontFamily = fontFamily,
                textDecoration = decoration,
                shadow = shadow,
                textAlign = textAlign
            )
            // Stroke widths are divided by the scale so they keep their on-screen size.
            val dashedStroke = Stroke(
                width = CommonUtils.dpToPx(1.5.dp) * 1.0f / radius,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.0f, 8.0f), 0.0f)
            )
            // Same dash pattern at 2dp, used when maxLines is true.
            val selectedStroke = Stroke(
                width = CommonUtils.dpToPx(2.dp) * 1.0f / radius,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8.0f, 8.0f), 0.0f)
            )

            ContainerWithContent(elevation = radius) {
                Box(
                    modifier = Modifier
                        .size(scaledSize)
                        .pointerInput(Unit) {
                            detectTapGestures(
                                onTap = { content() },
                                onDoubleTap = { onDone() },
                                onLongPress = { menuVisible.value = true }
                            )
                        }
                        .drawBehind {
                            // The outline covers the whole box, using the 2dp style when maxLines
                            // is true and the 1.5dp style otherwise.
                            drawRect(color = Color.White, style = if (maxLines) selectedStroke else dashedStroke)
                        }
                ) {
                    BasicText(text = value, style = styledText)
                }
            }
            if (menuVisible.value) {
                // The menu is centred over fontColor.x within placeholderTextStyle.width and
                // placed 40dp above fontColor.y, then clamped inside onClick. If 150dp is 300px, a
                // width of 500 and an x of 100 give (500 − 300)/2 + 100 = 200. coerceIn throws if
                // onClick is narrower than 150dp or shorter than 40dp.
                val anchorX = fontColor.x.roundToInt().toFloat()
                val containerWidth = placeholderTextStyle.width
                val menuX = ((containerWidth - CommonUtils.dpToPx(150.dp)) / 2.0f + anchorX).toInt()
                    .coerceIn(0, onClick.width.toInt() - CommonUtils.dpToPx(150.dp).toInt())
                val anchorY = fontColor.y.roundToInt().toFloat()
                val menuY = (anchorY - CommonUtils.dpToPx(40.dp)).toInt()
                    .coerceIn(0, onClick.height.toInt() - CommonUtils.dpToPx(40.dp).toInt())
                val menuOffset = IntOffset(menuX, menuY)
                Box(modifier = Modifier.offset { menuOffset }) {
                    // Each action hides the menu before calling its callback: edit calls onDrop,
                    // copy calls onGestureDone, delete calls onBackPressed.
                    ActionButtons(
                        onEdit = {
                            menuVisible.value = false
                            onDrop()
                        },
                        onCopy = {
                            menuVisible.value = false
                            onGestureDone()
                        },
                        onDelete = {
                            menuVisible.value = false
                            onBackPressed()
                        }
                    )
                }
            }
        }

        @Composable
        fun ActionButtons(
            modifier: Modifier = Modifier,
            onEdit: () -> Unit,
            onCopy: () -> Unit,
            onDelete: () -> Unit
        ) {
            val colors = LocalEditorTheme.current.colors
            // A 150x38dp pill whose width matches the 150dp used for menu placement in
            // TextFieldWithStyle. Its three cells share the width equally.
            Box(modifier = modifier.width(150.dp).height(38.dp), contentAlignment = Alignment.TopStart) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(32.dp))
                        .background(colors.fieldBackground, RectangleShape)
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.fillMaxHeight().weight(1.0f, true).clickable { onEdit() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.media_editor_edit),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.White
                        )
                    }
                    // Dividers are 16dp tall and half-opaque white.
                    VerticalDivider(modifier = Modifier.height(16.dp), color = Color.White.copy(alpha = 0.5f))
                    Box(
                        modifier = Modifier.fillMaxHeight().weight(1.0f, true).clickable { onCopy() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.media_editor_copy),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.White
                        )
                    }
                    VerticalDivider(modifier = Modifier.height(16.dp), color = Color.White.copy(alpha = 0.5f))
                    Box(
                        modifier = Modifier.fillMaxHeight().weight(1.0f, true).clickable { onDelete() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.media_editor_delete),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }

        @Composable
        fun WidgetMetaCard(
            dropMeta: WidgetMeta? = null,
            insertWidgetIndicatorContentDescription: String? = null,
            removeWidgetIndicatorContentDescription: String? = null
        ) {
            // Padded 8dp at the sides and 10dp at the bottom, with 20dp corners and the
            // widget_background theme colour. Shows insertWidgetIndicatorContentDescription, or
            // empty text when it is null.
            CardContainer.Card(
                Modifier.padding(start = 8.dp, end = 8.dp, bottom = 10.dp),
                RoundedCornerShape(20.dp),
                ThemeHelpers.colorAttribute(R.attr.widget_background),
                1
            ) {
                Text(text = insertWidgetIndicatorContentDescription ?: "")
            }
        }

        /**
         * Creates a RequestBuilder and sets its URL to s through CommonUtils.setUrl.
         */
        fun createTypeTokenBuilder(s: String): RequestBuilder {
            val builder = RequestBuilder()
            CommonUtils.setUrl(builder, s)
            return builder
        }

        /**
         * Sets the body type to TypeInfos.create with the Java type, the class as a KClass and the
         * optional KType.
         */
        fun addTypeToBuilder(clazz: Class<*>, type: Type, kType: KType?, builder: RequestBuilder) {
            builder.setBodyType(TypeInfos.create(type, clazz.kotlin, kType))
        }

        /**
         * Same decoding as variant 0 of decodeUtf8Bytes, but through absolute ByteBuffer.get. The
         * buffer's position never moves, and index counts from the buffer's start.
         */
        @Throws(InvalidEncodingException::class)
        fun decodeUtf8Buffer(buffer: ByteBuffer, index: Int, size: Int): String {
            // Throws unless index and size are non-negative and index + size fits within limit().
            if ((index or size or (buffer.limit() - index - size)) < 0) {
                val message = String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, size)
                throw ArrayIndexOutOfBoundsException(message)
            }
            var position = index
            val end = index + size
            val chars = CharArray(size)
            var count = 0
            while (position < end) {
                val b = buffer.get(position)
                if (b < 0) {
                    break
                }
                position++
                chars[count] = b.toInt().toChar()
                count++
            }
            while (position < end) {
                val next = position + 1
                val b = buffer.get(position)
                if (b >= 0) {
                    var written = count + 1
                    chars[count] = b.toInt().toChar()
                    var cursor = next
                    while (cursor < end) {
                        val ascii = buffer.get(cursor)
                        if (ascii < 0) {
                            break
                        }
                        cursor++
                        chars[written] = ascii.toInt().toChar()
                        written++
                    }
                    count = written
                    position = cursor
                    continue
                }
                if (b < -32) {
                    if (next >= end) {
                        throw InvalidEncodingException.invalidUtf8()
                    }
                    position += 2
                    Utf8Decoding.handleTwoBytes(b, buffer.get(next), chars, count)
                    count++
                    continue
                }
                if (b < -16) {
                    if (next >= end - 1) {
                        throw InvalidEncodingException.invalidUtf8()
                    }
                    val third = position + 2
                    val second = buffer.get(next)
                    position += 3
                    Utf8Decoding.handleThreeBytes(b, second, buffer.get(third), chars, count)
                    count++
                    continue
                }
                if (next >= end - 2) {
                    throw InvalidEncodingException.invalidUtf8()
                }
                val second = buffer.get(next)
                val fourth = position + 3
                val third = buffer.get(position + 2)
                position += 4
                Utf8Decoding.handleFourBytes(b, second, third, buffer.get(fourth), chars, count)
                count += 2
            }
            return String(chars, 0, count)
        }

        /**
         * Buffer twin of variant 0 of validateUtf8Bytes. It follows the same state protocol and
         * return values, using absolute get calls with positions counted from the buffer's start.
         */
        fun checkUtf8Heap(buffer: ByteBuffer, state: Int, index: Int, limit: Int): Int {
            var position = index
            if (state != 0) {
                if (index >= limit) {
                    return state
                }
                val byte1 = state.toByte().toInt()
                if (byte1 < -32) {
                    if (byte1 < -62) {
                        return -1
                    }
                    val next = index + 1
                    if (buffer.get(index) > -65) {
                        return -1
                    }
                    position = next
                } else if (byte1 < -16) {
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    val next: Int
                    if (byte2 == 0) {
                        next = index + 1
                        byte2 = buffer.get(index).toInt()
                        if (next >= limit) {
                            return Utf8Support.incompleteStateFor(byte1, byte2)
                        }
                    } else {
                        next = index
                    }
                    if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                        return -1
                    }
                    position = next + 1
                    if (buffer.get(next) > -65) {
                        return -1
                    }
                } else {
                    var byte2 = (state shr 8).inv().toByte().toInt()
                    var next: Int
                    var byte3: Int
                    if (byte2 == 0) {
                        next = index + 1
                        byte2 = buffer.get(index).toInt()
                        if (next >= limit) {
                            return Utf8Support.incompleteStateFor(byte1, byte2)
                        }
                        byte3 = 0
                    } else {
                        byte3 = (state shr 16).toByte().toInt()
                        next = index
                    }
                    if (byte3 == 0) {
                        val after = next + 1
                        byte3 = buffer.get(next).toInt()
                        if (after >= limit) {
                            return Utf8Support.incompleteStateFor(byte1, byte2, byte3)
                        }
                        next = after
                    }
                    if (byte2 > -65) {
                        return -1
                    }
                    byte2 += 112
                    if ((byte2 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                        return -1
                    }
                    position = next + 1
                    if (buffer.get(next) > -65) {
                        return -1
                    }
                }
            }
            // cursor < limit − 7 keeps cursor + 7 inside limit, so each getLong stays in range.
            // The mask sets the high bit of every byte, so the buffer's byte order does not change
            // the test.
            val wordLimit = limit - 7
            var cursor = position
            while (cursor < wordLimit && (buffer.getLong(cursor) and ASCII_MASK) == 0L) {
                cursor += 8
            }
            while (cursor < limit) {
                val next = cursor + 1
                val lead = buffer.get(cursor).toInt()
                if (lead < 0) {
                    if (lead < -32) {
                        if (next >= limit) {
                            return lead
                        }
                        // A two-byte lead is accepted only from 0xC2 up and only with a
                        // continuation after it; a lone lead at the end becomes the state.
                        if (lead >= -62 && buffer.get(next) <= -65) {
                            cursor += 2
                            continue
                        }
                        return -1
                    }
                    if (lead < -16) {
                        // For an unfinished three- or four-byte sequence, the state comes from
                        // incompleteStateFor with the buffer, the lead, the next index and the
                        // number of bytes after the lead.
                        if (next >= limit - 1) {
                            return Utf8Support.incompleteStateFor(buffer, lead, next, limit - next)
                        }
                        val second = buffer.get(next).toInt()
                        if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96) &&
                            buffer.get(cursor + 2) <= -65
                        ) {
                            cursor += 3
                            continue
                        }
                        return -1
                    }
                    if (next >= limit - 2) {
                        return Utf8Support.incompleteStateFor(buffer, lead, next, limit - next)
                    }
                    val third = cursor + 2
                    var second = buffer.get(next).toInt()
                    if (second > -65) {
                        return -1
                    }
                    second += 112
                    if ((second + (lead shl 28)) shr 30 != 0) {
                        return -1
                    }
                    val fourth = cursor + 3
                    if (buffer.get(third) > -65) {
                        return -1
                    }
                    cursor += 4
                    if (buffer.get(fourth) > -65) {
                        return -1
                    }
                } else {
                    cursor = next
                }
            }
            return 0
        }

        // Reads the PCR of a transport stream packet, or returns the unset time value.
        fun parseTimestamp(packet: ByteCursor, startOfPacket: Int, pcrPid: Int): Long {
            // With fewer than 5 bytes left there is no room for the 4-byte header plus the
            // adaptation field length.
            packet.setPosition(startOfPacket)
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            // 0x800000 is the transport error indicator; packets with it set return the unset
            // value.
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            // Bits 8..20 of the header are the 13-bit PID, and only packets on pcrPid are read.
            if ((0x1fff00 and header) shr 8 != pcrPid) {
                return -9223372036854775807L
            }
            // 0x20 marks an adaptation field. Its length must be at least 7 (flags plus 6 PCR
            // bytes), and flag 0x10 means a PCR is present. Short-circuit order means each byte is
            // read only after the earlier tests pass.
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(0, pcrBytes, 6)
                // Assembles the 33-bit PCR base in 90kHz units from the first 33 bits of the six
                // bytes, dropping the extension. Bytes 00 00 00 01 80 give (1 shl 1) or (0x80 shr
                // 7) = 3.
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
                    ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or
                    ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((0xffL and pcrBytes[4].toLong()) shr 7)
            }
            return -9223372036854775807L
        }

        /**
         * Builds the partial state for a multibyte sequence cut off at the end of direct memory.
         * remaining is the number of bytes after the lead, and address is the first of them.
         * Callers pass 0 to 2; any other count throws AssertionError.
         */
        fun utf8TailDirect(byte1: Int, remaining: Int, address: Long): Int {
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining != 2) {
                        throw AssertionError()
                    }
                    val accessor = UnsafeMemory.accessor
                    return Utf8Support.incompleteStateFor(
                        byte1,
                        accessor.getByte(address).toInt(),
                        accessor.getByte(address + 1L).toInt()
                    )
                }
                return Utf8Support.incompleteStateFor(byte1, UnsafeMemory.accessor.getByte(address).toInt())
            }
            // With only the lead present, the lead is its own state unless it is above -12 (0xF4),
            // since no valid sequence starts higher.
            return if (byte1 > -12) -1 else byte1
        }

        /**
         * Array twin of utf8TailDirect, reading the following bytes through UnsafeMemory.getByte
         * at offset in bytes.
         */
        fun utf8TailArray(offset: Long, bytes: ByteArray, byte1: Int, remaining: Int): Int {
            if (remaining != 0) {
                if (remaining != 1) {
                    if (remaining != 2) {
                        throw AssertionError()
                    }
                    return Utf8Support.incompleteStateFor(
                        byte1,
                        UnsafeMemory.getByte(bytes, offset).toInt(),
                        UnsafeMemory.getByte(bytes, offset + 1L).toInt()
                    )
                }
                return Utf8Support.incompleteStateFor(byte1, UnsafeMemory.getByte(bytes, offset).toInt())
            }
            if (byte1 > -12) {
                return -1
            }
            return byte1
        }

        fun forEachEntry(values: MultiValueMap, block: (String, List<String>) -> Unit) {
            // Calls block once per entry, in the order entries() yields them, with the key and its
            // whole value list.
            for (entry in values.entries()) {
                block(entry.key, entry.value)
            }
        }
    }
}
