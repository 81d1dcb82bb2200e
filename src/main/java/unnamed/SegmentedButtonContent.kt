/*
 * Stores every argument of a SegmentedButton call on a LayoutScope receiver so that the call can
 * be made later as a composable. invoke forwards the stored values unchanged, in constructor
 * order.
 */
package unnamed

import androidx.compose.runtime.Composable

class SegmentedButtonContent constructor(
    private val thisSegmentedButton: LayoutScope,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val shape: ComposeShape,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val colors: TwelveLongKey,
    private val border: AlphaBrush,
    private val interactionSource: PlaybackMarker,
    private val icon: @Composable (() -> Unit),
    private val label: @Composable (() -> Unit)
) {
    @Composable
    operator fun invoke() {
        thisSegmentedButton.SegmentedButton(
            selected, onClick, shape, modifier,
            enabled, colors, border, interactionSource, icon, label
        )
    }
}
