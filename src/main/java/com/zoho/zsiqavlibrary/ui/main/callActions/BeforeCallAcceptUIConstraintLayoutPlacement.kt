/*
 * Places each measured child of a constraint layout at the position its layout frame records,
 * acting as the placement block of a Compose layout. Each call first gives the measurer the
 * placeable map. If the measurer's frame cache is empty, the call fills it from the container's
 * widgets. It then places every listed measurable from its cached frame, using a graphics layer
 * only when some transform is set. When LayoutDebugFlags.BOUNDS is null, the call also walks the
 * container again and builds a text description of the root, guidelines, frames, anchors and
 * custom variables.
 */
package com.zoho.zsiqavlibrary.ui.main.callActions

import androidx.compose.ui.layout.a
import unnamed.AnchorType
import unnamed.ChatStatusHelper
import unnamed.ConstraintMeasurer
import unnamed.CustomVariable
import unnamed.Guideline2
import androidx.compose.ui.unit.IntOffset
import unnamed.LayerFrame
import unnamed.LayerPropertiesApplier
import unnamed.LayoutDebugFlags
import unnamed.LayoutWidget
import unnamed.ListFactory
import unnamed.MeasurableChild
import androidx.compose.ui.layout.Placeable
import unnamed.PlacementScope

/**
 * Takes the measurer, the children in placement order and their measured placeables, and is run
 * once per placement pass with the PlacementScope.
 */
class BeforeCallAcceptUIConstraintLayoutPlacement(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<MeasurableChild>,
    private val placeableMap: Map<MeasurableChild, Placeable>
) : Function1<PlacementScope, Unit> {
    override fun invoke(placementScope: PlacementScope) {
        val gb = measurer
        val list = measurables
        val map = placeableMap
        val container = gb.container
        // The lookup in the placement loop reads gb.placeables, not map, so this assignment must
        // come before that loop.
        gb.placeables = map
        // The measurer owns this frame cache, keyed by ListFactory.frameKey, so it lives across
        // calls; once it holds entries, later calls skip the fill below and reuse them.
        val d = gb.layoutFrames
        // Caches a copy of every measured child's frame the first time the children are placed
        if (d.isEmpty()) {
            val children = container.children
            val childCount = children.size
            for (i in 0 until childCount) {
                // Every child must be a LayoutWidget, or this cast throws a ClassCastException.
                val widget = children[i] as LayoutWidget
                val measurable = widget.measurable
                if (measurable is MeasurableChild) {
                    val frame = widget.layerFrame
                    val owner = frame.widget
                    if (owner != null) {
                        // The frame's right and bottom are derived from the owner's position plus
                        // its size; an owner at left 10, top 20 with width 100 and height 40 gives
                        // left 10, top 20, right 110, bottom 60.
                        frame.left = owner.left()
                        frame.top = owner.top()
                        frame.right = owner.left() + owner.width
                        frame.bottom = owner.top() + owner.height
                        frame.applyFrame(owner.layerFrame)
                    }
                    // The cache holds a new LayerFrame built from frame, rather than frame itself.
                    val frameCopy = LayerFrame(frame)
                    d.put(ListFactory.frameKey(measurable), frameCopy)
                }
            }
        }
        val size = list.size
        for (i in 0 until size) {
            val qa = list[i]
            // A child with no cached frame, or with no entry in the placeables map, is left
            // unplaced without error.
            val frame = d.get(ListFactory.frameKey(qa)) as LayerFrame?
            if (frame != null) {
                val placeable = gb.placeables.get(qa) as Placeable?
                if (placeable != null) {
                    // Subtracting IntOffset.Zero leaves the coordinates as they are, so a frame
                    // left of 10 is placed at x 10.
                    val zeroOffset = IntOffset.Zero
                    // A frame whose visibility equals 8 is not placed at all.
                    if (frame.visibility != 8) {
                        // Only when all nine transform fields are NaN is the child placed plainly;
                        // a single non-NaN value, such as alpha 0.5, sends it down the layer path.
                        if (frame.rotationX.isNaN() && frame.rotationY.isNaN() && frame.rotationZ.isNaN() &&
                            frame.translationX.isNaN() && frame.translationY.isNaN() && frame.translationZ.isNaN() &&
                            frame.scaleX.isNaN() && frame.scaleY.isNaN() && frame.alpha.isNaN()
                        ) {
                            PlacementScope.place(
                                placementScope,
                                placeable,
                                ListFactory.packOffset(frame.left - zeroOffset.x, frame.top - zeroOffset.y)
                            )
                        } else {
                            val layerBlock = LayerPropertiesApplier(frame)
                            // A NaN translationZ becomes a z-index of 0, and
                            // LayerPropertiesApplier applies the frame's transforms inside the
                            // layer.
                            placementScope.placeWithLayer(
                                placeable,
                                frame.left - zeroOffset.x,
                                frame.top - zeroOffset.y,
                                if (frame.translationZ.isNaN()) 0.0f else frame.translationZ,
                                layerBlock
                            )
                        }
                    }
                }
            }
        }
        // Builds a text dump of the laid out bounds
        if (LayoutDebugFlags.BOUNDS == null) {
            // The root entry fixes left and top at 0 and uses the container size for right and
            // bottom, so a 360 by 640 container reports right 360 and bottom 640.
            val sb = StringBuilder("{   root: {interpolated: { left:  0,  top:  0,")
            sb.append("  right:   " + container.width() + " ,")
            sb.append("  bottom:  " + container.height() + " ,")
            sb.append(" } }")
            for (child in container.children) {
                val widget = child as LayoutWidget
                val id = widget.measurable
                // A child whose measurable is not a MeasurableChild is written out only when it is
                // a Guideline2; otherwise the continue skips it.
                if (id !is MeasurableChild) {
                    if (widget is Guideline2) {
                        sb.append(" " + widget.debugName + ": {")
                        // Orientation 0 is labelled hGuideline, and any other value is labelled
                        // vGuideline.
                        if (widget.orientation == 0) {
                            sb.append(" type: 'hGuideline', ")
                        } else {
                            sb.append(" type: 'vGuideline', ")
                        }
                        sb.append(" interpolated: ")
                        val left = widget.left()
                        val top = widget.top()
                        val right = widget.left() + widget.width()
                        val bottom = widget.top() + widget.height()
                        sb.append(" { left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom + " }")
                        sb.append("}, ")
                    }
                    continue
                }
                // A missing debugName is taken from a.a(id); when that returns null, parentData is
                // still called and the name stays null.
                if (widget.debugName == null) {
                    var obj: Any? = a.a(id)
                    if (obj == null) {
                        id.parentData()
                        obj = null
                    }
                    widget.debugName = obj?.toString()
                }
                // The entry describes the cached frame's widget's current layerFrame, and a child
                // is skipped when it has no cached frame or that frame has no widget.
                val cachedFrame = d.get(ListFactory.frameKey(id)) as LayerFrame?
                val frame2 = cachedFrame?.widget?.layerFrame ?: continue
                sb.append(" " + widget.debugName + ": {")
                sb.append(" interpolated : ")
                val variables = frame2.customVariables
                sb.append("{\n")
                LayerFrame.appendIntField(frame2.left, "left", sb)
                LayerFrame.appendIntField(frame2.top, "top", sb)
                LayerFrame.appendIntField(frame2.right, "right", sb)
                LayerFrame.appendIntField(frame2.bottom, "bottom", sb)
                LayerFrame.appendFloatField(frame2.pivotX, "pivotX", sb)
                LayerFrame.appendFloatField(frame2.pivotY, "pivotY", sb)
                LayerFrame.appendFloatField(frame2.rotationX, "rotationX", sb)
                LayerFrame.appendFloatField(frame2.rotationY, "rotationY", sb)
                LayerFrame.appendFloatField(frame2.rotationZ, "rotationZ", sb)
                LayerFrame.appendFloatField(frame2.translationX, "translationX", sb)
                LayerFrame.appendFloatField(frame2.translationY, "translationY", sb)
                LayerFrame.appendFloatField(frame2.translationZ, "translationZ", sb)
                LayerFrame.appendFloatField(frame2.scaleX, "scaleX", sb)
                LayerFrame.appendFloatField(frame2.scaleY, "scaleY", sb)
                LayerFrame.appendFloatField(frame2.alpha, "alpha", sb)
                LayerFrame.appendIntField(frame2.visibility, "visibility", sb)
                // interpolatedPos is always written as NaN.
                LayerFrame.appendFloatField(Float.NaN, "interpolatedPos", sb)
                val w2 = frame2.widget
                if (w2 != null) {
                    // Only anchors that have a target are written, each with the target owner's
                    // debugName, or #PARENT when that is null, plus the target anchor type and the
                    // margin.
                    for (anchor in AnchorType.values()) {
                        val m = w2.getAnchor(anchor)
                        if (m != null && m.target != null) {
                            sb.append("Anchor")
                            sb.append(anchor.name)
                            sb.append(": ['")
                            var targetName = m.target.owner.debugName
                            if (targetName == null) {
                                targetName = "#PARENT"
                            }
                            sb.append(targetName)
                            sb.append("', '")
                            sb.append(m.target.type.name)
                            sb.append("', '")
                            sb.append(m.margin)
                            sb.append("'],\n")
                        }
                    }
                }
                LayerFrame.appendFloatField(Float.NaN, "phone_orientation", sb)
                LayerFrame.appendFloatField(Float.NaN, "phone_orientation", sb)
                // The custom block is written only when the frame has at least one custom
                // variable.
                if (variables.size != 0) {
                    sb.append("custom : {\n")
                    for (str in variables.keys) {
                        val customVariable = variables.get(str) as CustomVariable
                        sb.append(str as String)
                        sb.append(": ")
                        // The type code picks the value format, and a type outside 900 to 903
                        // leaves just the key and a colon.
                        when (customVariable.type) {
                            900 -> {
                                sb.append(customVariable.intValue)
                                sb.append(",\n")
                            }
                            901 -> {
                                sb.append(customVariable.floatValue)
                                sb.append(",\n")
                            }
                            902 -> {
                                sb.append("'")
                                sb.append(CustomVariable.formatValue(customVariable.intValue))
                                sb.append("',\n")
                            }
                            903 -> {
                                // For type 903 the text comes from ChatStatusHelper.appendParts
                                // with a null middle part, not from the variable's own value.
                                ChatStatusHelper.appendParts(sb, "'", null, "',\n")
                            }
                        }
                    }
                    sb.append("}\n")
                }
                sb.append("}\n")
                sb.append("}, ")
            }
            // This closes the outer object that the root entry opened.
            sb.append(" }")
        }
    }
}
