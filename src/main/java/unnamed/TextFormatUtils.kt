package unnamed

object TextFormatUtils {
    /**
     * Returns whether [current] equals [s], or is a single outer pair of parentheses
     * whose trimmed content equals [s].
     */
    @JvmStatic
    fun matchesParenthesizedExpr(current: String, s: String?): Boolean {
        // An exact match returns before any parenthesis checks.
        if (current == s) return true
        if (current.isEmpty()) return false

        var i = 0
        var level = 0
        for ((count, c) in current.withIndex()) {
            // The first character must open a parenthesis, or the text is not wrapped.
            if (i == 0 && c != '(') return false
            i += 1

            when (c) {
                '(' -> level += 1
                ')' -> {
                    level -= 1
                    // The outer pair may close only at the last character, so "(a)+(b)" is
                    // rejected here.
                    if (level == 0) {
                        val isLastChar = count == (current.length - 1)
                        if (!isLastChar) return false
                    }
                }
            }
        }
        // Unbalanced text such as "((a)" is rejected; otherwise the outer pair is removed and the
        // inside trimmed, so "( x )" matches "x".
        return if (level == 0) {
            current
                    .substring(1, current.length - 1)
                    .trim()
                    .toString() == s
        } else { false }
    }

    /** Joins [collection] one item per line and closes it with `},`; an empty collection gives ` }`. */
    @JvmStatic
    fun formatItemsMultiline(collection: Collection<*>): String {
        return if (collection.isNotEmpty()) {
            val formatted = collection.joinToString(
                ",\n",
                "\n", "\n"
            ).trimIndent()

            // trimIndent drops the blank first and last lines from the prefix and postfix, so a
            // and b give "a,\nb},".
            formatted + "},"
        } else {
	        " }"
        }
    }

    /** Joins [collection] with commas and appends the trimmed closing brace. */
    @JvmStatic
    fun formatItemsInline(collection: Collection<*>): String {
        return collection.joinToString(",").trimIndent() + " }".trimIndent()
    }

    /** Joins [collection] with commas and appends the trimmed `},`. */
    @JvmStatic
    fun formatItemsBlockEnd(collection: Collection<*>): String {
        return collection.joinToString(",").trimIndent() + "},".trimIndent()
    }
}
