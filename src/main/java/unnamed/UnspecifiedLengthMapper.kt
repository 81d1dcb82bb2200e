/*
 * Maps a TextSpacing to false when it is unspecified, or else to its value and type joined by
 * FieldUtils.
 */
package unnamed

object UnspecifiedLengthMapper : Function2<Encoder, TextSpacing, Any?> {

    override fun invoke(encoder: Encoder, spacing: TextSpacing): Any? {
        return if (spacing == TextSpacing.Unspecified) false else {
            FieldUtils.combine(spacing.value, spacing.type)
        }
    }
}
