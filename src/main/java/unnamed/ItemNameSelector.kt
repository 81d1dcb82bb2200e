/*
 * Function object that returns the verbatim text of a VerbatimTtsAnnotation and ignores the
 * encoder.
 */
package unnamed

object ItemNameSelector : (Encoder, VerbatimTtsAnnotation) -> String {
    override fun invoke(encoder: Encoder, ttsAnnotation: VerbatimTtsAnnotation): String {
        return ttsAnnotation.verbatim
    }
}
