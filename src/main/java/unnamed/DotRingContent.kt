/*
 * Draws a stroked outline on a canvas and places small touch handles around it, in one of four
 * layouts chosen by caseIndex each time the object is invoked with a composer and change flags.
 * Each layout opens one box node, calls ThemeUtils.drawDots with the width read from offset, and
 * remembers a draw block built from color, thickness and state. It then emits one box child per
 * handle, pairing a remembered draw lambda with a pointer-input handler that wraps onItemClick and
 * a number unique within that layout. Remembered slots are read strictly in call order, so the
 * sequence of remember and changed steps in each layout must stay the same on every recomposition.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.math.cos
import kotlin.math.sin

/**
 * Composes a stroked outline together with its touch handles; [caseIndex] selects the variant.
 * [offset] packs a width in its high 32 bits and a height in its low 32 bits, as float bits.
 */
class DotRingContent(
    @JvmField val offset: Long,
    @JvmField val onSelect: Function1<*, *>,
    @JvmField val onDismiss: Function0<*>,
    @JvmField val thickness: Float,
    @JvmField val size: Long,
    @JvmField val color: Long,
    @JvmField val state: State,
    @JvmField val onItemClick: Function2<*, *, *>,
    @JvmField val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 is cast to the composer and p2 to the change flags, then both are forwarded. caseIndex 0,
     * 1 and 2 select the eight-, four- and five-handle layouts; any other value, such as 3 or -1,
     * falls through to the three-handle layout. A p1 that is not a Composer or a p2 that is not an
     * Int throws ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> composeEightHandles(p1 as Composer, p2 as Int)
        1 -> composeFourHandles(p1 as Composer, p2 as Int)
        2 -> composeFiveHandles(p1 as Composer, p2 as Int)
        else -> composeThreeHandles(p1 as Composer, p2 as Int)
    }

    // Outline with handles on the four corners and the four edge centers.
    private fun composeEightHandles(rawComposer: Composer, bitmask: Int) {
        // The constructor fields are copied into locals once, so every step of this pass reads the
        // same values.
        val offsetBits = offset
        val composerCompanion = Composer.Companion
        val clickHandler = onItemClick
        val sizeBits = size
        // The cast accepts only ComposerImpl; any other Composer implementation throws
        // ClassCastException before anything is emitted.
        val composer = rawComposer as ComposerImpl
        // Whether the body runs is left to shouldExecute, which gets bit 0 of bitmask and whether
        // the low two bits differ from 2. With bitmask 2 the second argument is false; with 0, 1
        // or 3 it is true.
        if (composer.shouldExecute(bitmask and 1, (bitmask and 3) != 2)) {
            val modifier = Modifier2.Companion
            val measurePolicy = BoxLayoutPolicies.getAlignmentMeasurePolicy(Alignment2.Companion.topStart, false)
            // The key hash and the composition-local map are read before the node is created, so
            // they describe this call site and can be bound onto the node.
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeNodeHelper.materialize(composer, modifier)
            val node = ComposeNode.Constructor
            val factory = node.getConstructor()
            // startReusableNode opens the node group. On first composition (inserting) the factory
            // builds a new node; otherwise the existing node is reused. endNode(true) at the end
            // of this branch closes it, and every box emitted in between becomes its child.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // The measure policy and local map are handed to bindSetPolicyAb, and its result goes
            // to updateNode below.
            val setPolicy = CommonHelpers.bindSetPolicyAb(node, composer, measurePolicy, composer, localMap)
            // The key hash is pushed only when inserting or when the remembered slot holds a
            // different value, so an unchanged hash costs one comparison. This read uses a
            // remembered slot, like the remember steps below it.
            if (composer.inserting || (composer.rememberedValue() != keyHash)) {
                ChatStatusHelper.updateNode(keyHash, composer, keyHash, setPolicy)
            }
            // The modifier materialized before node creation is applied only after the policy and
            // key hash have been bound.
            CallAnalytics.setModifier(composer, materialized, node.getSetModifier())
            // The high 32 bits of offset hold the width as raw float bits, and shr 32 followed by
            // toInt keeps exactly those bits. For example, an offset packed from 300f and 200f
            // yields a Float.fromBits(xBits) of 300f.
            val xBits = (offsetBits shr 32).toInt()
            // drawDots gets the width, 0f, onSelect and onDismiss. It is called inside the box
            // node before the canvas, so anything it emits comes first among the node's children.
            ThemeUtils.drawDots(
                Float.fromBits(xBits),
                0f,
                onSelect,
                onDismiss,
                composer,
                0
            )
            val strokeCompanion = ColorValue.Companion
            val roundCap = CornerValues.Default.getRound_KaPHkGw()
            val roundJoin = StrokeJoinDefaults.Default.getRound_LxFBmk8()
            val strokeWidth = thickness
            // The stroke width is thickness, with round cap and join. A new stroke object is built
            // on every pass, so the draw block is reused only if composer.changed reports this
            // stroke equal to the stored one.
            val stroke = ColorValue(strokeWidth, 0.0f, roundCap, roundJoin, null, 18)
            val canvasModifier = androidx.compose.foundation.layout.d.n(sizeBits, modifier)
            val strokeColor = color
            // Each changed call compares one input with its stored value and uses its own slot.
            // The inputs are combined with or, not ||, so every call still runs after an earlier
            // one has already reported a change, and the slots stay in step.
            val colorChanged = composer.changed(strokeColor) or composer.changed(stroke)
            val ringState = state
            // Only the ordinal of state is compared, so two states count as the same input exactly
            // when their ordinals match.
            val invalid = colorChanged or composer.changed(ringState.ordinal)
            // The draw block is rebuilt when any input changed or when the slot still holds the
            // composer's empty marker. RingStrokeLambda captures color, stroke and state but not
            // offset, which is why offset is not compared here. The last argument is 0 here and 1
            // in the four-handle layout.
            var drawBlock = composer.rememberedValue()
            if (invalid || (drawBlock === composerCompanion.empty)) {
                drawBlock = RingStrokeLambda(strokeColor, stroke, ringState, 0)
                composer.updateRememberedValue(drawBlock)
            }
            // The canvas is emitted before any handle, so every handle box follows it among the
            // node's children.
            CanvasComposables.canvas(canvasModifier, drawBlock as Function1<*, *>, composer, 0)
            // Each handle gets handleSize 24 through layout.d.m. Each handle's target point is
            // shifted back by halfHandle (12) on both axes, so negativeHalfHandle (-12) is the
            // value used for a target coordinate of zero.
            val handleSize = 24f
            val dpCompanion = Dp2.Companion
            val handleBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val densityLocal = CompositionLocals.LocalDensity
            // The width is converted from pixels to dp with the current LocalDensity value; for
            // example, 300 px at density 2 gives 150.
            val widthDp = (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(xBits))
            val two = 2f
            val halfHandle = handleSize / two
            val negativeHalfHandle = -handleSize / two
            // The target is the top-edge midpoint (widthDp / 2, 0). With widthDp 150, the pair
            // passed to a.j is (63, -12).
            val topCenterModifier = handleBase.then(
                androidx.compose.foundation.layout.a.j(modifier, widthDp / two - halfHandle, negativeHalfHandle)
            )
            // This draw lambda has no inputs, so it is created only when its slot is empty and is
            // then reused for the life of the composition. Each handle in this layout gets a
            // different number: 14 to 20, plus 13.
            var topCenterDraw = composer.rememberedValue()
            if (topCenterDraw === composerCompanion.empty) {
                topCenterDraw = MultiDispatchLambda(14)
                composer.updateRememberedValue(topCenterDraw)
            }
            val topCenterDrawn = androidx.compose.ui.draw.a.a(topCenterModifier, topCenterDraw as Function1<*, *>)
            // changedInstance compares onItemClick by identity, so a new lambda instance rebuilds
            // the handler even if it behaves the same. Here ItemClickHandler pairs onItemClick
            // with number 6.
            val topCenterChanged = composer.changedInstance(clickHandler)
            var topCenterInput = composer.rememberedValue()
            if (topCenterChanged || (topCenterInput === composerCompanion.empty)) {
                topCenterInput = ItemClickHandler(clickHandler, 6)
                composer.updateRememberedValue(topCenterInput)
            }
            // Each handle is its own box child. Its modifier chain carries the draw lambda and a
            // pointer-input step keyed on the constant Unit, with the remembered handler from the
            // slot above.
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topCenterDrawn, Unit, topCenterInput as PointerInputEventHandler), composer, 0)
            val rightCenterBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val rightCenterDensity = composer.consume(densityLocal) as Density2
            // The right-edge midpoint is (widthDp, height / 2). For a 150 by 100 dp outline, the
            // pair is (138, 38).
            val rightCenterX = rightCenterDensity.toDp(Float.fromBits(xBits)) - halfHandle
            // The low 32 bits of offset hold the height's float bits. Masking with 0xffffffff
            // before toInt keeps them and drops the width.
            val yBits = (offsetBits and 0xffffffffL).toInt()
            val rightCenterModifier = rightCenterBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    rightCenterX,
                    rightCenterDensity.toDp(Float.fromBits(yBits)) / two - halfHandle
                )
            )
            var rightCenterDraw = composer.rememberedValue()
            if (rightCenterDraw === composerCompanion.empty) {
                rightCenterDraw = MultiDispatchLambda(15)
                composer.updateRememberedValue(rightCenterDraw)
            }
            val rightCenterDrawn = androidx.compose.ui.draw.a.a(rightCenterModifier, rightCenterDraw as Function1<*, *>)
            val rightCenterChanged = composer.changedInstance(clickHandler)
            var rightCenterInput = composer.rememberedValue()
            if (rightCenterChanged || (rightCenterInput === composerCompanion.empty)) {
                rightCenterInput = ItemClickHandler(clickHandler, 7)
                composer.updateRememberedValue(rightCenterInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(rightCenterDrawn, Unit, rightCenterInput as PointerInputEventHandler), composer, 0)
            val bottomCenterBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomCenterDensity = composer.consume(densityLocal) as Density2
            // The bottom-edge midpoint is (widthDp / 2, height). For 150 by 100 dp, the pair is
            // (63, 88). This handle uses handler number 0.
            val bottomCenterModifier = bottomCenterBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    bottomCenterDensity.toDp(Float.fromBits(xBits)) / two - halfHandle,
                    bottomCenterDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomCenterDraw = composer.rememberedValue()
            if (bottomCenterDraw === composerCompanion.empty) {
                bottomCenterDraw = MultiDispatchLambda(16)
                composer.updateRememberedValue(bottomCenterDraw)
            }
            val bottomCenterDrawn = androidx.compose.ui.draw.a.a(bottomCenterModifier, bottomCenterDraw as Function1<*, *>)
            val bottomCenterChanged = composer.changedInstance(clickHandler)
            var bottomCenterInput = composer.rememberedValue()
            if (bottomCenterChanged || (bottomCenterInput === composerCompanion.empty)) {
                bottomCenterInput = ItemClickHandler(clickHandler, 0)
                composer.updateRememberedValue(bottomCenterInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomCenterDrawn, Unit, bottomCenterInput as PointerInputEventHandler), composer, 0)
            // The left-edge midpoint is (0, height / 2). For 150 by 100 dp, the pair is (-12, 38),
            // and the handler number is 1.
            val leftCenterModifier = androidx.compose.foundation.layout.d.m(modifier, handleSize).then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    negativeHalfHandle,
                    (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(yBits)) / two - halfHandle
                )
            )
            var leftCenterDraw = composer.rememberedValue()
            if (leftCenterDraw === composerCompanion.empty) {
                leftCenterDraw = MultiDispatchLambda(17)
                composer.updateRememberedValue(leftCenterDraw)
            }
            val leftCenterDrawn = androidx.compose.ui.draw.a.a(leftCenterModifier, leftCenterDraw as Function1<*, *>)
            val leftCenterChanged = composer.changedInstance(clickHandler)
            var leftCenterInput = composer.rememberedValue()
            if (leftCenterChanged || (leftCenterInput === composerCompanion.empty)) {
                leftCenterInput = ItemClickHandler(clickHandler, 1)
                composer.updateRememberedValue(leftCenterInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(leftCenterDrawn, Unit, leftCenterInput as PointerInputEventHandler), composer, 0)
            // For the top-left corner, a.j is applied directly to the layout.d.m result instead of
            // through then. The target (0, 0) becomes (-12, -12).
            val topLeftModifier = androidx.compose.foundation.layout.a.j(
                androidx.compose.foundation.layout.d.m(modifier, handleSize),
                negativeHalfHandle,
                negativeHalfHandle
            )
            var topLeftDraw = composer.rememberedValue()
            if (topLeftDraw === composerCompanion.empty) {
                topLeftDraw = MultiDispatchLambda(18)
                composer.updateRememberedValue(topLeftDraw)
            }
            val topLeftDrawn = androidx.compose.ui.draw.a.a(topLeftModifier, topLeftDraw as Function1<*, *>)
            val topLeftChanged = composer.changedInstance(clickHandler)
            var topLeftInput = composer.rememberedValue()
            if (topLeftChanged || (topLeftInput === composerCompanion.empty)) {
                topLeftInput = ItemClickHandler(clickHandler, 2)
                composer.updateRememberedValue(topLeftInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topLeftDrawn, Unit, topLeftInput as PointerInputEventHandler), composer, 0)
            // The top-right corner (widthDp, 0) gives (138, -12) for a 150 dp width; the handler
            // number is 3.
            val topRightModifier = androidx.compose.foundation.layout.d.m(modifier, handleSize).then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(xBits)) - halfHandle,
                    negativeHalfHandle
                )
            )
            var topRightDraw = composer.rememberedValue()
            if (topRightDraw === composerCompanion.empty) {
                topRightDraw = MultiDispatchLambda(19)
                composer.updateRememberedValue(topRightDraw)
            }
            val topRightDrawn = androidx.compose.ui.draw.a.a(topRightModifier, topRightDraw as Function1<*, *>)
            val topRightChanged = composer.changedInstance(clickHandler)
            var topRightInput = composer.rememberedValue()
            if (topRightChanged || (topRightInput === composerCompanion.empty)) {
                topRightInput = ItemClickHandler(clickHandler, 3)
                composer.updateRememberedValue(topRightInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topRightDrawn, Unit, topRightInput as PointerInputEventHandler), composer, 0)
            // The bottom-left corner (0, height) gives (-12, 88) for a 100 dp height; the handler
            // number is 4.
            val bottomLeftModifier = androidx.compose.foundation.layout.d.m(modifier, handleSize).then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    negativeHalfHandle,
                    (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomLeftDraw = composer.rememberedValue()
            if (bottomLeftDraw === composerCompanion.empty) {
                bottomLeftDraw = MultiDispatchLambda(20)
                composer.updateRememberedValue(bottomLeftDraw)
            }
            val bottomLeftDrawn = androidx.compose.ui.draw.a.a(bottomLeftModifier, bottomLeftDraw as Function1<*, *>)
            val bottomLeftChanged = composer.changedInstance(clickHandler)
            var bottomLeftInput = composer.rememberedValue()
            if (bottomLeftChanged || (bottomLeftInput === composerCompanion.empty)) {
                bottomLeftInput = ItemClickHandler(clickHandler, 4)
                composer.updateRememberedValue(bottomLeftInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomLeftDrawn, Unit, bottomLeftInput as PointerInputEventHandler), composer, 0)
            val bottomRightBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomRightDensity = composer.consume(densityLocal) as Density2
            // The bottom-right corner (widthDp, height) gives (138, 88) for 150 by 100 dp. It
            // reuses draw number 13, which no other handle here uses, with handler 5.
            val bottomRightModifier = bottomRightBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    bottomRightDensity.toDp(Float.fromBits(xBits)) - halfHandle,
                    bottomRightDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomRightDraw = composer.rememberedValue()
            if (bottomRightDraw === composerCompanion.empty) {
                bottomRightDraw = MultiDispatchLambda(13)
                composer.updateRememberedValue(bottomRightDraw)
            }
            val bottomRightDrawn = androidx.compose.ui.draw.a.a(bottomRightModifier, bottomRightDraw as Function1<*, *>)
            val bottomRightChanged = composer.changedInstance(clickHandler)
            var bottomRightInput = composer.rememberedValue()
            if (bottomRightChanged || (bottomRightInput === composerCompanion.empty)) {
                bottomRightInput = ItemClickHandler(clickHandler, 5)
                composer.updateRememberedValue(bottomRightInput)
            }
            BoxLayoutPolicies.box(
                PointerInputModifiers.suspendPointerInput(bottomRightDrawn, Unit, bottomRightInput as PointerInputEventHandler),
                composer,
                0
            )
            // endNode(true) closes the node opened by startReusableNode. It must stay after the
            // last handle so that all eight boxes are children of that node.
            composer.endNode(true)
        } else {
            // When the body is skipped, the output from the last pass is kept, and none of the
            // slots above are read.
            composer.skipToGroupEnd()
        }
    }

    // Outline with handles on its four corners.
    private fun composeFourHandles(rawComposer: Composer, bitmask: Int) {
        val offsetBits = offset
        val composerCompanion = Composer.Companion
        val clickHandler = onItemClick
        val sizeBits = size
        val composer = rawComposer as ComposerImpl
        // The same change-flag test as the eight-handle layout decides between running the body
        // and skipToGroupEnd.
        if (composer.shouldExecute(bitmask and 1, (bitmask and 3) != 2)) {
            val modifier = Modifier2.Companion
            val measurePolicy = BoxLayoutPolicies.getAlignmentMeasurePolicy(Alignment2.Companion.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeNodeHelper.materialize(composer, modifier)
            val node = ComposeNode.Constructor
            val factory = node.getConstructor()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = CommonHelpers.bindSetPolicyAb(node, composer, measurePolicy, composer, localMap)
            if (composer.inserting || (composer.rememberedValue() != keyHash)) {
                ChatStatusHelper.updateNode(keyHash, composer, keyHash, setPolicy)
            }
            CallAnalytics.setModifier(composer, materialized, node.getSetModifier())
            // The width again comes from the high 32 bits of offset; the height is unpacked later,
            // just before the first handle that needs it.
            val xBits = (offsetBits shr 32).toInt()
            ThemeUtils.drawDots(
                Float.fromBits(xBits),
                0f,
                onSelect,
                onDismiss,
                composer,
                0
            )
            val strokeCompanion = ColorValue.Companion
            val roundCap = CornerValues.Default.getRound_KaPHkGw()
            val roundJoin = StrokeJoinDefaults.Default.getRound_LxFBmk8()
            val strokeWidth = thickness
            val stroke = ColorValue(strokeWidth, 0.0f, roundCap, roundJoin, null, 18)
            val canvasModifier = androidx.compose.foundation.layout.d.n(sizeBits, modifier)
            val strokeColor = color
            // Only color, stroke and state's ordinal are compared. As in the eight-handle layout,
            // RingStrokeLambda does not capture offset.
            val colorChanged = composer.changed(strokeColor) or composer.changed(stroke)
            val ringState = state
            val invalid = colorChanged or composer.changed(ringState.ordinal)
            var drawBlock = composer.rememberedValue()
            if (invalid || (drawBlock === composerCompanion.empty)) {
                // This layout passes 1 as the last argument, where the eight-handle layout passes
                // 0; otherwise the inputs are the same.
                drawBlock = RingStrokeLambda(strokeColor, stroke, ringState, 1)
                composer.updateRememberedValue(drawBlock)
            }
            CanvasComposables.canvas(canvasModifier, drawBlock as Function1<*, *>, composer, 0)
            val handleSize = 24f
            val dpCompanion = Dp2.Companion
            val handleBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val two = 2f
            // negativeHalfHandle is -12, both coordinates of the top-left target (0, 0) after the
            // shift.
            val negativeHalfHandle = -handleSize / two
            // The top-left handle needs no pixel conversion, so here a.j is applied straight to
            // handleBase with (-12, -12).
            val topLeftModifier = androidx.compose.foundation.layout.a.j(handleBase, negativeHalfHandle, negativeHalfHandle)
            var topLeftDraw = composer.rememberedValue()
            if (topLeftDraw === composerCompanion.empty) {
                // The draw lambdas in this layout use MultiCaseFunction1 with numbers 19 to 22.
                // The handlers use 14, 15, 16 and 13 in corner order.
                topLeftDraw = MultiCaseFunction1(19)
                composer.updateRememberedValue(topLeftDraw)
            }
            val topLeftDrawn = androidx.compose.ui.draw.a.a(topLeftModifier, topLeftDraw as Function1<*, *>)
            val topLeftChanged = composer.changedInstance(clickHandler)
            var topLeftInput = composer.rememberedValue()
            if (topLeftChanged || (topLeftInput === composerCompanion.empty)) {
                topLeftInput = ItemClickHandler(clickHandler, 14)
                composer.updateRememberedValue(topLeftInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topLeftDrawn, Unit, topLeftInput as PointerInputEventHandler), composer, 0)
            val topRightBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val densityLocal = CompositionLocals.LocalDensity
            // LocalDensity is first read here because the top-right handle is the first one whose
            // position depends on the width. A width of 300 px at density 2 gives 150.
            val widthDp = (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(xBits))
            val halfHandle = handleSize / two
            // The top-right target (widthDp, 0) gives (138, -12) when widthDp is 150.
            val topRightModifier = topRightBase.then(
                androidx.compose.foundation.layout.a.j(modifier, widthDp - halfHandle, negativeHalfHandle)
            )
            var topRightDraw = composer.rememberedValue()
            if (topRightDraw === composerCompanion.empty) {
                topRightDraw = MultiCaseFunction1(20)
                composer.updateRememberedValue(topRightDraw)
            }
            val topRightDrawn = androidx.compose.ui.draw.a.a(topRightModifier, topRightDraw as Function1<*, *>)
            val topRightChanged = composer.changedInstance(clickHandler)
            var topRightInput = composer.rememberedValue()
            if (topRightChanged || (topRightInput === composerCompanion.empty)) {
                topRightInput = ItemClickHandler(clickHandler, 15)
                composer.updateRememberedValue(topRightInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topRightDrawn, Unit, topRightInput as PointerInputEventHandler), composer, 0)
            val bottomLeftBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomLeftDensity = composer.consume(densityLocal) as Density2
            // The height's float bits are taken from the low half of offset; a packed height of
            // 200 px gives 200f.
            val yBits = (offsetBits and 0xffffffffL).toInt()
            // The bottom-left target (0, height) gives (-12, 88) when the height converts to 100.
            val bottomLeftModifier = bottomLeftBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    negativeHalfHandle,
                    bottomLeftDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomLeftDraw = composer.rememberedValue()
            if (bottomLeftDraw === composerCompanion.empty) {
                bottomLeftDraw = MultiCaseFunction1(21)
                composer.updateRememberedValue(bottomLeftDraw)
            }
            val bottomLeftDrawn = androidx.compose.ui.draw.a.a(bottomLeftModifier, bottomLeftDraw as Function1<*, *>)
            val bottomLeftChanged = composer.changedInstance(clickHandler)
            var bottomLeftInput = composer.rememberedValue()
            if (bottomLeftChanged || (bottomLeftInput === composerCompanion.empty)) {
                bottomLeftInput = ItemClickHandler(clickHandler, 16)
                composer.updateRememberedValue(bottomLeftInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomLeftDrawn, Unit, bottomLeftInput as PointerInputEventHandler), composer, 0)
            val bottomRightBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomRightDensity = composer.consume(densityLocal) as Density2
            // The bottom-right target (widthDp, height) gives (138, 88) for 150 by 100 dp.
            val bottomRightModifier = bottomRightBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    bottomRightDensity.toDp(Float.fromBits(xBits)) - halfHandle,
                    bottomRightDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomRightDraw = composer.rememberedValue()
            if (bottomRightDraw === composerCompanion.empty) {
                bottomRightDraw = MultiCaseFunction1(22)
                composer.updateRememberedValue(bottomRightDraw)
            }
            val bottomRightDrawn = androidx.compose.ui.draw.a.a(bottomRightModifier, bottomRightDraw as Function1<*, *>)
            val bottomRightChanged = composer.changedInstance(clickHandler)
            var bottomRightInput = composer.rememberedValue()
            if (bottomRightChanged || (bottomRightInput === composerCompanion.empty)) {
                bottomRightInput = ItemClickHandler(clickHandler, 13)
                composer.updateRememberedValue(bottomRightInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomRightDrawn, Unit, bottomRightInput as PointerInputEventHandler), composer, 0)
            // Closing the node after the fourth handle keeps all four corner boxes under the
            // outline's node.
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Outline with one handle at the top center and four handles on a circle around its center.
    private fun composeFiveHandles(rawComposer: Composer, bitmask: Int) {
        val composerCompanion = Composer.Companion
        val clickHandler = onItemClick
        val sizeBits = size
        val composer = rawComposer as ComposerImpl
        // The change-flag test is the same as in the other layouts. On a skip, neither the angle
        // math nor any slot reads below run.
        if (composer.shouldExecute(bitmask and 1, (bitmask and 3) != 2)) {
            val modifier = Modifier2.Companion
            val measurePolicy = BoxLayoutPolicies.getAlignmentMeasurePolicy(Alignment2.Companion.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeNodeHelper.materialize(composer, modifier)
            val node = ComposeNode.Constructor
            val factory = node.getConstructor()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = CommonHelpers.bindSetPolicyAb(node, composer, measurePolicy, composer, localMap)
            if (composer.inserting || (composer.rememberedValue() != keyHash)) {
                ChatStatusHelper.updateNode(keyHash, composer, keyHash, setPolicy)
            }
            CallAnalytics.setModifier(composer, materialized, node.getSetModifier())
            // Unlike the first two layouts, offset is read only inside the executed branch,
            // because it is also an input of the draw block.
            val offsetBits = offset
            val xBits = (offsetBits shr 32).toInt()
            ThemeUtils.drawDots(
                Float.fromBits(xBits),
                0f,
                onSelect,
                onDismiss,
                composer,
                0
            )
            val strokeCompanion = ColorValue.Companion
            val roundCap = CornerValues.Default.getRound_KaPHkGw()
            val roundJoin = StrokeJoinDefaults.Default.getRound_LxFBmk8()
            val strokeWidth = thickness
            val stroke = ColorValue(strokeWidth, 0.0f, roundCap, roundJoin, null, 18)
            val canvasModifier = androidx.compose.foundation.layout.d.n(sizeBits, modifier)
            // OffsetStrokeLambda captures offsetBits as well, so offset is compared along with
            // color, stroke and state's ordinal. All four changed calls still run because they are
            // joined with or.
            val offsetChanged = composer.changed(offsetBits)
            val strokeColor = color
            val colorChanged = offsetChanged or composer.changed(strokeColor) or composer.changed(stroke)
            val ringState = state
            val invalid = colorChanged or composer.changed(ringState.ordinal)
            var drawBlock = composer.rememberedValue()
            if (invalid || (drawBlock === composerCompanion.empty)) {
                // The draw block now also receives offsetBits, so a new width or height rebuilds
                // it; the last argument is 0 here and 1 in the three-handle layout.
                drawBlock = OffsetStrokeLambda(strokeColor, stroke, ringState, offsetBits, 0)
                composer.updateRememberedValue(drawBlock)
            }
            CanvasComposables.canvas(canvasModifier, drawBlock as Function1<*, *>, composer, 0)
            val handleSize = 24f
            val dpCompanion = Dp2.Companion
            val handleBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val densityLocal = CompositionLocals.LocalDensity
            val widthDp = (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(xBits))
            val two = 2f
            val halfHandle = handleSize / two
            // The top handle's target is (widthDp / 2, 0), giving (63, -12) for a 150 dp width. It
            // uses SwitchLambda5 number 19 and handler 23.
            val topModifier = handleBase.then(
                androidx.compose.foundation.layout.a.j(modifier, widthDp / two - halfHandle, -handleSize / two)
            )
            var topDraw = composer.rememberedValue()
            if (topDraw === composerCompanion.empty) {
                topDraw = SwitchLambda5(19)
                composer.updateRememberedValue(topDraw)
            }
            val topDrawn = androidx.compose.ui.draw.a.a(topModifier, topDraw as Function1<*, *>)
            val topChanged = composer.changedInstance(clickHandler)
            var topInput = composer.rememberedValue()
            if (topChanged || (topInput === composerCompanion.empty)) {
                topInput = ItemClickHandler(clickHandler, 23)
                composer.updateRememberedValue(topInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topDrawn, Unit, topInput as PointerInputEventHandler), composer, 0)
            // The remaining handles sit on a circle of radius width / 2, in steps of 2π/10 starting at the top.
            val firstBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val firstDensity = composer.consume(densityLocal) as Density2
            // The radius is half the width in pixels; for a width of 300 it is 150. Positions are
            // summed in pixels and converted to dp only afterwards.
            val firstRadius = Float.fromBits(xBits) / two
            // The center's x is the high half of the value returned by
            // ParserUtils.halveFloatPair(offsetBits). That call is repeated for the y half two
            // lines below.
            val firstCenterX = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) shr 32).toInt())
            // Multiple 8 gives 8·π/5 − π/2 = 11π/10, about 198°. Here cos ≈ -0.951 and sin ≈
            // -0.309, so this handle sits left of the center and slightly above. With radius 150
            // that is (cx − 142.7, cy − 46.4).
            val firstAngle = 8 * 0.6283185307179586 + -1.5707963267948966
            val firstX = cos(firstAngle).toFloat() * firstRadius + firstCenterX
            val firstCenterY = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) and 0xffffffffL).toInt())
            // With y growing downward, a negative sine puts the point above the center. The order
            // of multiplication does not affect the result.
            val firstY = firstRadius * sin(firstAngle).toFloat() + firstCenterY
            // toDp is applied to each pixel sum, and then 12 is subtracted in dp to center the
            // handle on the point.
            val firstModifier = firstBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    firstDensity.toDp(firstX) - halfHandle,
                    firstDensity.toDp(firstY) - halfHandle
                )
            )
            var firstDraw = composer.rememberedValue()
            if (firstDraw === composerCompanion.empty) {
                firstDraw = SwitchLambda5(20)
                composer.updateRememberedValue(firstDraw)
            }
            val firstDrawn = androidx.compose.ui.draw.a.a(firstModifier, firstDraw as Function1<*, *>)
            val firstChanged = composer.changedInstance(clickHandler)
            var firstInput = composer.rememberedValue()
            if (firstChanged || (firstInput === composerCompanion.empty)) {
                // This left-side handle uses handler 24, while the next three use 20, 21 and 22,
                // so handler numbers do not follow draw numbers in order.
                firstInput = ItemClickHandler(clickHandler, 24)
                composer.updateRememberedValue(firstInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(firstDrawn, Unit, firstInput as PointerInputEventHandler), composer, 0)
            val secondBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val secondDensity = composer.consume(densityLocal) as Density2
            val secondRadius = Float.fromBits(xBits) / two
            val secondCenterX = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) shr 32).toInt())
            // Multiple 2 gives 2·π/5 − π/2 = −π/10, about −18°. Here cos ≈ 0.951 and sin ≈ −0.309,
            // so the handle sits right of the center and slightly above. With radius 150 that is
            // (cx + 142.7, cy − 46.4).
            val secondAngle = 2 * 0.6283185307179586 + -1.5707963267948966
            val secondX = cos(secondAngle).toFloat() * secondRadius + secondCenterX
            val secondCenterY = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) and 0xffffffffL).toInt())
            val secondY = sin(secondAngle).toFloat() * secondRadius + secondCenterY
            val secondModifier = secondBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    secondDensity.toDp(secondX) - halfHandle,
                    secondDensity.toDp(secondY) - halfHandle
                )
            )
            var secondDraw = composer.rememberedValue()
            if (secondDraw === composerCompanion.empty) {
                secondDraw = SwitchLambda5(21)
                composer.updateRememberedValue(secondDraw)
            }
            val secondDrawn = androidx.compose.ui.draw.a.a(secondModifier, secondDraw as Function1<*, *>)
            val secondChanged = composer.changedInstance(clickHandler)
            var secondInput = composer.rememberedValue()
            if (secondChanged || (secondInput === composerCompanion.empty)) {
                // The right-side handle pairs draw number 21 with handler 20.
                secondInput = ItemClickHandler(clickHandler, 20)
                composer.updateRememberedValue(secondInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(secondDrawn, Unit, secondInput as PointerInputEventHandler), composer, 0)
            val thirdBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val thirdDensity = composer.consume(densityLocal) as Density2
            val thirdRadius = Float.fromBits(xBits) / two
            val thirdCenterX = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) shr 32).toInt())
            // Multiple 6 gives 6·π/5 − π/2 = 7π/10, about 126°. Here cos ≈ −0.588 and sin ≈ 0.809,
            // so the handle is lower left. With radius 150 that is (cx − 88.2, cy + 121.4).
            val thirdAngle = 6 * 0.6283185307179586 + -1.5707963267948966
            val thirdX = cos(thirdAngle).toFloat() * thirdRadius + thirdCenterX
            val thirdCenterY = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) and 0xffffffffL).toInt())
            val thirdY = sin(thirdAngle).toFloat() * thirdRadius + thirdCenterY
            val thirdModifier = thirdBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    thirdDensity.toDp(thirdX) - halfHandle,
                    thirdDensity.toDp(thirdY) - halfHandle
                )
            )
            var thirdDraw = composer.rememberedValue()
            if (thirdDraw === composerCompanion.empty) {
                thirdDraw = SwitchLambda5(22)
                composer.updateRememberedValue(thirdDraw)
            }
            val thirdDrawn = androidx.compose.ui.draw.a.a(thirdModifier, thirdDraw as Function1<*, *>)
            val thirdChanged = composer.changedInstance(clickHandler)
            var thirdInput = composer.rememberedValue()
            if (thirdChanged || (thirdInput === composerCompanion.empty)) {
                // The lower-left handle pairs draw number 22 with handler 21.
                thirdInput = ItemClickHandler(clickHandler, 21)
                composer.updateRememberedValue(thirdInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(thirdDrawn, Unit, thirdInput as PointerInputEventHandler), composer, 0)
            val fourthBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val fourthDensity = composer.consume(densityLocal) as Density2
            val fourthRadius = Float.fromBits(xBits) / two
            val fourthCenterX = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) shr 32).toInt())
            // Multiple 4 gives 4·π/5 − π/2 = 3π/10, about 54°. Here cos ≈ 0.588 and sin ≈ 0.809,
            // so the handle is lower right. With radius 150 that is (cx + 88.2, cy + 121.4). All
            // four multiples are even, so the points lie 72° apart and match the straight-up angle
            // of multiple 0.
            val fourthAngle = 4 * 0.6283185307179586 + -1.5707963267948966
            val fourthX = cos(fourthAngle).toFloat() * fourthRadius + fourthCenterX
            val fourthCenterY = Float.fromBits((ParserUtils.halveFloatPair(offsetBits) and 0xffffffffL).toInt())
            val fourthY = fourthRadius * sin(fourthAngle).toFloat() + fourthCenterY
            val fourthModifier = fourthBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    fourthDensity.toDp(fourthX) - halfHandle,
                    fourthDensity.toDp(fourthY) - halfHandle
                )
            )
            var fourthDraw = composer.rememberedValue()
            if (fourthDraw === composerCompanion.empty) {
                fourthDraw = SwitchLambda5(23)
                composer.updateRememberedValue(fourthDraw)
            }
            val fourthDrawn = androidx.compose.ui.draw.a.a(fourthModifier, fourthDraw as Function1<*, *>)
            val fourthChanged = composer.changedInstance(clickHandler)
            var fourthInput = composer.rememberedValue()
            if (fourthChanged || (fourthInput === composerCompanion.empty)) {
                // The lower-right handle pairs draw number 23 with handler 22.
                fourthInput = ItemClickHandler(clickHandler, 22)
                composer.updateRememberedValue(fourthInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(fourthDrawn, Unit, fourthInput as PointerInputEventHandler), composer, 0)
            // The node closes after the fifth handle, so the top handle and the four circle
            // handles are all its children.
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Outline with handles at the top center and the two bottom corners.
    private fun composeThreeHandles(rawComposer: Composer, bitmask: Int) {
        val composerCompanion = Composer.Companion
        val clickHandler = onItemClick
        val sizeBits = size
        val composer = rawComposer as ComposerImpl
        // The change-flag test is the same as in the other layouts; a skipped pass keeps the last
        // output and reads no slots.
        if (composer.shouldExecute(bitmask and 1, (bitmask and 3) != 2)) {
            val modifier = Modifier2.Companion
            val measurePolicy = BoxLayoutPolicies.getAlignmentMeasurePolicy(Alignment2.Companion.topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = ComposeNodeHelper.materialize(composer, modifier)
            val node = ComposeNode.Constructor
            val factory = node.getConstructor()
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setPolicy = CommonHelpers.bindSetPolicyAb(node, composer, measurePolicy, composer, localMap)
            if (composer.inserting || (composer.rememberedValue() != keyHash)) {
                ChatStatusHelper.updateNode(keyHash, composer, keyHash, setPolicy)
            }
            CallAnalytics.setModifier(composer, materialized, node.getSetModifier())
            val offsetBits = offset
            val xBits = (offsetBits shr 32).toInt()
            ThemeUtils.drawDots(
                Float.fromBits(xBits),
                0f,
                onSelect,
                onDismiss,
                composer,
                0
            )
            val strokeCompanion = ColorValue.Companion
            val roundCap = CornerValues.Default.getRound_KaPHkGw()
            val roundJoin = StrokeJoinDefaults.Default.getRound_LxFBmk8()
            val strokeWidth = thickness
            val stroke = ColorValue(strokeWidth, 0.0f, roundCap, roundJoin, null, 18)
            val canvasModifier = androidx.compose.foundation.layout.d.n(sizeBits, modifier)
            // As in the five-handle layout, offset is compared because OffsetStrokeLambda captures
            // it. Here the last argument is 1.
            val offsetChanged = composer.changed(offsetBits)
            val strokeColor = color
            val colorChanged = offsetChanged or composer.changed(strokeColor) or composer.changed(stroke)
            val ringState = state
            val invalid = colorChanged or composer.changed(ringState.ordinal)
            var drawBlock = composer.rememberedValue()
            if (invalid || (drawBlock === composerCompanion.empty)) {
                drawBlock = OffsetStrokeLambda(strokeColor, stroke, ringState, offsetBits, 1)
                composer.updateRememberedValue(drawBlock)
            }
            CanvasComposables.canvas(canvasModifier, drawBlock as Function1<*, *>, composer, 0)
            val handleSize = 24f
            val dpCompanion = Dp2.Companion
            val handleBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val densityLocal = CompositionLocals.LocalDensity
            val widthDp = (composer.consume(densityLocal) as Density2).toDp(Float.fromBits(xBits))
            val two = 2f
            val halfHandle = handleSize / two
            val negativeHalfHandle = -handleSize / two
            // The top handle's target is (widthDp / 2, 0), giving (63, -12) for a 150 dp width.
            val topModifier = handleBase.then(
                androidx.compose.foundation.layout.a.j(modifier, widthDp / two - halfHandle, negativeHalfHandle)
            )
            var topDraw = composer.rememberedValue()
            if (topDraw === composerCompanion.empty) {
                // The draw lambdas here use DispatchFunction1 with numbers 11, 12 and 13. The
                // handlers use 26, 27 and 25.
                topDraw = DispatchFunction1(11)
                composer.updateRememberedValue(topDraw)
            }
            val topDrawn = androidx.compose.ui.draw.a.a(topModifier, topDraw as Function1<*, *>)
            val topChanged = composer.changedInstance(clickHandler)
            var topInput = composer.rememberedValue()
            if (topChanged || (topInput === composerCompanion.empty)) {
                topInput = ItemClickHandler(clickHandler, 26)
                composer.updateRememberedValue(topInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(topDrawn, Unit, topInput as PointerInputEventHandler), composer, 0)
            val bottomLeftBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomLeftDensity = composer.consume(densityLocal) as Density2
            // The height's float bits come from the low half of offset, and are needed only by the
            // two bottom handles.
            val yBits = (offsetBits and 0xffffffffL).toInt()
            // The bottom-left target (0, height) gives (-12, 88) when the height converts to 100.
            val bottomLeftModifier = bottomLeftBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    negativeHalfHandle,
                    bottomLeftDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomLeftDraw = composer.rememberedValue()
            if (bottomLeftDraw === composerCompanion.empty) {
                bottomLeftDraw = DispatchFunction1(12)
                composer.updateRememberedValue(bottomLeftDraw)
            }
            val bottomLeftDrawn = androidx.compose.ui.draw.a.a(bottomLeftModifier, bottomLeftDraw as Function1<*, *>)
            val bottomLeftChanged = composer.changedInstance(clickHandler)
            var bottomLeftInput = composer.rememberedValue()
            if (bottomLeftChanged || (bottomLeftInput === composerCompanion.empty)) {
                bottomLeftInput = ItemClickHandler(clickHandler, 27)
                composer.updateRememberedValue(bottomLeftInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomLeftDrawn, Unit, bottomLeftInput as PointerInputEventHandler), composer, 0)
            val bottomRightBase = androidx.compose.foundation.layout.d.m(modifier, handleSize)
            val bottomRightDensity = composer.consume(densityLocal) as Density2
            // The bottom-right target (widthDp, height) gives (138, 88) for 150 by 100 dp.
            val bottomRightModifier = bottomRightBase.then(
                androidx.compose.foundation.layout.a.j(
                    modifier,
                    bottomRightDensity.toDp(Float.fromBits(xBits)) - halfHandle,
                    bottomRightDensity.toDp(Float.fromBits(yBits)) - halfHandle
                )
            )
            var bottomRightDraw = composer.rememberedValue()
            if (bottomRightDraw === composerCompanion.empty) {
                bottomRightDraw = DispatchFunction1(13)
                composer.updateRememberedValue(bottomRightDraw)
            }
            val bottomRightDrawn = androidx.compose.ui.draw.a.a(bottomRightModifier, bottomRightDraw as Function1<*, *>)
            val bottomRightChanged = composer.changedInstance(clickHandler)
            var bottomRightInput = composer.rememberedValue()
            if (bottomRightChanged || (bottomRightInput === composerCompanion.empty)) {
                bottomRightInput = ItemClickHandler(clickHandler, 25)
                composer.updateRememberedValue(bottomRightInput)
            }
            BoxLayoutPolicies.box(PointerInputModifiers.suspendPointerInput(bottomRightDrawn, Unit, bottomRightInput as PointerInputEventHandler), composer, 0)
            // endNode(true) closes the node after the third handle, pairing with startReusableNode
            // above.
            composer.endNode(true)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
