/*
 * Captures every argument of a ModalBottomSheetLayout call so the layout can be run later as a
 * (Composer, Int) function, the form Compose uses when it restarts a composable. Invoking it
 * forwards the stored sheet content, modifier, state, styling and body unchanged. The caller's
 * composer and the stored masks go with them.
 */
package unnamed

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class ModalSheetContent(
    private val sheetContent: @Composable ColumnScope.() -> Unit,
    private val modifier: Modifier,
    private val sheetState: ModalBottomSheetState,
    private val sheetGesturesEnabled: Boolean,
    private val sheetShape: Shape,
    private val sheetElevation: Dp,
    private val sheetBackgroundColor: Color,
    private val sheetContentColor: Color,
    private val scrimColor: Color,
    private val content: @Composable () -> Unit,
    private val changedMask: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {
        // The stored change mask is passed with its lowest bit forced on and then run through
        // ComposeUtils.mixBits; defaultMask goes through exactly as stored.
        ModalBottomSheetLayout(
            sheetContent,
            modifier,
            sheetState,
            sheetGesturesEnabled,
            sheetShape,
            sheetElevation,
            sheetBackgroundColor,
            sheetContentColor,
            scrimColor,
            content,
            composer,
            ComposeUtils.mixBits(changedMask or 1),
            defaultMask,
        )
    }
}
