/*
 * Draws a picker of aspect-ratio chips and reports the one the user taps. The selector chooses
 * between a plain column and a horizontally scrolling row from the orientation argument and screen
 * state, and it moves the row to the selected chip whenever the selection changes. It renders
 * every item through the button composable. A button is highlighted when it equals the current
 * selection, and when enabled it plays the system click sound before running its callback.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Horizontal inner padding for each chip. It is applied after the clickable modifier, so the tap
 * area includes it.
 */
val defaultPadding = PaddingValues(horizontal = 10.dp)

@Composable
fun showAspectRatioSelector(
    enabled: Boolean,
    aspectRatioList: List<AspectRatio>,
    aspectRatio: AspectRatio,
    modifier: Modifier = Modifier,
    orientation: LayoutOrientation = LayoutOrientation.Auto,
    onAspectRatioChange: (AspectRatio) -> Unit
) {
    val theme = LocalTheme.current
    val configuration = LocalConfiguration.current
    // The remembered flag maps true to landscape and false to portrait, so the checks below can
    // compare against Configuration constants.
    val orientationValue = (if (ComposeUtils.rememberOrientationState().value) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
    val screenWidth = configuration.screenWidthDp
    // For example, a 411 dp wide portrait screen counts as small and gets fixed 10 dp gaps, while
    // a 700 dp screen or any landscape one spreads its chips evenly.
    val isSmallDevice =
        screenWidth < 600 && orientationValue == Configuration.ORIENTATION_PORTRAIT
    val itemHeight = 28.dp
    val scrollState = rememberLazyListState()
    // Keyed on the selection, so it runs again only when the chosen ratio changes. The column
    // layout never reads this list state.
    LaunchedEffect(aspectRatio) {
        scrollToSelected(scrollState, aspectRatioList, aspectRatio)
    }
    val arrangement = if (isSmallDevice) {
        Arrangement.spacedBy(10.dp)
    } else {
        Arrangement.SpaceEvenly
    }
    // Auto goes vertical only when ComposeUtils.isLandscape() is true while the remembered
    // orientation reads portrait. The explicit values force one layout.
    val showVertically = when (orientation) {
        LayoutOrientation.Auto ->
            ComposeUtils.isLandscape() && orientationValue == Configuration.ORIENTATION_PORTRAIT

        LayoutOrientation.Horizontal -> false

        LayoutOrientation.Vertical -> true
    }
    // The column places every item at once and does not scroll on its own.
    if (showVertically) {
        BoxWithConstraints {
            Column(
                modifier = modifier.background(theme.colors.surface),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                aspectRatioList.forEach { item ->
                    showAspectRatioButton(
                        aspectRatio = item,
                        enabled = enabled,
                        selected = item == aspectRatio,
                        modifier = Modifier.height(itemHeight),
                        onClick = { onAspectRatioChange(item) }
                    )
                }
            }
        }
    } else {
        // Fixed at 52 dp high, and it shares scrollState with the effect above, which also drives
        // the edge fades.
        ScrollableRow(
            modifier = modifier
                .fillMaxWidth()
                .height(52.dp)
                // Fade the edges while more items can be scrolled into view.
                .then(
                    if (scrollState.canScrollBackward) {
                        // Left fade runs from transparent at the edge to the surface colour at 10%
                        // of the width, drawn only while items are hidden to the left.
                        Modifier.background(
                            Brush.horizontalGradient(
                                0f to Color.Transparent,
                                0.1f to theme.colors.surface
                            )
                        )
                    } else {
                        Modifier
                    }
                )
                .then(
                    if (scrollState.canScrollForward) {
                        // Mirrors the left fade, from the surface colour at 90% to transparent at
                        // the edge, drawn only while items remain to the right.
                        Modifier.background(
                            Brush.horizontalGradient(
                                0.9f to theme.colors.surface,
                                1f to Color.Transparent
                            )
                        )
                    } else {
                        Modifier
                    }
                ),
            state = scrollState,
            contentPaddings = PaddingValues(horizontal = 6.dp),
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Selection is by equality, so any item equal to aspectRatio is drawn as selected.
            items(aspectRatioList) { item ->
                showAspectRatioButton(
                    aspectRatio = item,
                    enabled = enabled,
                    selected = item == aspectRatio,
                    modifier = Modifier.height(itemHeight),
                    onClick = { onAspectRatioChange(item) }
                )
            }
        }
    }
}


@Composable
fun showAspectRatioButton(
    aspectRatio: AspectRatio, enabled: Boolean, selected: Boolean, modifier: Modifier, onClick: () -> Unit
) {
    val context = LocalContext.current
    val theme = LocalTheme.current
    val selectionBg = if (selected) theme.colors.accentPrimary else Color.Transparent
    // A disabled button gets no clickable modifier at all, so it ignores taps and plays no sound.
    val clickModifier = if (enabled) {
        Modifier.clickable {
            (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
                ?.playSoundEffect(AudioManager.FX_KEY_CLICK)
            // Runs after the sound request whether or not an AudioManager was found, because the
            // as? cast only skips the sound.
            onClick()
        }
    } else {
        Modifier
    }
    // Selected text takes the background colour to contrast with the accent fill.
    val buttonTextColor = if (selected) theme.colors.bkgPrimary else theme.colors.textPrimary

    // The rounded background comes before the click and padding modifiers, so the fill covers the
    // padded area. defaultMinSize(1.dp, 1.dp) only keeps the box from measuring to zero.
    Box(
        modifier = modifier
            .background(selectionBg, RoundedCornerShape(18.dp))
            .then(clickModifier)
            .padding(defaultPadding)
            .defaultMinSize(1.dp, 1.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(aspectRatio.label),
            color = buttonTextColor,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
        )
    }
}
