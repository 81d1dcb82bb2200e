/*
 * Prints and parses one fixed literal as a period affix. A match is case-insensitive through
 * regionMatches and counts only when matchesOtherAffix returns false. A failure returns the
 * bitwise complement of the start position, which is negative for any start of zero or more, so
 * callers test the sign and recover the start with ~result.
 */
package unnamed;

public final class LiteralFormatter extends PeriodAffix {
    public final String literal;

    public LiteralFormatter(String literal) {
        this.literal = literal;
    }

    @Override
    public final int printedLength(int value) {
        return this.literal.length();
    }

    @Override
    public final String[] getAffixes() {
        return new String[]{this.literal};
    }

    // Returns the position after the literal, or the complement of the start position on mismatch.
    @Override
    public final int parse(String text, int position) {
        String literal = this.literal;
        int length = literal.length();
        // Example with the literal "y": parse("5Y", 1) matches despite the case and returns 2,
        // while parse("5Y", 0) returns ~0, which is -1. If the literal would run past the end of
        // the text, regionMatches returns false.
        return text.regionMatches(true, position, literal, 0, length) && !matchesOtherAffix(length, position, text) ? position + length : ~position;
    }

    @Override
    public final void printTo(StringBuffer buffer, int value) {
        buffer.append(this.literal);
    }

    // Skips digits, signs and separators until the literal is found.
    @Override
    public final int scan(int position, String text) {
        // Example with the literal "d": scan(0, "12,5D") skips 1, 2, the comma and 5, then returns
        // 4. scan(0, "12xD") reaches x first and returns ~0. The match test runs before the skip
        // test, so a literal that starts with a digit is still found.
        String literal = this.literal;
        int length = literal.length();
        int textLength = text.length();

        for (int index = position; index < textLength; ++index) {
            if (text.regionMatches(true, index, literal, 0, length) && !matchesOtherAffix(length, index, text)) {
                return index;
            }

            switch (text.charAt(index)) {
                case '+':
                case ',':
                case '-':
                case '.':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    break;
                default:
                    return ~position;
            }
        }

        return ~position;
    }
}
