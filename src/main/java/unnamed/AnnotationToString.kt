/*
 * Renders an annotation as source-like text: "@", the class's canonical name, then each key=value
 * pair from the map, comma-separated inside parentheses, in the map's iteration order.
 */
package unnamed

class AnnotationToString(
    private val annotationClass: Class<Any>,
    private val values: Map<String, Any>
) : () -> String {
    override fun invoke() =
        "@${annotationClass.canonicalName}${values.entries.joinToString(", ", "(", ")") { (key, value) ->
            "$key=${
                when (value) {
                    is BooleanArray -> value.contentToString()
                    is CharArray -> value.contentToString()
                    is ByteArray -> value.contentToString()
                    is ShortArray -> value.contentToString()
                    is IntArray -> value.contentToString()
                    is FloatArray -> value.contentToString()
                    is LongArray -> value.contentToString()
                    is DoubleArray -> value.contentToString()
                    is Array<*> -> value.contentToString()
                    else -> value.toString()
                }
            }"
        }}"
}
