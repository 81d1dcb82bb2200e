package unnamed

/**
 * Holds transformed text together with its offset mapping.
 *
 * @param text The transformed text.
 * @param offsetMapping The OffsetTranslator instance for the text transformation.
 */
internal data class TransformedText(
	val text: AnnotatedText,
	val offsetMapping: OffsetTranslator,
)
