/*
 * Takes the text field of the given value and ignores the encoder completely.
 */
package unnamed

internal object StringFieldSelector : (Encoder, TextHolder) -> String {
    override fun invoke(
        encoder: Encoder,
        value: TextHolder
    ): String = value.text
}
