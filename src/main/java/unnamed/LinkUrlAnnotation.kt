/*
 * Holds a link target URL with an optional LinkStyle. Equality and hash use both url and style,
 * while toString shows only the url, so unequal annotations can print alike.
 */
package unnamed

class LinkUrlAnnotation(
    val url: String,
    override val style: LinkStyle?,
) : LinkAnnotationBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkUrlAnnotation) return false
        if (url != other.url) return false
        if (style != other.style) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + (style?.hashCode() ?: 0)
        return 31 * result
    }

    override fun toString() = "LinkAnnotation.Url(url=$url)"
}
