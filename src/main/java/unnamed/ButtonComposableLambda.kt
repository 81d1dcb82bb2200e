/*
 * Captures every argument of a checkbox composable call so that the call can be replayed later
 * with a new composer, passing all captured values on to ButtonComposables.checkboxCore.
 */
package unnamed

class ButtonComposableLambda(
    private val state: ButtonState,
    private val onClick: Function0<kotlin.Unit>,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val interactionSource: uia,
    private val colors: pe2,
    private val changed: Int,
    private val default: Int
) : Function2<j03, Int, Unit> {

    /**
     * The changedFlags argument is not used; the stored changed mask, with its lowest bit set, is
     * passed through dyb.B instead.
     */
    public override operator fun invoke(composer: j03, changedFlags: Int) {
        ButtonComposables.checkboxCore(
            state,
            onClick,
            modifier,
            enabled,
            interactionSource,
            colors,
            composer,
            dyb.B(changed or 1),
            default
        )
    }
}
