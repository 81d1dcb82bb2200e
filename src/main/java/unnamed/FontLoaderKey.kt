/*
 * Value key pairing a font with an optional loader key. Equality, hashing and toString all use
 * both fields, so keys with equal font and loaderKey match in hash-based collections.
 */
package unnamed

public class FontLoaderKey(
    public val font: Owner,
    public val loaderKey: Any?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontLoaderKey) {
            return false
        }
        if (font != other.font) {
            return false
        }
        if (loaderKey != other.loaderKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines with the usual 31 multiplier; a null loaderKey contributes 0.
        val result = font.hashCode() * 31
        return result + (loaderKey?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Key(font=$font, loaderKey=$loaderKey)"
    }
}
