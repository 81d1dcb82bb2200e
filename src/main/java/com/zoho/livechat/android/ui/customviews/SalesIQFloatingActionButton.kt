/*
 * Builds a floating action button whose icon and background tints come from theme attributes and
 * whose shape is assembled from a dp corner radius. The three-argument constructor tints the icon,
 * builds a shape model with one corner treatment, four equal pixel corner sizes and four edge
 * treatments, applies it, then tints the background and passes half the radius to RangeUtil.
 * setCustomCornerRadius later swaps in a new radius and repeats the RangeUtil step.
 */
package com.zoho.livechat.android.ui.customviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.salesiq.R

import unnamed.AbsoluteCornerSize
import unnamed.DimensionUtils
import unnamed.MediaStrategy
import unnamed.RangeUtil
import unnamed.ShapeAppearance
import unnamed.ShapeUtils
import unnamed.ThemeUtils

class SalesIQFloatingActionButton : FloatingActionButton {
    /**
     * The initializer runs before the constructor body reads this field, so construction always
     * uses 16 dp.
     */
    var cornerSizeInDp:Float = 16F
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        imageTintList = ColorStateList.valueOf(ThemeUtils.getColor(context, R.attr.siq_launcher_icon_color, -1F))
        // Each edge gets its own treatment instance
        val topEdgeTreatment = MediaStrategy(0)
        val rightEdgeTreatment = MediaStrategy(0)
        val bottomEdgeTreatment = MediaStrategy(0)
        val leftEdgeTreatment = MediaStrategy(0)
        val cornerSizeInPx = DimensionUtils.dpToPx(cornerSizeInDp)
        // One treatment object is shared by all four corners, unlike the edges.
        val cornerTreatment = ShapeUtils.createCornerTreatment(0)
        val topLeft = AbsoluteCornerSize(cornerSizeInPx)
        val topRight = AbsoluteCornerSize(cornerSizeInPx)
        val bottomRight = AbsoluteCornerSize(cornerSizeInPx)
        val bottomLeft = AbsoluteCornerSize(cornerSizeInPx)
        val shapeAppearanceModel = ShapeAppearance(0)
        shapeAppearanceModel.apply {
            topLeftCorner = cornerTreatment
            topRightCorner = cornerTreatment
            bottomRightCorner = cornerTreatment
            bottomLeftCorner = cornerTreatment
            topLeftCornerSize = topLeft
            topRightCornerSize = topRight
            bottomRightCornerSize = bottomRight
            bottomLeftCornerSize = bottomLeft
            topEdge = topEdgeTreatment
            rightEdge = rightEdgeTreatment
            bottomEdge = bottomEdgeTreatment
            leftEdge = leftEdgeTreatment
        }
        setShapeAppearanceModel(shapeAppearanceModel)
        backgroundTintList = ColorStateList.valueOf(ThemeUtils.getColor(context, R.attr.siq_launcher_backgroundcolor, -1F))
        // Receives half the radius truncated to Int: 16 dp gives 8.
        RangeUtil.applyRange(this, (cornerSizeInDp/2).toInt())
    }
    fun setCustomCornerRadius(cornerSizeInDp:Float)
    {
        this.cornerSizeInDp = cornerSizeInDp
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(DimensionUtils.dpToPx(cornerSizeInDp))
        // Same halving as the constructor, so 25 dp passes 12.
        RangeUtil.applyRange(this, (cornerSizeInDp/2).toInt())
    }
    /**
     * The two-argument form used for XML inflation supplies the default floating action button
     * style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.floatingActionButtonStyle)
}
