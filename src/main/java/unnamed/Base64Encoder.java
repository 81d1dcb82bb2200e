/*
 * Encodes bytes as text using a 64-character alphabet with '=' padding: each whole three-byte
 * group becomes four characters, and any trailing one or two bytes go to the inherited
 * encodeChunk.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder
{
    public Base64Encoder(final String s, final String s2) {
        super(new EncodingAlphabet(s, s2.toCharArray()), (Character)'=');
        // Exactly 64 characters are required, one per 6-bit value; any other length throws
        // IllegalArgumentException.
        if (s2.length() == 64) {
            return;
        }
        throw new IllegalArgumentException();
    }
    
    @Override
    public final void encodeTo(final StringBuilder sb, final byte[] bytes, final int length) throws IOException {
        int index = 0;
        ThemeUtils.checkPositionIndexes(0, length, bytes.length);
        // Each group of three input bytes becomes four output characters
        for (int remaining = length; remaining >= 3; remaining -= 3) {
            final int first = bytes[index] & 0xFF;
            // Masking with 0xFF stops negative bytes from sign-extending. Example: 0x4D 0x61 0x6E
            // packs to 0x4D616E, whose 6-bit slices are 19, 22, 5 and 46.
            final int chunk = (bytes[index + 1] & 0xFF) << 8 | first << 16 | (bytes[index + 2] & 0xFF);
            final EncodingAlphabet alphabet = this.alphabet;
            final char[] chars = alphabet.chars;
            sb.append(chars[chunk >>> 18]);
            sb.append(chars[chunk >>> 12 & 0x3F]);
            sb.append(chars[chunk >>> 6 & 0x3F]);
            sb.append(chars[chunk & 0x3F]);
            index += 3;
        }
        // Skipped when length is a multiple of three, including zero.
        if (index < length) {
            this.encodeChunk(sb, bytes, index, length - index);
        }
    }
}
