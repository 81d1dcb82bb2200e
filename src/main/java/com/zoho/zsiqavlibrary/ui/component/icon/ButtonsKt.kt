/*
 * Draws a circular call-control button whose colours, icon and click handling are derived from the
 * selected, alert and enabled flags. Selection swaps the container to white with dark or red
 * content, and can swap the icon to a variant. The enabled flag decides whether a ripple and click
 * handler are attached at all. The Box then shows either one rotatable icon or, when showDropDown
 * is set, the icon followed by a down arrow, with sizes taken from the ActionButtonSizeConfig.
 */
package com.zoho.zsiqavlibrary.ui.component.icon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.theme.outline
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.surface3
import com.zoho.zsiqavlibrary.theme.whiteText
import com.zoho.zsiqavlibrary.theme.ZSIQAVTheme

@Composable
internal fun CallActionButton(
    modifier: Modifier = Modifier,
    config : ActionButtonSizeConfig = ActionButtonSizeConfig(),
    iconRes: Int = R.drawable.ic_mic_on_icon,
    backgroundColor: Color = surface3,
    enabled: Boolean = true,
    selected: Boolean = false,
    showDropDown: Boolean = false,
    alert:Boolean =false,
    rotation:Float = 0f,
    // optional variant support
    selectedIconRes: Int? = null,
    onSelectedChange: ((Boolean) -> Unit)? = null
) {
    // Alert only has an effect while selected: an unselected button always uses white content, and
    // a selected one uses red instead of surface.
    val contentColor = if (!selected) whiteText else if(alert) MaterialTheme.ZSIQAVTheme.red else surface
    // Selection inverts the scheme, so the white container pairs with the dark or red content
    // colour chosen above.
    val containerColor =if(selected)whiteText else backgroundColor
    // The ripple contrasts with the container: outline on the white selected state, white
    // otherwise.
    val rippleColor = if(selected) outline else whiteText
    // Falls back to iconRes whenever the button is unselected or no selected variant is given.
    val effectiveRes = if (selected && selectedIconRes != null) selectedIconRes else iconRes

    // Clipping before the background keeps the fill circular. Alpha comes after the background in
    // the chain, so disabling dims the icon content but not the circle fill.
    val baseModifier = modifier
        .size(config.buttonSize)
        .clip(CircleShape)
        .background(containerColor)
        .alpha(if (enabled) 1f else 0.38f)

    // A disabled button gets no clickable modifier, so it shows no ripple and cannot be pressed.
    val clickableModifier = if (enabled) {
        // The unbounded ripple uses the whole button size as its radius, so it spreads past the
        // clipped circle. The click reports the current selected value, not its inverse, and only
        // shows the ripple when onSelectedChange is null.
        baseModifier.clickable(
            indication = ripple(
                bounded = false,
                radius = config.buttonSize,
                color = rippleColor
            ),
            interactionSource = remember { MutableInteractionSource() },
            onClick = { onSelectedChange?.invoke(selected) }
        )
    } else {
        baseModifier
    }

    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.Center
    ) {
        // In the drop-down layout both glyphs use the dropDownIcon size, and rotation is not
        // applied.
        if (showDropDown) {
            Row(modifier = Modifier.padding(start = 12.dp, top = 18.dp, end = 6.dp, bottom = 18.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(effectiveRes),
                    contentDescription = "Image Button",
                    modifier = Modifier.size(config.dropDownIcon),
                    tint = contentColor
                )
                Icon(
                    painter = painterResource(R.drawable.ic_down_arrow),
                    contentDescription = "Image Button",
                    modifier = Modifier.size(config.dropDownIcon),
                    tint = contentColor
                )
            }
        } else {
            // The single-icon layout uses iconSize and turns the glyph by rotation degrees.
            Icon(
                painter = painterResource(effectiveRes),
                contentDescription = "Image Button",
                modifier = Modifier
                    .size(config.iconSize)
                    .rotate(rotation),
                tint = contentColor
            )
        }
    }
}
