/*
 * Draws a speed control as a composable lambda, made of a slider track, a star-burst canvas and
 * three 24-unit handles, or forwards to RangeUtil.speedControls. The mode field, fixed by the
 * secondary constructor used, picks the path: the eight-argument constructor gives mode 0, which
 * emits the UI directly, and the one with a trailing variant gives mode 1, which re-calls
 * RangeUtil.speedControls with the same captured values. In mode 0, remembered values are read
 * from the composer in call order, so the remember steps must keep the same order in every
 * composition.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class SpeedControlsLambda private constructor(val mode: Int,
    val position: Long,
    val containerSize: StarBurstPoints,
    val elevation: Long,
    val strokeWidth: Float,
    val style: FillType,
    val onPress: Function2<*,*,*>,
    val onValueChange: Function1<*,*>,
    val onDismiss: Function0<*>
) : Function2<Composer, Int, Any> {
    /**
     * The variant argument is ignored; this constructor always yields mode 1.
     */
    constructor(
        position: Long,
        containerSize: StarBurstPoints,
        elevation: Long,
        strokeWidth: Float,
        style: FillType,
        onPress: Function2<*, *, *>,
        onValueChange: Function1<*, *>,
        onDismiss: Function0<*>,
        @Suppress("UNUSED_PARAMETER") variant: Int
    ) : this(1, position, containerSize, elevation, strokeWidth, style, onPress, onValueChange, onDismiss) {
    }

    /**
     * Takes containerSize and strokeWidth first and yields mode 0.
     */
    constructor(
        containerSize: StarBurstPoints,
        strokeWidth: Float,
        position: Long,
        elevation: Long,
        style: FillType,
        onPress: Function2<*, *, *>,
        onValueChange: Function1<*, *>,
        onDismiss: Function0<*>
    ) : this(0, position, containerSize, elevation, strokeWidth, style, onPress, onValueChange, onDismiss) {
    }
    override fun invoke(p1: Composer, p2: Int): Any {
        if (mode == 0) {
            val composer = p1 as ComposerInstance
            // Proceeds unless the composer allows skipping; the second argument is false only when
            // the low two bits of p2 equal 2, and a skipped call jumps to the group end in the
            // else branch.
            if (composer.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
                val baseModifier = Modifier2
                val alignment = Alignment2
                // Outer box holding the track, the star burst and the three drag handles.
                val outerPolicy = BoxLayout.measurePolicy(alignment.TopStart, false)
                val outerKeyHash = composer.compoundKeyHash
                val outerLocals = composer.currentLocals()
                val outerModifier = ModifierMaterializer.materialize(composer, baseModifier)
                val nodeFactory = UiNode
                val outerConstructor = nodeFactory.Constructor
                // Starts the outer layout node, creating it on insertion and reusing it otherwise;
                // it stays open until the final end(true), so the inner box, canvas and handles
                // are emitted inside it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(outerConstructor)
                } else {
                    composer.useNode()
                }
                val outerSetKeyHash = NodeUpdates.applyPolicyAndLocals(nodeFactory, composer, outerPolicy, composer, outerLocals)
                if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
                    CompositeKeys.update(outerKeyHash, composer, outerKeyHash, outerSetKeyHash)
                }
                NodeUpdater.set(composer, outerModifier, nodeFactory.SetModifier)
                // containerSize.size packs two Float bit patterns into a Long: the low 32 bits
                // give the value halved here, and the high 32 bits give the slider's first
                // argument below.
                val halfSize = Float.fromBits((containerSize.size and 4294967295L).toInt()) / 2
                val densityCompositionLocal = CompositionLocals.LocalDensity
                val density = composer.consume(densityCompositionLocal) as Density2
                // position is unpacked the same way, with the high 32 bits as x and the low 32
                // bits as y, and both go through density.toPx before forming the canvas offset.
                val centerX = density.toPx(Float.fromBits((position shr 32).toInt()))
                val centerY = density.toPx(Float.fromBits((position and 4294967295L).toInt()))
                val offset = ItemRunner.offset(centerX, centerY)
                val halfSizeChanged = composer.changed(halfSize)
                // FloatOffsetLambda is remembered and rebuilt only when halfSize changes or when
                // the slot still holds Composer.Empty on first composition.
                var halfOffset = composer.rememberedValue()
                if (halfSizeChanged || halfOffset === Composer.Empty) {
                    halfOffset = FloatOffsetLambda(halfSize, 6)
                    composer.updateRememberedValue(halfOffset)
                }
                val innerModifier = androidx.compose.foundation.layout.a.i(baseModifier, halfOffset as Function1<*, *>)
                // Inner box holding the slider track.
                val innerPolicy = BoxLayout.measurePolicy(alignment.TopStart, false)
                val innerKeyHash = composer.compoundKeyHash
                val innerLocals = composer.currentLocals()
                val innerMaterialized = ModifierMaterializer.materialize(composer, innerModifier)
                val innerConstructor = nodeFactory.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(innerConstructor)
                } else {
                    composer.useNode()
                }
                val innerSetKeyHash = NodeUpdates.applyPolicyAndLocals(nodeFactory, composer, innerPolicy, composer, innerLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    CompositeKeys.update(innerKeyHash, composer, innerKeyHash, innerSetKeyHash)
                }
                NodeUpdater.set(composer, innerMaterialized, nodeFactory.SetModifier)
                TrackSlider.slider(Float.fromBits((containerSize.size shr 32).toInt()), 0.0f, onValueChange, onDismiss, composer, 0)
                // Closes the inner node, so only the slider sits inside the offset box.
                composer.end(true)
                val strokeCompanion = StrokeStyle
                val strokeStyle = StrokeStyle(strokeWidth, 0.0f, CornerValues.Round, StrokeJoinDefaults.Round, null, 18)
                val trackModifier = androidx.compose.foundation.layout.d.n(offset, baseModifier)
                // The star-burst draw lambda is kept across compositions and rebuilt only when
                // position, containerSize, elevation, the stroke style or the style ordinal
                // reports a change; strokeStyle itself is built anew each time.
                val drawChanged = composer.changed(position) or composer.changed(containerSize) or
                        composer.changed(elevation) or composer.changed(strokeStyle) or
                        composer.changed(style.ordinal)
                var drawStarBurst = composer.rememberedValue()
                if (drawChanged || drawStarBurst === Composer.Empty) {
                    val starBurstLambda = StarBurstDrawLambda(position, elevation, strokeStyle, style, containerSize)
                    composer.updateRememberedValue(starBurstLambda)
                    drawStarBurst = starBurstLambda
                }
                // The canvas sits at the density-converted position offset and draws through the
                // remembered star-burst lambda.
                DrawCanvas.canvas(trackModifier, drawStarBurst as Function1<*, *>, composer, 0)
                val handleSize = 24f
                val dpCompanion = DpUnit
                // The handle size of 24 is converted to pixels with the current density and passed
                // to each HandleOffsetLambda as radius.
                val radius = (composer.consume(densityCompositionLocal) as Density2).dpToPx(handleSize)

                // Each of the three handles follows one pattern: size 24, an offset lambda keyed
                // on containerSize and radius with its own index 0, 1 or 2, a draw lambda created
                // once, and a pointer handler rebuilt when onPress changes.
                val firstHandleSized = androidx.compose.foundation.layout.d.m(baseModifier, handleSize)
                val firstOffsetChanged = composer.changed(containerSize) or composer.changed(radius)
                var firstOffset = composer.rememberedValue()
                if (firstOffsetChanged || firstOffset === Composer.Empty) {
                    firstOffset = HandleOffsetLambda(containerSize, radius, 0)
                    composer.updateRememberedValue(firstOffset)
                }
                val firstHandleOffset = androidx.compose.foundation.layout.a.i(firstHandleSized, firstOffset as Function1<*, *>)
                var firstDraw = composer.rememberedValue()
                // With no change key here, HandleDrawLambda is created on first composition only
                // and reused afterwards.
                if (firstDraw === Composer.Empty) {
                    firstDraw = HandleDrawLambda(16)
                    composer.updateRememberedValue(firstDraw)
                }
                val firstHandleDrawn = androidx.compose.ui.draw.a.a(firstHandleOffset, firstDraw as Function1<*, *>)
                // changedInstance compares onPress by reference, so a new callback instance
                // rebuilds this handler.
                val firstPressChanged = composer.changedInstance(onPress)
                var firstPointer = composer.rememberedValue()
                if (firstPressChanged || firstPointer === Composer.Empty) {
                    firstPointer = HandlePointerLambda(onPress, 18)
                    composer.updateRememberedValue(firstPointer)
                }
                // Each handle is an empty box whose pointer input is keyed on Unit and handled by
                // the remembered HandlePointerLambda.
                BoxLayout.box(PointerInputs.pointerInput(firstHandleDrawn, Unit, firstPointer as PointerInputEventHandler), composer, 0)

                val secondHandleSized = androidx.compose.foundation.layout.d.m(baseModifier, handleSize)
                val secondOffsetChanged = composer.changed(containerSize) or composer.changed(radius)
                var secondOffset = composer.rememberedValue()
                if (secondOffsetChanged || secondOffset === Composer.Empty) {
                    // Second handle, at index 1, with its own draw and pointer lambdas.
                    secondOffset = HandleOffsetLambda(containerSize, radius, 1)
                    composer.updateRememberedValue(secondOffset)
                }
                val secondHandleOffset = androidx.compose.foundation.layout.a.i(secondHandleSized, secondOffset as Function1<*, *>)
                var secondDraw = composer.rememberedValue()
                if (secondDraw === Composer.Empty) {
                    secondDraw = HandleDrawLambda(17)
                    composer.updateRememberedValue(secondDraw)
                }
                val secondHandleDrawn = androidx.compose.ui.draw.a.a(secondHandleOffset, secondDraw as Function1<*, *>)
                val secondPressChanged = composer.changedInstance(onPress)
                var secondPointer = composer.rememberedValue()
                if (secondPressChanged || secondPointer === Composer.Empty) {
                    secondPointer = HandlePointerLambda(onPress, 19)
                    composer.updateRememberedValue(secondPointer)
                }
                BoxLayout.box(PointerInputs.pointerInput(secondHandleDrawn, Unit, secondPointer as PointerInputEventHandler), composer, 0)

                val thirdHandleSized = androidx.compose.foundation.layout.d.m(baseModifier, handleSize)
                val thirdOffsetChanged = composer.changed(containerSize) or composer.changed(radius)
                var thirdOffset = composer.rememberedValue()
                if (thirdOffsetChanged || thirdOffset === Composer.Empty) {
                    // Third handle, at index 2.
                    thirdOffset = HandleOffsetLambda(containerSize, radius, 2)
                    composer.updateRememberedValue(thirdOffset)
                }
                val thirdHandleOffset = androidx.compose.foundation.layout.a.i(thirdHandleSized, thirdOffset as Function1<*, *>)
                var thirdDraw = composer.rememberedValue()
                if (thirdDraw === Composer.Empty) {
                    thirdDraw = HandleDrawLambda(18)
                    composer.updateRememberedValue(thirdDraw)
                }
                val thirdHandleDrawn = androidx.compose.ui.draw.a.a(thirdHandleOffset, thirdDraw as Function1<*, *>)
                val thirdPressChanged = composer.changedInstance(onPress)
                var thirdPointer = composer.rememberedValue()
                if (thirdPressChanged || thirdPointer === Composer.Empty) {
                    thirdPointer = HandlePointerLambda(onPress, 17)
                    composer.updateRememberedValue(thirdPointer)
                }
                BoxLayout.box(PointerInputs.pointerInput(thirdHandleDrawn, Unit, thirdPointer as PointerInputEventHandler), composer, 0)
                // Closes the outer node opened at the start of this branch.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
        } else {
            // Forwards with changed flags from mixBits(1) and the composer as given; both modes
            // then return Unit.
            val mixBits = ComposeUtils.mixBits(1)
            RangeUtil.speedControls(position, containerSize, elevation, strokeWidth, style, onPress, onValueChange, onDismiss, p1, mixBits)
        }
        return Unit
    }
}
