/*
 * Click handler that opens the URL of a link annotation through the URI handler. Any other
 * annotation type does nothing.
 */
package unnamed

class LinkClickAction(
    private val annotatedTextRenderer: AnnotatedTextRenderer,
    private val range: AnnotatedRange,
    private val uriHandler: UriHandler
) : () -> Unit {
    override fun invoke() {
        val item = this.range.item
        if (item is LinkUrlAnnotation) {
            // Only IllegalArgumentException is caught. Any other exception from openUri reaches
            // the caller.
            try {
                this.uriHandler.openUri(item.url)
            } catch (e: IllegalArgumentException) {
                // URIs that cannot be opened are ignored
            }
        }
    }
}
