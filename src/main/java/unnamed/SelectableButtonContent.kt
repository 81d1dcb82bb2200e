/*
 * Holds every argument of one ToolToggleButton call so the call can be replayed with a fresh
 * composer. The incoming int is ignored. The first changed value gets its lowest bit set before
 * mixBits, the second goes through mixBits alone, and defaultBits passes unchanged.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class SelectableButtonContent(
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val shape: ComposeShape,
    private val color: Long,
    private val contentColor: Long,
    private val border: AlphaBrush?,
    private val elevation: Float,
    private val interactionSource: PlaybackMarker,
    private val content: Function2<Composer, Int, Unit>,
    private val changed: Int,
    private val changed1: Int,
    private val defaultBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
            // The argument order must match ToolToggleButton's parameters exactly, since selected
            // and enabled are both Booleans and color and contentColor are both Longs.
            EditorComposeUtils.ToolToggleButton(
                selected,
                onClick,
                modifier,
                enabled,
                shape,
                color,
                contentColor,
                border,
                elevation,
                interactionSource,
                content,
                composer,
                ComposeUtils.mixBits(changed or 0b1),
                ComposeUtils.mixBits(changed1),
                defaultBits
            )
    }
}
