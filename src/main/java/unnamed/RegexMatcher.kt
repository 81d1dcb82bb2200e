package unnamed

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Holds the matcher of one of the input-validation range formats: "digits(max)" or
 * "digits(min-max)" for a number of that many digits, "chars(max)" or "chars(min-max)" for text of
 * that length. Group 1 is the range.
 */
class RegexMatcher(pattern: Pattern) {
    var matcher: Matcher = pattern.matcher("")

    companion object {
        @JvmField
        val DIGIT_PATTERN: Pattern = Pattern.compile("^digits\\((\\d+(?:-\\d+)?)\\)$")

        @JvmField
        val CHAR_PATTERN: Pattern = Pattern.compile("^chars\\((\\d+(?:-\\d+)?)\\)$")
    }
}
