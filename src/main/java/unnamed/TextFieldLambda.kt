/*
 * Restartable composable lambda that replays a text field's transition rendering. Every captured
 * value goes to renderer.render together with the composer. The incoming flags are ignored, and
 * render gets the captured changed value with bit 0 set, passed through RecomposeFlags.update.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TextFieldLambda(
    private val renderer: TextFieldTransitionRenderer,
    private val inputState: TextFieldInputPhase,
    private val focusedTextStyleColor: Long,
    private val unfocusedTextStyleColor: Long,
    private val contentColor: Function3<TextFieldInputPhase, UiComposer, Int, ColorValue2>,
    private val showLabel: Boolean,
    private val content: Function6<Float, ColorValue2, ColorValue2, Float, UiComposer, Int, Unit>,
    private val changed: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        invoke(composer as UiComposer, (changedFlags as Number).toInt())
        return Unit
    }

    fun invoke(composer: UiComposer, changedFlags: Int) {
        renderer.render(
            inputState,
            focusedTextStyleColor,
            unfocusedTextStyleColor,
            contentColor,
            showLabel,
            content,
            composer,
            RecomposeFlags.update(changed or 1)
        )
    }
}
