/*
 * Holds every argument of one TextField call and replays that call whenever it is invoked with a
 * Composer. The captured change masks are passed through ComposeUtils.updateChangedFlags on each
 * replay.
 */
package unnamed

/**
 * changed, changed1 and defaultMask are bit masks from the original call; the other fields are
 * forwarded to TextField unchanged and in the same order.
 */
class TextFieldLambda2(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val modifier: Modifier2,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textStyle: TextStyle,
    private val label: (Composer, Int) -> Unit,
    private val placeholder: (Composer, Int) -> Unit,
    private val leadingIcon: (Composer, Int) -> Unit,
    private val trailingIcon: (Composer, Int) -> Unit,
    private val isError: Boolean,
    private val visualTransformation: VisualTransformation,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: ConferenceSettings,
    private val singleLine: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val interactionSource: PlaybackMarker,
    private val shape: ComposeShape,
    private val colors: TextFieldColors,
    private val changed: Int,
    private val changed1: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming changedFlags is ignored. The first captured mask is ORed with 1 before
     * updating, so its lowest bit is always set. changed1 is updated as is, and defaultMask passes
     * through directly.
     */
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) = TextField(
        value,
        onValueChange,
        modifier,
        enabled,
        readOnly,
        textStyle,
        label,
        placeholder,
        leadingIcon,
        trailingIcon,
        isError,
        visualTransformation,
        keyboardOptions,
        keyboardActions,
        singleLine,
        maxLines,
        minLines,
        interactionSource,
        shape,
        colors,
        composer,
        ComposeUtils.updateChangedFlags(
            changed or 1
        ),
        ComposeUtils.updateChangedFlags(changed1),
        defaultMask
    )
}
