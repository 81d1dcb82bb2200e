/*
 * Merges the base using mergeConfig and encoder, then combines the spans with the result.
 */
package unnamed

val CombineFunction: (Encoder, AnnotatedText) -> Any = { encoder, text ->
    text.spans.combine(text.base.mergeWith(mergeConfig, encoder))
}
