/*
 * Captures every argument of one text field call so that the call can be replayed later with a
 * fresh composer. Invoking it passes the captured values unchanged and in the same order to
 * CoroutineLauncher.BasicTextField, adding only the composer and the two adjusted flag words.
 */
package unnamed

class BasicTextFieldLambda2(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val modifier: Modifier2,
    private val textStyle: TextStyle,
    private val visualTransformation: VisualTransformation,
    private val onTextLayout: (Event) -> Unit,
    private val interactionSource: PlaybackMarker,
    private val cursorBrush: BrushHolder,
    private val softWrap: Boolean,
    private val maxLines: Int,
    private val minLines: Int,
    private val imeOptions: ImeOptions,
    private val keyboardActions: ConferenceSettings,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val decorationBox: ((UiComposer, Int) -> Unit, UiComposer, Int) -> Unit,
    private val textScrollerPosition: OrientedFloat,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : (UiComposer, Int) -> Unit {

    override operator fun invoke(composer: UiComposer, changed: Int) {
        // The caller's changed argument is ignored. The first captured flag word has its lowest
        // bit forced on before ChangedFlags.update, so 6 becomes 7 and 7 stays 7. The second word
        // and defaultFlags are passed on without that bit.
        CoroutineLauncher.BasicTextField(
            value,
            onValueChange,
            modifier,
            textStyle,
            visualTransformation,
            onTextLayout,
            interactionSource,
            cursorBrush,
            softWrap,
            maxLines,
            minLines,
            imeOptions,
            keyboardActions,
            enabled,
            readOnly,
            decorationBox,
            textScrollerPosition,
            composer,
            ChangedFlags.update(changedFlags or 1),
            ChangedFlags.update(changedFlags1),
            defaultFlags
        )
    }
}
