/*
 * Returns the same fixed Color, built from a packed Int, on every call.
 */
package unnamed

import androidx.compose.ui.graphics.Color

object ColorProviderLambda : () -> Color {
    override fun invoke(): Color {
        return Color(1308617531)
    }
}
