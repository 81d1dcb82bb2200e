/*
 * Draws the call screen's backdrop as three centered, stacked circles, picking the palette from
 * the CallViewModel's operator-theme flag. Each Circles layer is a Canvas that fills a fraction of
 * the parent Box, so the 1, 0.68 and 0.3 layers form outer, middle and inner rings.
 * drawCirclesCanvas paints an optional backing circle and then the colored circle at the same
 * radius, so the backing only shows where the color is translucent.
 */
package com.zoho.zsiqavlibrary.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.zoho.zsiqavlibrary.theme.Layer1
import com.zoho.zsiqavlibrary.theme.Layer2
import com.zoho.zsiqavlibrary.theme.surface
import com.zoho.zsiqavlibrary.theme.surface1
import com.zoho.zsiqavlibrary.theme.surface2
import com.zoho.zsiqavlibrary.ui.main.CallViewModel

@Composable
fun CallBackground() {
    // viewModel() returns the CallViewModel held by the current ViewModelStoreOwner, so the theme
    // flag matches the other composables that ask for it.
    val callViewModel: CallViewModel = viewModel()

    if (callViewModel.isOperatorTheme()) {
        OperatorThemeBackground()
    } else {
        MobilistenThemeBackground()
    }
}

@Composable
fun MobilistenThemeBackground() {
    Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        Circles(Layer1)
        // The alpha argument goes to fillMaxSize, so it scales the circle's size, not its opacity;
        // 0.68 gives a canvas 68% of the Box.
        Circles(Layer2, alpha = 0.68f)
        Circles(Layer1, alpha = 0.3f)
    }
}

@Composable
fun OperatorThemeBackground() {
    Box(modifier = Modifier.fillMaxSize(1f), contentAlignment = Alignment.Center) {
        // The surface backing sits under surface2 and shows only where surface2 is not fully
        // opaque.
        Circles(surface2, background = surface)
        Circles(surface1, background = surface, alpha = 0.68f)
        Circles(surface, alpha = 0.3f)
    }
}

@Composable
fun Circles(
    color: Color = surface,
    alpha: Float = 1f,
    background: Color = Color.Transparent
) {
    // Keying remember on background and color reuses the same draw lambda across recompositions
    // until either color changes.
    Canvas(modifier = Modifier.fillMaxSize(alpha), onDraw = remember(background, color) {
        { drawCirclesCanvas(color, background) }
    })
}

// Draws the background circle first, then the colored circle of the same size on top of it.
internal fun DrawScope.drawCirclesCanvas(
    color: Color,
    background: Color,
) {
    drawRect(color = Color.Transparent, size = size)
    // The radius is half the width, so a 400x800 canvas gets radius 200 centered at (200, 400);
    // the height does not limit it.
    drawCircle(background, radius = size.width * (1f / 2), center = Offset(size.width / 2, size.height / 2))
    drawCircle(color, radius = size.width * (1f / 2), center = Offset(size.width / 2, size.height / 2))
}
