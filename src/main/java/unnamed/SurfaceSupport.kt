/*
 * Sets up a themed surface: SurfaceContainer picks a color bundle, a shape set, a text style and a
 * Material 3 color scheme, provides the first two through static composition locals and renders
 * the content via SurfaceContent with the other two. currentColors and currentShapes read those
 * locals back, falling back to DefaultSpecProvider and DefaultProvider outside any container.
 */
package unnamed

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

public object SurfaceSupport {
    public val zeroInsets: ColorScheme = lightColorScheme()
    public val zeroInsetsCompact: ColorScheme = darkColorScheme()
    public val tierThreeSpec: TierSpec = TierSpec(3)
    public val tierTwoSpec: TierSpec = TierSpec(2)
    public val emptyTextStyle: TypographyScheme = TypographyScheme()
    public val colorsLocal: ProvidableCompositionLocal<ProviderBundle> = staticCompositionLocalOf(DefaultSpecProvider)
    public val shapesLocal: ProvidableCompositionLocal<ShapeSet> = staticCompositionLocalOf(DefaultProvider)

    @Composable
    public fun SurfaceContainer(erm: Int, earlyPatchMask: Boolean, roleHolder: MultiRoleHolder? = null, fontFamily: FontFamily? = null, shapeSet: ShapeSet? = null, forceAdaptiveEdgeToEdge: Boolean = false, isInDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        // Recomputed only when erm or earlyPatchMask change, so a new roleHolder alone keeps the
        // old bundle; earlyPatchMask picks primary with tierTwoSpec as fallback, otherwise
        // secondary with tierThreeSpec.
        val listColors: ProviderBundle = remember(erm, earlyPatchMask) { if (earlyPatchMask)
                                roleHolder?.primary as ProviderBundle? ?: tierTwoSpec
                            else roleHolder?.secondary as ProviderBundle? ?: tierThreeSpec }

        // Keyed only on erm, so a changed shapeSet is ignored until erm changes.
        var listShapes: ShapeSet = remember(erm) { shapeSet ?: emptyTextStyle }
        var context = LocalContext.current

        // Remembered with no key, so the font family from the first composition stays even if
        // fontFamily later changes.
        var primaryTextStyle2: TextStyle = remember { TextStyle(
            fontFamily = fontFamily ?: FontFamily.Default
        ) }

        // Dynamic colors are only available from Android 12 on
        var lpinsets: ColorScheme = if (forceAdaptiveEdgeToEdge && Build.VERSION.SDK_INT >= 31) {

            if (isInDarkTheme)
                dynamicDarkColorScheme(context)
            else
                dynamicLightColorScheme(context)
        } else if (isInDarkTheme) {
            zeroInsetsCompact
        } else zeroInsets

        // Static locals recompose the whole content when a provided value changes.
        CompositionLocalProvider(colorsLocal provides listColors, shapesLocal provides listShapes) {
            SurfaceContent(lpinsets, primaryTextStyle2, content)
        }
    }

    @Composable
    public fun currentColors(): ProviderBundle {
        return colorsLocal.current
    }

    @Composable
    public fun currentShapes(): ShapeSet {
        return shapesLocal.current
    }
}
