/*
 * Holds static helpers grouped in one companion: readers for length-prefixed parcel fields,
 * argument and thread precondition checks, kotlinx.serialization serializer lookup for runtime
 * values, and Compose pieces for semantics strings, a text selection handle and a visitor avatar.
 * Every parcel reader takes a header int and gets the field's byte size from it through
 * readFieldSize. A size of 0 means a null field, and the nullable readers then seek to the field's
 * declared end. readObjectHeader checks the object's header and returns its end offset, and
 * checkReadEnd compares the parcel's position with an expected offset. The serializer helpers call
 * each other recursively for nested lists, sets and maps.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zoho.salesiq.R

import java.math.BigInteger
import java.security.MessageDigest

import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedureCallbacks
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Implements TypeCheckingProcedureCallbacks but declares no members outside its companion, so
 * every helper here is called statically without an instance.
 */
abstract class Logger5Rest : TypeCheckingProcedureCallbacks {
    companion object {

        /**
         * Throws ParcelReadException whenever the parcel's current position differs from the given
         * offset, so reading more or fewer bytes than the object declared is caught.
         */
        @JvmStatic
        fun checkReadEnd(parcel: Parcel, startIndex: Int) {
            if (parcel.dataPosition() != startIndex) {
                throw ParcelReadException("Overread allowed size end=$startIndex", parcel)
            }
        }

        /**
         * Reads the JVM property whose name is the io.ktor.utils.io. prefix plus name. A
         * SecurityException, a missing property or a non-integer value all give defaultValue; for
         * example the value "abc" returns defaultValue.
         */
        @JvmStatic
        fun intSystemProperty(defaultValue: Int, name: String): Int {
            val value = try {
                System.getProperty("io.ktor.utils.io.$name")
            } catch (e: SecurityException) {
                null
            }
            val parsed = value?.toIntOrNull()
            return parsed ?: defaultValue
        }

        /**
         * Maps a SemanticsStrings code to its localized text. The when branches are compared in
         * order and the first equal code wins; an unknown code gives an empty string.
         */
        @JvmStatic
        @Composable
        fun resolveActionString(action: Int): String {
            // Read so the string is looked up again after a configuration change
            LocalConfiguration.current
            val resources = LocalContext.current.resources
            val semanticsStrings = SemanticsStrings.Companion
            return when (action) {
                semanticsStrings.getNavigationMenu_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.navigation_menu)
                semanticsStrings.getCloseDrawer_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.close_drawer)
                semanticsStrings.getCloseSheet_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.close_sheet)
                semanticsStrings.getDefaultErrorMessage_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.default_error_message)
                semanticsStrings.getExposedDropdownMenu_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.dropdown_menu)
                semanticsStrings.getSliderRangeStart_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.range_start)
                semanticsStrings.getSliderRangeEnd_UdPEhr4() -> resources.getString(androidx.compose.ui.R.string.range_end)
                semanticsStrings.getSnackbarPaneTitle_UdPEhr4() -> resources.getString(androidx.compose.material.R.string.mc2_snackbar_pane_title)
                else -> ""
            }
        }

        /**
         * Returns false when there is no selection state or no layout coordinates. Otherwise it
         * checks the handle position against the text's bounds, with both edges counted as inside.
         */
        @JvmStatic
        fun isPointInTextBounds(selectionManager: SelectionManager, isStart: Boolean): Boolean {
            val state = selectionManager.state
            if (state == null) return false
            val coordinates = state.layoutCoordinates()
            if (coordinates == null) return false
            val bounds = RectF2.of(coordinates)
            val packed = selectionManager.getHandlePosition(isStart)
            // The handle position is a Long packing two float bit patterns: x in the high 32 bits,
            // y in the low 32. Packing bits(10f) high and bits(20f) low gives x=10, y=20.
            val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
            // Returns early when x is out of range, so y is only unpacked when needed.
            if (bounds.left > x || x > bounds.right) return false
            val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
            return bounds.top <= y && y <= bounds.bottom
        }

        /**
         * The field must be exactly 4 bytes. Any nonzero int reads as true, not only 1.
         */
        @JvmStatic
        fun readBoolean(parcel: Parcel, pos: Int): Boolean {
            validateFieldSize(parcel, pos, 4)
            return parcel.readInt() != 0
        }

        /**
         * The value is stored as a 4-byte int and truncated to its low 8 bits, so 300 becomes 44.
         */
        @JvmStatic
        fun readByte(parcel: Parcel, pos: Int): Byte {
            validateFieldSize(parcel, pos, 4)
            return parcel.readInt().toByte()
        }

        @JvmStatic
        fun readFloat(parcel: Parcel, pos: Int): Float {
            validateFieldSize(parcel, pos, 4)
            return parcel.readFloat()
        }

        /**
         * A size of 0 encodes null. Any other size must be exactly 4 or ParcelReadException is
         * thrown.
         */
        @JvmStatic
        fun readNullableFloat(parcel: Parcel, pos: Int): Float? {
            val size = readFieldSize(parcel, pos)
            return if (size == 0) null else {
                checkSize(parcel, size, 4)
                parcel.readFloat()
            }
        }

        /**
         * Records the position after the size, then seeks to start + size after reading, so the
         * parcel always ends at the field's declared end, however many bytes readStrongBinder
         * consumed.
         */
        @JvmStatic
        fun readNullableBinder(parcel: Parcel, pos: Int): IBinder? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            return if (size == 0) null else parcel.readStrongBinder().also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun readInt(parcel: Parcel, pos: Int): Int {
            validateFieldSize(parcel, pos, 4)
            return parcel.readInt()
        }

        @JvmStatic
        fun readNullableInteger(parcel: Parcel, pos: Int): Int? {
            val size = readFieldSize(parcel, pos)
            return if (size == 0) null else {
                checkSize(parcel, size, 4)
                parcel.readInt()
            }
        }

        /**
         * Long fields must declare exactly 8 bytes.
         */
        @JvmStatic
        fun readLong(parcel: Parcel, pos: Int): Long {
            validateFieldSize(parcel, pos, 8)
            return parcel.readLong()
        }

        /**
         * The header keeps the field size in its high 16 bits: 0x00040003 gives size 4. If the
         * high half is 0xFFFF, as in 0xFFFF0003, the size is read from the next int instead.
         */
        @JvmStatic
        fun readFieldSize(parcel: Parcel, pos: Int): Int {
            // A high half of 0xFFFF means the size follows as a separate int
            return if ((pos and 0xFFFF.inv()) != -65536) {
                (pos shr 16) and 0xFFFF
            } else {
                // This read moves the parcel forward 4 bytes. Callers that record dataPosition
                // after this call therefore measure the payload from after the extra size int.
                parcel.readInt()
            }
        }

        @JvmStatic
        fun initialize() {
            // Reading the field makes sure the holder class is initialized
            val holder = InitHolder.instance
        }

        /**
         * If the type has type arguments, the module resolves the full generic serializer from the
         * KType. If that finds none, or there are no arguments, it uses the module's contextual
         * serializer for the class, then the class's own serializer(), which throws when the class
         * has none.
         */
        @JvmStatic
        fun serializerForTypeInfo(module: SerializersModule, typeInfo: DecoderFactory): KSerializer<*> {
            val type = typeInfo.kClass
            val kType = typeInfo.kType
            val base = if (kType != null && kType.arguments.isNotEmpty()) {
                module.serializerOrNull(kType)
            } else null
            if (base != null) return base

            val serializer = module.getContextual(type) ?: type.serializer()
            // Only the fallback path wraps in nullable, because a serializer found from the KType
            // already comes from its nullability.
            return if (kType != null && kType.isMarkedNullable) {
                @Suppress("UNCHECKED_CAST")
                (serializer as KSerializer<Any>).nullable
            } else serializer
        }

        /**
         * Moves past the field's payload by its declared size. readFieldSize has already consumed
         * any separate size int.
         */
        @JvmStatic
        fun skipField(parcel: Parcel, header: Int) {
            val size = readFieldSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The header int is read first, and its size is read before the type check. With a
            // 0xFFFF high half, one more int is consumed before the check can throw.
            val pos = parcel.readInt()
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // toChar keeps only the low 16 bits of the header, so only those bits are compared
            // with the fixed expected value.
            if (pos.toChar() != '\u4f45') {
                throw ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(pos), parcel)
            }
            val end = start + size
            // end < start catches int overflow from a huge size. end > dataSize rejects a size
            // running past the parcel: start 8, size 100 and dataSize 50 give end 108, which
            // throws.
            if (end < start || end > parcel.dataSize()) {
                throw ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel)
            }
            // The returned end offset is the position the object's reader should stop at.
            return end
        }

        /**
         * Compares a size already read; it doesn't touch the parcel's position.
         */
        @JvmStatic
        fun checkSize(parcel: Parcel, actual: Int, expected: Int) {
            if (actual != expected) {
                throw ParcelReadException("Expected size " + expected + " got " + actual + " (0x" + Integer.toHexString(actual) + ")", parcel)
            }
        }

        /**
         * Reads the size from the header and consumes any separate size int, then requires it to
         * equal expectedSize.
         */
        @JvmStatic
        fun validateFieldSize(parcel: Parcel, pos: Int, expectedSize: Int) {
            val size = readFieldSize(parcel, pos)
            if (size != expectedSize) {
                throw ParcelReadException("Expected size " + expectedSize + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel)
            }
        }

        // Throws the error for a null argument of a @NotNull parameter of the type checker callbacks
        @JvmStatic
        fun reportNullArgument(index: Int) {
            // Builds the message's three parts from index: parameter name, class path and method
            // name. For example, 5 gives 'subtype' of assertSubtype, 3 gives 'a' of
            // assertEqualTypeConstructors, and 0 gives 'a' of assertEqualTypes. The function
            // always throws.
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            throw IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args))
        }

        @JvmStatic
        @Composable
        fun TextCursorHandle(isStartHandle: Boolean, direction: HandleDirection, selectionManager: SelectionManager) {
            // Both objects are remembered with isStartHandle and selectionManager as keys, so they
            // are rebuilt only when one of those changes, not on every recomposition.
            val onDrag = remember(isStartHandle, selectionManager) {
                SelectionHandleDragHandler(selectionManager, isStartHandle)
            }
            val offsetProvider = remember(isStartHandle, selectionManager) {
                HandleOffsetProvider(selectionManager, isStartHandle)
            }
            val reversed = TextRanges.isReversed(selectionManager.value.selection)
            // The selection is a packed Long: the start offset is in the high 32 bits and the end
            // in the low 32. The handle takes the half that matches its side.
            val offset = (if (isStartHandle) selectionManager.value.selection shr 32 else selectionManager.value.selection and 0xFFFFFFFFL).toInt()
            // Height of the text line that holds the handle's offset, 0 when there is no layout for it
            var lineHeight = 0.0f
            val layoutResult = selectionManager.state?.layoutResult()?.value
            if (layoutResult != null && offset >= 0) {
                val multiParagraph = layoutResult.multiParagraph
                if (layoutResult.layoutInput.text.text.length != 0) {
                    // Clamps the offset's line to the last line that both maxLines and lineCount
                    // allow. An offset past a truncated text then maps to the last visible line.
                    val line = min(multiParagraph.getLineForOffset(offset), min(multiParagraph.maxLines - 1, multiParagraph.lineCount - 1))
                    // The height is measured only when the offset lies within that line. Otherwise
                    // lineHeight stays 0.
                    if (offset <= multiParagraph.getLineEnd(line, false)) {
                        multiParagraph.requireLineIndexInRange(line)
                        val paragraphInfoList = multiParagraph.paragraphInfoList
                        val paragraphInfo = paragraphInfoList[ParagraphLookup.findByLineIndex(line, paragraphInfoList)]
                        val localLine = line - paragraphInfo.startLineIndex
                        val paragraphLayout = paragraphInfo.paragraph.layout
                        lineHeight = paragraphLayout.getLineBottom(localLine) - paragraphLayout.getLineTop(localLine)
                    }
                }
            }
            AppUtils.TextHandle(
                offsetProvider = offsetProvider,
                isStartHandle = isStartHandle,
                direction = direction,
                handlesCrossed = reversed,
                lineHeight = lineHeight,
                modifier = Modifier.pointerInput(onDrag) { detectHandleDrag(onDrag) }
            )
        }

        @JvmStatic
        @Composable
        fun Avatar(email: String?, size: Float) {
            // The fallback drawable follows the dark or light theme. It is used with no email and
            // also as the loaded image's placeholder and error image.
            val defaultRes = if (AppUtils.isDarkTheme()) R.drawable.visitors_avatar_dark else R.drawable.visitors_avatar_light
            // An empty email, or "default" in any letter case, skips the lookup and shows the
            // fallback drawable.
            val imageUrl = if (email != null && email.isNotEmpty() && !email.equals("default", ignoreCase = true)) {
                val md5 = try {
                    val digest = MessageDigest.getInstance("MD5")
                    // BigInteger drops leading zero digits, so a digest starting with byte 0x0a
                    // gives 31 hex characters. The loop pads it back to the 32-character MD5 hex.
                    var hex = BigInteger(1, digest.digest(email.toByteArray(Charsets.UTF_8))).toString(16)
                    while (hex.length < 32) {
                        hex = "0$hex"
                    }
                    hex
                } catch (e: Exception) {
                    null
                }
                // The Gravatar request asks for size 256 and d=404, so an email with no avatar
                // gets an error response, and the request's error drawable is shown instead.
                if (md5 != null) "https://www.gravatar.com/avatar/$md5?s=256&d=404" else null
            } else null
            if (imageUrl == null || imageUrl.isEmpty()) {
                Image(
                    painter = painterResource(defaultRes),
                    contentDescription = null,
                    modifier = Modifier.size(size.dp).clip(CircleShape)
                )
            } else {
                val context = LocalContext.current
                val requestBuilder = ImageRequestBuilder(context)
                requestBuilder.data = imageUrl
                // The loaded image fades in over 300 ms, and a failed load shows defaultRes.
                requestBuilder.crossfade(300)
                requestBuilder.error(defaultRes)
                val imageRequest = requestBuilder.build()
                EditorImage(
                    imageRequest,
                    null,
                    Modifier.size(size.dp).clip(CircleShape),
                    painterResource(defaultRes),
                    ContentScale.Crop
                )
            }
        }

        @JvmStatic
        fun paddingAll(amount: Float): Dp2Padding {
            return Dp2Padding(amount, 0, 0, 0)
        }

        @JvmStatic
        fun logDebug(level: Int, tag: String?, message: String?) {
            // Bit 0 of level replaces the given tag with a fixed one: level 3 logs under the fixed
            // tag, level 2 under tag.
            val effectiveTag = if (level and 1 != 0) "RTCP_Meetings_Client" else tag
            Log.d(effectiveTag, message, null)
        }

        @JvmStatic
        fun checkArgumentWithMessage(errorMessage: String?, condition: Boolean) {
            // A null message becomes the text "null" through toString.
            if (!condition) throw IllegalArgumentException(errorMessage.toString())
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) throw IllegalArgumentException()
        }

        @JvmStatic
        fun checkArgumentFormat(condition: Boolean, format: String, vararg args: Any?) {
            // The message is formatted only when the check fails.
            if (!condition) throw IllegalArgumentException(String.format(format, *args))
        }

        /**
         * Compares the calling thread's looper with the handler's looper. A thread without a
         * looper always fails and is reported as "null current looper".
         */
        @JvmStatic
        fun checkCalledOnThread(handler: Handler) {
            val currentLooper = Looper.myLooper()
            if (currentLooper != handler.looper) {
                val currentThreadName = if (currentLooper != null) currentLooper.thread.name else "null current looper"
                throw IllegalStateException("Must be called on " + handler.looper.thread.name + " thread, but got " + currentThreadName + ".")
            }
        }

        @JvmStatic
        fun checkNotEmpty(value: String?) {
            // TextUtils.isEmpty is true for both null and "", so both throw.
            if (TextUtils.isEmpty(value)) throw IllegalArgumentException("Given String is empty or null")
        }

        @JvmStatic
        fun checkNotEmptyWithMessage(value: String?, errorMessage: String?) {
            if (TextUtils.isEmpty(value)) throw IllegalArgumentException(errorMessage)
        }

        /**
         * A thread without a looper passes. The check throws only when the current looper's thread
         * is named GoogleApiHandler.
         */
        @JvmStatic
        fun checkNotOnApiHandlerThread() {
            val looper = Looper.myLooper()
            if (looper != null) {
                val threadName = looper.thread.name
                if (threadName == "GoogleApiHandler" || (threadName != null && threadName == "GoogleApiHandler")) {
                    throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
                }
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?) {
            // Throws NullPointerException with a fixed message; no value is returned.
            if (reference == null) throw NullPointerException("null reference")
        }

        @JvmStatic
        fun checkNotNullWithMessage(reference: Any?, errorMessage: String?) {
            if (reference == null) throw NullPointerException(errorMessage)
        }

        @JvmStatic
        fun checkStateWithMessage(message: String?, condition: Boolean) {
            if (!condition) throw IllegalStateException(message.toString())
        }

        /**
         * A size of 0 gives null. Otherwise the bundle is read and the parcel seeks to start +
         * size, like the other nullable readers.
         */
        @JvmStatic
        fun readNullableBundle(parcel: Parcel, pos: Int): Bundle? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            return if (size == 0) null else parcel.readBundle().also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun readNullableByteArray(parcel: Parcel, pos: Int): ByteArray? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // createByteArray reads its own length, but the position is still reset to the field's
            // declared end.
            return if (size == 0) null else parcel.createByteArray().also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, pos: Int, creator: Parcelable.Creator<*>): Parcelable? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // The creator's result is cast to Parcelable before the seek to the field's end.
            return if (size == 0) null else (creator.createFromParcel(parcel) as Parcelable).also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun readNullableString(parcel: Parcel, pos: Int): String? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // A non-empty field can still hold a null string if readString returns null. Size 0 is
            // the only null marker checked here.
            return if (size == 0) null else parcel.readString().also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun readNullableStringList(parcel: Parcel, pos: Int): ArrayList<String>? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // Same size-then-seek pattern as the other readers, returning a list of strings.
            return if (size == 0) null else parcel.createStringArrayList().also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun <T> readNullableTypedArray(parcel: Parcel, pos: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // The element creator is passed through, and the position is reset afterward like the
            // other readers.
            return if (size == 0) null else parcel.createTypedArray(creator).also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun <T> readNullableTypedList(parcel: Parcel, pos: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readFieldSize(parcel, pos)
            val start = parcel.dataPosition()
            // Same as the typed array reader, but returns an ArrayList.
            return if (size == 0) null else parcel.createTypedArrayList(creator).also {
                parcel.setDataPosition(start + size)
            }
        }

        @JvmStatic
        fun serializerForCollection(collection: Collection<*>, module: SerializersModule): KSerializer<*> {
            // Finds one serializer per non-null element and dedupes them by serial name. listOf(1,
            // "a") gives two names and throws.
            val serializers = collection.filterNotNull().map { element -> serializerForValue(element, module) }
            val uniqueSerializers = serializers.distinctBy { it.descriptor.serialName }
            if (uniqueSerializers.size > 1) {
                throw IllegalStateException(
                    "Serializing collections of different element types is not yet supported. " +
                            "Selected serializers: ${uniqueSerializers.map { it.descriptor.serialName }}"
                )
            }
            // An empty or all-null collection has no element serializer, so String's is used.
            val elementSerializer = uniqueSerializers.singleOrNull() ?: String.serializer()
            // Nulls make the element serializer nullable: listOf(1, null) gives a nullable Int
            // serializer.
            if (!elementSerializer.descriptor.isNullable && collection.any { it == null }) {
                @Suppress("UNCHECKED_CAST")
                return (elementSerializer as KSerializer<Any>).nullable
            }
            return elementSerializer
        }

        @JvmStatic
        fun serializerForValue(value: Any?, module: SerializersModule): KSerializer<*> {
            return when {
                // A bare null is given a nullable String serializer, since it has no class to look
                // up.
                value == null -> String.serializer().nullable
                value is List<*> -> ListSerializer(serializerForCollection(value, module))
                value is Array<*> -> value.firstOrNull()?.let { serializerForValue(it, module) }
                    ?: ListSerializer(String.serializer())
                value is Set<*> -> SetSerializer(serializerForCollection(value, module))
                // Keys and values are looked up separately, so every key must share one type and
                // every value one type, or the lookup throws.
                value is Map<*, *> -> MapSerializer(
                    serializerForCollection(value.keys, module),
                    serializerForCollection(value.values, module)
                )
                else -> {
                    // For other values the module's contextual serializer is tried first, then the
                    // class's own serializer().
                    module.getContextual(value::class) ?: value::class.serializer()
                }
            }
        }

        /**
         * Only sorted sets and SortedCollection have an ordering to compare; any other iterable
         * returns false. A SortedSet with no comparator counts as natural ordering.
         */
        @JvmStatic
        fun hasSameOrdering(iterable: Iterable<*>, other: Comparator<*>): Boolean {
            val comparator: Comparator<*> = when (iterable) {
                is java.util.SortedSet<*> -> iterable.comparator() ?: Ordering.natural()
                is SortedCollection<*> -> iterable.comparator()
                else -> return false
            }
            // The comparators are compared with equals. Two separately built comparators that sort
            // the same way are unequal unless their class defines equals.
            return other == comparator
        }
    }
}
