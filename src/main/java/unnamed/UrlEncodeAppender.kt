/*
 * Appends one byte to the builder in URL-encoded form: allowed bytes as their character, a space
 * as '+' when spaceToPlus is set, and anything else percent-encoded.
 */
package unnamed

class UrlEncodeAppender(
  private val builder: StringBuilder,
  private val spaceToPlus: Boolean
) : (Byte) -> Unit {
  override fun invoke(b: Byte) {
    when {
      b in UrlEncoding.urlAlphabet || b in UrlEncoding.specialChars -> builder.append(b.toInt().toChar())
      spaceToPlus && b == ' '.code.toByte() -> builder.append('+')
      else -> builder.append(UrlEncoding.percentEncode(b))
    }
  }
}
