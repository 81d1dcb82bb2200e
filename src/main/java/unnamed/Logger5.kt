/*
 * Draws a loading placeholder card: a rounded, outlined panel with an optional icon and a title,
 * followed by shimmering blocks. The blocks are laid out as one full-width bar, two rows of two
 * equal tiles, and a closing bar. IconTitleSection builds the layout and calls ShimmerBox once per
 * block. Each ShimmerBox runs its own endless animation, moving a bright gradient band from left
 * to right across a faint base. No state is shared between the calls.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zoho.salesiq.R

import java.math.BigInteger
import java.security.MessageDigest

import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedureCallbacks
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import androidx.compose.material.MaterialTheme
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * The report screen's loading section.
 */
abstract class Logger5 : TypeCheckingProcedureCallbacks {
    companion object {
        @JvmStatic
        @Composable
        fun IconTitleSection(title: String, modifier: Modifier, iconResId: Int?) {
            // The same value sets the card's corner rounding and, further down, the gap between
            // the header row and the first block. Changing it changes both.
            val cornerRadius = 16.dp
            val shape = RoundedCornerShape(cornerRadius)
            // The border and background use the same shape and come before the padding. This keeps
            // the 18dp inset inside the outline. If padding came first, the outline and fill would
            // be drawn inset from the card's edge.
            Column(
                modifier = modifier.fillMaxWidth()
                    .border(1.dp, MaterialTheme.salesIQColors.surfaces.outline, shape)
                    .background(MaterialTheme.salesIQColors.surface.primary, shape)
                    .padding(horizontal = 18.dp, vertical = 18.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon and its 8dp spacer are added together, only when an id is given.
                    // Without an id, the title starts at the left edge of the row.
                    if (iconResId != null) {
                        Icon(
                            painter = painterResource(iconResId),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.salesIQColors.text.tertiary
                        )
                        Spacer(Modifier.width(8.dp))
                    }
                    SalesIQText(
                        text = title,
                        color = MaterialTheme.salesIQColors.text.primary,
                        textAlign = TextAlign.Center,
                        typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.MEDIUM)
                    )
                }
                // The gap under the header reuses cornerRadius, so it is 16dp.
                Spacer(Modifier.height(cornerRadius))
                ShimmerBox(Modifier.fillMaxWidth().height(24.dp))
                Spacer(Modifier.height(12.dp))
                // Both tiles use weight 1 with fill set to true, so they split the width left over
                // after the 12dp gap. For example, a 300dp inner width leaves (300 - 12) / 2 =
                // 144dp per tile.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ShimmerBox(Modifier.weight(1.0f, true).height(64.dp))
                    ShimmerBox(Modifier.weight(1.0f, true).height(64.dp))
                }
                Spacer(Modifier.height(12.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    ShimmerBox(Modifier.weight(1.0f, true).height(64.dp))
                    ShimmerBox(Modifier.weight(1.0f, true).height(64.dp))
                }
                Spacer(Modifier.height(12.dp))
                ShimmerBox(Modifier.fillMaxWidth().height(40.dp))
            }
        }

        @JvmStatic
        @Composable
        fun ShimmerBox(modifier: Modifier) {
            // The clip comes before both backgrounds, so the gradient added below is also cut to
            // the 10dp rounded corners.
            val clipped = modifier.clip(RoundedCornerShape(10.dp)).background(MaterialTheme.salesIQColors.surface.primary)
            val lowColor = MaterialTheme.salesIQColors.surfaces.surfaceElevated.copy(alpha = 0.05f)
            val highColor = MaterialTheme.salesIQColors.surface.primary
            // The value rises linearly from 0 to 2000 over 1500 ms, then jumps back to 0. It is
            // used as an x position in pixels, not dp, so the sweep covers the same pixel distance
            // on any screen density.
            val shimmerTranslate by rememberInfiniteTransition(label = "shimmer").animateFloat(
                initialValue = 0.0f,
                targetValue = 2000.0f,
                animationSpec = infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart),
                label = "shimmerTranslate"
            )
            // The colours run low, high, low, so the band is bright in the middle and fades to the
            // faint colour at both ends.
            val colors = listOf(lowColor, highColor, lowColor)
            // Width is the half-width of the band in pixels, so the whole band spans 300 px.
            val width = 150.0f
            // Start and end are centred on the current position. At a position of 1000, the
            // gradient runs from x = 850 to x = 1150. At 0, it starts at -150, partly off the left
            // edge. Outside that span, the default clamp tiling of the linear gradient extends
            // lowColor, so the rest of the box shows the faint colour.
            val start = shimmerTranslate - width
            val end = shimmerTranslate + width
            Box(
                modifier = clipped.background(
                    Brush.linearGradient(
                        colors = colors,
                        start = Offset(start, 0.0f),
                        end = Offset(end, 0.0f)
                    )
                )
            )
        }
    }
}
