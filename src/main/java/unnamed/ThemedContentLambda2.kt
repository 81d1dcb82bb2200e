/*
 * Wraps content in a Material theme built from a ThemeColors value and lays that content out as a
 * centred column. ThemedComposableTheme maps four theme colours onto a dark Material palette and
 * provides the content alpha. ThemedContent adds a default 14 sp sfFont text style on top of that
 * theme before composing the column.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ThemedComposableTheme(themeColors: ThemeColors, content: @Composable () -> Unit) {
    // Only these four colour slots are overridden; every other colour keeps its darkColors
    // default.
    val colors = darkColors(
            primary = themeColors.primary,
            secondary = themeColors.secondary,
            error = themeColors.errorColor,
            onBackground = themeColors.onSurface
    )

    MaterialTheme(colors = colors) {
        CompositionLocalProvider(LocalContentAlpha provides themeColors.contentAlpha) {
            content()
        }

    }
}

@Composable
fun ThemedContent(
        themeColors: ThemeColors,
        modifier: Modifier = Modifier,
        content: @Composable ColumnScope.() -> Unit,
) {
    ThemedComposableTheme(themeColors = themeColors) {
        ProvideTextStyle(
                value = TextStyle(
                        fontSize = 14.sp, fontFamily = sfFont,
                        lineHeight = 20.sp,
                        color = themeColors.onSurface
                )
        ) {
            // Children are placed 16 dp apart and grouped in the vertical centre when the column
            // has spare height. wrapContentHeight otherwise sizes the column to fit its children.
            Column(
                    modifier = modifier.wrapContentHeight(),
                    content = content,
                    verticalArrangement = Arrangement.spacedBy(
                            16.dp,
                            Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
            )
        }
    }
}
