/*
 * Calls StringNormalizer.provideContentColorAndTextStyle with the stored color, style and content
 * whenever it is invoked with a composer.
 */
package unnamed

internal class TextContentLambda(
    private val contentColor: Long,
    private val textStyle: TextStyleSpec,
    private val content: (ComposeContext, Int) -> Unit,
    private val changed: Int
) : Function2<ComposeContext?, Int, Unit> {

    override fun invoke(composer: ComposeContext?, changedFlags: Int) {

        // Uses the stored changed value with its lowest bit set, not the changedFlags argument.
        StringNormalizer.provideContentColorAndTextStyle(contentColor, textStyle, content, composer, RecomposeFlags.updateChangedFlags(changed or 1))
    }
}
