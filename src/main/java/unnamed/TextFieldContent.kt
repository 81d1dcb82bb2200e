/*
 * Holds every argument of one `k8f.a` call and replays that call whenever it is invoked with a
 * composer. The fields are captured once at construction and reused unchanged on every invocation.
 */
package unnamed

internal class TextFieldContent constructor(
    private val type: haf,
    private val value: String,
    private val innerTextField: Function2<j03, Int, Unit>,
    private val visualTransformation: wsg,
    private val label: Function2<j03, Int, Unit>?,
    private val placeholder: Function2<j03, Int, Unit>?,
    private val leadingIcon: Function2<j03, Int, Unit>?,
    private val trailingIcon: Function2<j03, Int, Unit>?,
    private val singleLine: Boolean,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: xr7,
    private val contentPadding: teb,
    private val shape: vyd,
    private val colors: s7f,
    private val border: Function2<j03, Int, Unit>?,
    private val changed: Int,
    private val changed1: Int
) : Function2<j03, Int, Unit> {
    /**
     * The first stored change mask has its lowest bit forced on before both masks pass through
     * `dyb.B`; for example 6 becomes 7, while 7 stays 7. The composer comes from the caller each
     * time.
     */
    override fun invoke(composer: j03, flags: Int) {
        k8f.a(
            type,
            value,
            innerTextField,
            visualTransformation,
            label,
            placeholder,
            leadingIcon,
            trailingIcon,
            singleLine,
            enabled,
            isError,
            interactionSource,
            contentPadding,
            shape,
            colors,
            border,
            composer,
            dyb.B(changed or 1),
            dyb.B(changed1)
        )
    }
}
