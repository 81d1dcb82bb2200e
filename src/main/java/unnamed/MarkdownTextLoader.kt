/*
 * Turns a lightweight markdown-like string into an annotated string on Dispatcher.dispatcher, then
 * stores it in the given holder. One regex splits the text into tokens, and each token is checked
 * in a fixed order: URL, code fence, star, underscore, tilde, then map lookup. It is appended
 * inside a pushed style that is popped right after. Tokens that exactly equal a map key are
 * replaced by that key's value, coloured, bolded and tagged with highlightTag.
 */
package unnamed

class MarkdownTextLoader(
    private val text: String,
    private val primaryText: Long,
    private val map: Map<String, String>,
    private val highlightTextColor: Long,
    private val highlightTag: String
) : suspend (ValueHolder) -> Unit {
    override suspend fun invoke(annotatedString: ValueHolder) {
        annotatedString.setValue(withContext(Dispatcher.dispatcher) {
            // The alternation order matters: %key% and fenced code are tried before the \S+ and
            // \s+ catch-alls, so whitespace runs are kept as their own tokens.
            val builder = AnnotatedBuilder()
            "(%[a-zA-Z0-9._]+%|```.+?```|\\*\\*.+?\\*\\*|\\*.+?\\*|__.+?__|_.+?_|~.+?~|https?://[^\\s,]+|\\[.*?]\\(.*?\\)|\\S+|\\s+)".toRegex().findAll(text).forEach {
                val value = it.value
                // The URL branch comes first, so stars or underscores inside a link are never
                // restyled.
                if (value.startsWith("http://") || value.startsWith("https://")) {
                    val index = builder.pushStyle(SpanStyle(Color(0xFF0F6FFF), textDecoration = TextDecoration.Underline))
                    try {
                        builder.append(value)
                    } finally {
                        // Popping in finally keeps the style stack balanced even if append throws.
                        builder.pop(index)
                    }
                } else if (value.startsWith("```") && value.endsWith("```") && value.length > 6) {
                    val index = builder.pushStyle(SpanStyle(primaryText, fontFamily = FontFamily.Monospace))
                    try {
                        builder.append(value.substring(3, value.length - 3))
                    } finally {
                        builder.pop(index)
                    }
                } else if (value.startsWith("*") && value.endsWith("*") && value.length > 2) {
                    val index = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    // Single and double stars both give bold; "**hi**" gets n = 2 and "*hi*" gets
                    // n = 1, and each yields "hi".
                    val n = if (value.startsWith("**") && value.endsWith("**") && value.length > 4) 2 else 1
                    try {
                        builder.append(value.substring(n, value.length - n))
                    } finally {
                        builder.pop(index)
                    }
                } else if (value.startsWith("_") && value.endsWith("_") && value.length > 2) {
                    val index = builder.pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                    try {
                        builder.append(value.substring(1, value.length - 1))
                    } finally {
                        builder.pop(index)
                    }
                } else if (value.startsWith("~") && value.endsWith("~") && value.length > 2) {
                    val index = builder.pushStyle(SpanStyle(textDecoration = TextDecoration.LineThrough))
                    try {
                        builder.append(value.substring(1, value.length - 1))
                    } finally {
                        builder.pop(index)
                    }
                } else {
                    val key = map.keys.find { key -> key == value }
                    // start and end bracket only the appended text; replacing "%name%" with "Ann"
                    // after 5 characters gives 5 to 8.
                    val start = builder.text.length
                    builder.append(key?.let { map[it] } ?: value)
                    val end = builder.text.length
                    if (key != null) {
                        builder.addStyle(SpanStyle(highlightTextColor, fontWeight = FontWeight.Bold), start, end)
                        // Tags the replaced placeholder so it can be found by its tag later
                        builder.annotations.add(AnnotationRange(highlightTag, start, end, AnnotationValue("")))
                    }
                }
            }
            builder.toAnnotatedString()
        })
    }

}
