/*
 * Renders a header value with its parameters as content; name=value text, quoting and escaping
 * values that need it, and looks parameters up by name, ignoring case. toString relies on
 * needsQuotes. That check counts a value already wrapped in quotes, with no unescaped inner quote,
 * as needing none, and otherwise tests its characters against HeaderTokenChars.tokenChars.
 */
package unnamed

/**
 * A header value with optional parameters.
 */
abstract class HeaderValue3(
    val content: String,
    parameters: List<HeaderParameter>
) {
    /**
     * A list of values for this header value or empty list if no parameters have been defined.
     */
    val parameters: List<HeaderParameter> = parameters

    override fun toString(): String {
        if (parameters.isEmpty()) return content
        // The 3 covers "; " and "="; for example, text/html with charset=utf-8 reserves
        // 9+7+5+3=24, and quoting can grow it.
        val initialLength = content.length + parameters.sumOf { it.name.length + it.value.length + 3 }
        val sb = StringBuilder(initialLength)
        sb.append(content)
        parameters.forEach { param ->
            sb.append("; ")
            sb.append(param.name)
            sb.append("=")
            val value = param.value
            // An empty value is always quoted, producing "".
            val needsQuotes = value.isEmpty() || this.needsQuotes(value)
            if (!needsQuotes) {
                sb.append(value)
            } else {
                val quoted = buildString {
                    append('"')
                    for (i in value.indices) {
                        when (val c = value[i]) {
                            '\\' -> append("\\\\")
                            '\r' -> append("\\r")
                            '\n' -> append("\\n")
                            '\t' -> append("\\t")
                            '"' -> append("\\\"")
                            else -> append(c)
                        }
                    }
                    append('"')
                }
                sb.append(quoted)
            }
        }
        return sb.toString()
    }

    /**
     * With duplicate names, the first match wins; null means no parameter has that name.
     */
    fun getParameter(name: String): String? {
        for (p in parameters) {
            if (p.name.equals(name, ignoreCase = true)) {
                return p.value
            }
        }
        return null
    }

    private fun needsQuotes(value: String): Boolean {
        if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
            var previousIndex = 1
            var hasUnescapedQuotes = false
            while (true) {
                val current = value.indexOf('"', startIndex = previousIndex)
                // The search starts after the opening quote; reaching the last index means only
                // the closing quote remains.
                if (current == value.lastIndex) break
                var slashCount = 0
                // An even backslash count before a quote, such as zero, marks it unescaped.
                for (i in 1..current) {
                    if (value[current - i] == '\\') slashCount++ else break
                }
                when {
                    slashCount % 2 == 0 -> {
                        hasUnescapedQuotes = true
                        break
                    }
                    current + 1 >= value.length -> break
                }
                previousIndex = current + 1
            }
            if (!hasUnescapedQuotes) return false
        }
        return value.any { c -> c in HeaderTokenChars.tokenChars }
    }

    companion object {
        const val UNSET = 0
    }
}
