/*
 * Shows a white, rounded dropdown listing brushes, each row drawing the icon and title from its
 * BrushAttribute. The caller's expanded flag controls whether it is visible. Tapping a row passes
 * that brush's key to onBrushSelected, and a dismiss request calls onDismiss. Neither callback
 * closes the menu here, so the caller must set expanded itself.
 */
package com.zoho.media.picker.ui.composable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.material.DropdownMenu
import com.zoho.media.picker.ui.customviews.ZPaintView

@Composable
fun BrushDropDownMenu(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    brushList: Map<ZPaintView.Brush, BrushAttribute>,
    onBrushSelected: (ZPaintView.Brush) -> Unit,
    onDismiss: () -> Unit
) {

    // Rows follow the map's iteration order, and the offset moves the menu 8 dp horizontally from
    // its anchor.
    DropdownMenu(expanded = expanded,
        onDismissRequest = { onDismiss() },
        modifier = modifier.background(color = Color.White, shape = RoundedCornerShape(10.dp)),
        offset = DpOffset(8.dp, 0.dp),
        content = {
            brushList.forEach { brush ->
                DropdownMenuItem(onClick = { onBrushSelected(brush.key) }) {
                    BrushItem(iconResource = brush.value.iconResource, titleResource = brush.value.titleResource)
                }
            }
        })

}

@Composable
fun BrushItem(@DrawableRes iconResource: Int, @StringRes titleResource: Int) {
    // Every row is a fixed 200 by 48 dp, with the icon and title centered vertically.
    Row(modifier = Modifier
        .width(200.dp)
        .height(48.dp), verticalAlignment = Alignment.CenterVertically) {
        // Padding applied after size sits inside the 36 dp box, so the icon is drawn 20 dp wide;
        // it has no content description.
        Icon(painter = painterResource(id = iconResource), contentDescription = null, modifier = Modifier.size(36.dp).padding(horizontal = 8.dp))
        Text(text = stringResource(id = titleResource), modifier = Modifier.padding(8.dp))
    }
}
