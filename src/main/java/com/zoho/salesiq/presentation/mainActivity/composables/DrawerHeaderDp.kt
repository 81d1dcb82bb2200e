/*
 * Draws a clickable profile picture for the drawer header, with a small badge in its bottom-end
 * corner. DrawerHeaderDp reads state.dpImage. When it is null, only the tinted default avatar is
 * shown. Otherwise a Coil AsyncImage is stacked over that avatar, so the avatar stays visible
 * until the picture arrives. OperatorStatusIndicator then picks the badge from
 * state.indicatorType. Every input is a Compose MutableState, so setting any of them recomposes
 * whatever reads it.
 */
package com.zoho.salesiq.presentation.mainActivity.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zoho.salesiq.R
import unnamed.MobilistenTheme

@Composable
fun DrawerHeaderDp(state: DrawerHeaderDpState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The box is 53dp and the picture is 50dp aligned TopStart, which leaves 3dp at the end and
    // bottom for a badge that sticks out past the circle.
    Box(
        modifier = modifier
            .padding(start = 16.dp, top = 2.dp)
            .size(53.dp)
            .clickable { onClick() },
    ) {
        /* Operator DP */
        val tint = MobilistenTheme.colors.textIcon
        // Reading .value here subscribes this composable, so swapping the model or clearing it to
        // null recomposes and switches branches.
        val operatorDp = state.dpImage.value
        if (operatorDp == null) {
            Image(
                painter = painterResource(R.drawable.ic_operator_avatar),
                contentDescription = "Profile picture",
                colorFilter = ColorFilter.tint(tint),
                modifier = Modifier
                    .size(50.dp)
                    .clip(CircleShape)
                    .align(Alignment.TopStart),
            )
        } else {
            Box(modifier = Modifier.size(50.dp).clip(CircleShape).align(Alignment.TopStart)) {
                // Default avatar stays underneath while the picture loads
                Image(
                    painter = painterResource(R.drawable.ic_operator_avatar),
                    contentDescription = "Profile picture",
                    colorFilter = ColorFilter.tint(tint),
                    modifier = Modifier
                        .size(50.dp),
                )
                // ContentScale.Crop fills the 50dp square so the circular clip leaves no gaps, and
                // crossfade fades the picture in over the avatar beneath.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(operatorDp)
                        .crossfade(true)
                        .allowHardware(false)
                        .placeholder(R.drawable.ic_operator_avatar)
                        .build(),
                    contentDescription = "Profile picture",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(50.dp),
                    placeholder = painterResource(R.drawable.ic_operator_avatar),
                )
            }
        }
        // Because it is called last inside the Box, the badge is painted above the picture.
        OperatorStatusIndicator(state)
    }
}

@Composable
fun BoxScope.OperatorStatusIndicator(state: DrawerHeaderDpState) {
    // STATUS_DOT draws nothing here, so the picture is shown with no badge.
    when (state.indicatorType.value) {
        DpIndicatorType.ONGOING_CALL -> {
            Image(
                painter = painterResource(R.drawable.ic_ongoing_call),
                contentDescription = "Ongoing call",
                modifier = Modifier
                    .padding(end = 3.dp, bottom = 3.dp)
                    .size(16.dp)
                    .align(Alignment.BottomEnd)
            )
        }
        DpIndicatorType.OTHER_APP -> {
            // A resource id of 0 means no icon is set, so the whole badge is skipped even if its
            // colors are set.
            if (state.otherAppIconRes.value != 0) {
                // clip comes before background, so the background fills only the circle. The Int
                // is read as ARGB, so an iconBgColor of 0 gives a fully transparent background.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape)
                        .background(Color(state.iconBgColor.value), RectangleShape)
                        .padding(3.dp),
                ) {
                    // The 24dp box minus 3dp of padding on each side leaves 18dp, so the 20dp size
                    // request is held to 18dp.
                    Image(
                        painter = painterResource(state.otherAppIconRes.value),
                        contentDescription = "Other app",
                        colorFilter = if (state.otherAppTintColor.value != 0) {
                            ColorFilter.tint(Color(state.otherAppTintColor.value))
                        } else null,
                        modifier = Modifier
                            .size(20.dp)
                    )
                }
            }
        }
        DpIndicatorType.STATUS_DOT -> Unit
    }
}
