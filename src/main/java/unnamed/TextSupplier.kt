package unnamed

/**
 * Returns the same AnnotatedText it was constructed with on every call.
 */
class TextSupplier(private val text: AnnotatedText) : () -> AnnotatedText {
    override fun invoke(): AnnotatedText = text
}
