/*
 * Draws a full-width title bar: a Box painted in the surface primary colour holds a TopAppBar with
 * the caller's title, a back-arrow button and elevation. The bar's own background is the theme
 * colour at 8% alpha, so the surface colour shows through beneath it.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * A screen's title bar with a back arrow (the settings-style screens' top bar).
 */
@Composable
fun AppBarWithNavigation(title: String, modifier: Modifier, elevation: Float, navigationButtonAction: () -> Unit) {
    // The title takes the text style in effect where this bar is called, so callers change it by
    // providing LocalTextStyle around the bar.
    val textStyle = LocalTextStyle.current
    Box(modifier = Modifier.fillMaxWidth().background(MaterialTheme.salesIQColors.surface.primary)) {
        TopAppBar(
            title = { Text(text = title, modifier = modifier, style = textStyle) },
            modifier = modifier.fillMaxWidth(),
            navigationIcon = {
                IconButton(onClick = navigationButtonAction) {
                    // The arrow has a null content description, so accessibility services get no
                    // label for it.
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.salesIQColors.themeColor.copy(alpha = 0.08f),
            elevation = elevation.dp
        )
    }
}
