/*
 * Draws a vertical scroll indicator: a 150dp-wide strip holding a tinted bubble with an uppercase
 * letter and a thin stem. The strip's right edge sits at scrollRange, and its top follows an
 * animated vertical position. While isDragging is true, that position follows viewportHeight in dp
 * minus half of topBarHeight. After dragging stops, it shows the value stored in lastRangeCount,
 * which is refreshed only after scrollOffsetY has changed three times. The remembered values are
 * written during composition, so each write schedules another pass that reads the new values.
 */
package com.zoho.salesiq.presentation.transferChat.scrollerBubble

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import unnamed.AppUtils
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import androidx.compose.material.MaterialTheme

/**
 * viewportHeight is treated as pixels and converted through density; footerBarHeight only seeds
 * bubbleOffsetY and is later used as a dp value once copied into lastRangeCount.
 */
@Composable
fun ScrollingBubble(
    bubbleSize: Dp = 46.dp,
    bottomPadding: Dp = 0.dp,
    scrollOffsetY: Int,
    topBarHeight: Dp,
    footerBarHeight: Float,
    isDragging: Boolean,
    scrollRange: Dp,
    viewportHeight: Float,
    initial: Char
) {
    // The x offset subtracts this from scrollRange, so with scrollRange 360dp the strip spans
    // 210dp to 360dp.
    val containerWidth = 150.dp

    val context = SalesIQApplication.getAppContext()
    val primaryColor = Color(AppUtils.resolveThemeColor(context, R.attr.colorAccent))

    val density = LocalDensity.current
    val viewportHeightDp = with(density) { viewportHeight.toDp() }
    val halfBubbleHeight = topBarHeight / 2
    // Upper clamp for the position: screenHeightDp 800 with bottomPadding 50dp gives 720dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp - 30.dp - bottomPadding
    val bubbleHeightPx = with(density) { bubbleSize.toPx() }

    // Keyed on footerBarHeight, so a new footer height drops the stored value and restarts from
    // it.
    var bubbleOffsetY by remember(footerBarHeight) { mutableFloatStateOf(footerBarHeight) }
    var lastRangeCount by remember { mutableFloatStateOf(0f) }
    var targetOffset by remember { mutableFloatStateOf(0f) }
    var bubbleScrollComplete by remember { mutableStateOf(false) }
    var stableCount by remember { mutableStateOf(0) }
    var lastScrollOffsetY by remember { mutableIntStateOf(0) }

    // With targetOffset 600px at density 2 (300dp) and topBarHeight 46dp, range is 300 - 23 = 277,
    // which centres the topBarHeight-tall strip on that point.
    val range = (with(density) { targetOffset.toDp() } - halfBubbleHeight).value

    // Settle on the scrolled position once the offset has changed more than twice
    if (scrollOffsetY != lastScrollOffsetY && !isDragging) {
        // Once lastRangeCount equals bubbleOffsetY, scroll changes stop updating lastScrollOffsetY
        // and the count until a drag resets them.
        if (lastRangeCount != bubbleOffsetY) {
            lastScrollOffsetY = scrollOffsetY
            stableCount++
            if (stableCount > 2) {
                lastRangeCount = bubbleOffsetY
                bubbleScrollComplete = false
            }
        }
    }

    // Runs once for each new viewportHeight during a drag, since targetOffset then equals it. The
    // range read here still comes from the previous targetOffset, and the pass triggered by these
    // writes recomputes it from the new one.
    if (isDragging && targetOffset != viewportHeight) {
        stableCount = 0
        targetOffset = viewportHeight
        lastRangeCount = range
        bubbleOffsetY = range
        bubbleScrollComplete = true
    }

    // During a drag bubbleScrollComplete is true and the live range is used; after settling it is
    // false and the stored lastRangeCount is used. Either value is clamped to 0 through
    // screenHeight in dp.
    val bubblePosition = (if (!bubbleScrollComplete) lastRangeCount else range).coerceIn(
        0f, screenHeight.value
    )

    val textStyle = TextStyle(
        color = Color(0xFFFFFFFF),
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    )

    // Every change of bubblePosition, whether a drag step or the settle, springs to the new place
    // instead of jumping.
    val animatedOffsetY by animateDpAsState(
        targetValue = bubblePosition.dp,
        animationSpec = spring(stiffness = Spring.StiffnessHigh),
        label = "drag animation"
    )

    Box(
        modifier = Modifier
            .width(containerWidth)
            .height(topBarHeight)
            .offset {
                // The animated dp value is rounded to whole pixels for the layout offset.
                IntOffset(
                    (scrollRange - containerWidth).roundToPx(),
                    animatedOffsetY.roundToPx()
                )
            },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            // Only the bubble fades with isDragging; with Arrangement.End the stem keeps its place
            // at the right when the bubble leaves.
            AnimatedVisibility(
                visible = isDragging,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Box(
                    modifier = Modifier.wrapContentSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // bubble
                    Image(
                        painter = painterResource(id = R.drawable.ic_bubble),
                        contentDescription = "",
                        modifier = Modifier.size(topBarHeight),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(primaryColor)
                    )
                    // Initial letter
                    Box(
                        modifier = Modifier
                            .size(topBarHeight),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = initial.uppercase(),
                            style = textStyle
                        )
                    }
                }
            }
            // Gap between the bubble and the stem.
            Spacer(modifier = Modifier.width(12.dp))
            // Stem
            Box(
                modifier = Modifier
                    .height(36.dp)
                    .width(4.dp)
                    .clip(RoundedCornerShape(28.dp))
                    .background(MaterialTheme.salesIQColors.surfaces.outline)
            )
            // Keeps the stem 20dp left of the strip's right edge, that is, of scrollRange.
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}
