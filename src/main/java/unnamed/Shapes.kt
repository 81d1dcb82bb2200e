/*
 * Groups small, medium and large Compose shapes into one value-compared data class.
 */
package unnamed

import androidx.compose.ui.graphics.Shape

public data class Shapes(
    public val small: Shape,
    public val medium: Shape,
    public val large: Shape
)
