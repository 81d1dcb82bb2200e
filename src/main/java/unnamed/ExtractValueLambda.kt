/*
 * Returns the font weight's value as Any; the encoder argument is ignored.
 */
package unnamed

internal object ExtractValueLambda : Function2<Encoder, FontWeight, Any> {
    override fun invoke(encoder: Encoder, weight: FontWeight): Any {
        return weight.value
    }
}
