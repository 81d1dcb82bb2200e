/*
 * Builds a paint tool's bottom bar: a pen button showing the current brush's icon, a brush
 * drop-down, and a horizontally scrolling row of circular color swatches. ColorSelectionList holds
 * no editing state of its own; the caller passes in the colors, the selection, the brush map and
 * the menu's expanded flag, and gets taps back through onPenTap, onBrushSelected, dismissDialog
 * and onColorSelected. When the current brush is BLUR, a centered message replaces the swatch row.
 * Each swatch is a ColorItem, and horizontalFadingEdge fades the row's left end into the bar's
 * background.
 */
package com.zoho.media.picker.ui.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.zoho.media.R
import com.zoho.media.picker.ui.customviews.ZPaintView

/**
 * Draws one swatch. The outer 34dp size limits the inner fill, so its 38dp request is cut down:
 * unselected, the fill spans the full 34dp, and selected, the 4dp padding leaves 34 - 8 = 26dp of
 * fill inside a 2dp ring.
 */
@Composable
fun ColorItem(
    color: Color,
    isSelected: Boolean,
    selectedBorderColor:Color,
    unselectedBorderColor:Color,
    onColorSelected: () -> Unit
) {
    val borderWidth = if (isSelected) 2.dp else 1.dp

    val borderColor = if (isSelected) selectedBorderColor else unselectedBorderColor

    Box(
        modifier = Modifier
            .size(34.dp)
            .border(
                width = borderWidth,
                color = borderColor,
                shape = CircleShape
            )
            .padding(if (isSelected) 4.dp else 0.dp)
            .clickable { onColorSelected() },
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(color,CircleShape),
            contentAlignment = Alignment.TopStart
        ){
            if (isSelected) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.Transparent,CircleShape)
                )
            }
        }
    }
}

/**
 * Draws the content first and then paints a rect `length` wide over its left edge, so the fade
 * sits on top of the items. The gradient starts at x = 20px and clamps before that, so with 30dp
 * at density 3 (90px) the first 20px are solid edgeColor and the fade runs from 20 to 90px.
 */
private fun Modifier.horizontalFadingEdge(length: Dp, edgeColor: Color): Modifier{
    return this.drawWithContent(){
        val colors = listOf(edgeColor, Color.Transparent)
        val widthPx = length.toPx()
        drawContent()

        drawRect(
            brush = Brush.horizontalGradient(colors, startX = 20f, endX = widthPx),
            topLeft = Offset.Zero,
            size = Size(widthPx, size.height),
        )
    }

}

/**
 * Renders a 56dp-high bar. The pen box takes 56dp on the left, and the rest holds either the
 * swatch row or, for BLUR, only the centered message.
 */
@Composable
fun ColorSelectionList(
    colors: List<Color>,
    selectedColor: Color,
    onColorSelected: (Color) -> Unit,
    brushList: Map<ZPaintView.Brush, BrushAttribute>,
    currentBrush: ZPaintView.Brush,
    expanded: Boolean,
    dismissDialog: () -> Unit,
    onBrushSelected: (ZPaintView.Brush) -> Unit,
    onPenTap: () -> Unit
){
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .background(colorResource(id = R.color.media_color_selector_bg).copy(alpha = 0.6f), shape = RectangleShape), contentAlignment = Alignment.TopStart){
        // Shared by the pen button so its click shows no ripple
        val interactionSource = remember { MutableInteractionSource() }
        // The menu's visibility depends only on `expanded`. Picking a brush or dismissing the menu
        // is passed straight to the caller, which must update `expanded` itself.
        BrushDropDownMenu(expanded = expanded, brushList = brushList, onBrushSelected = { onBrushSelected(it) }, onDismiss = { dismissDialog() })
        // Drawn before the Row, so it sits underneath it. It is centered over the whole bar,
        // including the area behind the pen button.
        if(currentBrush == ZPaintView.Brush.BLUR){
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
                Text(text = stringResource(id = R.string.media_paint_blur_message), color = Color.White, fontSize = 14.sp)
            }
        }
        Row(modifier = Modifier.fillMaxSize()) {
            Box(
                modifier = Modifier
                    .width(56.dp)
                    .background(Color(LocalContext.current.getColor(R.color.media_color_selector_bg)).copy(alpha = 0.6f), RectangleShape)
                    .padding(4.dp)
            ) {
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .width(38.dp)
                        .requiredHeight(42.dp)
                        .padding(start = 2.dp)
                        .background(Color(255, 255, 255, 40), CircleShape)
                        .clickable(interactionSource = interactionSource, indication = null) { onPenTap() }
                        .zIndex(2f)
                ) {
                    // currentBrush must be a key in brushList with an icon resource; otherwise the
                    // `!!` throws when the bar is composed.
                    Icon(painter = painterResource(id = brushList[currentBrush]?.iconResource!!), contentDescription = stringResource(id = brushList[currentBrush]!!.titleResource), modifier = Modifier.width(32.dp).padding(5.dp).align(Alignment.Center), tint = Color.White.copy(alpha = 0.7f))
                }
            }
            // Swatches are left out for BLUR, so no color can be picked while that brush is
            // active.
            if(currentBrush != ZPaintView.Brush.BLUR){
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyRow(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent, RectangleShape)
                            .horizontalFadingEdge(30.dp, Color(LocalContext.current.getColor(R.color.media_color_selector_bg)).copy(alpha = 0.6f)),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // No item keys are given, and selection is decided by equality, so if
                        // `colors` holds the same value twice, every copy of it shows as selected.
                        items(
                            items = colors
                        ) { color ->
                            ColorItem(
                                color = color,
                                isSelected = selectedColor == color,
                                selectedBorderColor = colorResource(id = R.color.media_paint_selected),
                                unselectedBorderColor = Color.White.copy(alpha = 0.6f),
                                onColorSelected = { onColorSelected(color) })
                        }
                    }
                }
            }
        }
    }
}
