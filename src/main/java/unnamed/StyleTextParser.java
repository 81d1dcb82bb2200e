package unnamed;

import java.util.regex.Pattern;

public final class StyleTextParser {
    public final ByteCursor reader = new ByteCursor();
    public final StringBuilder buffer = new StringBuilder();
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    /**
     * Group 1 is the number and group 2 the unit: "1.5em" gives 1.5 and em, ".5px" also matches,
     * and "5." and "10pt" do not.
     */
    public static final Pattern UNIT_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    /**
     * Word characters are ASCII letters, digits, '#', '-', '.' and '_'; bytes are cast straight to
     * char, so a non-ASCII byte ends the word. Example: at "font-size:1em" this returns
     * "font-size" and leaves the cursor on ':'.
     */
    public static String readWord(ByteCursor reader, StringBuilder builder) {
        builder.setLength(0);
        int index = reader.position;
        int limit = reader.limit;
        byte[] data = reader.data;
        while (index < limit) {
            char ch = (char) data[index];
            if ((ch < 'A' || ch > 'Z') && ((ch < 'a' || ch > 'z') && !((ch >= '0' && ch <= '9') || ch == '#' || ch == '-' || ch == '.' || ch == '_'))) {
                break;
            }
            index++;
            builder.append(ch);
        }
        // The cursor moves only after the scan, by the number of bytes copied, so an empty result
        // leaves it in place.
        reader.skipBytes(index - reader.position);
        return builder.toString();
    }

    public static String readToken(ByteCursor reader, StringBuilder stringBuilder) {
        skipWhitespaceAndComments(reader);
        if (reader.bytesLeft() == 0) {
            return null;
        }
        String word = readWord(reader, stringBuilder);
        // An empty word means the next byte is not a word character, so that byte alone is
        // returned, such as "{" or ":".
        if (!"".equals(word)) {
            return word;
        }
        return "" + ((char) reader.readByte());
    }

    public static void skipWhitespaceAndComments(ByteCursor reader) {
        boolean skipping = true;
        // Repeats until a byte that is neither whitespace nor the start of a comment, or until the
        // data runs out.
        while (reader.bytesLeft() > 0 && skipping) {
            int position = reader.position;
            byte[] data = reader.data;
            byte current = data[position];
            char c = (char) current;
            if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                reader.skipBytes(1);
            } else {
                int limit = reader.limit;
                // Bytes 47 and 42 are '/' and '*', and the first test keeps data[position + 1]
                // inside the limit.
                if (position + 2 <= limit && current == 47 && data[position + 1] == 42) {
                    // Skip a "/* ... */" comment; an unterminated one runs to the end of the data.
                    int index = position + 2;
                    while (true) {
                        int next = index + 1;
                        if (next >= limit) {
                            break;
                        }
                        if (((char) data[index]) == '*') {
                            if (((char) data[next]) == '/') {
                                index += 2;
                                limit = index;
                            }
                        }
                        index = next;
                    }
                    reader.skipBytes(limit - reader.position);
                } else {
                    skipping = false;
                }
            }
        }
    }

}
