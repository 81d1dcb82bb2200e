/*
 * Holds a button's arguments so it can be rendered later; invoking it hands every stored value,
 * unchanged, to ButtonFactory.build.
 */
package unnamed

import androidx.compose.runtime.Composable

class ButtonComposable3(
    private val onClick: () -> Unit,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val contentPadding: PaddingValues3,
    private val interactionSource: PlaybackMarker,
    private val content: @Composable v5d.() -> Unit
) {
    /**
     * Marked Composable, so it can only be called from other composable code.
     */
    @Composable
    operator fun invoke() {
        ButtonFactory
            .build(
                    onClick = onClick,
                    modifier = modifier,
                    enabled = enabled,
                    contentPadding = contentPadding,
                    interactionSource = interactionSource,
                    content = content
                )
    }
}
