/*
 * Holds a header value with its parameters and derives a quality weight from the q parameter;
 * equality and hashing use only value and params.
 */
package unnamed

public class HeaderValue2(public val value: String, public val params: List<HeaderParameter>) {

    /**
     * Falls back to 1.0 when q is absent, parses to null, or lies outside 0..1; e.g. q=0.5 gives
     * 0.5 and q=2 gives 1.0.
     */
    public val quality: Double =
        params.find { it.name == "q" }?.value?.parseDouble()?.takeIf { it in 0.0..1.0 } ?: 1.0

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if(other !is HeaderValue2) return false
        if (value != other.value) return false
        if (params != other.params) return false
        return true
    }
    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + params.hashCode()
        return result
    }

    override fun toString(): String = "HeaderValue(value=$value, params=$params)"
}
