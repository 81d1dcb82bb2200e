/*
 * Forwards each layout event first into the renderer's layoutResult state and then to the optional
 * callback; a null target is skipped.
 */
package unnamed

class TextLayoutCallback(
    private val textScope: AnnotatedTextRenderer?,
    private val onTextLayout: ((Event) -> Unit)?,
) : (Event) -> Unit {
    override fun invoke(result: Event) {
        val textScope = textScope
        if (textScope != null) {
            textScope.layoutResult.setValue(result)
        }
        val onTextLayout = onTextLayout
        if (onTextLayout != null) {
            onTextLayout.invoke(result)
        }
    }
}
