/*
 * Supplies a Material Shapes set whose small and medium shapes have 4 dp rounded corners and whose
 * large shape has square corners.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object DefaultPaddingFactory : Function0<Shapes> {
    override fun invoke() =
        Shapes(
            RoundedCornerShape(4.dp),
            RoundedCornerShape(4.dp),
            RoundedCornerShape(0.dp)
        )
}
