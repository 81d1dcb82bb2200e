/*
 * Holds every argument of one StyledButton call and repeats that call when invoked with a
 * composer, so the button can be drawn again with the same inputs. The update-flags argument is
 * ignored. The stored changed mask gets its lowest bit set and passes through mixBits, while
 * defaultMask is passed as is.
 */
package unnamed

class ComposableButtonLambda(
    val onClick: () -> Unit,
    val modifier: Modifier2,
    val enabled: Boolean,
    val interactionSource: PlaybackMarker,
    val elevation: ElevationSpec?,
    val shape: ComposeShape,
    val border: AlphaBrush?,
    val colors: ButtonColorSet,
    val contentPadding: PaddingValues3,
    val content: (ContentScope, UiComposer, Int) -> Unit,
    val changed: Int,
    val defaultMask: Int
) : Function2<UiComposer?, Int, Unit> {

    override fun invoke(composer: UiComposer?, updateFlags: Int) {
        StyledButton(
            onClick,
            modifier,
            enabled,
            interactionSource,
            elevation,
            shape,
            border,
            colors,
            contentPadding,
            content,
            composer,
            mixBits(changed or 1),
            defaultMask
        )
    }

}
