package unnamed

import androidx.compose.runtime.Composer

/**
 * Calls [TextRenderer.renderInlineContents] again for [text] and [inlineContents] with the given
 * composer and updated [changed] flags.
 */
class TextInlineContentLambda(
    private val text: AnnotatedText,
    private val inlineContents: List<AnnotatedRange>,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming int is ignored; the stored flags are reused with their lowest bit set before
     * mixing.
     */
    override fun invoke(composer: Composer, skip: Int) {
		TextRenderer.renderInlineContents(
            text,
            inlineContents,
            composer,
			ComposeUtils.mixBits(changed or 1)
        )
    }
}
