/*
 * Holds two abstract callbacks, a typeface and a selected font index, plus a companion of static
 * helpers. The helpers are Compose pieces for a rotatable frame, a shape and stroke picker and a
 * pulsing, dismissable panel; text painting that clips on overflow; a great-circle destination
 * calculation; Vorbis header parsing over a ByteParser; serialization descriptor lookups; a
 * lenient "%s" formatter; and primitive-to-wrapper class mapping. readCommentHeader calls
 * checkVorbisHeader when bypassCallback is true, and getStructureKind resolves map keys through
 * resolveInlineDescriptor. postUpdate, the only instance method, posts work holding this instance
 * to the main thread.
 */
package unnamed

import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import velrenex.media.editor.R

import com.google.android.gms.maps.model.LatLng

import java.util.logging.Level
import java.util.logging.Logger

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Subclasses supply the two callbacks; postUpdate hands the instance itself to a ToastRunnable, so
 * a subclass must be ready to be referenced from the main thread.
 */
abstract class UiHelper {

    abstract fun onTypefaceLoaded(typeface: Typeface)

    abstract fun onSelectionChanged(font: Int)

    companion object ChunkUtils {

        // Exposed by @JvmField as a plain mutable static field shared by all callers; the default
        // 180_000 ms is three minutes.
        @JvmField
        var timeoutMillis: Long = 180_000L

        // centerInPx packs two Float bit patterns, the high 32 bits first and the low 32 bits
        // second, both in pixels; the packed value is passed on unchanged while its dp conversion
        // becomes contentSize for DotRingContent.
        @JvmStatic
        @Composable
        fun RotatableFrame(
            centerInPx: Long,
            frameSizeDp: Long,
            rotation: Float,
            fillType: FillType,
            onResize: (Int, Int) -> Unit,
            onRotate: (Int) -> Unit,
            onRotateEnd: () -> Unit
        ) {
            val density = LocalDensity.current
            // centerInPx holds two packed floats, converted to a size in dp
            val sizeDp = with(density) {
                DpSize(
                    Float.fromBits((centerInPx shr 32).toInt()).toDp(),
                    Float.fromBits((centerInPx and 0xffffffffL).toInt()).toDp()
                )
            }
            FrameBox(null) {
                DotRingContent(
                    centerInPx = centerInPx,
                    onRotate = onRotate,
                    onRotateEnd = onRotateEnd,
                    rotation = rotation,
                    contentSize = sizeDp,
                    frameSizeDp = frameSizeDp,
                    fillType = fillType,
                    onResize = onResize
                )
            }
        }

        // The stroke width lives in slider space 1..100 while the caller works in
        // selectedToolRange; ToolOptionsPanel.rescale converts both ways, so dragging only moves
        // the local preview and onStrokeWidthChange fires once, on release, with the value mapped
        // back to the tool range.
        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun ShapeAndStrokePicker(
            state: ShapeState?,
            edgeCount: Long,
            selectedToolRange: IntRange,
            onShapeChange: (shape: EditorShape) -> Unit,
            onStrokeWidthChange: (width: Float) -> Unit
        ) {
            val palette = LocalEditorTheme.current.palette
            // remember has no key, so this state survives changes of state; its first value is the
            // raw, unscaled width or 50 when state is null, and the effect below replaces it with
            // the rescaled one.
            val strokeWidth = remember { mutableFloatStateOf(state?.strokeWidth ?: 50f) }
            val range = IntRange(1, 100)
            // Runs again whenever state changes by equality, overwriting any local preview value
            // with the freshly rescaled width.
            LaunchedEffect(state) {
                if (state != null) {
                    strokeWidth.floatValue =
                        ToolOptionsPanel.rescale(state.strokeWidth, selectedToolRange, range)
                }
            }
            Spacer(modifier = Modifier.height(5.dp))
            state?.let { shapeState ->
                Canvas(modifier = Modifier.size(50.dp)) {
                    // The preview circle's radius is half the slider value in pixels, e.g. a
                    // slider value of 40 draws a 20 px radius inside the 50 dp canvas; its colour
                    // is built from the bits of edgeCount.
                    drawCircle(
                        color = Color(edgeCount.toULong()),
                        radius = strokeWidth.floatValue / 2f
                    )
                }
                Spacer(modifier = Modifier.height(18.dp))
                // currentValue is recomputed from shapeState on every composition, while
                // onValueChange writes only the local preview state.
                StrokeSlider(
                    currentValue = ToolOptionsPanel.rescale(shapeState.strokeWidth, selectedToolRange, range),
                    shape = shapeState.shape,
                    onValueChange = { strokeWidth.floatValue = it },
                    modifier = null,
                    onValueChangeFinished = {
                        onStrokeWidthChange(ToolOptionsPanel.rescale(it, range, selectedToolRange))
                    },
                    sliderRange = range
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(id = R.string.media_editor_size),
                        color = Color.White,
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
            } ?: Spacer(modifier = Modifier.height(18.dp))
            FlowRow(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Shape items are laid out in wrapping rows with 8 dp gaps both ways and receive
                // state even when it is null.
                ShapeOptionItems(palette, state, onShapeChange)
            }
        }

        // Draws three accent-coloured circles around one centre: an endlessly pulsing circle, an
        // endlessly growing and fading ripple, and a circle whose radius and alpha come from
        // one-shot Animatables started when state becomes Dismissed or IconClicked; the matching
        // callback fires after its animation ends.
        @JvmStatic
        @Composable
        fun AnimatedPanel(
            modifier: Modifier = Modifier,
            state: DismissState,
            sizes: Pair<Dp, Dp> = Pair(50.dp, 22.dp),
            iconContent: (@Composable (Modifier) -> Unit)? = null,
            panelContent: (@Composable (Modifier) -> Unit)? = null,
            onDismiss: (() -> Unit)? = null,
            onIconClickAnimationEnd: (() -> Unit)? = null
        ) {
            val density = LocalDensity.current
            // Both sizes are turned into pixels and later used as the x and y of the circle
            // centre, e.g. the defaults 50 dp and 22 dp at density 2 give the centre (100, 44).
            val (outerRadius, innerRadius) = Pair(
                with(density) { sizes.first.toPx() },
                with(density) { sizes.second.toPx() }
            )
            // 250 dp in pixels is the starting radius of both one-shot circles; IconClicked grows
            // it to twice that, Dismissed shrinks it to zero.
            val animationDuration = with(LocalDensity.current) { 250.dp.toPx() }
            val pulseStartRadius = with(LocalDensity.current) { 44.dp.toPx() }
            val pulseEndRadius = with(LocalDensity.current) { 49.dp.toPx() }
            val rippleEndRadius = with(LocalDensity.current) { 100.dp.toPx() }
            val isStarted = mutableStateOf(false)
            val transition = rememberInfiniteTransition()
            // Animation specs
            val alphaFadeOut = remember { Animatable(animationDuration) }
            val scaleFadeOut = remember { Animatable(0.5f) }

            val alphaFadeIn = remember { Animatable(animationDuration) }
            val scaleFadeIn = remember { Animatable(0.5f) }
            val accentColor = appColors().panel.accent

            if (state == DismissState.Dismissed) {
                // The keys are the remembered Animatables, so the effect starts when this branch
                // enters composition and is cancelled if state leaves Dismissed early; the steps
                // run one after another, the radius reaching zero before the alpha does, and
                // onDismiss fires only after both.
                LaunchedEffect(alphaFadeOut, scaleFadeOut) {
                    alphaFadeOut.animateTo(0f)
                    scaleFadeOut.animateTo(0f)
                    onDismiss?.invoke()
                }
            }

            if (state == DismissState.IconClicked) {
                // Same pattern as the dismiss branch: radius to double its start, then alpha to 1,
                // then onIconClickAnimationEnd, all cancelled if state stops being IconClicked.
                LaunchedEffect(alphaFadeIn, scaleFadeIn) {
                    alphaFadeIn.animateTo(animationDuration * 2f)
                    scaleFadeIn.animateTo(1f)
                    onIconClickAnimationEnd?.invoke()
                }
            }

            val easing = PanelEasing
            // Each iteration waits 500 ms, then moves 44 dp to 49 dp over 300 ms, and the next
            // reverses direction; the StartOffset adds one extra 500 ms delay before the first
            // iteration only.
            val pulseRadius = transition.animateFloat(
                initialValue = pulseStartRadius,
                targetValue = pulseEndRadius,
                animationSpec = InfiniteRepeatableSpec(
                    TweenSpec(300, 500, easing),
                    RepeatMode.Reverse,
                    StartOffset(500, StartOffsetType.Delay)
                )
            )
            // The ripple and its alpha share one spec, so they stay in step: each cycle waits 1300
            // ms, then within 300 ms grows from 44 dp to 100 dp while fading from 0.8 to 0, and
            // restarts from the small, opaque state.
            val rippleRadius = transition.animateFloat(
                initialValue = pulseStartRadius,
                targetValue = rippleEndRadius,
                animationSpec = infiniteRepeatable(TweenSpec(300, 1300, easing))
            )
            val rippleAlpha = transition.animateFloat(
                initialValue = 0.8f,
                targetValue = 0.0f,
                animationSpec = infiniteRepeatable(TweenSpec(300, 1300, easing))
            )
            isStarted.value = true

            Box(modifier = modifier.size(500.dp)) {
                Canvas(modifier = Modifier.size(500.dp)) {
                    val center = Offset(outerRadius, innerRadius)
                    // IconClicked draws the fade-in pair; every other state, Visible included,
                    // draws the fade-out pair, which stays at its start values until Dismissed
                    // runs.
                    val radius =
                        if (state == DismissState.IconClicked) alphaFadeIn.value else alphaFadeOut.value
                    val scale =
                        if (state == DismissState.IconClicked) scaleFadeIn.value else scaleFadeOut.value
                    // Drawing order puts the ripple at the bottom, then the pulse, with the
                    // one-shot circle on top.
                    drawCircle(
                        color = accentColor,
                        radius = rippleRadius.value,
                        center = center,
                        alpha = rippleAlpha.value
                    )
                    drawCircle(color = accentColor, radius = pulseRadius.value, center = center)
                    drawCircle(color = accentColor, radius = radius, center = center, alpha = scale)
                }
                iconContent?.invoke(Modifier.align(Alignment.Center))
                // The panel is composed only while Visible, so it disappears at once when
                // dismissal or the icon animation begins, while the icon stays composed in every
                // state.
                if (state == DismissState.Visible) panelContent?.invoke(Modifier.align(Alignment.TopStart))
            }
        }

        /**
         * Wraps the autofill id of the view, or returns null below API 26.
         */
        @JvmStatic
        fun createAutofillInfo(ctx: View): AutofillIdWrapper? {
            // View.autofillId exists only from API 26, so the version check keeps older devices
            // from calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return AutofillIdWrapper(ctx.autofillId, 1)
            }
            return null
        }

        // Paints already laid-out paragraphs onto stack; if the text overflows and overflow is not
        // Visible, the canvas is saved and clipped to the layout size first, and the finally block
        // restores it even when painting throws.
        @JvmStatic
        fun drawPainterContent(
            stack: DrawContext2,
            painter: Event
        ) {
            val useLayer = painter.hasVisualOverflow() && painter.input.overflow != TextStyleDefaults.Visible

            if (useLayer) {
                // The size packs the integer width in the high 32 bits and the height in the low
                // 32 bits, e.g. width 300 and height 120 give the bounds Rect(0, 0, 300, 120).
                val packed = painter.size
                val size = Size(
                    (packed shr 32).toInt().toFloat(),
                    (packed and 0xffffffffL).toInt().toFloat()
                )
                val bounds = Rect(Offset.Zero, size)
                stack.save()
                stack.clipRect(bounds)
            }

            val temp = painter.input
            val globalTextStyle = temp.style.spanStyle

            // Missing decoration, shadow and draw style fall back to None, None and fill, so both
            // paint calls always receive non-null values.
            val textDecoration = globalTextStyle.textDecoration ?: TextDecoration.None
            val textColor = globalTextStyle.foreground
            val shadow = globalTextStyle.shadow ?: Shadow.None
            val drawStyle = globalTextStyle.drawStyle ?: DrawStyleFill

            try {
                // A brush foreground takes the brush path with its own alpha, or 1 when
                // unspecified; otherwise a solid colour is used, black when the foreground is
                // unspecified.
                val brush = textColor.brush()
                if (brush != null) {
                    painter.paragraphs.paint(
                        stack,
                        brush,
                        if (textColor !== UnspecifiedElement) textColor.alpha() else 1.0f,
                        shadow,
                        textDecoration,
                        drawStyle
                    )
                } else {
                    val c =
                        if (textColor !== UnspecifiedElement) textColor.color() else Color.Black
                    painter.paragraphs.paint(stack, c, shadow, textDecoration, drawStyle)
                }
            } finally {
                // Restores only when save was called above, keeping save and restore balanced.
                if (useLayer) stack.restore()
            }
        }

        // Moves along a great circle: the distance becomes an angle by dividing by the Earth
        // radius, then destination latitude and longitude follow from the spherical sine and
        // cosine rules. For example, from (0, 0) with bearing 0 and 111195 m the angle is about 1
        // degree, sinDestLat becomes sin 1 degree and the longitude change is atan2(0, ...) = 0,
        // giving (1, 0).
        @JvmStatic
        fun destinationPoint(start: LatLng, distanceMeters: Double, bearingDegrees: Double): LatLng {
            val R = 6371009.0 // Earth radius (Mean)
            val angularDistance = distanceMeters / R
            val bearingRad = Math.toRadians(bearingDegrees)

            val startLat = Math.toRadians(start.latitude)
            val startLng = Math.toRadians(start.longitude)

            val cosDistance = Math.cos(angularDistance)
            val sinDistance = Math.sin(angularDistance)
            val sinStartLat = Math.sin(startLat)
            val sinDistanceCosLat = sinDistance * Math.cos(startLat)
            // Sine of the destination latitude: sin lat1 times cos d plus cos lat1 times sin d
            // times cos bearing.
            val sinDestLat = Math.cos(bearingRad) * sinDistanceCosLat + cosDistance * sinStartLat

            val lngDelta = Math.atan2(
                Math.sin(bearingRad) * sinDistanceCosLat,
                cosDistance - sinStartLat * sinDestLat
            )

            return LatLng(Math.toDegrees(Math.asin(sinDestLat)), Math.toDegrees(startLng + lngDelta))
        }

        /**
         * Checks a Vorbis header of [expectingType] followed by the characters "vorbis".
         * When [hashedHeader] is set, a mismatch returns false instead of throwing.
         */
        @JvmStatic
        @Throws(InvalidHeaderException::class)
        fun checkVorbisHeader(
            expectingType: Int,
            data: ByteParser,
            @Suppress("SameParameterValue") hashedHeader: Boolean,
        ): Boolean {
            // Seven bytes are one type byte and the six letters. In the non-throwing mode the
            // bytes read before a mismatch stay consumed, so the parser position after a false
            // result depends on where it failed.
            if (data.bytesLeft() < 7) {
                if (hashedHeader) return false
                throw InvalidHeaderException.createForMalformedContainer(
                    "too short header: " + data.bytesLeft(),
                    null
                )
            }
            val type = data.readUnsignedByte()
            if (type != expectingType) {
                if (hashedHeader) return false
                throw InvalidHeaderException.createForMalformedContainer(
                    "expected header type " + Integer.toHexString(expectingType),
                    null
                )
            }

            // header must be vorbis in ascii chars
            if (data.readUnsignedByte() != 'v'.code || data.readUnsignedByte() != 'o'.code
                || data.readUnsignedByte() != 'r'.code || data.readUnsignedByte() != 'b'.code
                || data.readUnsignedByte() != 'i'.code || data.readUnsignedByte() != 's'.code
            ) {
                if (hashedHeader) return false
                throw InvalidHeaderException.createForMalformedContainer("expected characters 'vorbis'", null)
            }
            return true
        }

        /**
         * Reads a Vorbis comment header; the vendor string is skipped.
         */
        @JvmStatic
        @Throws(InvalidHeaderException::class)
        fun readCommentHeader(
            data: ByteParser,
            bypassCallback: Boolean,
            readFramedBit: Boolean
        ): CommentHeader {
            // With bypassCallback the type-3 header is checked in throwing mode; otherwise the
            // parser must already sit just past those seven bytes.
            if (bypassCallback) {
                checkVorbisHeader(3, data, false)
            }
            val vendorLength = data.readUnsignedIntLe()
            // Every length is compared against the remaining bytes before being read, so a corrupt
            // length throws instead of reading past the data.
            if (vendorLength > data.bytesLeft()) {
                throw InvalidHeaderException.createForMalformedContainer(
                    "vendor length exceeds header: $vendorLength",
                    null
                )
            }
            // The vendor string is read only to advance past it and its value is discarded.
            data.readString(vendorLength.toInt(), TextCharsets.commentCharset)
            val commentListLength = data.readUnsignedIntLe()
            // every comment is preceded by a four byte length field
            if (commentListLength > data.bytesLeft() / 4) {
                throw InvalidHeaderException.createForMalformedContainer(
                    "comment count exceeds header: $commentListLength",
                    null
                )
            }
            // Each slot is filled by the loop below, so on success no element stays null.
            val comments = arrayOfNulls<String>(commentListLength.toInt())
            var i = 0
            while (i < commentListLength) {
                val commentLength = data.readUnsignedIntLe()
                if (commentLength > data.bytesLeft()) {
                    throw InvalidHeaderException.createForMalformedContainer(
                        "comment length exceeds header: $commentLength",
                        null
                    )
                }
                val comment = data.readString(commentLength.toInt(), TextCharsets.commentCharset)

                comments[i] = comment
                i++
            }

            // The framing byte is read only when requested, and its lowest bit must be 1: 0x01
            // passes, 0x00 throws.
            if (readFramedBit && (data.readUnsignedByte() and 0x01) == 0) {
                throw InvalidHeaderException.createForMalformedContainer("framing bit expected to be set", null)
            }
            return CommentHeader(comments, 15)
        }

        @JvmStatic
        fun loadEditorDefaults() {
            // Reading the field makes sure its holder class is initialized.
            EditorDefaults.instance
        }

        @JvmStatic
        suspend fun KeyValueStore.awaitResult(key: String) {
            // Despite the name, this only stores ConvertTemp(4) under key through update and
            // returns nothing.
            update(key, ConvertTemp(4))
        }

        /**
         * Runs [block] on [receiver] without dispatching and returns its result, or
         * [COROUTINE_SUSPENDED] when it has not completed yet.
         */
        @JvmStatic
        fun <T> startBlockOrReturn(
            coroutine: ScopeJob<T>,
            receiver: ScopeJob<T>,
            block: suspend ScopeJob<T>.() -> T
        ): Any? {
            val result: Any? = try {
                // A synchronous throw from block is wrapped as CompletedWithError and passed to
                // completeOnce like a normal result, so errors and values share one completion
                // path.
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                CompletedWithError(e, false)
            }
            // Suspended means block will finish later through coroutine as its continuation, so
            // nothing is completed here.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            val state = coroutine.completeOnce(result)
            // Completion may still wait for child jobs; otherwise an error state rethrows its
            // cause and any other state is unboxed into the plain result.
            if (state === JobStates.waitingChildren) return COROUTINE_SUSPENDED
            if (state is CompletedWithError) throw state.cause
            return JobStates.unboxState(state)
        }

        @JvmStatic
        fun JsonParser.getStructureKind(desc: TypeDescriptor): StructureKind {
            // Polymorphic kinds become POLY_OBJ, lists LIST, and maps MAP or LIST depending on
            // their key; every other kind becomes OBJ. module and configuration come from the
            // JsonParser receiver.
            return when (val kind: SerialKind = desc.kind) {
                is ValueBase -> StructureKind.POLY_OBJ
                CollectionKind.list -> StructureKind.LIST
                CollectionKind.map -> {
                    // Element 0 of a map descriptor is its key, resolved through inline and
                    // contextual wrappers first so that, for example, an inline class around a
                    // simple value counts as a simple key.
                    val keyDescriptor =
                        desc.getElementDescriptor(0).resolveInlineDescriptor(module)
                    when (keyDescriptor.kind) {
                        is SerialKindEnum, SerialKindSimple -> StructureKind.MAP
                        else -> {
                            // Keys that are not enums or simple values are accepted only when
                            // structured map keys are allowed, and then the map is treated as a
                            // LIST.
                            if (!configuration.allowStructuredMapKeys) {
                                throw ElementNotFound.invalidKeyKind(keyDescriptor)
                            }
                            StructureKind.LIST
                        }
                    }
                }
                else -> StructureKind.OBJ
            }
        }

        @JvmStatic
        fun TypeDescriptor.resolveInlineDescriptor(
            module: ModuleHolder
        ): TypeDescriptor {
            // A contextual descriptor is replaced by the registered serializer's descriptor for
            // its captured class, recursively; with no captured class or no registration it
            // returns itself. An inline descriptor unwraps to its element 0, repeatedly for nested
            // inline types.
            if (kind == ContextualKind) {
                val kClazz = capturedKClass(this)
                if (kClazz != null) {
                    return ModuleHolder.getContextual(module, kClazz)?.descriptor?.resolveInlineDescriptor(module) ?: this
                }
            } else if (isInline()) {
                return getElementDescriptor(0).resolveInlineDescriptor(module)
            }
            return this
        }

        /**
         * Substitutes each "%s" in [template] with the next argument; arguments left over are
         * appended in square brackets. The arguments are replaced in place by their strings.
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (t: Exception) {
                        // A failing toString is logged and replaced by a placeholder.
                        val className = arg.javaClass.name
                        // The placeholder uses the class name and identity hash, not toString, so
                        // building it cannot fail again; only Exception is caught, and Errors
                        // still propagate.
                        val objectToString =
                            className + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $objectToString",
                                t
                            )
                        "<" + objectToString + " threw " + t.javaClass.name + ">"
                    }
                }
            }
            // Sized for the template plus about 16 characters per argument, a guess that only
            // avoids early regrowth.
            val builder = StringBuilder(template.length + (16 * values.size))
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                // For example, "a %s b %s" with 1, 2, 3 fills both placeholders, finds no third,
                // and ends as "a 1 b 2 [3]"; with fewer arguments than placeholders the unused
                // "%s" stay literally in the output.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template.substring(templateStart, placeholderStart))
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            // Appends the tail after the last filled placeholder, including any unfilled "%s".
            builder.append(template.substring(templateStart, template.length))

            // if we run out of placeholders, append the extra args in square braces
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        @JvmStatic
        fun wrapPrimitiveClass(c: Class<*>): Class<*> {
            // Each of the eight primitive classes maps to its boxed class, e.g. the primitive int
            // class gives Integer; void maps to Void, and any other class, including boxed ones,
            // comes back unchanged.
            return if (c == Int::class.javaPrimitiveType) {
                Integer::class.java
            } else if (c == Float::class.javaPrimitiveType) {
                java.lang.Float::class.java
            } else if (c == Byte::class.javaPrimitiveType) {
                java.lang.Byte::class.java
            } else if (c == Double::class.javaPrimitiveType) {
                java.lang.Double::class.java
            } else if (c == Long::class.javaPrimitiveType) {
                java.lang.Long::class.java
            } else if (c == Char::class.javaPrimitiveType) {
                java.lang.Character::class.java
            } else if (c == Boolean::class.javaPrimitiveType) {
                java.lang.Boolean::class.java
            } else if (c == Short::class.javaPrimitiveType) {
                java.lang.Short::class.java
            } else {
                if (c == Void.TYPE) Void::class.java else c
            }
        }
    }

    fun postUpdate(pos: Int) {
        // Can be called from any thread; a new main-looper Handler queues the runnable, which runs
        // after this returns and holds this instance until then.
        Handler(Looper.getMainLooper()).post(ToastRunnable(pos, 8, this))
    }
}
