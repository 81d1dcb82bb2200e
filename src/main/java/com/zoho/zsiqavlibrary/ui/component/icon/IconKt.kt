/*
 * Shows a white toolbar icon that runs onClick with an unbounded white ripple, or shows nothing
 * when disabled.
 */
package com.zoho.zsiqavlibrary.ui.component.icon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zoho.zsiqavlibrary.R
import com.zoho.zsiqavlibrary.theme.whiteText

@Composable
internal fun TopBarIcon(
    modifier: Modifier = Modifier,
    enabled:Boolean =true,
    iconRes: Int = R.drawable.ic_option_menu,
    contentDescription: String = "Option Menu",
    onClick: () -> Unit = {},
) {
    // A disabled icon is left out of the layout entirely rather than dimmed.
    if (enabled){
        val color = whiteText
        // The 48dp size minus 12dp padding on each side leaves a 24dp glyph. Clickable follows the
        // padding, so it covers only that inner 24dp, while the unbounded 30dp ripple spreads past
        // it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = modifier
                .size(48.dp)
                .padding(12.dp)
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = ripple(bounded = false, color = whiteText, radius = 30.dp), onClick = onClick),
            tint = color
        )
    }

}
