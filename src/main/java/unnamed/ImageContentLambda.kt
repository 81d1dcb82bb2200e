/*
 * Captures icon arguments so the icon can be recomposed later. Each invocation passes them to
 * IconComposables.icon, setting bit 1 in the changed flags before they are mixed.
 */
package unnamed

class ImageContentLambda(
    private val painter: PainterResource,
    private val contentDescription: String?,
    private val modifier: Modifier,
    private val tint: Long,
    private val changed: Int,
    private val default: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        IconComposables.icon(
            painter,
            contentDescription,
            modifier,
            tint,
            composer,
            ComposeUtils.mixBits(changed or 1),
            default
        )
    }
}
