/*
 * Decodes a two-element list into a LinkUrlAnnotation: element 0 is the URL, and element 1 is an
 * encoded style decoded through FieldUtils.styleMapper.
 */
package unnamed

object PairListMapper : (Any?) -> LinkUrlAnnotation {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): LinkUrlAnnotation {
        val lst = input as List<Any?>
        val url = lst[0] as String
        val styleEncoded = lst[1]
        // A null or false element means no style.
        val style =
            if (styleEncoded == null || styleEncoded == false) {
                null
            } else {
                val mapper = FieldUtils.styleMapper.data as (Any) -> Quad
                mapper(styleEncoded) as Quad
            }
        return LinkUrlAnnotation(url, style)
    }
}
